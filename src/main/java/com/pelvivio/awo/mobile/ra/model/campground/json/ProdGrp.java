/*
 * Read-only holder of a product group's name.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

/**
 * A product group (site type) named by a fee.
 */
public class ProdGrp {
    private String name;

    public String getName() {
        return name;
    }
}
