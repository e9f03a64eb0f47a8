// Stand-in for a Mapbox Navigation Native enum (com.mapbox.navigator, native, not served): how route geometry is encoded.
package com.mapbox.navigator;

public enum ActiveGuidanceGeometryEncoding {
    GEO_JSON, POLYLINE5, POLYLINE6
}
