/*
 * Groups the string identifiers of cart items that were added, updated and removed into three
 * separate lists. No list is initialised, so each getter returns null until its setter is called,
 * and each setter keeps the caller's list rather than copying it.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class CartItemChangesVO
{
    private List<String> addedItems;
    private List<String> updatedItems;
    private List<String> removedItems;

    public List<String> getAddedItems () {
        return addedItems;
    }

    public List<String> getRemovedItems () {
        return removedItems;
    }

    public List<String> getUpdatedItems () {
        return updatedItems;
    }

    public void setAddedItems (List<String> addedItems) {
        this.addedItems = addedItems;
    }

    public void setRemovedItems (List<String> removedItems) {
        this.removedItems = removedItems;
    }

    public void setUpdatedItems (List<String> updatedItems) {
        this.updatedItems = updatedItems;
    }
}
