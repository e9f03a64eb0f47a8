package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

/**
 * Wrapper for the customer's favorites list; the list may be null if never set.
 */
public class CustomerFavorites
{
	//  ********************************************************************************
	//  Private Members
	//  ********************************************************************************
	private List<ItineraryFavorite> favorites;

    /**
	 * Set Customer Favorites
	 * @param in
     */
    public void setFavorites(List<ItineraryFavorite> in){
		favorites = in;
	}

	/**
	 * Get Customer Favorite List
	 * @return
     */
	public List<ItineraryFavorite> getFavorites(){
		return favorites;
	}

}
