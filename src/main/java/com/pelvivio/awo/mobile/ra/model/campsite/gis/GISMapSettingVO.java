/*
 * Collects the display settings of a GIS map: location info, map type choices, marker icon
 * settings, static-label flags for general and unique markers, a collection of sites, a switch for
 * GIS maps and zoom limits. Each field is set and read on its own with no checks between them.
 * References start null and booleans start false, so a fresh instance has GIS maps off and no
 * static labels shown.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

public class GISMapSettingVO
{
    private static final long serialVersionUID = 5521482639996489336L;

    /**
     * Same type as the location in GISMapInfoVO but stored independently; setting one does not
     * update the other.
     */
    private LocationInfoVO locationInfo;

    private GISMapSettingMapTypeVO mapType;

    private boolean markerIconGeneralShowStaticLabel;

    /**
     * A lone size ID kept beside markerIcons, which carries its own general and unique sizes; the
     * two are not kept in step here.
     */
    private String markerIconSizeId;

    private boolean markerIconUniqueShowStaticLabel;

    private GISMapSettingMarkerIconVO markerIcons;

    /**
     * Sites reuse the element collection type of markers and shapes, so each site is a feature
     * with a geometry and a properties map.
     */
    private GISMapElementCollectionVO sites;

    /**
     * Primitive boolean, false until setUseGISMaps(true) is called.
     */
    private boolean useGISMaps;

    /**
     * Null until set, so readers must check before asking for min, max or default zoom.
     */
    private GISMapSettingZoomVO zoom;

    public GISMapSettingVO()
    {
        super();
    }

    public LocationInfoVO getLocationInfo()
    {
        return locationInfo;
    }

    public GISMapSettingMapTypeVO getMapType()
    {
        return mapType;
    }

    public String getMarkerIconSizeId()
    {
        return markerIconSizeId;
    }

    public GISMapSettingMarkerIconVO getMarkerIcons()
    {
        return markerIcons;
    }

    public GISMapElementCollectionVO getSites()
    {
        return sites;
    }

    public GISMapSettingZoomVO getZoom()
    {
        return zoom;
    }

    public boolean isMarkerIconGeneralShowStaticLabel()
    {
        return markerIconGeneralShowStaticLabel;
    }

    public boolean isMarkerIconUniqueShowStaticLabel()
    {
        return markerIconUniqueShowStaticLabel;
    }

    public boolean isUseGISMaps()
    {
        return useGISMaps;
    }

    public void setLocationInfo( LocationInfoVO locationInfo )
    {
        this.locationInfo = locationInfo;
    }

    public void setMapType( GISMapSettingMapTypeVO mapType )
    {
        this.mapType = mapType;
    }

    public void setMarkerIconGeneralShowStaticLabel( boolean markerIconGeneralShowStaticLabel )
    {
        this.markerIconGeneralShowStaticLabel = markerIconGeneralShowStaticLabel;
    }

    public void setMarkerIconSizeId( String markerIconSizeId )
    {
        this.markerIconSizeId = markerIconSizeId;
    }

    public void setMarkerIconUniqueShowStaticLabel( boolean markerIconUniqueShowStaticLabel )
    {
        this.markerIconUniqueShowStaticLabel = markerIconUniqueShowStaticLabel;
    }

    public void setMarkerIcons( GISMapSettingMarkerIconVO markerIcons )
    {
        this.markerIcons = markerIcons;
    }

    public void setSites( GISMapElementCollectionVO sites )
    {
        this.sites = sites;
    }

    public void setUseGISMaps( boolean useGISMaps )
    {
        this.useGISMaps = useGISMaps;
    }

    public void setZoom( GISMapSettingZoomVO zoom )
    {
        this.zoom = zoom;
    }
}
