/*
 * Supplies PlacePresenter by calling ActivityModule.provideFavoriteService with an API taken from
 * the provider on every get(). The factory stores no presenter, so each call builds a fresh one
 * through the module. The static proxy makes the same null-checked call for callers that already
 * hold an API.
 */
package app.di;

import app.api.ReservationApi;
import app.favorite.PlacePresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class FavoriteServiceFactory implements TypedProvider<PlacePresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;

    public FavoriteServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static FavoriteServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new FavoriteServiceFactory(module, apiProvider);
    }

    public static PlacePresenter proxyProvideFavoriteService(final ActivityModule activityModule, final ReservationApi api) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(activityModule.provideFavoriteService(api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PlacePresenter get() {
        return proxyProvideFavoriteService(this.module,apiProvider.get());
    }
}
