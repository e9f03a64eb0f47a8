/*
 * Supplies CampsiteNavigator by calling ActivityModule.provideMapService with an API fetched from
 * the provider on every get(). No navigator is stored here, so each call returns a new one built
 * by the module. The static proxy lets callers that already hold an API make the same null-checked
 * call.
 */
package app.di;

import app.api.ReservationApi;
import app.campsite.search.CampsiteNavigator;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class MapServiceFactory implements TypedProvider<CampsiteNavigator> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;

    public MapServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static MapServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new MapServiceFactory(module, apiProvider);
    }

    public static CampsiteNavigator proxyProvideMapService(final ActivityModule activityModule, final ReservationApi api) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(activityModule.provideMapService(api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CampsiteNavigator get() {
        return proxyProvideMapService(this.module,apiProvider.get());
    }
}
