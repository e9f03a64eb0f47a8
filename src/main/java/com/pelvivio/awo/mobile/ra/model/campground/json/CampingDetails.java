/*
 * Holds a single DynamicContent instance behind a getter and a setter, and adds no logic of its
 * own.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

import com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent.DynamicContent;

public class CampingDetails {
    private DynamicContent dynamicContent;

    public DynamicContent getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(DynamicContent dynamicContent) {
        this.dynamicContent = dynamicContent;
    }
}
