/*
 * Wraps the list of LinkedAppInfo entries that JSONResult exposes; the list reference is stored
 * and returned unchanged.
 */
package com.pelvivio.awo.mobile.ra.model.apps;

import java.util.List;

public class AppsResult {

    private List<LinkedAppInfo> linkedAppInfo;

    public List<LinkedAppInfo> getLinkedAppInfo() {
        return linkedAppInfo;
    }

    public void setLinkedAppInfo(List<LinkedAppInfo> linkedAppInfo) {
        this.linkedAppInfo = linkedAppInfo;
    }

}
