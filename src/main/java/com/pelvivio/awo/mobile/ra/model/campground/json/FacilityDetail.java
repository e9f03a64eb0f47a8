/*
 * Carries one facility's full detail record: its stay dates, status, booking windows, fees, notes,
 * photos, amenities, contact data, seasons, special events and a list of nearby facilities. The
 * type holds values and performs no work. Each getter returns the stored field and each setter
 * stores its argument. Nothing is validated, copied or derived. A subset of fields have setters;
 * the rest can only be read from outside, and nothing here assigns them. Nested types describe
 * each nearby facility, its product-group summary and the instruction text shown with the nearby
 * list.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

import com.pelvivio.awo.mobile.ra.model.campsite.json.GroupBooking;
import com.pelvivio.awo.mobile.ra.model.common.AddressInfo;
import com.pelvivio.awo.mobile.ra.model.common.CallToAction;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoordinates;
import com.pelvivio.awo.mobile.ra.model.common.Note;
import com.pelvivio.awo.mobile.ra.model.common.PhoneInfo;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

import java.util.Date;
import java.util.List;

/**
 * Object's equals and hashCode are not overridden, so two instances holding identical data are
 * unequal and hash apart; compare by getId when matching facilities.
 */
public class FacilityDetail {

	/**
	 * java.util.Date is mutable, and getArriveDate hands back this same object, so a caller that
	 * changes it changes this facility's arrival date too; no rule ties it to departDate being
	 * later.
	 */
	private Date arriveDate;
	private FacilityStatus facilityStatus;
	private List<BookingWindow> bookingWindows;
	private BookingWindowsSummary bookingWindowsSummary;
	private CallToAction cta;
	private List<CampgroundFee> campgroundFees;
	private CampgroundFeesSummary campgroundFeesSummary;
	private CampingDetails campingDetails;
	private FacilityAffiliation affiliation;
	private GeoCoordinates coordinates;
	private List<NearbyFacility> nearbyFacilities;
	private NearbyInstruction nearbyInstruction;
	private List<Note> alerts;
	private List<Note> bulletins;
	private List<Note> locationNotes;
	private List<Note> notes;
	private List<PhoneInfo> contactPhones;
	private List<PhotoInfo> facilityPhotos;
	private List<PhotoInfo> originalPhotos;
	private List<FacilityAmenity> amenities;
	private AddressInfo contactAddress;
	private List<DatePeriod> datePeriods;
	private String loopId;
	private GroupBooking groupBooking;
	/**
	 * Kept as a raw String, unlike the Date fields; nothing here parses or checks its format.
	 */
	private String facilityDate;
	private String name;
	private String contrCode;
	private String feesCancellationsDescription;
	private String timezone;
	private List<String> stateCodes;
	private List<FacilityRelatedLink> relatedLinks;
	private boolean displayGISMap;
	private boolean ratingSupport;
	private List<FacilitySeason> seasons;
	private Date departDate;
	private SpecialEvents specialEvents;
	/**
	 * A primitive double, so an absent value reads as 0.0 and cannot be told apart from a real
	 * zero distance.
	 */
	private double nearbyProximity;
	private boolean verifiableAvailability;
	/**
	 * Defaults to 0 when never set, which getId returns the same way as a real id of 0.
	 */
	private long id;
	private int position;
	/**
	 * No setter exists and nothing here assigns it, so isFavorite stays false unless the field is
	 * set by reflection.
	 */
	private boolean favorite;    //Mark whether the facility is a favorite or not.
	private boolean hiddenOnMap;
	private boolean nonClientFacility;


	public FacilityAffiliation getAffiliation() {
		return affiliation;
	}

	public List<Note> getAlerts() {
		return alerts;
	}

