/*
 * Supplies ItineraryLoadPresenter by calling ActivityModule.provideListService with an API fetched
 * from the provider on every get(). The factory caches nothing, so each call yields a new
 * presenter built by the module. The static proxy runs the same null-checked module call for
 * callers holding an API.
 */
package app.di;

import app.api.ReservationApi;
import app.favorite.ItineraryLoadPresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class ListServiceFactory implements TypedProvider<ItineraryLoadPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;

    public ListServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ListServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new ListServiceFactory(module, apiProvider);
    }

    public static ItineraryLoadPresenter proxyProvideListService(final ActivityModule activityModule, final ReservationApi api) {
        // checkNotNull throws with this message if the module returns null.
        return Preconditions.checkNotNull(activityModule.provideListService(api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ItineraryLoadPresenter get() {
        return proxyProvideListService(this.module,apiProvider.get());
    }
}
