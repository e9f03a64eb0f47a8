/*
 * Holder type with no fields whose only constructor passes a null item view to its superclass.
 */
package com.pelvivio.awo.mobile.ra.modules.cart;

import androidx.recyclerview.widget.RecyclerView;

class RoundUpDonationSection$ViewHolder extends RecyclerView.ViewHolder {
    protected RoundUpDonationSection$ViewHolder() {
        super(null);
    }
}
