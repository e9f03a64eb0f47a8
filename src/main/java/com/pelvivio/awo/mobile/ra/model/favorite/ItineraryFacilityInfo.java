package com.pelvivio.awo.mobile.ra.model.favorite;

import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

import java.util.List;

/**
 * Facility details attached to an itinerary item or favorite.
 */
public class ItineraryFacilityInfo {

	private FacilityAffiliation affiliation;
	private GeoCoords coordinates;
	private boolean crossOverCustomLanding;
	private FacilityKey facilityKey;
	private String facilityName;
	/**
	 * facilityType has a getter but no setter, so it is only filled in by deserialization.
	 */
	private String facilityType;
	private List<String> facilityTypes;
	private String facilityURL;
	private boolean hiddenOnMap;
	private PhotoInfo photo;
	private FacilityView.Rating rating;
	private boolean ratingSupport;
	private String mapPin;
	private List<String> stateCodes;

	/**
	 * Gets Facility Affiliation
	 *
	 * @return
	 */
	public FacilityAffiliation getAffiliation() {
		return affiliation;
	}

	/**
	 * Gets Geolocation Info
	 *
	 * @return
	 */
	public GeoCoords getCoordinates() {
		return coordinates;
	}

	/**
	 * Gets Facility Key Info
	 *
	 * @return
	 */
	public FacilityKey getFacilityKey() {
		return facilityKey;
	}

	/**
	 * Gets Facility Name
	 *
	 * @return
	 */
	public String getFacilityName() {
		return facilityName;
	}

	/**
	 * Gets Facility Type Name
	 *
	 * @return
	 */
	public String getFacilityType() {
		return facilityType;
	}

	/**
	 * Gets Facility Type Names
	 *
	 * @return
	 */
	public List<String> getFacilityTypes() {
		return facilityTypes;
	}

	/**
	 * Gets Facility URL
	 *
	 * @return
	 */
	public String getFacilityURL() {
		return facilityURL;
	}

	/**
	 * Gets Facility Map Pin
	 *
	 * @return
	 */
	public String getMapPin() {
		return mapPin;
	}

	/**
	 * Gets Facility Photo Information
	 *
	 * @return
	 */
	public PhotoInfo getPhoto() {
		return photo;
	}

	/**
	 * Gets Facility Ratings
	 *
	 * @return
	 */
	public FacilityView.Rating getRating() {
		return rating;
	}

	/**
	 * Gets Facility State Codes
	 * @return
     */
	public List<String> getStateCodes() {
		return stateCodes;
	}

	/**
	 * Is Cross Over Custom Landing
	 * @return
     */
	public boolean isCrossOverCustomLanding() {
		return crossOverCustomLanding;
	}

	/**
	 * Get Facility Hidden On Map
	 * @return
     */
	public boolean isHiddenOnMap() {
		return hiddenOnMap;
	}

	/**
	 * Is Rating Supported
	 *
	 * @return
	 */
	public boolean isRatingSupport() {
		return ratingSupport;
	}

 	/**
	 * Sets Facility Affiliation
	 *
	 * @param affiliation
	 */
	public void setAffiliation(FacilityAffiliation affiliation) {
		this.affiliation = affiliation;
	}

	/**
	 * Sets Facility Geolocation
	 *
	 * @param coordinates
	 */
	public void setCoordinates(GeoCoords coordinates) {
		this.coordinates = coordinates;
	}

	/**
	 * Sets Facility Key Information
	 *
	 * @param facilityKey
	 */
	public void setFacilityKey(FacilityKey facilityKey) {
		this.facilityKey = facilityKey;
	}

	/**
	 * Sets Facility Name
	 *
	 * @param facilityName
	 */
	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	/**
	 * Sets Facility Type Names
	 *
	 * @param facilityTypes
	 */
	public void setFacilityTypes(List<String> facilityTypes) {
		this.facilityTypes = facilityTypes;
	}

	/**
	 * Sets Facility Hidden on Map
	 *
	 * @param hiddenOnMap
     */
	public void setHiddenOnMap(boolean hiddenOnMap) {
		this.hiddenOnMap = hiddenOnMap;
	}

	/**
	 * Sets Facility Map Pin
	 *
	 * @param mapPin
	 */
	public void setMapPin(String mapPin) {
		this.mapPin = mapPin;
	}

	/**
	 * Sets Facility Photo Info
	 *
	 * @param photo
	 */
	public void setPhoto(PhotoInfo photo) {
		this.photo = photo;
	}

	/**
	 * Sets Facility Ratings
	 *
	 * @param rating
	 */
	public void setRating(FacilityView.Rating rating) {
		this.rating = rating;
	}

	/**
	 * Sets Rating Supported
	 *
	 * @param ratingSupport
	 */
	public void setRatingSupport(boolean ratingSupport) {
		this.ratingSupport = ratingSupport;
	}

	/**
	 * Sets Facility State Codes
	 * @param stateCodes
     */
	public void setStateCodes(List<String> stateCodes) {
		this.stateCodes = stateCodes;
	}

	/**
	 * Only the name is printed; the output also begins with a stray comma after the brace.
	 */
	@Override
	public String toString() {
		return "ItineraryFacilityInfo{" +
				", facilityName='" + facilityName + '\'' +
				'}';
	}
}
