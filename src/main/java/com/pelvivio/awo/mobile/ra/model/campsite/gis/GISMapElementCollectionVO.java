/*
 * A value object in the GeoJSON FeatureCollection shape: a type string and a list of feature
 * elements. The list reference is stored as given, not copied, and stays null unless the list
 * constructor or setFeatures supplies one.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

import java.util.List;

public class GISMapElementCollectionVO
{
    private static final long serialVersionUID = -3290770168299052184L;

    private List<GISMapElementVO> features;

    /**
     * Starts as the GeoJSON collection type name; setType can replace it with any string.
     */
    private String type = "FeatureCollection";

    /**
     * Leaves features null, so callers must set a list before iterating.
     */
    public GISMapElementCollectionVO()
    {
        super();
    }

    public List<GISMapElementVO> getFeatures()
    {
        return features;
    }

    public String getType()
    {
        return type;
    }

    public void setFeatures( List<GISMapElementVO> features )
    {
        this.features = features;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public GISMapElementCollectionVO( List<GISMapElementVO> features )
    {
        super();
        this.features = features;
    }

}
