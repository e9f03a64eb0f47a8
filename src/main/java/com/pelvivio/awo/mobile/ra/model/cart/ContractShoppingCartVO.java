package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.campground.json.TextInfo;

import java.util.List;

/**
 * A class mirroring the MobileContractShoppingCartResultView server side class.
 * 
 * 
 * 
 */
// Class member variables here map directly to JSON fields in the response.
// DO NOT CHANGE their names unless you want them to NOT be recognized
public class ContractShoppingCartVO {

	// This will exist if query is successful.
	private List<ShoppingCartOrderVO> cartOrderViews;

	/**
	 * Shown with the cart when the query succeeds. It is left null when processResult carries an
	 * error instead.
	 */
	private ContractCheckoutVO checkoutOptions;

	// This is exists when query has error. (No Producers)
	private ContractCartProcessResultVO processResult;

	/**
	 * Provides the totals for all items in the shopping cart for this Owner
	 * (includes deposit amounts, hold fees, etc) NOTE: This does not include
	 * account transaction totals.
	 */
	private PriceInfo contractCartPriceInfo;

	/**
	 * The field names in this class must match the JSON keys of the response, so renaming any of
	 * them makes that value stay at its default.
	 */
	private String contractCode;

	private String contractName;

	private PriceView contractPriceView;

	private String minimumPaymentText;

	/**
	 * @return the minimumPaymentText
	 */
	public String getMinimumPaymentText() {
		return minimumPaymentText;
	}

	/**
	 * @param minimumPaymentText
	 *            the minimumPaymentText to set
	 */
	public void setMinimumPaymentText(String minimumPaymentText) {
		this.minimumPaymentText = minimumPaymentText;
	}

	private boolean otherDetailsRequired;

	/**
	 * This is what web returns. We get a list of payments.
	 */
	private List<PaymentInfo> payments;

	/**
	 * A primitive double, so an absent JSON value reads as 0.0 and can't be told apart from a real
	 * zero donation.
	 */
	private double roundupDonation;

	private RoundupDonationAmount roundupDonationAmount;

	private RoundUpDonation roundupDonationOptions;

	/**
	 * Reads as 0 when the response leaves it out. Nothing here ties it to the length of
	 * cartOrderViews.
	 */
	private int size;

	private TextInfo statusInfo;

	private String statusMessage;

	/**
	 * Defaults to true, so a response that omits the flag is treated as a success. Callers should
	 * also check processResult.
	 */
	private boolean success = true;

	// Do you want itemdetails for the shoppingCart to be loaded?
	private boolean itemDetailsRequired = false;

	// Auto purging removed all of the items in a shopping cart.
	private boolean itemsNotAvailable = false;

	// Getting price of the items in a shopping cart failed.
	private boolean priceNotAvailable = false;

	// Shopping cart has one or more unconfirmed item
	private boolean hasUnConfirmedItem = false;

	// Total amount for all of the items in the shopping cart of a contract.
	private double totalAmountInAShoppingCart = 0.0;

	// Total reservation fee for all of the items in the shopping cart of a
	// contract.
	private double totalResvFeeInAShoppingCart = 0.0;

	// A maximumCapacitySite has available reservation Counts
	private boolean maxCapacitySiteAvaialble = true;

	/**
	 * The getter is isPrivateContract() and the setter is setPrivateContract(). Bean-style tools
	 * may therefore expose the property as "privateContract", even though the JSON field keeps the
	 * "is" prefix.
	 */
	private boolean isPrivateContract;

	// timer is hidden
	private boolean hideTimer = true;

	/**
	 * The no-argument constructor lets the JSON mapper build an instance and then fill in the
	 * fields. Every field starts at the default given at its declaration.
	 */
	public ContractShoppingCartVO() {

	}

	/**
	 * @param cartOrderViews
	 *            the cartOrderViews to set
	 */
	public void setCartOrderViews(List<ShoppingCartOrderVO> cartOrderViews) {
		this.cartOrderViews = cartOrderViews;
	}

