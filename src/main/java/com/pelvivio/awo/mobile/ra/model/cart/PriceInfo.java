/*
 * Wraps one list of amount entries, which stays null until setAmounts is called.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class PriceInfo {

    private List<AmountInfo> amounts;

    /**
     * Returns the stored list reference, so changes made by the caller show up here.
     */
    public List<AmountInfo> getAmounts() {
        return this.amounts;
    }

    public void setAmounts(List<AmountInfo> amounts) {
        this.amounts = amounts;
    }

}
