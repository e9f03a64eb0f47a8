/*
 * Groups three values, each with a plain getter and setter: donation options, a count of redeemed
 * points to return, and a refunds view.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import com.pelvivio.awo.mobile.ra.model.cart.RoundUpDonation;

public class ChangeCancelRefundsVO {
  private RoundUpDonation donationOptions;

  /**
   * Defaults to 0 when never set.
   */
  private long redeemedPointsToReturn;

  private WebRefundsView refundsView;

  public RoundUpDonation getDonationOptions() {
    return donationOptions;
  }

  public long getRedeemedPointsToReturn() {
    return redeemedPointsToReturn;
  }

  public WebRefundsView getRefundsView() {
    return refundsView;
  }

  public void setDonationOptions(RoundUpDonation donationOptions) {
    this.donationOptions = donationOptions;
  }

  public void setRedeemedPointsToReturn(long redeemedPointsToReturn) {
    this.redeemedPointsToReturn = redeemedPointsToReturn;
  }

  public void setRefundsView(WebRefundsView refundsView) {
    this.refundsView = refundsView;
  }
}
