/*
 * Message object carrying a facility ID and a contract code, and in one form a file path as well.
 */
package com.pelvivio.awo.mobile.ra.model.facility;

public class PhotoEvent
{
    String path;
    long facilityID;
    String contractCode;
    public PhotoEvent(String p, long id, String contractCode)
    {
        this.path =  p;
        this.facilityID = id;
        this.contractCode = contractCode;
    }

    public String getContractCode() {
        return contractCode;
    }

    public long getFacilityID() {
        return facilityID;
    }

    public String getPath()
    {
        return path;
    }

    /**
     * The path is never assigned here and stays null, so callers of getPath must handle a missing
     * path.
     */
    public PhotoEvent(long facilityID, String contractCode){
        this.facilityID = facilityID;
        this.contractCode = contractCode;
    }
}
