/*
 * Callback for changes to a favorites list; updates and removals identify entries by index.
 */
package favorite;

import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;

public interface FavoriteItemListener {
    
    void onFavoriteAdded(ItineraryFavorite favorite);
    void onFavoriteUpdated(int index, ItineraryFavorite favorite);
    void onFavoriteRemoved(int index);

}
