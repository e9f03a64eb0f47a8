/*
 * Describes one reservation or order: park and site, arrival and departure, order identifiers and
 * status codes, balance, access codes, group and child-site information, tour items, and a details
 * payload whose type T the caller chooses. Nearly every member is a direct field getter or setter,
 * with no validation or derivation between fields. Dates and times are strings, often beside a
 * separately stored formatted version, and raw and formatted values are not kept in step. Three
 * setters take a value and discard it, so their getters report whatever the field already holds.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.List;

/**
 * T is whatever payload the caller places in details. The holders in this package keep it as
 * ReservationItem<?> or raw ReservationItem, so reading details from them needs a cast.
 */
public class ReservationItem<T> {

	private AccessCodes accessCodes;
	private boolean accessCodesRequired;
	private String arrivalDate;
	private String arrivalDateFormatted;
	/**
	 * balance is a double while balanceFormatted is separate display text. setBalance does not
	 * update balanceFormatted, so set both when the balance changes.
	 */
	private double balance;
	private String balanceFormatted;
	private ChildSitesReservationsInfo childSitesResInfo;
	/**
	 * Starts false. setCurrent leaves it as is, so it keeps that initial value unless it is
	 * assigned by other means.
	 */
	private boolean current = false;
	private long confirmationStatusID;
	private String contractCode;
	private long customerID;
	/**
	 * It has no initializer, so it is false by default, and setDayUse leaves it unchanged.
	 */
	private boolean dayUse;
	/**
	 * Stored as given. Nothing here computes it from arrivalDate or the current date, so it can
	 * differ from the dates if only one is updated.
	 */
	private long daysToTrip;
	private String departureDate;
	private String departureDateFormatted;
	/**
	 * Starts false, and unlike current and upcoming, its setter does store the value.
	 */
	private boolean displayPrecheckin = false;
	private T details;
	private String firstEntryDate;
	private String groupName;
	private boolean groupSiteReservation;
	/**
	 * Stored independently of groupSiteReservation, so the flag can be true while the URL is null.
	 */
	private String groupSiteReservationURL;
	private String lastExitDate;
	/**
	 * A count kept as a long beside its own formatted text; neither is derived from arrivalDate
	 * and departureDate here.
	 */
	private long lengthOfStay;
	private String lengthOfStayFormatted;
	private String orderDate;
	private String orderDateFormatted;
	/**
	 * The order and status identifiers are plain longs that read 0 when never set, so 0 cannot be
	 * told apart from an unset value.
	 */
	private long orderId;
	private long orderSalesCategoryId;
	private long orderStatusID;
	private String orderTime;
	private String orderTimezone;
	private long parkID;
	private String parkName;
	private String pastPaid;
	private long pending;
	private String permitType;
	private String photoURL;
	/**
	 * price is text, distinct from balance and pastPaid, and nothing here relates the three.
	 */
	private String price;
	private long processStatusID;
	private String purchaseType;
	private String reservationNumber;
	private String siteCode;
	private long siteID;
	private String siteName;
	private String stateCode;
	/**
	 * status and type are free strings; no set of allowed values is enforced here.
	 */
	private String status;
	private String type;
	private PrimaryReservationInfo primaryResInfo;
	private List<TourItemSummaryVO> tourItems;
	/**
	 * Starts false, and setUpcoming does not write it, so isUpcoming reads false unless the field
	 * is assigned another way.
	 */
	private boolean upcoming = false;
	private boolean itineraryPermit;
	/**
	 * Exposed through isLongTermReserv and setLongTermReserv, so tools that map JavaBeans
	 * properties see the name longTermReserv while the field itself is longTermResv.
	 */
	private boolean longTermResv;
	private boolean selfCheckInAllowed;
	/**
	 * Returns details as stored, typed as T; it is null until setDetails is called.
	 */
	public T getDetails() {
		return details;
	}

	public String getStateCode() {
		return stateCode;
	}

	public String getContractCode() {
		return contractCode;
	}

	public long getConfirmationStatusID() {
		return confirmationStatusID;
	}

