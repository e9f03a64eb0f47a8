package com.pelvivio.awo.mobile.ra.model.campsite.gis;

import java.util.List;

/**
 *  "properties": { 
 *  "id": 25, "name":
 *  "Loop A", "description": "Spanish Colony",
 *  "trailType": [ "1" ], "shapeId": "shapeId1",
 *  "shapeStyleId": "shapeStyleId1" }
 */
public class PropertiesVO
{
    /**
     * No getters or setters are shown here, so the fields are only reachable by reflection.
     */
    private static final long serialVersionUID = 5933218393433758109L;

    private String description;

    private long id;

    private String name;

    private String shapeId;

    private String shapeStyleId;

    private List<String> trailType;
}
