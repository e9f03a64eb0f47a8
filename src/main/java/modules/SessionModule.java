/*
 * Provider that makes a FragmentInjector from a ReservationApi and a LocalService, each taken from
 * its own provider.
 */
package modules;

import javax.inject.Provider;

import app.api.LocalService;
import app.api.ReservationApi;
import app.search.ui.FragmentInjector;

/**
 * Provides the FragmentInjector of HomeFragmentComponent, built from the given providers on each get().
 */
public final class SessionModule implements Provider<FragmentInjector> {
    private final NetworkModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> localProvider;

    private SessionModule(NetworkModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.localProvider = localProvider;
    }

    public static SessionModule create(NetworkModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        // This is the only entry point, as the constructor is private; the providers are resolved
        // later, in get.
        return new SessionModule(module, apiProvider, localProvider);
    }

    @Override
    public FragmentInjector get() {
        // Asks the API provider, then the local one, and builds a new injector on every call.
        return new FragmentInjector(apiProvider.get(), localProvider.get());
    }
}
