/*
 * Supplies CartService by passing an API and a local session, each pulled from its provider on
 * every get(), to ActivityModule.provideCartService. The factory stores no result, so repeated
 * get() calls yield distinct services built by the module. The static proxy performs the same
 * null-checked call for callers that already hold both values.
 */
package app.di;

import app.api.LocalService;
import app.api.ReservationApi;
import dagger.internal.Preconditions;
import di.TypedProvider;
import cart.CartService;
import javax.inject.Provider;

public final class CartServiceFactory implements TypedProvider<CartService> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> sessionProvider;

    public CartServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static CartServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        return new CartServiceFactory(module, apiProvider, sessionProvider);
    }

    public static CartService proxyProvideCartService(final ActivityModule activityModule, final ReservationApi api, final LocalService session) {
        return Preconditions.checkNotNull(activityModule.provideCartService(api,session), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public CartService get() {
        // The providers are read in parameter order, API then session, matching the signature of
        // the module method.
        return proxyProvideCartService(this.module,apiProvider.get(),sessionProvider.get());
    }
}
