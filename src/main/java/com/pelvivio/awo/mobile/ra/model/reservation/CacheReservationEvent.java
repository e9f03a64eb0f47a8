/*
 * Carries a mode number and three strings between Android components as a Parcelable. An instance
 * is either created empty and filled through setters, or rebuilt from a Parcel through CREATOR.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

public class CacheReservationEvent implements Parcelable {
  private int mode;
  private String type;
  private String number;
  private String contractCode;

  public CacheReservationEvent() {
  }

  public String getContractCode() {
    return contractCode;
  }

  public int getMode() {
    return mode;
  }

  public String getNumber() {
    return number;
  }

  public String getType() {
    return type;
  }

  public void setContractCode(String contractCode) {
    this.contractCode = contractCode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes the fields in the order mode, type, number, contractCode. The Parcel constructor must
   * read them in exactly this order, or values land in the wrong fields.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mode);
    dest.writeString(this.type);
    dest.writeString(this.number);
    dest.writeString(this.contractCode);
  }

  protected CacheReservationEvent(Parcel in) {
    this.mode = in.readInt();
    this.type = in.readString();
    this.number = in.readString();
    this.contractCode = in.readString();
  }

  /**
   * Android looks up this static field to unparcel instances. newArray only allocates an array of
   * nulls.
   */
  public static final Parcelable.Creator<CacheReservationEvent> CREATOR =
      new Parcelable.Creator<CacheReservationEvent>() {
        @Override public CacheReservationEvent createFromParcel(Parcel source) {
          return new CacheReservationEvent(source);
        }

        @Override public CacheReservationEvent[] newArray(int size) {
          return new CacheReservationEvent[size];
        }
      };
}
