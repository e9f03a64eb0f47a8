/*
 * Voucher data (status, type, number, current and original value, applicable location and product
 * lists, expiry date) that can be passed between Android components as a Parcelable. The protected
 * constructor reads the fields from a Parcel in the exact order writeToParcel writes them, and
 * CREATOR calls that constructor. The two methods must therefore always change together.
 */
package com.pelvivio.awo.mobile.ra.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoucherVO implements Parcelable {

    private String status;
    private String type;
    private String voucherNumber;
    private double value;
    private double originalValue;
    private List<String> applicableLocations;
    private List<String> applicableProducts;
    private String expiryDate;

    /**
     * The only constructor, which rebuilds an instance from a Parcel. Each read must mirror the
     * order and type used in writeToParcel. Swapping value and originalValue here would silently
     * exchange the two amounts, and adding a field on one side only would shift every later read.
     */
    protected VoucherVO(Parcel in) {
        status = in.readString();
        type = in.readString();
        voucherNumber = in.readString();
        value = in.readDouble();
        originalValue = in.readDouble();
        // A list written as null by writeStringList comes back as null here, so callers of the
        // list getters must allow for null as well as for an empty list.
        applicableLocations = in.createStringArrayList();
        applicableProducts = in.createStringArrayList();
        expiryDate = in.readString();
    }

    public List<String> getApplicableLocations() {
        return applicableLocations;
    }

    public List<String> getApplicableProducts() {
        return applicableProducts;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public double getOriginalValue() {
        return originalValue;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public void setApplicableLocations(List<String> applicableLocations) {
        this.applicableLocations = applicableLocations;
    }

    public void setApplicableProducts(List<String> applicableProducts) {
        this.applicableProducts = applicableProducts;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setOriginalValue(double originalValue) {
        this.originalValue = originalValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setVoucherNumber(String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    /**
     * Used by the Android framework to recreate single instances and arrays when unparcelling, for
     * example from an Intent extra or a Bundle.
     */
    public static final Creator<VoucherVO> CREATOR = new Creator<VoucherVO>() {
        @Override
        public VoucherVO createFromParcel(Parcel in) {
            return new VoucherVO(in);
        }

        @Override
        public VoucherVO[] newArray(int size) {
            return new VoucherVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(voucherNumber);
        dest.writeDouble(value);
        dest.writeDouble(originalValue);
        dest.writeStringList(applicableLocations);
        dest.writeStringList(applicableProducts);
        dest.writeString(expiryDate);
    }
}
