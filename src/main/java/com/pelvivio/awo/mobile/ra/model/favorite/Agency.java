/*
 * Holds only the agency name; nothing here sets it.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

/**
 * An agency a facility belongs to.
 */
public class Agency {
    private String name;

    public String getName() {
        return name;
    }
}
