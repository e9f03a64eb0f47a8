/*
 * Describes one order line in the shopping cart: identifiers, park data, readiness and detail
 * flags, a note, two OrderInfo blocks, price info and the underlying WebCampingOrderVO. It is a
 * plain bean whose getters and setters store and return values unchanged. Each flag is only as
 * current as its last setter call. Nothing keeps the flags consistent with each other or with the
 * nested objects.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class ShoppingCartOrderVO {
	
	private String cartItemId;
	private String orderType;
	private String contractCode;
	/**
	 * Primitive long, so an unset park ID reads as 0 rather than null.
	 */
	private long parkId;
	private String parkState;
	private String parkName;
	private boolean readyToCheckout;
	/**
	 * detailsNeeded and otherDetailsRequired are separate flags. orderDetailsAction is a String
	 * the caller sets alongside them, not something derived from them.
	 */
	private boolean detailsNeeded;
    private String orderDetailsAction;
	private OrderNote orderNote;
	/**
	 * orderDetailsInfo and orderProductInfo share the OrderInfo type but are separate fields with
	 * separate accessors, so setting one leaves the other untouched.
	 */
	private OrderInfo orderDetailsInfo;
	private boolean otherDetailsRequired;
	private OrderInfo orderProductInfo;
	private OrderPriceInfo orderPriceInfo;
	private WebCampingOrderVO webOrder;
	/**
	 * The three availability flags default to false and are independent. A line can carry several
	 * at once, and none of them changes readyToCheckout.
	 */
	private boolean priceNotAvailable;
	private boolean inventoryNotOnHold;
	private boolean inventoryNotAvailable;

	public String getCartItemId() {
		return cartItemId;
	}

	public String getContractCode() {
		return contractCode;
	}

	public String getOrderDetailsAction() {
		return orderDetailsAction;
	}

	public OrderInfo getOrderDetailsInfo() {
		return orderDetailsInfo;
	}

	public OrderNote getOrderNote() {
		return orderNote;
	}

	public OrderPriceInfo getOrderPriceInfo() {
		return orderPriceInfo;
	}

	public OrderInfo getOrderProductInfo() {
		return orderProductInfo;
	}

	public String getOrderType() {
		return orderType;
	}

	public long getParkId() {
		return parkId;
	}

	public String getParkName() {
		return parkName;
	}

	public String getParkState() {
		return parkState;
	}

	/**
	 * This boolean getter uses a get prefix instead of is. Bean tools that derive property names
	 * from getters still map it to readyToCheckout, so renaming the method changes the name those
	 * tools see.
	 */
	public boolean getReadyToCheckout() {
		return readyToCheckout;
	}

	public WebCampingOrderVO getWebOrder() {
		return webOrder;
	}

	public boolean isDetailsNeeded() {
		return detailsNeeded;
	}

	public boolean isInventoryNotAvailable() {
		return inventoryNotAvailable;
	}

	public boolean isInventoryNotOnHold() {
		return inventoryNotOnHold;
	}

	public boolean isOtherDetailsRequired() {
		return otherDetailsRequired;
	}

	public boolean isPriceNotAvailable() {
		return priceNotAvailable;
	}

	public void setCartItemId(String cartItemId) {
		this.cartItemId = cartItemId;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public void setDetailsNeeded(boolean detailsNeeded) {
		this.detailsNeeded = detailsNeeded;
	}

	public void setInventoryNotAvailable(boolean inventoryNotAvailable) {
		this.inventoryNotAvailable = inventoryNotAvailable;
	}

	public void setInventoryNotOnHold(boolean inventoryNotOnHold) {
		this.inventoryNotOnHold = inventoryNotOnHold;
	}

	public void setOrderDetailsAction(String orderDetailsAction) {
		this.orderDetailsAction = orderDetailsAction;
	}

	public void setOrderDetailsInfo(OrderInfo orderDetailsInfo) {
		this.orderDetailsInfo = orderDetailsInfo;
	}

	public void setOrderNote(OrderNote orderNote) {
		this.orderNote = orderNote;
	}

	public void setOrderPriceInfo(OrderPriceInfo orderPriceInfo) {
		this.orderPriceInfo = orderPriceInfo;
	}

	public void setOrderProductInfo(OrderInfo orderProductInfo) {
		this.orderProductInfo = orderProductInfo;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOtherDetailsRequired(boolean otherDetailsRequired) {
		this.otherDetailsRequired = otherDetailsRequired;
	}

	public void setParkId(long parkId) {
		this.parkId = parkId;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public void setParkState(String parkState) {
		this.parkState = parkState;
	}

	public void setPriceNotAvailable(boolean priceNotAvailable) {
		this.priceNotAvailable = priceNotAvailable;
	}

	public void setReadyToCheckout(boolean readyToCheckout) {
		this.readyToCheckout = readyToCheckout;
	}

	public void setWebOrder(WebCampingOrderVO webOrder) {
		this.webOrder = webOrder;
	}
}
