/*
 * Holds the details of one camping reservation as a mutable bean: dates, site and loop text,
 * occupant and vehicle counts with their limits, equipment data, pricing, payment card info,
 * rating state and display flags. Every member is a plain getter, is-accessor or setter that reads
 * or replaces one field, with no validation and no derived values. MarinaReservation and
 * PermitReservation extend it. The protected collectedAttributes list is the one field that
 * subclasses can reach directly.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import com.pelvivio.awo.mobile.ra.model.cart.OrderAssociatedSites;
import com.pelvivio.awo.mobile.ra.model.cart.PriceInfo;
import com.pelvivio.awo.mobile.ra.model.common.AddressInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampingReservation {
  private String adaMessage;

  /**
   * Null until setAvailableChildSites is called. The getter returns the stored object itself, so
   * changes made through it show up here.
   */
  private OrderAssociatedSites availableChildSites;

  private boolean availableForRating;

  private String billingCompany;

  /**
   * Defaults to false, so isCancellationAllowed() reports false on an instance whose setter is
   * never called.
   */
  private boolean cancellationAllowed;

  /**
   * Check-in and check-out are kept as strings exactly as set. No date parsing and no ordering
   * check between them happens here.
   */
  private String checkIn;

  private String checkOut;

  /**
   * Null until set. It holds the association message and the child-site reservation numbers as one
   * object.
   */
  private ChildSitesReservationsInfo childSitesResInfo;

  /**
   * Protected, unlike the other fields, so subclasses such as MarinaReservation can read or
   * replace the list without the accessor. It starts null.
   */
  protected List<ReservationAttribute> collectedAttributes;

  private String contractPolicyPath;

  /**
   * The explicit false only restates Java's default and has no other effect on construction.
   */
  private boolean displayAccessibleNotice = false;

  private boolean displayPayBalance;

  /**
   * Equipment depth and length are strings, while maxEquipmentLength is an int, so comparing the
   * two needs a parse done by the caller.
   */
  private String equipmentDepth;

  private String equipmentLength;

  private String equipmentTypeName;

  /**
   * Stored by reference as given. The getter returns the same FilledCreditCardInfo object.
   */
  private FilledCreditCardInfo filledCcInfo;

  private String importantInfo;

  private String loopName;

  private int maxEquipmentLength;

  /**
   * Vehicle and occupant counts and their limits are longs that default to 0. The setters store
   * any value, including negatives, and never check min ≤ count ≤ max.
   */
  private long maxNumberOfVehicles;

  private long maxOccupants;

  private long minOccupants;

  private boolean nonSiteSpecific;

  private long numberOfOccupants;

  private long numberOfVehicles;

  private String occupantsByType;

  /**
   * Starts as an empty HashMap, so getPetMap() returns a non-null map on a fresh instance.
   * setPetMap replaces the reference, and passing null makes the getter return null.
   */
  private Map<String, String> petMap = new HashMap<>();

  /**
   * The PriceVO and PriceInfo price holders are stored independently, so setting one leaves the
   * other untouched.
   */
  private PriceVO price;

  private PriceInfo priceInfo;

  private String primaryOccupant;

  private AddressInfo primaryOccupantAddressInfo;

  /**
   * primaryResInfo and childSitesResInfo are separate objects, and setting one does not affect the
   * other.
   */
  private PrimaryReservationInfo primaryResInfo;

  /**
   * ratingValue defaults to 0 and ratingReview to null until set. availableForRating is a separate
   * flag that the setters never tie to them.
   */
  private String ratingReview;

  private int ratingValue;

  private String reservationType;

  /**
   * These flags only record whether depth and length should be shown. They are stored
   * independently of equipmentDepth and equipmentLength.
   */
  private boolean showEquipDepth;

  private boolean showEquipLength;

  private String siteImportantInfo;

  private String siteTypeDesc;

  public String getAdaMessage() {
    return adaMessage;
  }

  public OrderAssociatedSites getAvailableChildSites() {
    return availableChildSites;
  }

  public String getBillingCompany() {
    return billingCompany;
  }

  public String getCheckIn() {
    return checkIn;
  }

  public String getCheckOut() {
    return checkOut;
  }

  public ChildSitesReservationsInfo getChildSitesResInfo() {
    return childSitesResInfo;
  }

  /**
   * Returns the stored list itself, not a copy, and may be null.
   */
  public List<ReservationAttribute> getCollectedAttributes() {
    return collectedAttributes;
  }

  public String getContractPolicyPath() {
    return contractPolicyPath;
  }

  public String getEquipmentDepth() {
    return equipmentDepth;
  }

  public String getEquipmentLength() {
    return equipmentLength;
  }

  public String getEquipmentTypeName() {
    return equipmentTypeName;
  }

  public FilledCreditCardInfo getFilledCcInfo() {
    return filledCcInfo;
  }

  public String getImportantInfo() {
    return importantInfo;
  }

  public String getLoopName() {
    return loopName;
  }

  public int getMaxEquipmentLength() {
    return maxEquipmentLength;
  }

  public long getMaxNumberOfVehicles() {
    return maxNumberOfVehicles;
  }

  public long getMaxOccupants() {
    return maxOccupants;
  }

  public long getMinOccupants() {
    return minOccupants;
  }

  public long getNumberOfOccupants() {
    return numberOfOccupants;
  }

  public long getNumberOfVehicles() {
    return numberOfVehicles;
  }

  public String getOccupantsByType() {
    return occupantsByType;
  }

  /**
   * Returns the live map, so entries added or removed through it change this instance's map.
   */
  public Map<String, String> getPetMap() {
    return petMap;
  }

  public PriceVO getPrice() {
    return price;
  }

  public PriceInfo getPriceInfo() {
    return priceInfo;
  }

  public String getPrimaryOccupant() {
    return primaryOccupant;
  }

  public AddressInfo getPrimaryOccupantAddressInfo() {
    return primaryOccupantAddressInfo;
  }

  public PrimaryReservationInfo getPrimaryResInfo() {
    return primaryResInfo;
  }

  public String getRatingReview() {
    return ratingReview;
  }

  public int getRatingValue() {
    return ratingValue;
  }

  public String getReservationType() {
    return reservationType;
  }

  public String getSiteImportantInfo() {
    return siteImportantInfo;
  }

  public String getSiteTypeDesc() {
    return siteTypeDesc;
  }

  public boolean isAvailableForRating() {
    return availableForRating;
  }

  public boolean isCancellationAllowed() {
    return cancellationAllowed;
  }

  public boolean isDisplayAccessibleNotice() {
    return displayAccessibleNotice;
  }

  public boolean isDisplayPayBalance() {
    return displayPayBalance;
  }

  public boolean isNonSiteSpecific() {
    return nonSiteSpecific;
  }

  public boolean isShowEquipDepth() {
    return showEquipDepth;
  }

  public boolean isShowEquipLength() {
    return showEquipLength;
  }

  public void setAdaMessage(String adaMessage) {
    this.adaMessage = adaMessage;
  }

  public void setAvailableChildSites(OrderAssociatedSites availableChildSites) {
    this.availableChildSites = availableChildSites;
  }

  public void setAvailableForRating(boolean availableForRating) {
    this.availableForRating = availableForRating;
  }

  public void setBillingCompany(String billingCompany) {
    this.billingCompany = billingCompany;
  }

  public void setCancellationAllowed(boolean cancellationAllowed) {
    this.cancellationAllowed = cancellationAllowed;
  }

  public void setCheckIn(String checkIn) {
    this.checkIn = checkIn;
  }

  public void setCheckOut(String checkOut) {
    this.checkOut = checkOut;
  }

  public void setChildSitesResInfo(ChildSitesReservationsInfo childSitesResInfo) {
    this.childSitesResInfo = childSitesResInfo;
  }

  /**
   * Stores the caller's list reference without copying, so later changes to that list are visible
   * here.
   */
  public void setCollectedAttributes(List<ReservationAttribute> collectedAttributes) {
    this.collectedAttributes = collectedAttributes;
  }

  public void setContractPolicyPath(String contractPolicyPath) {
    this.contractPolicyPath = contractPolicyPath;
  }

  public void setDisplayAccessibleNotice(boolean displayAccessibleNotice) {
    this.displayAccessibleNotice = displayAccessibleNotice;
  }

  public void setDisplayPayBalance(boolean displayPayBalance) {
    this.displayPayBalance = displayPayBalance;
  }

  public void setEquipmentDepth(String equipmentDepth) {
    this.equipmentDepth = equipmentDepth;
  }

  public void setEquipmentLength(String equipmentLength) {
    this.equipmentLength = equipmentLength;
  }

  public void setEquipmentTypeName(String equipmentTypeName) {
    this.equipmentTypeName = equipmentTypeName;
  }

  public void setFilledCcInfo(FilledCreditCardInfo filledCcInfo) {
    this.filledCcInfo = filledCcInfo;
  }

  public void setImportantInfo(String importantInfo) {
    this.importantInfo = importantInfo;
  }

  public void setLoopName(String loopName) {
    this.loopName = loopName;
  }

  /**
   * Stored as given, with no check against equipmentLength.
   */
  public void setMaxEquipmentLength(int maxEquipmentLength) {
    this.maxEquipmentLength = maxEquipmentLength;
  }

  public void setMaxNumberOfVehicles(long maxNumberOfVehicles) {
    this.maxNumberOfVehicles = maxNumberOfVehicles;
  }

  public void setMaxOccupants(long maxOccupants) {
    this.maxOccupants = maxOccupants;
  }

  public void setMinOccupants(long minOccupants) {
    this.minOccupants = minOccupants;
  }

  public void setNonSiteSpecific(boolean nonSiteSpecific) {
    this.nonSiteSpecific = nonSiteSpecific;
  }

  public void setNumberOfOccupants(long numberOfOccupants) {
    this.numberOfOccupants = numberOfOccupants;
  }

  public void setNumberOfVehicles(long numberOfVehicles) {
    this.numberOfVehicles = numberOfVehicles;
  }

  public void setOccupantsByType(String occupantsByType) {
    this.occupantsByType = occupantsByType;
  }

  public void setPetMap(Map<String, String> petMap) {
    this.petMap = petMap;
  }

  public void setPrice(PriceVO price) {
    this.price = price;
  }

  public void setPriceInfo(PriceInfo priceInfo) {
    this.priceInfo = priceInfo;
  }

  public void setPrimaryOccupant(String primaryOccupant) {
    this.primaryOccupant = primaryOccupant;
  }

  public void setPrimaryOccupantAddressInfo(AddressInfo primaryOccupantAddressInfo) {
    this.primaryOccupantAddressInfo = primaryOccupantAddressInfo;
  }

  public void setPrimaryResInfo(PrimaryReservationInfo primaryResInfo) {
    this.primaryResInfo = primaryResInfo;
  }

  public void setRatingReview(String ratingReview) {
    this.ratingReview = ratingReview;
  }

  public void setRatingValue(int ratingValue) {
    this.ratingValue = ratingValue;
  }

  public void setReservationType(String reservationType) {
    this.reservationType = reservationType;
  }

  public void setShowEquipDepth(boolean showEquipDepth) {
    this.showEquipDepth = showEquipDepth;
  }

  public void setShowEquipLength(boolean showEquipLength) {
    this.showEquipLength = showEquipLength;
  }

  public void setSiteImportantInfo(String siteImportantInfo) {
    this.siteImportantInfo = siteImportantInfo;
  }

  public void setSiteTypeDesc(String siteTypeDesc) {
    this.siteTypeDesc = siteTypeDesc;
  }
}
