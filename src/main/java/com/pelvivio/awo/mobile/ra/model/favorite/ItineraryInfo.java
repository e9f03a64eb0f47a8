package com.pelvivio.awo.mobile.ra.model.favorite;

import com.google.gson.annotations.SerializedName;

/**
 * Itinerary settings; the other flags default to false when built with only a name.
 */
public class ItineraryInfo {

	private String name;
	private boolean shareable;

	/**
	 * "public" is a Java keyword, so the JSON name is mapped onto isPublic.
	 */
	@SerializedName("public")
	private boolean isPublic;

	/**
	 * Maps the JSON key "shared" onto a field named isShared.
	 */
	@SerializedName("shared")
	private boolean isShared;

	private boolean accessible;
	private boolean showRoute;

	public ItineraryInfo(String itineraryName){
		this.name = itineraryName;
	}

	/**
	 * Get Itinerary Name
	 *
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get Is Accessible
	 *
	 * @return
     */
	public boolean isAccessible() {
		return accessible;
	}

	/**
	 * Get Is Public
	 *
	 * @return
	 */
	public boolean isPublic() {
		return isPublic;
	}

	/**
	 * Get Is Shareable
	 *
	 * @return
	 */
	public boolean isShareable() {
		return shareable;
	}

	/**
	 * Get isShared
	 *
	 * @return
	 */
	public boolean isShared() {
		return isShared;
	}

	/**
	 * Show Route
	 */
	public boolean isShowRoute()
	{
		return showRoute;
	}

	/**
	 * Sets Itinerary Accessibility
	 *
	 * @param accessible
     */
	public void setAccessible(boolean accessible) {
		this.accessible = accessible;
	}

	/**
	 * Sets Itinerary Name
	 *
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets Public
	 *
	 * @param isPublic
     */
	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	/**
	 * Set Shareable Option
	 *
	 * @param shareable
     */
	public void setShareable(boolean shareable) {
		this.shareable = shareable;
	}

	/**
	 * Is Shared
	 * @param shared
     */
	public void setShared(boolean shared) {
		isShared = shared;
	}

	// Set Show Route
	public void setShowRoute(boolean showRoute)
	{
		this.showRoute = showRoute;
	}

}
