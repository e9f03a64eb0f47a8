/*
 * Provider that makes a ResultMapper from a ReservationApi and a LocalService, each taken from its
 * own provider.
 */
package modules;

import javax.inject.Provider;

import app.api.LocalService;
import app.api.ReservationApi;
import mapper.ResultMapper;

/**
 * Provides the ResultMapper of HomeFragmentComponent, built from the given providers on each get().
 */
public final class DataModule implements Provider<ResultMapper> {
    private final NetworkModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> localProvider;

    private DataModule(NetworkModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.localProvider = localProvider;
    }

    public static DataModule create(NetworkModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        // Stores the three arguments without calling either provider.
        return new DataModule(module, apiProvider, localProvider);
    }

    @Override
    public ResultMapper get() {
        // Both providers are asked on every call, API first, and a new mapper is made each time.
        return new ResultMapper(apiProvider.get(), localProvider.get());
    }
}
