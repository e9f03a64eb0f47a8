/*
 * Reports the outcome of a cart checkout. It wraps the resulting ShoppingCartVO together with
 * purchase counts, a process ID, cart totals and display flags. Every member is a plain accessor
 * pair, so the counts and totals are whatever the caller set and are not computed from the wrapped
 * cart.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class ShoppingCartConfirmationVO {

    private ShoppingCartVO shoppingCartVO;
    private int itemsPurchased;
    private int itemsStillInCart;
    private String processID;
    /**
     * Kept as a String rather than a boolean, so readers compare its text. It is null until set.
     */
    private String hasCardRejected;
    /**
     * Starts true, so a confirmation counts as successful unless setSuccesful(false) is called.
     * Because it is protected, subclasses and classes in this package can also write it directly.
     */
    protected boolean isSuccesful = true;
    /**
     * Both totals default to 0.0 and are plain doubles, so an unset total cannot be told apart
     * from a real zero.
     */
    private double totalAmountInAShoppingCart = 0.0;
    private double totalResvFeeInAShoppingCart = 0.0;
    private boolean permitDeliveryMethodOnline=false;
    private boolean aaOfferDisplay=false;

    public boolean isAaOfferDisplay() {
        return aaOfferDisplay;
    }

    public String getHasCardRejected() {
        return hasCardRejected;
    }

    public void setHasCardRejected(String hasCardRejected) {
        this.hasCardRejected = hasCardRejected;
    }

    public boolean isPermitDeliveryMethodOnline() {
		return permitDeliveryMethodOnline;
	}

	public int getItemsPurchased() {
		return itemsPurchased;
	}

	public int getItemsStillInCart() {
		return itemsStillInCart;
	}

	public ShoppingCartVO getShoppingCartVO() {
		return shoppingCartVO;
	}

	public void setAaOfferDisplay(boolean aaOfferDisplay) {
		this.aaOfferDisplay = aaOfferDisplay;
	}

	public void setItemsPurchased(int itemsPurchased) {
		this.itemsPurchased = itemsPurchased;
	}

	public void setItemsStillInCart(int itemsStillInCart) {
		this.itemsStillInCart = itemsStillInCart;
	}

	public void setPermitDeliveryMethodOnline(boolean permitDeliveryMethodOnline) {
		this.permitDeliveryMethodOnline = permitDeliveryMethodOnline;
	}

	public void setShoppingCartVO(ShoppingCartVO shoppingCartVO) {
		this.shoppingCartVO = shoppingCartVO;
	}

	public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    public boolean isSuccesful() {
        return isSuccesful;
    }

    public void setSuccesful(boolean isSuccesful) {
        this.isSuccesful = isSuccesful;
    }

    public double getTotalAmountInAShoppingCart() {
        return totalAmountInAShoppingCart;
    }

    public void setTotalAmountInAShoppingCart(double totalAmountInAShoppingCart) {
        this.totalAmountInAShoppingCart = totalAmountInAShoppingCart;
    }

    public double getTotalResvFeeInAShoppingCart() {
        return totalResvFeeInAShoppingCart;
    }

    public void setTotalResvFeeInAShoppingCart(double totalResvFeeInAShoppingCart) {
        this.totalResvFeeInAShoppingCart = totalResvFeeInAShoppingCart;
    }
}
