/*
 * Holds the price breakdown of a reservation as text: amounts, their display-formatted forms,
 * discount tier names, a redeem point value and presence flags. It has getters only, so nothing in
 * this class can change a value once the object exists. It does no arithmetic or formatting of its
 * own.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class PriceVO {

    /**
     * Every amount here is a String, not a number, so callers that need to compute must parse it
     * themselves. The class sets no rule for the text format.
     */
    private String balanceAmount;
    private String balanceSignDesc;
    private String discountAmount;
    private String formattedDiscount1Amount;
    private String formattedDiscount2Amount;
    /**
     * The formatted discount amount is a separate field beside discountAmount, and this class does
     * not keep the two in step.
     */
    private String formattedDiscountAmount;
    private String formattedRedeemAmount;
    private String formattedReservationFeeAmount;
    private String formattedSubTotalAmount;
    private String formattedTaxesAmount;
    private String occupancyFeeAmount;
    private String paidAmount;
    private String redeemPoint;
    private String resAttributeFeeAmount;
    private String reservationFeeAmount;
    private String subTotalAmount;
    private String taxesAmount;
    private String tier1DiscountName;
    private String tier2DiscountName;
    private String totalAmount;
    /**
     * The presence flags are stored fields, not derived from any amount string. Nothing here ties
     * a flag to an amount, so an amount can be non-null while a flag is false; test the flag
     * rather than the string.
     */
    private boolean discount1Present;
    private boolean discount2Present;
    private boolean discountPresent;
    private boolean occupancyFeeAmountPresent;
    private boolean redeemAmountPresent;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalanceSignDesc() {
        return balanceSignDesc;
    }

    public String getDiscountAmount() {
        return discountAmount;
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

    public String getOccupancyFeeAmount() {
        return occupancyFeeAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getRedeemPoint() {
        return redeemPoint;
    }

    public String getResAttributeFeeAmount() {
        return resAttributeFeeAmount;
    }

    public String getReservationFeeAmount() {
        return reservationFeeAmount;
    }

    public String getSubTotalAmount() {
        return subTotalAmount;
    }

    public String getTaxesAmount() {
        return taxesAmount;
    }

    public String getTier1DiscountName() {
        return tier1DiscountName;
    }

    public String getTier2DiscountName() {
        return tier2DiscountName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isDiscount1Present() {
        return discount1Present;
    }

    public boolean isDiscount2Present() {
        return discount2Present;
    }

    public boolean isDiscountPresent() {
        return discountPresent;
    }

    public boolean isOccupancyFeeAmountPresent() {
        return occupancyFeeAmountPresent;
    }

    public boolean isRedeemAmountPresent() {
        return redeemAmountPresent;
    }
}
