/*
 * Supplies SessionService by passing an API, an ApiClient and a local session, each fetched from
 * its provider on every get(), to ActivityModule.provideSessionService. It is the only factory
 * here with three inputs. The factory stores no result, so each call builds a new service through
 * the module. The static proxy makes the same null-checked call for callers that already hold all
 * three values.
 */
package app.di;

import app.api.ApiClient;
import app.api.LocalService;
import app.api.ReservationApi;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;
import mvp.SessionService;

public final class SessionServiceFactory implements TypedProvider<SessionService> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<ApiClient> storageProvider;
    private final Provider<LocalService> sessionProvider;

    public SessionServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<ApiClient> storageProvider, final Provider<LocalService> sessionProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SessionServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<ApiClient> storageProvider, final Provider<LocalService> sessionProvider) {
        return new SessionServiceFactory(module, apiProvider, storageProvider, sessionProvider);
    }

    public static SessionService proxyProvideSessionService(final ActivityModule activityModule, final ReservationApi api, final ApiClient storage, final LocalService session) {
        return Preconditions.checkNotNull(activityModule.provideSessionService(api,storage,session), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public SessionService get() {
        // Java evaluates these arguments left to right, so the API provider is read first, then
        // storage, then session. This matches the parameter order of the module method.
        return proxyProvideSessionService(this.module,apiProvider.get(),storageProvider.get(),sessionProvider.get());
    }
}