	public long getOrderStatusID() {
		return orderStatusID;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getCustomerID() {
		return customerID;
	}

	public boolean isAccessCodesRequired() {
		return accessCodesRequired;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getParkName() {
		return parkName;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public long getLengthOfStay() {
		return lengthOfStay;
	}

	public String getLengthOfStayFormatted() {
		return lengthOfStayFormatted;
	}

	public long getParkID() {
		return parkID;
	}

	public String getStatus() {
		return status;
	}

	public long getDaysToTrip() {
		return daysToTrip;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public double getBalance() {
		return balance;
	}

	public String getBalanceFormatted() {
		return balanceFormatted;
	}

	public String getPastPaid() {
		return pastPaid;
	}

	public String getType() {
		return type;
	}

	public String getReservationNumber() {
		return reservationNumber;
	}

	public String getFirstEntryDate() {
		return firstEntryDate;
	}

	public String getLastExitDate() {
		return lastExitDate;
	}

	public String getPermitType() {
		return permitType;
	}

	public void setPermitType(String permitType) {
		this.permitType = permitType;
	}

	public long getPending() {
		return pending;
	}

	public long getOrderId() {
		return orderId;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderDateFormatted() {
		return orderDateFormatted;
	}

	public long getOrderSalesCategoryId() {
		return orderSalesCategoryId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderTimezone() {
		return orderTimezone;
	}

	public boolean isUpcoming() {
		return upcoming;
	}

	public boolean isCurrent() {
		return current;
	}

	public boolean isDisplayPrecheckin() {
		return displayPrecheckin;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public String getArrivalDateFormatted() {
		return arrivalDateFormatted;
	}

	public String getDepartureDateFormatted() {
		return departureDateFormatted;
	}

	public String getGroupSiteReservationURL() {
		return groupSiteReservationURL;
	}

	public boolean isGroupSiteReservation() {
		return groupSiteReservation;
	}

	public String getGroupName() {
		return groupName;
	}

	public long getProcessStatusID() {
		return processStatusID;
	}

	public String getPrice() {
		return price;
	}

	public long getSiteID() {
		return siteID;
	}

	public ChildSitesReservationsInfo getChildSitesResInfo() {
		return childSitesResInfo;
	}

	public boolean isDayUse() {
		return dayUse;
	}

	public PrimaryReservationInfo getPrimaryResInfo() {
		return primaryResInfo;
	}

	// the value is not stored
	public void setCurrent(boolean current) {
	}

	public void setDisplayPrecheckin(boolean displayPrecheckin) {
		this.displayPrecheckin = displayPrecheckin;
	}

	// the value is not stored
	public void setUpcoming(boolean upcoming) {
	}

	public AccessCodes getAccessCodes() {
		return accessCodes;
	}

	/**
	 * Stores the given reference as is, with no null check. accessCodesRequired is set on its own
	 * and is not derived from whether access codes are present.
	 */
	public void setAccessCodes(AccessCodes mAccessCodes) {
		this.accessCodes = mAccessCodes;
	}

	public void setAccessCodesRequired(boolean accessCodesRequired) {
		this.accessCodesRequired = accessCodesRequired;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setArrivalDateFormatted(String arrivalDateFormatted) {
		this.arrivalDateFormatted = arrivalDateFormatted;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setBalanceFormatted(String balanceFormatted) {
		this.balanceFormatted = balanceFormatted;
	}

	public void setChildSitesResInfo(ChildSitesReservationsInfo childSitesResInfo) {
		this.childSitesResInfo = childSitesResInfo;
	}

	public void setConfirmationStatusID(long confirmationStatusID) {
		this.confirmationStatusID = confirmationStatusID;
	}

	// the value is not stored
	public void setDayUse(boolean dayUse) {
	}

	/**
	 * Stored by reference; null means no PrimaryReservationInfo was set.
	 */
	public void setPrimaryResInfo(PrimaryReservationInfo primaryResInfo) {
		this.primaryResInfo = primaryResInfo;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public void setDaysToTrip(long daysToTrip) {
		this.daysToTrip = daysToTrip;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setDepartureDateFormatted(String departureDateFormatted) {
		this.departureDateFormatted = departureDateFormatted;
	}

	public void setDetails(T details) {
		this.details = details;
	}

	public void setFirstEntryDate(String firstEntryDate) {
		this.firstEntryDate = firstEntryDate;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupSiteReservation(boolean groupSiteReservation) {
		this.groupSiteReservation = groupSiteReservation;
	}

	public void setGroupSiteReservationURL(String groupSiteReservationURL) {
		this.groupSiteReservationURL = groupSiteReservationURL;
	}

	public void setLastExitDate(String lastExitDate) {
		this.lastExitDate = lastExitDate;
	}

	public void setLengthOfStay(long lengthOfStay) {
		this.lengthOfStay = lengthOfStay;
	}

	public void setLengthOfStayFormatted(String lengthOfStayFormatted) {
		this.lengthOfStayFormatted = lengthOfStayFormatted;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderDateFormatted(String orderDateFormatted) {
		this.orderDateFormatted = orderDateFormatted;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderSalesCategoryId(long orderSalesCategoryId) {
		this.orderSalesCategoryId = orderSalesCategoryId;
	}

	public void setOrderStatusID(long orderStatusID) {
		this.orderStatusID = orderStatusID;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrderTimezone(String orderTimezone) {
		this.orderTimezone = orderTimezone;
	}

	public void setParkID(long parkID) {
		this.parkID = parkID;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public void setPastPaid(String pastPaid) {
		this.pastPaid = pastPaid;
	}

	public void setPending(long pending) {
		this.pending = pending;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProcessStatusID(long processStatusID) {
		this.processStatusID = processStatusID;
	}

	public String getPurchaseType() {
		return purchaseType;
	}

	public void setPurchaseType(String purchaseType) {
		this.purchaseType = purchaseType;
	}

	public void setReservationNumber(String reservationNumber) {
		this.reservationNumber = reservationNumber;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public void setSiteID(long siteID) {
		this.siteID = siteID;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public boolean isItineraryPermit() {
		return itineraryPermit;
	}

	public void setItineraryPermit(boolean itineraryPermit) {
		this.itineraryPermit = itineraryPermit;
	}

	public boolean isLongTermReserv() {
		return longTermResv;
	}

	public void setLongTermReserv(boolean longTermResv) {
		this.longTermResv = longTermResv;
	}

	public boolean isSelfCheckInAllowed() {
		return selfCheckInAllowed;
	}
	public void setSelfCheckInAllowed(boolean selfCheckInAllowed){
		this.selfCheckInAllowed = selfCheckInAllowed;
	}

	public List<TourItemSummaryVO> getTourItems() {
		return tourItems;
	}

	/**
	 * Keeps the caller's list object itself, not a copy, so later changes to that list are visible
	 * through getTourItems.
	 */
	public void setTourItems(List<TourItemSummaryVO> tourItems) {
		this.tourItems = tourItems;
	}
}
