/*
 * Mutable holder pairing an itinerary's numeric ID with the list of favorites that belong to it.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

public class FavoritesForItinerary {

	private List<ItineraryFavorite> favorites;
	/**
	 * Holds the itinerary's ID only, not an Itinerary object.
	 */
	private long itinerary;

	public List<ItineraryFavorite> getFavorites() {
		return favorites;
	}

	public long getItinerary() {
		return itinerary;
	}

	public void setFavorites(List<ItineraryFavorite> favorites) {
		this.favorites = favorites;
	}

	public void setItinerary(long itinerary) {
		this.itinerary = itinerary;
	}
}
