/*
 * Supplies SearchPresenter by running ActivityModule.provideFeatureService with an API drawn from
 * the provider each time get() is called. No instance is kept here, so repeated calls return
 * distinct presenters from the module. The static proxy performs the same null-checked call
 * without a factory object.
 */
package app.di;

import app.api.ReservationApi;
import app.campsite.search.SearchPresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class FeatureServiceFactory implements TypedProvider<SearchPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    public FeatureServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }
    public static FeatureServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new FeatureServiceFactory(module, apiProvider);
    }
    public static SearchPresenter proxyProvideFeatureService(final ActivityModule activityModule, final ReservationApi apiHelper) {
        // A null from the module surfaces here as a NullPointerException with this message.
        return Preconditions.checkNotNull(activityModule.provideFeatureService(apiHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public SearchPresenter get() {
        return proxyProvideFeatureService(this.module,apiProvider.get());
    }
}
