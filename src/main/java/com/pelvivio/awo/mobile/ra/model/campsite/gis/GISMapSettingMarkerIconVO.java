/*
 * Holds marker icon settings as three string IDs: one style and separate sizes for general and
 * unique markers, the same general and unique split used by the marker collections in
 * GISMapInfoVO.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

public class GISMapSettingMarkerIconVO
{
    private static final long serialVersionUID = 589157814137300968L;

    private String generalSizeId;

    /**
     * A single style ID covers both marker kinds, while size is kept per kind.
     */
    private String styleId;

    private String uniqueSizeId;

    public GISMapSettingMarkerIconVO()
    {
        super();
    }

    public String getGeneralSizeId()
    {
        return generalSizeId;
    }

    public String getStyleId()
    {
        return styleId;
    }

    public String getUniqueSizeId()
    {
        return uniqueSizeId;
    }

    public void setGeneralSizeId( String generalSizeId )
    {
        this.generalSizeId = generalSizeId;
    }

    public void setStyleId( String styleId )
    {
        this.styleId = styleId;
    }

    public void setUniqueSizeId( String uniqueSizeId )
    {
        this.uniqueSizeId = uniqueSizeId;
    }
}
