/*
 * Only the numeric id is kept; it reads 0 when absent.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * A park or site as named in an availability-notification search.
 */
public class ProductView {
    private long id;

    public long getId() {
        return id;
    }
}
