/*
 * Provider that makes a SearchPresenter around a ReservationApi taken from its provider.
 */
package modules;

import javax.inject.Provider;

import app.api.ReservationApi;
import app.campsite.search.SearchPresenter;

/**
 * Provides the SearchPresenter of HomeFragmentComponent, built from the given providers on each get().
 */
public final class ConfigModule implements Provider<SearchPresenter> {
    private final NetworkModule module;
    private final Provider<ReservationApi> apiProvider;

    private ConfigModule(NetworkModule module, Provider<ReservationApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ConfigModule create(NetworkModule module, Provider<ReservationApi> apiProvider) {
        // Static factory in place of the private constructor; it only stores its arguments.
        return new ConfigModule(module, apiProvider);
    }

    @Override
    public SearchPresenter get() {
        // Every call returns a fresh presenter, and the provider is asked each time, not once.
        return new SearchPresenter(apiProvider.get());
    }
}
