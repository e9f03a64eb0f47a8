/*
 * A Provider that makes a new CartService on every get, pulling the api and the local store from
 * their own providers at that moment. Nothing is cached, so a caller that needs one shared service
 * must keep the instance it gets.
 */
package injection;

import javax.inject.Provider;

import app.api.LocalService;
import app.api.ReservationApi;
import cart.CartService;

/**
 * Provides the CartService of HomeFragmentComponent, built from the given providers on each get().
 */
public final class RepositoryModule implements Provider<CartService> {
    private final CoreModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> localProvider;

    private RepositoryModule(CoreModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.localProvider = localProvider;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static RepositoryModule create(CoreModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        return new RepositoryModule(module, apiProvider, localProvider);
    }

    @Override
    public CartService get() {
        return new CartService(apiProvider.get(), localProvider.get());
    }
}
