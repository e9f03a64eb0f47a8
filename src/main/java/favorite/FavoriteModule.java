/*
 * Supplies the two favorites presenters under the per-fragment scope: the itinerary presenter from
 * the reservation API, the favorite presenter from the API plus the local session service.
 */
package favorite;

import com.pelvivio.awo.mobile.ra.common.di.PerFragment;

import app.api.LocalService;
import app.api.ReservationApi;
import app.favorite.FavoritePresenter2;
import app.favorite.ItineraryPresenter2;
import dagger.Module;
import dagger.Provides;

@Module
public class FavoriteModule {

    @PerFragment
    @Provides
    ItineraryPresenter2 provideFavoriteListModel(ReservationApi api) {
        return new ItineraryPresenter2(api);
    }

    @PerFragment
    @Provides
    FavoritePresenter2 provideFavoriteViewModel(ReservationApi api, LocalService session) {
        return new FavoritePresenter2(api, session);
    }

}
