/*
 * Supplies FilteredSearchPresenter by running ActivityModule.provideCampsiteService with an API
 * taken from the provider on every get(). The factory stores no result, so each call yields a new
 * presenter built by the module. The static proxy performs the same null-checked call for callers
 * that already hold an API.
 */
package app.di;

import app.api.ReservationApi;
import app.campsite.search.FilteredSearchPresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class CampsiteServiceFactory implements TypedProvider<FilteredSearchPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;

    public CampsiteServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static CampsiteServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new CampsiteServiceFactory(module, apiProvider);
    }

    public static FilteredSearchPresenter proxyProvideCampsiteService(final ActivityModule activityModule, final ReservationApi apiHelper) {
        // A null module fails on this method call before the check runs, while a null result fails
        // inside checkNotNull.
        return Preconditions.checkNotNull(activityModule.provideCampsiteService(apiHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FilteredSearchPresenter get() {
        return proxyProvideCampsiteService(this.module,apiProvider.get());
    }
}