	public List<FacilityAmenity> getAmenities() {
		return amenities;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	/**
	 * Like the other list getters, returns the stored list itself, or null if it was never
	 * assigned, so callers should null-check before iterating and any change they make lands in
	 * this object.
	 */
	public List<BookingWindow> getBookingWindows(){
		return this.bookingWindows;
	}

	public BookingWindowsSummary getBookingWindowsSummary(){
		return this.bookingWindowsSummary;
	}

	public List<Note> getBulletins() {
		return bulletins;
	}

	public List<CampgroundFee> getCampgroundFees() {
		return campgroundFees;
	}

	public CampgroundFeesSummary getCampgroundFeesSummary() {
		return campgroundFeesSummary;
	}

	public CampingDetails getCampingDetails() {
		return campingDetails;
	}

	public AddressInfo getContactAddress() {
		return contactAddress;
	}

	public List<PhoneInfo> getContactPhones() {
		return contactPhones;
	}

	public String getContrCode() {
		return contrCode;
	}

	public GeoCoordinates getCoordinates() {
		return coordinates;
	}

	public CallToAction getCta() {
		return cta;
	}

	public List<DatePeriod> getDatePeriods(){
		return this.datePeriods;
	}

	public Date getDepartDate(){
		return this.departDate;
	}

	public String getFacilityDate() {
		return facilityDate;
	}

	public List<PhotoInfo> getFacilityPhotos() {
		return facilityPhotos;
	}

	public FacilityStatus getFacilityStatus() {
		return facilityStatus;
	}

	public String getFeesCancellationsDescription(){
		return this.feesCancellationsDescription;
	}

	public GroupBooking getGroupBooking() {
		return groupBooking;
	}

	public long getId(){
		return this.id;
	}

	public List<Note> getLocationNotes() {
		return locationNotes;
	}

	public String getLoopId(){
		return this.loopId;
	}

	public String getName() {
		return name;
	}

	public List<NearbyFacility> getNearbyFacilities(){
		return this.nearbyFacilities;
	}

	public NearbyInstruction getNearbyInstruction(){
		return this.nearbyInstruction;
	}

	public double getNearbyProximity(){
		return this.nearbyProximity;
	}

	public List<Note> getNotes() {
		return notes;
	}

	public List<PhotoInfo> getOriginalPhotos() {
		return originalPhotos;
	}

	public int getPosition(){
		return this.position;
	}

	public List<FacilityRelatedLink> getRelatedLinks(){
		return this.relatedLinks;
	}

	public List<FacilitySeason> getSeasons(){
		return this.seasons;
	}

	public SpecialEvents getSpecialEvents(){
		return this.specialEvents;
	}

	public List<String> getStateCodes(){
		return this.stateCodes;
	}

	public String getTimezone(){
		return this.timezone;
	}

	/**
	 * The boolean getters read primitive fields, so a missing value and an explicit false both
	 * give false.
	 */
	public boolean isDisplayGISMap(){
		return this.displayGISMap;
	}

	public boolean isFavorite(){
		return this.favorite;
	}

	public boolean isHiddenOnMap() {
		return hiddenOnMap;
	}

	public boolean isNonClientFacility(){
		return this.nonClientFacility;
	}

	public boolean isRatingSupport(){
		return this.ratingSupport;
	}

	public boolean isVerifiableAvailability(){
		return this.verifiableAvailability;
	}

	/**
	 * Setters store the argument as given: null is accepted and lists or dates are not copied, so
	 * the caller keeps a shared reference.
	 */
	public void setArriveDate(Date arriveDate){
		this.arriveDate = arriveDate;
	}

	public void setContrCode(String contrCode) {
		this.contrCode = contrCode;
	}

	public void setDepartDate(Date departDate){
		this.departDate = departDate;
	}

	public void setDisplayGISMap(boolean displayGISMap){
		this.displayGISMap = displayGISMap;
	}

	public void setFeesCancellationsDescription(String feesCancellation){
		this.feesCancellationsDescription = feesCancellation;
	}

	public void setGroupBooking(GroupBooking groupBooking){
		this.groupBooking = groupBooking;
	}

	public void setId(long id){
		this.id = id;
	}

	public void setLoopId(String loopId){
		this.loopId = loopId;
	}

	public void setName(String name){
		this.name = name;
	}

	/**
	 * The caller's list becomes this object's list, so later additions or removals by the caller
	 * show up in getNearbyFacilities.
	 */
	public void setNearbyFacilities(List<NearbyFacility> nearbyFacilities){
		this.nearbyFacilities = nearbyFacilities;
	}

	public void setNearbyInstruction(NearbyInstruction instruction){
		this.nearbyInstruction = instruction;
	}

	public void setNearbyProximity(double proximity){
		this.nearbyProximity = proximity;
	}

	public void setNonClientFacility(boolean nonClientFacility){
		this.nonClientFacility = nonClientFacility;
	}

	public void setPosition(int position){
		this.position = position;
	}

	public void setSpecialEvents(SpecialEvents specialEvents){
		this.specialEvents = specialEvents;
	}

	/**
	 * One entry of the nearby list, with its distance, availability, filter match and an optional
	 * FacilityView for fuller details.
	 */
	public static class NearbyFacility {

		private boolean matchingFilters;
		/**
		 * Held as int, while FacilityDetail's own id is long; comparing the two widens this value,
		 * but storing a long id here would need a narrowing cast.
		 */
		private int id;
		private String type;
		/**
		 * Typed as Object, so a caller must check the runtime type before casting what
		 * getReservableType returns.
		 */
		private Object reservableType;
		private String name;
		/**
		 * Primitive, so an entry without a distance reports 0.0, which sorts it as the nearest.
		 */
		private double proximity;
		private boolean available;
		private boolean targetItem;
		/**
		 * Either reference may be null; both accessors return it without a fallback.
		 */
		private SummaryBean summary;
		private FacilityView details;

		public SummaryBean getSummary(){
			return summary;
		}

		public void setSummary(SummaryBean summary){
			this.summary = summary;
		}

		public String getType() {
			return type;
		}

		public void setType(String type){
			this.type = type;
		}

		public Object getReservableType() {
			return reservableType;
		}

		public void setReservableType(Object reservableType){
			this.reservableType = reservableType;
		}

		public int getId() {
			return id;
		}

		public void setId(int id){
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name){
			this.name = name;
		}

		public boolean isAvailable() {
			return available;
		}

		public void setAvailable(boolean available){
			this.available = available;
		}

		public double getProximity() {
			return proximity;
		}

		public void setProximity(double proximity){
			this.proximity = proximity;
		}

		public boolean isTargetItem() {
			return targetItem;
		}

		public void setTargetItem(boolean targetItem){
			this.targetItem = targetItem;
		}

		public FacilityView getDetails(){
			return this.details;
		}

		public void setDetails(FacilityView details){
			this.details = details;
		}

		public boolean isMatchingFilters(){
			return this.matchingFilters;
		}

		public void setMatchingFilters(boolean matching){
			this.matchingFilters = matching;
		}

		/**
		 * Availability summary for a nearby facility, split into per-product-group counts.
		 */
		public static class SummaryBean {

			/**
			 * Untyped like reservableType; its shape is not fixed by this class.
			 */
			private Object availabilitySupport;
			private List<PrdGrpSummaryBean> prdGrpSummary;

			public Object getAvailabilitySupport() {
				return availabilitySupport;
			}

			public List<PrdGrpSummaryBean> getPrdGrpSummary() {
				return prdGrpSummary;
			}

			public void setAvailabilitySupport(Object availabilitySupport) {
				this.availabilitySupport = availabilitySupport;
			}

			public void setPrdGrpSummary(List<PrdGrpSummaryBean> prdGrpSummary) {
				this.prdGrpSummary = prdGrpSummary;
			}

			/**
			 * One product group: its long id, display name and an int count that reads 0 when
			 * absent.
			 */
			public static class PrdGrpSummaryBean {

				private int count;
				private long id;
				private String name;

				public int getCount() {
					return count;
				}

				public long getId() {
					return id;
				}

				public String getName() {
					return name;
				}

				public void setCount(int count) {
					this.count = count;
				}

				public void setId(long id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}
			}
		}
	}

	/**
	 * Holds the same content, token, type and HTML flag as TextInfo. Here the type is a free
	 * String with no default, so getType returns null until setType is called.
	 */
	public static class NearbyInstruction {

		private boolean html;
		private String type;
		private String token;
		private String defaultContent;

		public String getDefaultContent() {
			return defaultContent;
		}

		public void setDefaultContent(String defaultContent){
			this.defaultContent = defaultContent;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token){
			this.token = token;
		}

		public String getType() {
			return type;
		}

		public void setType(String type){
			this.type = type;
		}

		/**
		 * Tells whether defaultContent should be rendered as HTML rather than as plain text; false
		 * by default.
		 */
		public boolean isHtml(){
			return this.html;
		}

		public void setHtml(boolean html){
			this.html = html;
		}

	}

}
