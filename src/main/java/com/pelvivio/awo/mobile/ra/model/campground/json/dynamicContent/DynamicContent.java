/*
 * Read-only holder of the section list; the getter hands out the stored collection itself, which
 * may be null.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

import java.util.Collection;

/**
 * Extra content sections of a campground page.
 */
public class DynamicContent {
    private Collection<Section> sectionList;

    public Collection<Section> getSectionList() {
        return sectionList;
    }
}
