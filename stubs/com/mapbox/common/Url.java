// Stand-in for a Mapbox Common native record (com.mapbox.common, native, not served): a built URL.
package com.mapbox.common;

public final class Url {
    private final String value;

    public Url(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
