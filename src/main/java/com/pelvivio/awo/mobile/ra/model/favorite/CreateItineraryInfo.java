package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

/**
 * Request body for creating an itinerary that starts out holding the listed favorites.
 */
public class CreateItineraryInfo {

	//*********************************************************
	// Private Members
	//*********************************************************

	private List<Long> favoriteIDs;
	private ItineraryInfo itinerary;

	//*********************************************************
	// Public Properties
	//*********************************************************

	/**
	 * Get Favorite Ids List
	 *
	 * @return
	 */
	public List<Long> getFavoriteIDs()
	{
		return favoriteIDs;
	}

	/**
	 * Get Itinerary Info
	 *
	 * @return
	 */
	public ItineraryInfo getItinerary()
	{
		return itinerary;
	}

	/**
	 * Set Favorite Ids List
	 *
	 * @param favoriteIDs
	 */
	public void setFavoriteIDs(List<Long> favoriteIDs)
	{
		this.favoriteIDs = favoriteIDs;
	}

	/**
	 * Set Itinerary
	 *
	 * @param itinerary
	 */
	public void setItinerary(ItineraryInfo itinerary)
	{
		this.itinerary = itinerary;
	}
}
