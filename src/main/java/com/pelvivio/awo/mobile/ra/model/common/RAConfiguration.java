/*
 * Read-only holder of RAEntity lists for site types and campsite types. Nothing here assigns them,
 * so each list stays null unless filled from outside.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import java.util.List;

public class RAConfiguration {
    /**
     * Three numbered campsite-type lists are kept next to a general campsite type list; nothing
     * links their contents.
     */
    private List<RAEntity> campsiteType1List;
    private List<RAEntity> campsiteType2List;
    private List<RAEntity> campsiteType3List;
    private List<RAEntity> campsiteTypeList;
    private List<RAEntity> siteTypeList;

    public List<RAEntity> getCampsiteType1List() {
        return campsiteType1List;
    }

    public List<RAEntity> getCampsiteType2List() {
        return campsiteType2List;
    }

    public List<RAEntity> getCampsiteType3List() {
        return campsiteType3List;
    }

    public List<RAEntity> getCampsiteTypeList() {
        return campsiteTypeList;
    }

    public List<RAEntity> getSiteTypeList() {
        return siteTypeList;
    }
}
