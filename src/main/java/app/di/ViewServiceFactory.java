/*
 * Supplies FavoritePresenter by calling ActivityModule.provideViewService with an API taken from
 * the provider each time get() runs. The factory stores no presenter, so every call returns a new
 * one from the module. The static proxy performs the same null-checked call for callers already
 * holding an API.
 */
package app.di;

import app.api.ReservationApi;
import app.favorite.FavoritePresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class ViewServiceFactory implements TypedProvider<FavoritePresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;

    public ViewServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ViewServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new ViewServiceFactory(module, apiProvider);
    }

    public static FavoritePresenter proxyProvideViewService(final ActivityModule activityModule, final ReservationApi api) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(activityModule.provideViewService(api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FavoritePresenter get() {
        return proxyProvideViewService(this.module,apiProvider.get());
    }
}
