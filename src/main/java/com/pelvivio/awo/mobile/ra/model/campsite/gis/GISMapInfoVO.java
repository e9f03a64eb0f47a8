/*
 * Gathers everything that describes one GIS map: its location, its settings, three element
 * collections (general markers, unique markers and shapes) and a list of deleted element IDs. Only
 * the deleted-ID list starts non-null; every other reference stays null until its setter runs.
 * Getters return the stored objects themselves, so a caller that changes a returned list or
 * collection changes this object too.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

import java.util.ArrayList;
import java.util.List;

public class GISMapInfoVO
{
    private static final long serialVersionUID = 6710934315393679225L;

    /**
     * Boxed Long values, so the list can hold any element ID, including one that reads as 0.
     */
    private List<Long> deletedElementIds;

    private LocationInfoVO location;

    /**
     * General and unique markers use the same collection type but are kept apart; nothing here
     * moves elements between them.
     */
    private GISMapElementCollectionVO markersGeneral;

    private GISMapElementCollectionVO markersUnique;

    private GISMapSettingVO settings;

    private GISMapElementCollectionVO shapes;

    public GISMapInfoVO()
    {
        super();
        // Start with an empty list so IDs can be added without a null check; setDeletedElementIds
        // can still replace it, even with null.
        deletedElementIds = new ArrayList<>();
    }

    public List<Long> getDeletedElementIds()
    {
        return deletedElementIds;
    }

    public LocationInfoVO getLocation()
    {
        return location;
    }

    public GISMapElementCollectionVO getMarkersGeneral()
    {
        return markersGeneral;
    }

    public GISMapElementCollectionVO getMarkersUnique()
    {
        return markersUnique;
    }

    public GISMapSettingVO getSettings()
    {
        return settings;
    }

    public GISMapElementCollectionVO getShapes()
    {
        return shapes;
    }

    public void setDeletedElementIds( List<Long> deletedElementIds )
    {
        this.deletedElementIds = deletedElementIds;
    }

    public void setLocation( LocationInfoVO location )
    {
        this.location = location;
    }

    public void setMarkersGeneral( GISMapElementCollectionVO markersGeneral )
    {
        this.markersGeneral = markersGeneral;
    }

    public void setMarkersUnique( GISMapElementCollectionVO markersUnique )
    {
        this.markersUnique = markersUnique;
    }

    public void setSettings( GISMapSettingVO settings )
    {
        this.settings = settings;
    }

    public void setShapes( GISMapElementCollectionVO shapes )
    {
        this.shapes = shapes;
    }

}
