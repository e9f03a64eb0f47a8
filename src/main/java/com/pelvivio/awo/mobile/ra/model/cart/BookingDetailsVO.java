/*
 * Holds the details of a booking in a cart: arrival and departure dates, booking options as
 * DynamicData, the cart id and cart item id, the cart order, a child site restriction and whether
 * dates may change. All members are plain fields with getters and setters, and none is derived
 * from the others.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.campsite.json.ChildSiteRestriction;
import com.pelvivio.awo.mobile.ra.model.dynamic.DynamicData;

import java.util.Date;

public class BookingDetailsVO {

    /**
     * Date is mutable and the getter and setter pass the same object through, so changing a
     * returned Date also changes the one held here; nothing checks that arrive falls before
     * depart.
     */
    private Date arrive;
    /**
     * Defaults to true, so a new instance allows date changes unless setChangeDatesAllowed(false)
     * is called.
     */
    private boolean changeDatesAllowed = true;
    private DynamicData bookingOptions;
    private long cartID;
    private String cartItemID;
    private ShoppingCartOrderVO cartOrder;
    private ChildSiteRestriction childSiteRestriction;
    private Date depart;

    public Date getArrive() {
        return arrive;
    }

    public DynamicData getBookingOptions() {
        return bookingOptions;
    }

    public long getCartID() {
        return cartID;
    }

    public String getCartItemID() {
        return cartItemID;
    }

    public ShoppingCartOrderVO getCartOrder() {
        return cartOrder;
    }

    public ChildSiteRestriction getChildSiteRestriction() {
        return childSiteRestriction;
    }

    public Date getDepart() {
        return depart;
    }

    public boolean isChangeDatesAllowed() {
        return changeDatesAllowed;
    }

    public void setArrive(Date arrive) {
        this.arrive = arrive;
    }

    public void setBookingOptions(DynamicData bookingOptions) {
        this.bookingOptions = bookingOptions;
    }

    public void setCartID(long cartID) {
        this.cartID = cartID;
    }

    public void setCartItemID(String cartItemID) {
        this.cartItemID = cartItemID;
    }

    public void setCartOrder(ShoppingCartOrderVO cartOrder) {
        this.cartOrder = cartOrder;
    }

    public void setChangeDatesAllowed(boolean changeDatesAllowed) {
        this.changeDatesAllowed = changeDatesAllowed;
    }

    public void setChildSiteRestriction(ChildSiteRestriction childSiteRestriction) {
        this.childSiteRestriction = childSiteRestriction;
    }

    public void setDepart(Date depart) {
        this.depart = depart;
    }
}