	/**
	 * @return the cartOrderViews
	 */
	public List<ShoppingCartOrderVO> getCartOrderViews() {
		return cartOrderViews;
	}

	/**
	 * @return the checkoutOptions
	 */
	public ContractCheckoutVO getCheckoutOptions() {
		return checkoutOptions;
	}

	/**
	 * @param checkoutOptions
	 *            the checkoutOptions to set
	 */
	public void setCheckoutOptions(ContractCheckoutVO checkoutOptions) {
		this.checkoutOptions = checkoutOptions;
	}

	/**
	 * @return the contractCartPriceInfo
	 */
	public PriceInfo getContractCartPriceInfo() {
		return contractCartPriceInfo;
	}

	/**
	 * @param contractCartPriceInfo
	 *            the contractCartPriceInfo to set
	 */
	public void setContractCartPriceInfo(PriceInfo contractCartPriceInfo) {
		this.contractCartPriceInfo = contractCartPriceInfo;
	}

	/**
	 * @return the contractCode
	 */
	public String getContractCode() {
		return contractCode;
	}

	/**
	 * @param contractCode
	 *            the contractCode to set
	 */
	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	/**
	 * @return the contractName
	 */
	public String getContractName() {
		return contractName;
	}

	/**
	 * @param contractName
	 *            the contractName to set
	 */
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	/**
	 * @return the contractPriceView
	 */
	public PriceView getContractPriceView() {
		return contractPriceView;
	}

	/**
	 * @param contractPriceView
	 *            the contractPriceView to set
	 */
	public void setContractPriceView(PriceView contractPriceView) {
		this.contractPriceView = contractPriceView;
	}

	/**
	 * @return the payments
	 */
	public List<PaymentInfo> getPayments() {
		return payments;
	}

	/**
	 * @param payments
	 *            the payments to set
	 */
	public void setPayments(List<PaymentInfo> payments) {
		this.payments = payments;
	}

	/**
	 * @return the processResult
	 */
	public ContractCartProcessResultVO getProcessResult() {
		return processResult;
	}

	/**
	 * @param processResult
	 *            the processResult to set
	 */
	public void setProcessResult(ContractCartProcessResultVO processResult) {
		this.processResult = processResult;
	}

	/**
	 * @return the roundupDonation
	 */
	public double getRoundupDonation() {
		return roundupDonation;
	}

	/**
	 * @param roundupDonation
	 *            the roundupDonation to set
	 */
	public void setRoundupDonation(double roundupDonation) {
		this.roundupDonation = roundupDonation;
	}

	/**
	 * @return the roundupDonationAmount
	 */
	public RoundupDonationAmount getRoundupDonationAmount() {
		return roundupDonationAmount;
	}

	/**
	 * @param roundupDonationAmount
	 *            the roundupDonationAmount to set
	 */
	public void setRoundupDonationAmount(
			RoundupDonationAmount roundupDonationAmount) {
		this.roundupDonationAmount = roundupDonationAmount;
	}

	/**
	 * @return the roundupDonationOptions
	 */
	public RoundUpDonation getRoundupDonationOptions() {
		return roundupDonationOptions;
	}

	/**
	 * @param roundupDonationOptions
	 *            the roundupDonationOptions to set
	 */
	public void setRoundupDonationOptions(
			RoundUpDonation roundupDonationOptions) {
		this.roundupDonationOptions = roundupDonationOptions;
	}

	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @return the statusInfo
	 */
	public TextInfo getStatusInfo() {
		return statusInfo;
	}

	/**
	 * @param statusInfo
	 *            the statusInfo to set
	 */
	public void setStatusInfo(TextInfo statusInfo) {
		this.statusInfo = statusInfo;
	}

	/**
	 * @return the statusMessage
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * @param statusMessage
	 *            the statusMessage to set
	 */
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	/**
	 * @return the success
	 */
	public boolean isSuccess() {
		return success;
	}

