/*
 * Carries a contract code and an order number and implements Parcelable so Android can pass them
 * between components: writeToParcel writes both strings, and the Parcel constructor, called
 * through CREATOR, reads them back in the same order.
 */
package com.pelvivio.awo.mobile.ra.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackOrderDetails implements Parcelable {

    private String contractCode;
    private String orderNumber;

    public FeedbackOrderDetails() {
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public String toString() {
        return "FeedbackOrderDetails{" +
                "contractCode='" + contractCode + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor; swapping either
     * side would put each value into the other field. Null strings are written and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractCode);
        dest.writeString(this.orderNumber);
    }

    protected FeedbackOrderDetails(Parcel in) {
        this.contractCode = in.readString();
        this.orderNumber = in.readString();
    }

    public static final Parcelable.Creator<FeedbackOrderDetails> CREATOR = new Parcelable.Creator<FeedbackOrderDetails>() {
        @Override
        public FeedbackOrderDetails createFromParcel(Parcel source) {
            return new FeedbackOrderDetails(source);
        }

        @Override
        public FeedbackOrderDetails[] newArray(int size) {
            return new FeedbackOrderDetails[size];
        }
    };

}
