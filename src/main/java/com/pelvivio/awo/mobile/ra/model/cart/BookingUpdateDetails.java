/*
 * Groups a cart item id, a contract code, a shopping cart and a flag for whether other details are
 * required, each reached through a plain getter and setter.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class BookingUpdateDetails {


	private String cartItemID;
	private String contractCode;
	/**
	 * Defaults to false until set, while the three object fields start as null.
	 */
	private boolean otherDetailsRequired;
	private ShoppingCartVO shopCart;
	public String getCartItemID() {
		return cartItemID;
	}
	public String getContractCode() {
		return contractCode;
	}
	public ShoppingCartVO getShopCart() {
		return shopCart;
	}
	public boolean isOtherDetailsRequired() {
		return otherDetailsRequired;
	}
	public void setCartItemID(String cartItemID) {
		this.cartItemID = cartItemID;
	}
	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}
	public void setOtherDetailsRequired(boolean otherDetailsRequired) {
		this.otherDetailsRequired = otherDetailsRequired;
	}
	public void setShopCart(ShoppingCartVO shopCart) {
		this.shopCart = shopCart;
	}
}
