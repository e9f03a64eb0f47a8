/*
 * Holds a cart's price breakdown. Each charge is kept as display text, often beside a numeric copy
 * and a boolean presence flag, alongside currency, balance, payment, refund and discount figures
 * and four lists of taxes, entrance fees and loyalty-point data. No method computes or checks
 * anything: every setter only assigns its argument and every getter returns the field. So the
 * text, number and flag for one charge agree only if the caller sets all three. Fields start at
 * Java defaults (null, 0.0, false), except the four lists, which start as empty ArrayLists, and
 * redeemPoint, which starts as an empty string rather than null.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.common.RAEntity;

import java.util.ArrayList;
import java.util.List;

public class PriceView {


	/**
	 * Primitive double, so it reads 0.0 until set and an unset fee cannot be told apart from a
	 * zero fee. Its text partner cancellationFeeAmount is a separate field with no boxed Double
	 * copy.
	 */
	private double cancellationFee;


	/**
	 * From here most fees come as a String for display plus a Double for arithmetic. Setting one
	 * never touches the other: after setCampingFeesAmnt alone, getCampingFeesAmtVal still returns
	 * null.
	 */
	private String resAttributeFeeAmnt;
	/**
	 * Boxed Double, null until set, so a caller that unboxes it to double before it is set gets a
	 * NullPointerException.
	 */
	private Double resAttributeFeeAmntVal;
	private String campingFeesAmnt;
	private Double campingFeesAmtVal;
	private String reservationFeeAmount;
	private Double reservationFeeAmountVal;
	private String convenienceFee;
	private Double convenienceFeeValue;
	private String marinaUseFeeAmount;
	private Double marinaUseFeeAmountVal;
	private String cancellationFeeAmount;
	private String orderFeeAmount;
	private Double orderFeeAmountVal;
	private String shippingFee;
	private Double shippingFeeValue;
	private String mailingFee;
	private Double mailingFeeValue;
	/**
	 * Declared before its text partner occupancyFeeAmount and named with the Value suffix, unlike
	 * the Val suffix used by most neighbouring fees.
	 */
	private Double occupancyFeeAmountValue;
	private String occupancyFeeAmount;

	/**
	 * Only a text form exists for this fee; pair it with posFeePresent, since no numeric copy is
	 * kept.
	 */
	private String posFee;



	/**
	 * Text subtotal; its numeric copy subTotalAmountVal and the flag subTotalPresent are set
	 * separately.
	 */
	private String subTotalAmount;
	private Double subTotalAmountVal;
	private String discountAmount;

	private String totalAmount;
	/**
	 * Primitive, unlike the boxed subTotalAmountVal: the total reads 0.0 rather than null when
	 * never set.
	 */
	private double totalAmountValue;

	/**
	 * The symbol and description of the currency are held as plain text and are never applied to
	 * any amount by this class.
	 */
	private String currencySymbol;
	private String currencyDesc;
	/**
	 * Text only; the numeric minimum payment is kept in minimumPaymentDueValue and its flag in
	 * minimumPaymentPresent, each with its own setter.
	 */
	private String minimumPaymentAmount;
	private String redeemAmount;
	private Double redeemAmountVal;
	/**
	 * Held as text only, with no numeric copy and no presence flag.
	 */
	private String lotteryFee;

	private boolean posFeePresent;

	/**
	 * Starts non-null, unlike the other String fields, so reading it before any set does not
	 * return null.
	 */
	private String redeemPoint = "";

	/**
	 * These presence flags default to false and nothing here derives them from the amounts. A fee
	 * whose text is set still reports not present until its flag setter is called.
	 */
	private boolean reservationFeePresent;

	private boolean orderFeePresent;
	private boolean mailingFeePresent;
	private boolean shippingFeePresent;


	private boolean campingFeesPresent;

	private boolean convenienceFeePresent;

	/**
	 * Text describing the balance sign. It is independent of isBalancePostive and of the sign of
	 * balanceAmountValue.
	 */
	private String balanceSignDesc;

	/**
	 * Display text of the balance; the number lives in balanceAmountValue, which defaults to 0.0.
	 */
	private String balanceAmount;

	private String totalDiscountAmount;
	/**
	 * Boxed, so a total discount that was never set reads null, not zero.
	 */
	private Double totalDiscountAmountVal;

	/**
	 * These formatted strings are kept apart from the raw text fields. For example, setting
	 * formattedTaxesAmount leaves taxesAmount unchanged, and a view may fill either one.
	 */
	private String formattedDiscountAmount;
	private String formattedTaxesAmount;
	private String formattedSubTotalAmount;
	private String formattedRedeemAmount;
	private String formattedReservationFeeAmount;
	/**
	 * Display form of previousReservationFeeAmount, which is a primitive double and so reads 0.0
	 * when unset.
	 */
	private String formattedPreviousReservationFeeAmount;
	private String formattedTotalDiscountAmount;

	/**
	 * Tier 1 discount: a name, a text amount and a boxed value, each set through its own setter.
	 */
	private String tier1DiscountAmount;
	private String tier1DiscountName;
	private Double tier1DiscountAmountVal;


	/**
	 * Tier 2 discount with the same three-field shape as tier 1.
	 */
	private String tier2DiscountAmount;
	private String tier2DiscountName;
	private Double tier2DiscountAmountVal;
	/**
	 * Formatted discount strings are separate from tier1DiscountAmount and tier2DiscountAmount; no
	 * setter copies between them.
	 */
	private String formattedDiscount1Amount;
	private String formattedDiscount2Amount;

	/**
	 * Three independent discount flags. Setting discountPresent does not change discount1Present
	 * or discount2Present, nor the reverse.
	 */
	private boolean discountPresent;
	private boolean discount1Present;
	private boolean discount2Present;

	private boolean redeemAmountPresent;
	private boolean attributeFeesPresent;
	/**
	 * Primitive doubles for balance and paid amount, defaulting to 0.0.
	 */
	private double balanceAmountValue;
	private double paidAmountValue;
	/**
	 * Field named with an is prefix. Its accessors are isBalancePostive and setBalancePostive, so
	 * bean tools see the property as balancePostive.
	 */
	private boolean isBalancePostive;
	/**
	 * Starts as an empty list. The getter hands out this same list object, so a caller's add or
	 * remove changes this view. The setter replaces the reference, and null is accepted.
	 */
	private List<OrderCartMembershipPointBaseInfo> customerLoyaltyProgramsInfo = new ArrayList<OrderCartMembershipPointBaseInfo>();
	/**
	 * Same ownership as the loyalty list: a live reference is returned, and the setter swaps it
	 * without copying.
	 */
	private List<PointVO> redeemedPointsToRelease = new ArrayList<PointVO>();
	private Double donationValue;
	/**
	 * Explicit false equals the default, so donationPresent is false until
	 * setDonationPresent(true) is called, whatever donationValue holds.
	 */
	private boolean donationPresent = false;
	private String donation;
	/**
	 * Refund text; its boxed number refundAmountValue starts null and refundPresent starts false,
	 * all set separately.
	 */
	private String refundAmount;
	private boolean refundPresent = false;
	private boolean subTotalPresent;
	private boolean taxesPresent;
	/**
	 * Starts empty; held and returned by reference like the other lists.
	 */
	private List<RAEntity> subtotalTaxes = new ArrayList<RAEntity>();
	private String taxesAmount;
	private Double taxesAmountVal;
	private boolean totalDiscountPresent;
	private Double refundAmountValue;
	/**
	 * Primitive, so an unset minimum payment reads 0.0; minimumPaymentPresent must be checked to
	 * tell unset from zero.
	 */
	private double minimumPaymentDueValue;
	private boolean minimumPaymentPresent;

	/**
	 * Explicit false initialisers here match the defaults and add no other behaviour.
	 */
	private boolean marinaUseFeePresent = false;
	private boolean cancellationFeePresent = false;
	private String paidAmount;
	/**
	 * Entrance fees as an RAEntity list, starting empty and returned by reference.
	 */
	private List<RAEntity> entranceFees = new ArrayList<RAEntity>();
	private String totalFeesAmount;
	/**
	 * Typed as String, unlike the Double or double value fields, so the total fees have no numeric
	 * copy here.
	 */
	private String totalFeesAmountValue;
	/**
	 * Primitive double, 0.0 until set; formattedPreviousReservationFeeAmount carries its display
	 * text.
	 */
	private double previousReservationFeeAmount;

	private boolean occupancyFeeAmountPresent = false;


	public String getBalanceAmount() {
		return balanceAmount;
	}

	public double getBalanceAmountValue() {
		return balanceAmountValue;
	}

	public String getBalanceSignDesc() {
		return balanceSignDesc;
	}

	public String getCampingFeesAmnt() {
		return campingFeesAmnt;
	}

	public Double getCampingFeesAmtVal() {
		return campingFeesAmtVal;
	}

	public double getCancellationFee() {
		return cancellationFee;
	}

	public String getCancellationFeeAmount() {
		return cancellationFeeAmount;
	}

	public String getConvenienceFee() {
		return convenienceFee;
	}

	public Double getConvenienceFeeValue() {
		return convenienceFeeValue;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	/**
	 * Returns the stored list itself, not a copy, so modifying the result modifies this object.
	 */
	public List<OrderCartMembershipPointBaseInfo> getCustomerLoyaltyProgramsInfo() {
		return customerLoyaltyProgramsInfo;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public String getDonation() {
		return donation;
	}

	public Double getDonationValue() {
		return donationValue;
	}

	public List<RAEntity> getEntranceFees() {
		return entranceFees;
	}

	public String getFormattedDiscount1Amount() {
		return formattedDiscount1Amount;
	}

	public String getFormattedDiscount2Amount() {
		return formattedDiscount2Amount;
	}

	public String getFormattedDiscountAmount() {
		return formattedDiscountAmount;
	}

	public String getFormattedPreviousReservationFeeAmount() {
		return formattedPreviousReservationFeeAmount;
	}

	public String getFormattedRedeemAmount() {
		return formattedRedeemAmount;
	}

	public String getFormattedReservationFeeAmount() {
		return formattedReservationFeeAmount;
	}

	public String getFormattedSubTotalAmount() {
		return formattedSubTotalAmount;
	}

	public String getFormattedTaxesAmount() {
		return formattedTaxesAmount;
	}

	public String getFormattedTotalDiscountAmount() {
		return formattedTotalDiscountAmount;
	}

	public String getLotteryFee() {
		return lotteryFee;
	}

	public String getMailingFee() {
		return mailingFee;
	}

	public Double getMailingFeeValue() {
		return mailingFeeValue;
	}

	public String getMarinaUseFeeAmount() {
		return marinaUseFeeAmount;
	}

	public Double getMarinaUseFeeAmountVal() {
		return marinaUseFeeAmountVal;
	}

	public String getMinimumPaymentAmount() {
		return minimumPaymentAmount;
	}

	public double getMinimumPaymentDueValue() {
		return minimumPaymentDueValue;
	}

	public String getOccupancyFeeAmount() {
		return occupancyFeeAmount;
	}

	public Double getOccupancyFeeAmountValue() {
		return occupancyFeeAmountValue;
	}

	public String getOrderFeeAmount() {
		return orderFeeAmount;
	}

	public Double getOrderFeeAmountVal() {
		return orderFeeAmountVal;
	}

	public String getPaidAmount() {
		return paidAmount;
	}

	public double getPaidAmountValue() {
		return paidAmountValue;
	}

	public String getPosFee() {
		return posFee;
	}

	public double getPreviousReservationFeeAmount() {
		return previousReservationFeeAmount;
	}

	public String getRedeemAmount() {
		return redeemAmount;
	}

	public Double getRedeemAmountVal() {
		return redeemAmountVal;
	}

	public String getRedeemPoint() {
		return redeemPoint;
	}

	public List<PointVO> getRedeemedPointsToRelease() {
		return redeemedPointsToRelease;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public Double getRefundAmountValue() {
		return refundAmountValue;
	}

	public String getResAttributeFeeAmnt() {
		return resAttributeFeeAmnt;
	}

	public Double getResAttributeFeeAmntVal() {
		return resAttributeFeeAmntVal;
	}

	public String getReservationFeeAmount() {
		return reservationFeeAmount;
	}

	public Double getReservationFeeAmountVal() {
		return reservationFeeAmountVal;
	}

	public String getShippingFee() {
		return shippingFee;
	}

	public Double getShippingFeeValue() {
		return shippingFeeValue;
	}

	public String getSubTotalAmount() {
		return subTotalAmount;
	}

	public Double getSubTotalAmountVal() {
		return subTotalAmountVal;
	}

	/**
	 * Returns the live tax list; callers can add entries directly without calling the setter.
	 */
	public List<RAEntity> getSubtotalTaxes() {
		return subtotalTaxes;
	}

	public String getTaxesAmount() {
		return taxesAmount;
	}

	public Double getTaxesAmountVal() {
		return taxesAmountVal;
	}

	/**
	 * @return the tier1DiscountAmount
	 */
	public String getTier1DiscountAmount() {
		return tier1DiscountAmount;
	}

	/**
	 * @return the tier1DiscountAmountVal
	 */
	public Double getTier1DiscountAmountVal() {
		return tier1DiscountAmountVal;
	}

	/**
	 * @return the tier1DiscountName
	 */
	public String getTier1DiscountName() {
		return tier1DiscountName;
	}

	/**
	 * @return the tier2DiscountAmount
	 */
	public String getTier2DiscountAmount() {
		return tier2DiscountAmount;
	}

	/**
	 * @return the tier2DiscountAmountVal
	 */
	public Double getTier2DiscountAmountVal() {
		return tier2DiscountAmountVal;
	}

	/**
	 * @return the tier2DiscountName
	 */
	public String getTier2DiscountName() {
		return tier2DiscountName;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public double getTotalAmountValue() {
		return totalAmountValue;
	}

	public String getTotalDiscountAmount() {
		return totalDiscountAmount;
	}

	public Double getTotalDiscountAmountVal() {
		return totalDiscountAmountVal;
	}

	public String getTotalFeesAmount() {
		return totalFeesAmount;
	}

	/**
	 * Returns text, so callers needing arithmetic must parse it themselves.
	 */
	public String getTotalFeesAmountValue() {
		return totalFeesAmountValue;
	}

	public boolean isAttributeFeesPresent() {
		return attributeFeesPresent;
	}

	/**
	 * Returns only what setBalancePostive stored; it is not computed from balanceAmountValue.
	 */
	public boolean isBalancePostive() {
		return isBalancePostive;
	}

	public boolean isCampingFeesPresent() {
		return campingFeesPresent;
	}

	public boolean isCancellationFeePresent() {
		return cancellationFeePresent;
	}

	public boolean isConvenienceFeePresent() {
		return convenienceFeePresent;
	}

	public boolean isDiscount1Present() {
		return discount1Present;
	}

	public boolean isDiscount2Present() {
		return discount2Present;
	}

	/**
	 * @return the discountPresent
	 */
	public boolean isDiscountPresent() {
		return discountPresent;
	}

	public boolean isDonationPresent() {
		return donationPresent;
	}

	public boolean isMailingFeePresent() {
		return mailingFeePresent;
	}

	public boolean isMarinaUseFeePresent() {
		return marinaUseFeePresent;
	}

	public boolean isMinimumPaymentPresent() {
		return minimumPaymentPresent;
	}

	public boolean isOccupancyFeeAmountPresent() {
		return occupancyFeeAmountPresent;
	}

	public boolean isOrderFeePresent() {
		return orderFeePresent;
	}

	public boolean isPosFeePresent() {
		return posFeePresent;
	}

	public boolean isRedeemAmountPresent() {
		return redeemAmountPresent;
	}

	public boolean isRefundPresent() {
		return refundPresent;
	}

	public boolean isReservationFeePresent() {
		return reservationFeePresent;
	}

	public boolean isShippingFeePresent() {
		return shippingFeePresent;
	}

	public boolean isSubTotalPresent() {
		return subTotalPresent;
	}

	public boolean isTaxesPresent() {
		return taxesPresent;
	}

	/**
	 * @return the totalDiscountPresent
	 */
	public boolean isTotalDiscountPresent() {
		return totalDiscountPresent;
	}

	/**
	 * Flag only; setting it does not fill resAttributeFeeAmnt or resAttributeFeeAmntVal.
	 */
	public void setAttributeFeesPresent(boolean attributeFeesPresent) {
		this.attributeFeesPresent = attributeFeesPresent;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public void setBalanceAmountValue(double balanceAmountValue) {
		this.balanceAmountValue = balanceAmountValue;
	}

	public void setBalancePostive(boolean isBalancePostive) {
		this.isBalancePostive = isBalancePostive;
	}

	public void setBalanceSignDesc(String balanceSignDesc) {
		this.balanceSignDesc = balanceSignDesc;
	}

	public void setCampingFeesAmnt(String campingFeesAmnt) {
		this.campingFeesAmnt = campingFeesAmnt;
	}

	public void setCampingFeesAmtVal(Double campingFeesAmtVal) {
		this.campingFeesAmtVal = campingFeesAmtVal;
	}

	public void setCampingFeesPresent(boolean campingFeesPresent) {
		this.campingFeesPresent = campingFeesPresent;
	}

	public void setCancellationFee(double cancellationFee) {
		this.cancellationFee = cancellationFee;
	}

	public void setCancellationFeeAmount(String cancellationFeeAmount) {
		this.cancellationFeeAmount = cancellationFeeAmount;
	}

	public void setCancellationFeePresent(boolean cancellationFeePresent) {
		this.cancellationFeePresent = cancellationFeePresent;
	}

	public void setConvenienceFee(String convenienceFee) {
		this.convenienceFee = convenienceFee;
	}

	public void setConvenienceFeePresent(boolean convenienceFeePresent) {
		this.convenienceFeePresent = convenienceFeePresent;
	}

	public void setConvenienceFeeValue(Double convenienceFeeValue) {
		this.convenienceFeeValue = convenienceFeeValue;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	/**
	 * Stores the given reference unchanged, so later changes to the caller's list show through
	 * this view; passing null makes the getter return null.
	 */
	public void setCustomerLoyaltyProgramsInfo(List<OrderCartMembershipPointBaseInfo> customerLoyaltyProgramsInfo) {
		this.customerLoyaltyProgramsInfo = customerLoyaltyProgramsInfo;
	}

	public void setDiscount1Present(boolean discount1Present) {
		this.discount1Present = discount1Present;
	}

	public void setDiscount2Present(boolean discount2Present) {
		this.discount2Present = discount2Present;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * @param discountPresent the discountPresent to set
	 */
	public void setDiscountPresent(boolean discountPresent) {
		this.discountPresent = discountPresent;
	}

	public void setDonation(String donation) {
		this.donation = donation;
	}

	public void setDonationPresent(boolean donationPresent) {
		this.donationPresent = donationPresent;
	}

	public void setDonationValue(Double donationValue) {
		this.donationValue = donationValue;
	}

	/**
	 * Same reference semantics as the other list setters; the empty default list is discarded.
	 */
	public void setEntranceFees(List<RAEntity> entranceFees) {
		this.entranceFees = entranceFees;
	}

	public void setFormattedDiscount1Amount(String formattedDiscount1Amount) {
		this.formattedDiscount1Amount = formattedDiscount1Amount;
	}

	public void setFormattedDiscount2Amount(String formattedDiscount2Amount) {
		this.formattedDiscount2Amount = formattedDiscount2Amount;
	}

	public void setFormattedDiscountAmount(String formattedDiscountAmount) {
		this.formattedDiscountAmount = formattedDiscountAmount;
	}

	public void setFormattedPreviousReservationFeeAmount(String formattedPreviousReservationFeeAmount) {
		this.formattedPreviousReservationFeeAmount = formattedPreviousReservationFeeAmount;
	}

	public void setFormattedRedeemAmount(String formattedRedeemAmount) {
		this.formattedRedeemAmount = formattedRedeemAmount;
	}

	public void setFormattedReservationFeeAmount(String formattedReservationFeeAmount) {
		this.formattedReservationFeeAmount = formattedReservationFeeAmount;
	}

	public void setFormattedSubTotalAmount(String formattedSubTotalAmount) {
		this.formattedSubTotalAmount = formattedSubTotalAmount;
	}

	public void setFormattedTaxesAmount(String formattedTaxesAmount) {
		this.formattedTaxesAmount = formattedTaxesAmount;
	}

	public void setFormattedTotalDiscountAmount(String formattedTotalDiscountAmount) {
		this.formattedTotalDiscountAmount = formattedTotalDiscountAmount;
	}

	public void setLotteryFee(String lotteryFee) {
		this.lotteryFee = lotteryFee;
	}

	public void setMailingFee(String mailingFee) {
		this.mailingFee = mailingFee;
	}

	public void setMailingFeePresent(boolean mailingFeePresent) {
		this.mailingFeePresent = mailingFeePresent;
	}

	public void setMailingFeeValue(Double mailingFeeValue) {
		this.mailingFeeValue = mailingFeeValue;
	}

	public void setMarinaUseFeeAmount(String marinaUseFeeAmount) {
		this.marinaUseFeeAmount = marinaUseFeeAmount;
	}

	public void setMarinaUseFeeAmountVal(Double marinaUseFeeAmountVal) {
		this.marinaUseFeeAmountVal = marinaUseFeeAmountVal;
	}

	public void setMarinaUseFeePresent(boolean marinaUseFeePresent) {
		this.marinaUseFeePresent = marinaUseFeePresent;
	}

	public void setMinimumPaymentAmount(String minimumPaymentAmount) {
		this.minimumPaymentAmount = minimumPaymentAmount;
	}

	public void setMinimumPaymentDueValue(double minimumPaymentDueValue) {
		this.minimumPaymentDueValue = minimumPaymentDueValue;
	}

	public void setMinimumPaymentPresent(boolean minimumPaymentPresent) {
		this.minimumPaymentPresent = minimumPaymentPresent;
	}

	public void setOccupancyFeeAmount(String occupancyFeeAmount) {
		this.occupancyFeeAmount = occupancyFeeAmount;
	}

	public void setOccupancyFeeAmountPresent(boolean occupancyFeeAmountPresent) {
		this.occupancyFeeAmountPresent = occupancyFeeAmountPresent;
	}

	public void setOccupancyFeeAmountValue(Double occupancyFeeAmountValue) {
		this.occupancyFeeAmountValue = occupancyFeeAmountValue;
	}

	public void setOrderFeeAmount(String orderFeeAmount) {
		this.orderFeeAmount = orderFeeAmount;
	}

	public void setOrderFeeAmountVal(Double orderFeeAmountVal) {
		this.orderFeeAmountVal = orderFeeAmountVal;
	}

	public void setOrderFeePresent(boolean orderFeePresent) {
		this.orderFeePresent = orderFeePresent;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setPaidAmountValue(double paidAmountValue) {
		this.paidAmountValue = paidAmountValue;
	}

	public void setPosFee(String posFee) {
		this.posFee = posFee;
	}

	public void setPosFeePresent(boolean posFeePresent) {
		this.posFeePresent = posFeePresent;
	}

	public void setPreviousReservationFeeAmount(double previousReservationFeeAmount) {
		this.previousReservationFeeAmount = previousReservationFeeAmount;
	}

	public void setRedeemAmount(String redeemAmount) {
		this.redeemAmount = redeemAmount;
	}

	public void setRedeemAmountPresent(boolean redeemAmountPresent) {
		this.redeemAmountPresent = redeemAmountPresent;
	}

	public void setRedeemAmountVal(Double redeemAmountVal) {
		this.redeemAmountVal = redeemAmountVal;
	}

	public void setRedeemPoint(String redeemPoint) {
		this.redeemPoint = redeemPoint;
	}

	/**
	 * Replaces the list of points to release by reference, with no copy and no null check.
	 */
	public void setRedeemedPointsToRelease(List<PointVO> redeemedPointsToRelease) {
		this.redeemedPointsToRelease = redeemedPointsToRelease;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setRefundAmountValue(Double refundAmountValue) {
		this.refundAmountValue = refundAmountValue;
	}

	public void setRefundPresent(boolean refundPresent) {
		this.refundPresent = refundPresent;
	}

	public void setResAttributeFeeAmnt(String resAttributeFeeAmnt) {
		this.resAttributeFeeAmnt = resAttributeFeeAmnt;
	}

	public void setResAttributeFeeAmntVal(Double resAttributeFeeAmntVal) {
		this.resAttributeFeeAmntVal = resAttributeFeeAmntVal;
	}

	public void setReservationFeeAmount(String reservationFeeAmount) {
		this.reservationFeeAmount = reservationFeeAmount;
	}

	public void setReservationFeeAmountVal(Double reservationFeeAmountVal) {
		this.reservationFeeAmountVal = reservationFeeAmountVal;
	}

	public void setReservationFeePresent(boolean reservationFeePresent) {
		this.reservationFeePresent = reservationFeePresent;
	}

	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}

	public void setShippingFeePresent(boolean shippingFeePresent) {
		this.shippingFeePresent = shippingFeePresent;
	}

	public void setShippingFeeValue(Double shippingFeeValue) {
		this.shippingFeeValue = shippingFeeValue;
	}

	public void setSubTotalAmount(String subTotalAmount) {
		this.subTotalAmount = subTotalAmount;
	}

	public void setSubTotalAmountVal(Double subTotalAmountVal) {
		this.subTotalAmountVal = subTotalAmountVal;
	}

	public void setSubTotalPresent(boolean subTotalPresent) {
		this.subTotalPresent = subTotalPresent;
	}

	/**
	 * Replaces the tax list by reference; an earlier list fetched from the getter is no longer
	 * this object's list.
	 */
	public void setSubtotalTaxes(List<RAEntity> subtotalTaxes) {
		this.subtotalTaxes = subtotalTaxes;
	}

	public void setTaxesAmount(String taxesAmount) {
		this.taxesAmount = taxesAmount;
	}

	public void setTaxesAmountVal(Double taxesAmountVal) {
		this.taxesAmountVal = taxesAmountVal;
	}

	public void setTaxesPresent(boolean taxesPresent) {
		this.taxesPresent = taxesPresent;
	}

	/**
	 * @param tier1DiscountAmount the tier1DiscountAmount to set
	 */
	public void setTier1DiscountAmount(String tier1DiscountAmount) {
		this.tier1DiscountAmount = tier1DiscountAmount;
	}

	/**
	 * @param tier1DiscountAmountVal the tier1DiscountAmountVal to set
	 */
	public void setTier1DiscountAmountVal(Double tier1DiscountAmountVal) {
		this.tier1DiscountAmountVal = tier1DiscountAmountVal;
	}

	/**
	 * @param tier1DiscountName the tier1DiscountName to set
	 */
	public void setTier1DiscountName(String tier1DiscountName) {
		this.tier1DiscountName = tier1DiscountName;
	}

	/**
	 * @param tier2DiscountAmount the tier2DiscountAmount to set
	 */
	public void setTier2DiscountAmount(String tier2DiscountAmount) {
		this.tier2DiscountAmount = tier2DiscountAmount;
	}

	/**
	 * @param tier2DiscountAmountVal the tier2DiscountAmountVal to set
	 */
	public void setTier2DiscountAmountVal(Double tier2DiscountAmountVal) {
		this.tier2DiscountAmountVal = tier2DiscountAmountVal;
	}

	/**
	 * @param tier2DiscountName the tier2DiscountName to set
	 */
	public void setTier2DiscountName(String tier2DiscountName) {
		this.tier2DiscountName = tier2DiscountName;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Accepts any double, negative or NaN included, and does not update totalAmount text.
	 */
	public void setTotalAmountValue(double totalAmountValue) {
		this.totalAmountValue = totalAmountValue;
	}

	public void setTotalDiscountAmount(String totalDiscountAmount) {
		this.totalDiscountAmount = totalDiscountAmount;
	}

	public void setTotalDiscountAmountVal(Double totalDiscountAmountVal) {
		this.totalDiscountAmountVal = totalDiscountAmountVal;
	}

	/**
	 * @param totalDiscountPresent the totalDiscountPresent to set
	 */
	public void setTotalDiscountPresent(boolean totalDiscountPresent) {
		this.totalDiscountPresent = totalDiscountPresent;
	}

	public void setTotalFeesAmount(String totalFeesAmount) {
		this.totalFeesAmount = totalFeesAmount;
	}

	/**
	 * Takes text, matching the String type of totalFeesAmountValue.
	 */
	public void setTotalFeesAmountValue(String totalFeesAmountValue) {
		this.totalFeesAmountValue = totalFeesAmountValue;
	}


}
