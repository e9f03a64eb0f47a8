/*
 * Carries the parameters for showing a facility map: contract code, facility and site ids, arrival
 * and departure dates, a center point and two flags. It is Cloneable, so callers can copy a
 * parameter set before changing it.
 */
package com.pelvivio.awo.mobile.ra.model.campground.map;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Date;

public class FacilityMapParam implements Cloneable {

  private String contractCode;
  private long facilityId;
  private long siteId;
  private Date arriveDate;
  private Date departDate;
  private boolean findFirst = false;
  private LatLng facilityCenter;
  private boolean requestDataOnLoad;

  /**
   * requestDataOnLoad starts true, while findFirst starts false and both ids start at 0.
   */
  public FacilityMapParam() {
    requestDataOnLoad = true;
  }

  /**
   * Object.clone makes a shallow copy, so the copy shares the same Date and LatLng objects;
   * changing a Date through one copy shows in the other.
   */
  @NonNull
  @Override public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public Date getArriveDate() {
    return arriveDate;
  }

  public String getContractCode() {
    return contractCode;
  }

  public Date getDepartDate() {
    return departDate;
  }

  /**
   * When no center is set, each call returns a new LatLng(0, 0) that is not stored, so callers
   * never get null here.
   */
  public LatLng getFacilityCenter() {
    return facilityCenter != null ? facilityCenter : new LatLng(0, 0);
  }

  public long getFacilityId() {
    return facilityId;
  }

  public long getSiteId() {
    return siteId;
  }

  public boolean isFindFirst() {
    return findFirst;
  }

  /**
   * Named without an "is" or "get" prefix, unlike the other getters.
   */
  public boolean requestDataOnLoad() {
    return requestDataOnLoad;
  }

  public void setArriveDate(Date arriveDate) {
    this.arriveDate = arriveDate;
  }

  public void setContractCode(String contractCode) {
    this.contractCode = contractCode;
  }

  public void setDepartDate(Date departDate) {
    this.departDate = departDate;
  }

  public void setFacilityCenter(LatLng facilityCenter) {
    this.facilityCenter = facilityCenter;
  }

  public void setFacilityId(long facilityId) {
    this.facilityId = facilityId;
  }

  public void setFindFirst(boolean findFirst) {
    this.findFirst = findFirst;
  }

  public void setRequestDataOnLoad(boolean requestData) {
    this.requestDataOnLoad = requestData;
  }

  public void setSiteId(long siteId) {
    this.siteId = siteId;
  }
}
