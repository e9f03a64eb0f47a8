/*
 * The details type is a parameter, and CampsiteResults fixes it to CampsiteDetails. Availability
 * comes as a list of per-date entries, not as one flag, while available, bookingStatus and
 * reservableType describe the product as a whole. All values are read-only here.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import java.util.List;

/**
 * One bookable product (a campsite) of a search, with its details of type T and its availability by date.
 */
public class Product<T> {
    private long id;
    private String name;
    private String prodGrpName;
    private T details;
    private boolean available;
    private String bookingStatus;
    private String reservableType;
    private List<ProductAvailability> availabilityGrid;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProdGrpName() {
        return prodGrpName;
    }

    public T getDetails() {
        return details;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getReservableType() {
        return reservableType;
    }

    public List<ProductAvailability> getAvailabilityGrid() {
        return availabilityGrid;
    }
}
