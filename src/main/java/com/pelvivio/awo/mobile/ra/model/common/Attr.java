/*
 * Both key and value stay strings; numeric values such as coordinates must be parsed by the
 * reader.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * One key/value attribute of a site or map asset (for example gisLatitude / gisLongitude).
 */
public class Attr {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
