/*
 * Builds the itinerary presenter on demand: get() pulls the current ReservationApi from its
 * provider and passes it with the module to the static provide method. That method delegates to
 * FavoriteModule and turns a null result into an exception, so callers never receive null.
 */
package favorite;

import app.api.ReservationApi;
import app.favorite.ItineraryPresenter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoriteListModelFactory implements Factory<ItineraryPresenter2> {
    private final FavoriteModule favoriteModule;
    private final Provider<ReservationApi> primaryProvider;

    public FavoriteListModelFactory(
            FavoriteModule favoriteModule, Provider<ReservationApi> primaryProvider) {
        this.favoriteModule = favoriteModule;
        this.primaryProvider = primaryProvider;
    }

    public static FavoriteListModelFactory create(
            FavoriteModule favoriteModule, Provider<ReservationApi> primaryProvider) {
        return new FavoriteListModelFactory(favoriteModule, primaryProvider);
    }

    public static ItineraryPresenter2 provideFavoriteListModel(
            FavoriteModule favoriteModule, ReservationApi primary) {
        return Preconditions.checkNotNull(
                favoriteModule.provideFavoriteListModel(primary),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ItineraryPresenter2 get() {
        return provideFavoriteListModel(favoriteModule, primaryProvider.get());
    }
}
