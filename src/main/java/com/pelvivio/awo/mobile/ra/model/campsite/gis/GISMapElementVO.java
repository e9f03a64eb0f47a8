/*
 * Models one GeoJSON Feature: a numeric element ID, a geometry, an untyped properties map and a
 * type string that the no-argument constructor sets to "Feature".
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

import java.util.Map;

public class GISMapElementVO
{
    private static final long serialVersionUID = -77855722679662449L;

    /**
     * Primitive long, so an element whose ID was never set reads as 0.
     */
    private long elementID;

    private GeometryVO geometry;

    /**
     * Raw Map with no key or value types, so anything read from it must be cast by the caller.
     */
    private Map properties;

    private String type;

    /**
     * The type is assigned here rather than at the field; setType can still overwrite it
     * afterwards.
     */
    public GISMapElementVO()
    {
        super();
        type = "Feature";
    }

    public long getElementID()
    {
        return elementID;
    }

    public GeometryVO getGeometry()
    {
        return geometry;
    }

    public Map getProperties()
    {
        return properties;
    }

    public String getType()
    {
        return type;
    }

    public void setElementID( long elementID )
    {
        this.elementID = elementID;
    }

    public void setGeometry( GeometryVO geometry )
    {
        this.geometry = geometry;
    }

    public void setProperties( Map properties )
    {
        this.properties = properties;
    }

    public void setType( String type )
    {
        this.type = type;
    }
}