	/**
	 * @param success
	 *            the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * @return itemDetailsRequired
	 */
	public boolean isItemDetailsRequired() {
		return itemDetailsRequired;
	}

	/**
	 * @param itemDetailsRequired
	 *            the itemDetailsRequired to set
	 */

	public void setItemDetailsRequired(boolean itemDetailsRequired) {
		this.itemDetailsRequired = itemDetailsRequired;
	}

	/**
	 * @return the itemsNotAvailable
	 */
	public boolean isItemsNotAvailable() {
		return itemsNotAvailable;
	}

	/**
	 * @param itemsNotAvailable
	 */
	public void setItemsNotAvailable(boolean itemsNotAvailable) {
		this.itemsNotAvailable = itemsNotAvailable;
	}

	/**
	 * @return the priceNotAvailable
	 */
	public boolean isPriceNotAvailable() {
		return priceNotAvailable;
	}

	/**
	 * @param priceNotAvailable
	 */
	public void setPriceNotAvailable(boolean priceNotAvailable) {
		this.priceNotAvailable = priceNotAvailable;
	}

	/**
	 * @return hasUnConfirmedItem
	 */
	public boolean isHasUnConfirmedItem() {
		return hasUnConfirmedItem;
	}

	/**
	 * @param hasUnConfirmedItem
	 */
	public void setHasUnConfirmedItem(boolean hasUnConfirmedItem) {
		this.hasUnConfirmedItem = hasUnConfirmedItem;
	}

	/**
	 * @return totalAmountInAShoppingCart
	 */
	public double getTotalAmountInAShoppingCart() {
		return totalAmountInAShoppingCart;
	}

	/**
	 * @param totalAmountInAShoppingCart
	 */
	public void setTotalAmountInAShoppingCart(
			double totalAmountInAShoppingCart) {
		this.totalAmountInAShoppingCart = totalAmountInAShoppingCart;
	}

	/**
	 * @return totalResvFeeInAShoppingCart
	 */
	public double getTotalResvFeeInAShoppingCart() {
		return totalResvFeeInAShoppingCart;
	}

	/**
	 * @param totalResvFeeInAShoppingCart
	 */
	public void setTotalResvFeeInAShoppingCart(
			double totalResvFeeInAShoppingCart) {
		this.totalResvFeeInAShoppingCart = totalResvFeeInAShoppingCart;
	}

	/**
	 * @return maxCapacitySiteAvaialble
	 */
	public boolean isMaxCapacitySiteAvaialble() {
		return maxCapacitySiteAvaialble;
	}

	/**
	 * @param maxCapacitySiteAvaialble
	 */
	public void setMaxCapacitySiteAvaialble(boolean maxCapacitySiteAvaialble) {
		this.maxCapacitySiteAvaialble = maxCapacitySiteAvaialble;
	}

	/**
	 * @return the otherDetailsRequired
	 */
	public boolean isOtherDetailsRequired() {
		return otherDetailsRequired;
	}

	/**
	 * @param otherDetailsRequired
	 *            the otherDetailsRequired to set
	 */
	public void setOtherDetailsRequired(boolean otherDetailsRequired) {
		this.otherDetailsRequired = otherDetailsRequired;
	}

	/**
	 * @return the isPrivateContract
	 */
	public boolean isPrivateContract() {
		return isPrivateContract;
	}

	/**
	 * @param isPrivateContract
	 *            the isPrivateContract to set
	 */
	public void setPrivateContract(boolean isPrivateContract) {
		this.isPrivateContract = isPrivateContract;
	}

	/**
	 * @return the hideTimer
	 */
	public boolean isHideTimer() {
		return hideTimer;
	}

	/**
	 * @param hideTimer
	 *            the hideTimer to set
	 */
	public void setHideTimer(boolean hideTimer) {
		this.hideTimer = hideTimer;
	}

}
