/*
 * Extends the base web order with campsite and marina reservation details: arrival and end dates,
 * stay units, occupants, vehicles, pets, equipment, pass data, site and trip data, and a set of
 * boolean flags. Each accessor reads or writes only its own field, with no validation, no derived
 * values and no copying, so lists, arrays and nested objects are shared by reference with callers.
 * Inherited order identity, status and price travel with these details, and the inherited price
 * may hold a WebCampingOrderPriceVO.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.campsite.PrimaryOrderInfo;

import java.util.List;

public class WebCampingOrderVO extends WebOrderVO {

	/**
	 * Both dates are raw strings, so no format, and no ordering of arrivalDate before endDate, is
	 * checked here.
	 */
	private String arrivalDate;
	/**
	 * Booleans without an initializer, such as boatInfo and marinaReservation, start false and are
	 * set independently of each other.
	 */
	private boolean boatInfo;
	/**
	 * Both collect flags start true on every new instance and stay true until a setter passes
	 * false; toEnrollProgram is explicitly false.
	 */
	private boolean collectCaptainInfo = true;
	private boolean collectBoatOwnerInfo = true;
	private boolean toEnrollProgram = false;
	private String description;
	private boolean displayAccesibilitySign;
	/**
	 * List fields start null rather than empty, so code iterating earnData, equipments or pets
	 * must handle null first.
	 */
	private List<EarnDataVO> earnData;
	private String endDate;
	private List<EquipmentTypeQtyVO> equipments;
	private boolean marinaReservation;
	private boolean maxCapacitySiteAvailable;
	/**
	 * This count is a separate int from the occupants object; nothing keeps the two in agreement.
	 */
	private int numberOfOccupants;
	private CampsiteOccupantsVO occupants;
	private OrderAssociatedSites orderAssociatedSites;
	/**
	 * Plain string fields such as this one start null; none is trimmed, parsed or cross-checked
	 * against marinaReservation.
	 */
	private String origMarinaReservationNumber;
	private String passHolderName;
	private String passNumber;
	private WebPassReminder passesAndTypesReminder;
	private List<PetQuantityVO> pets;
	private String posLocationName;
	private String posProductName;
	private String primaryOccupant;
	private PrimaryOrderInfo primaryOrderInfo;
	/**
	 * quantity and units are independent ints starting at 0; neither is computed from the dates or
	 * from unitOfStay.
	 */
	private int quantity;
	private String reservationType;
	private CampingSite site;
	private String slipAndDock;
	private String unitOfStay;
	private int units;
	private String webStatusText;
	/**
	 * Starts at 0, so an unset trip ID cannot be told apart from an explicit 0 by value alone.
	 */
	private long tripID;
	private String tripName;
	/**
	 * vehicles, occupants and orderAssociatedSites are single objects rather than lists, each null
	 * until its setter runs.
	 */
	private OrderVehiclesVO vehicles;
	/**
	 * Stored as the caller's array reference and returned as-is, so writing into the array from
	 * outside changes this order.
	 */
	private String[] redeemOption;

	public String getArrivalDate() {
		return arrivalDate;
	}

	public String getDescription() {
		return description;
	}

	public List<EarnDataVO> getEarnData() {
		return earnData;
	}

	public String getEndDate() {
		return endDate;
	}

	public List<EquipmentTypeQtyVO> getEquipments() {
		return equipments;
	}

	public int getNumberOfOccupants() {
		return numberOfOccupants;
	}

	public CampsiteOccupantsVO getOccupants() {
		return occupants;
	}

	public OrderAssociatedSites getOrderAssociatedSites() {
		return orderAssociatedSites;
	}

	public String getOrigMarinaReservationNumber() {
		return origMarinaReservationNumber;
	}

	public String getPassHolderName() {
		return passHolderName;
	}

	public String getPassNumber() {
		return passNumber;
	}

	public WebPassReminder getPassesAndTypesReminder() {
		return passesAndTypesReminder;
	}

	public List<PetQuantityVO> getPets() {
		return pets;
	}

	public String getPosLocationName() {
		return posLocationName;
	}

	public String getPosProductName() {
		return posProductName;
	}

	public String getPrimaryOccupant() {
		return primaryOccupant;
	}

	public PrimaryOrderInfo getPrimaryOrderInfo() {
		return primaryOrderInfo;
	}

	public int getQuantity() {
		return quantity;
	}

	public String[] getRedeemOption() {
		return redeemOption;
	}

	public String getReservationType() {
		return reservationType;
	}

	public CampingSite getSite() {
		return site;
	}

	public String getSlipAndDock() {
		return slipAndDock;
	}

	public long getTripID() {
		return tripID;
	}

	public String getTripName() {
		return tripName;
	}

	public String getUnitOfStay() {
		return unitOfStay;
	}

	public int getUnits() {
		return units;
	}

	public OrderVehiclesVO getVehicles() {
		return vehicles;
	}

	public String getWebStatusText() {
		return webStatusText;
	}

	/**
	 * Boolean getters use the JavaBeans is prefix, so bean introspection sees properties named
	 * without it, such as boatInfo.
	 */
	public boolean isBoatInfo() {
		return boatInfo;
	}

	public boolean isCollectBoatOwnerInfo() {
		return collectBoatOwnerInfo;
	}

	public boolean isCollectCaptainInfo() {
		return collectCaptainInfo;
	}

	public boolean isDisplayAccesibilitySign() {
		return displayAccesibilitySign;
	}

	public boolean isMarinaReservation() {
		return marinaReservation;
	}

	public boolean isMaxCapacitySiteAvailable() {
		return maxCapacitySiteAvailable;
	}

	public boolean isToEnrollProgram() {
		return toEnrollProgram;
	}

	/**
	 * Setters assign directly, so null, empty or malformed strings are kept as given.
	 */
	public void setArrivalDate(final String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setBoatInfo(final boolean boatInfo) {
		this.boatInfo = boatInfo;
	}

	public void setCollectBoatOwnerInfo(final boolean collectBoatOwnerInfo) {
		this.collectBoatOwnerInfo = collectBoatOwnerInfo;
	}

	/**
	 * The only way to clear the true default set on the field.
	 */
	public void setCollectCaptainInfo(final boolean collectCaptainInfo) {
		this.collectCaptainInfo = collectCaptainInfo;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setDisplayAccesibilitySign(final boolean displayAccesibilitySign) {
		this.displayAccesibilitySign = displayAccesibilitySign;
	}

	public void setEarnData(final List<EarnDataVO> earnData) {
		this.earnData = earnData;
	}

	public void setEndDate(final String endDate) {
		this.endDate = endDate;
	}

	public void setEquipments(final List<EquipmentTypeQtyVO> equipments) {
		this.equipments = equipments;
	}

	public void setMarinaReservation(final boolean marinaReservation) {
		this.marinaReservation = marinaReservation;
	}

	public void setMaxCapacitySiteAvailable(final boolean maxCapacitySiteAvailable) {
		this.maxCapacitySiteAvailable = maxCapacitySiteAvailable;
	}

	/**
	 * Accepts any int, zero or negative included.
	 */
	public void setNumberOfOccupants(final int numberOfOccupants) {
		this.numberOfOccupants = numberOfOccupants;
	}

	public void setOccupants(final CampsiteOccupantsVO occupants) {
		this.occupants = occupants;
	}

	public void setOrderAssociatedSites(final OrderAssociatedSites orderAssociatedSites) {
		this.orderAssociatedSites = orderAssociatedSites;
	}

	public void setOrigMarinaReservationNumber(final String origMarinaReservationNumber) {
		this.origMarinaReservationNumber = origMarinaReservationNumber;
	}

	public void setPassHolderName(final String passHolderName) {
		this.passHolderName = passHolderName;
	}

	public void setPassNumber(final String passNumber) {
		this.passNumber = passNumber;
	}

	public void setPassesAndTypesReminder(final WebPassReminder passesAndTypesReminder) {
		this.passesAndTypesReminder = passesAndTypesReminder;
	}

	public void setPets(final List<PetQuantityVO> pets) {
		this.pets = pets;
	}

	public void setPosLocationName(final String posLocationName) {
		this.posLocationName = posLocationName;
	}

	public void setPosProductName(final String posProductName) {
		this.posProductName = posProductName;
	}

	public void setPrimaryOccupant(final String primaryOccupant) {
		this.primaryOccupant = primaryOccupant;
	}

	public void setPrimaryOrderInfo(final PrimaryOrderInfo primaryOrderInfo) {
		this.primaryOrderInfo = primaryOrderInfo;
	}

	public void setQuantity(final int quantity) {
		this.quantity = quantity;
	}

	public void setRedeemOption(final String[] redeemOption) {
		this.redeemOption = redeemOption;
	}

	public void setReservationType(final String reservationType) {
		this.reservationType = reservationType;
	}

	/**
	 * Stores the CampingSite reference; later changes to that object show through getSite.
	 */
	public void setSite(final CampingSite site) {
		this.site = site;
	}

	public void setSlipAndDock(final String slipAndDock) {
		this.slipAndDock = slipAndDock;
	}

	/**
	 * Overwrites the false default; nothing else in this class reads the flag.
	 */
	public void setToEnrollProgram(final boolean toEnrollProgram) {
		this.toEnrollProgram = toEnrollProgram;
	}

	public void setTripID(final long tripID) {
		this.tripID = tripID;
	}

	public void setTripName(final String tripName) {
		this.tripName = tripName;
	}

	public void setUnitOfStay(final String unitOfStay) {
		this.unitOfStay = unitOfStay;
	}

	public void setUnits(final int units) {
		this.units = units;
	}

	public void setVehicles(final OrderVehiclesVO vehicles) {
		this.vehicles = vehicles;
	}

	public void setWebStatusText(final String webStatusText) {
		this.webStatusText = webStatusText;
	}

}
