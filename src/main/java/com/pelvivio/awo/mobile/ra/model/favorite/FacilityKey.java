/*
 * Identifies a facility by its contract code together with its numeric ID, and compares keys by
 * value on both parts.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

public class FacilityKey
{
    private long facilityId;
    private String contractCode;

    public FacilityKey(String contractCode, long facilityId)
    {
        this.contractCode = contractCode;
        this.facilityId = facilityId;
    }

    public String getContractCode()
    {
        return contractCode;
    }

    public long getFacilityId()
    {
        return facilityId;
    }

    public void setContractCode(String contractCode)
    {
        this.contractCode = contractCode;
    }

    public void setFacilityId(long facilityId)
    {
        this.facilityId = facilityId;
    }

    /**
     * Keys are equal only when the IDs match and the contract codes are equal, case-sensitively:
     * ("ABC", 5) equals ("ABC", 5) but not ("abc", 5). This side's contractCode must be non-null,
     * or the call throws NullPointerException. The getClass check means a subclass instance never
     * equals a FacilityKey.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FacilityKey that = (FacilityKey) o;

        if (facilityId != that.facilityId) return false;
        return contractCode.equals(that.contractCode);

    }
}
