/*
 * One cell of a product's availability grid; date and status stay strings, unparsed and unchecked
 * here.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

/**
 * Availability of one product on one date ("yyyy-MM-dd").
 */
public class ProductAvailability {
    private String date;
    private String status;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
