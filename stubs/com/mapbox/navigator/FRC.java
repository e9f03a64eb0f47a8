// Stand-in for a Mapbox Navigation Native enum (com.mapbox.navigator, native, not served): road class of an edge (functional road class).
package com.mapbox.navigator;

public enum FRC {
    MOTORWAY, TRUNK, PRIMARY, SECONDARY, TERTIARY, UNCLASSIFIED, RESIDENTIAL, SERVICE_OTHER
}
