/*
 * Holds what is shown for a booking's other-details step: arrival and departure dates, booking
 * options, the cart id and cart item id, the cart order, the whole shopping cart, a step name,
 * head and title text, and whether other details are required. Each member is a plain field with a
 * getter and setter, with no values derived or checked.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.dynamic.DynamicData;

import java.util.Date;

public class BookingOtherDetailsVO {
	private Date arrive;
	private DynamicData bookingOptions;
	private long cartID;
	private String cartItemID;
	private ShoppingCartOrderVO cartOrder;
	private Date depart;
	private CartTextInfo headText;
	/**
	 * A primitive boolean, so it reads false until setOtherDetailsRequired(true) is called, while
	 * the object fields start as null.
	 */
	private boolean otherDetailsRequired;
	private ShoppingCartVO shopCart;
	/**
	 * The step is free text; nothing here limits it to a set of known values.
	 */
	private String step;
	private CartTextInfo title;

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

	public Date getDepart() {
		return depart;
	}

	public CartTextInfo getHeadText() {
		return headText;
	}

	public ShoppingCartVO getShopCart() {
		return shopCart;
	}

	public String getStep() {
		return step;
	}

	public CartTextInfo getTitle() {
		return title;
	}

	public boolean isOtherDetailsRequired() {
		return otherDetailsRequired;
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

	public void setDepart(Date depart) {
		this.depart = depart;
	}

	public void setHeadText(CartTextInfo headText) {
		this.headText = headText;
	}

	public void setOtherDetailsRequired(boolean otherDetailsRequired) {
		this.otherDetailsRequired = otherDetailsRequired;
	}

	public void setShopCart(ShoppingCartVO shopCart) {
		this.shopCart = shopCart;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setTitle(CartTextInfo title) {
		this.title = title;
	}
}
