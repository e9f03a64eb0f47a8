/*
 * Holds a point-of-sale request with an amount, a contract code and a round-up donation flag.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class PosRequest {

    private double amount;
    private String contractCode;
    private boolean roundupDonation;

    /**
     * Makes roundupDonation default to true, unlike the default false of a plain boolean field. A
     * caller must call setRoundupDonation(false) to turn it off. The amount starts at 0.0 and the
     * contract code starts as null.
     */
    public PosRequest() {
        this.roundupDonation = true;
    }

    public double getAmount() {
        return this.amount;
    }

    public String getContractCode() {
        return this.contractCode;
    }

    public boolean isRoundupDonation() {
        return this.roundupDonation;
    }

    public void setAmount(double _amount) {
        this.amount = _amount;
    }

    public void setContractCode(String _contractCode) {
        this.contractCode = _contractCode;
    }

    public void setRoundupDonation(boolean _roundupDonation) {
        this.roundupDonation = _roundupDonation;
    }

}
