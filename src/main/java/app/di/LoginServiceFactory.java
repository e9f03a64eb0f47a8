/*
 * Dagger-style provider that builds a LoginPresenter on each get() by pulling a ReservationApi and
 * a LocalService from their providers and passing both to ActivityModule.provideLoginService. The
 * static create wraps the constructor, and the static proxy lets wiring code call the module
 * method without a factory instance.
 */
package app.di;

import app.api.LocalService;
import app.api.ReservationApi;
import com.pelvivio.awo.mobile.ra.modules.login.LoginPresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

/**
 * Supplies a LoginPresenter from provideLoginService using both the api and the session.
 */
public final class LoginServiceFactory implements TypedProvider<LoginPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> sessionProvider;

    public LoginServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static LoginServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        return new LoginServiceFactory(module, apiProvider, sessionProvider);
    }

    public static LoginPresenter proxyProvideLoginService(final ActivityModule activityModule, final ReservationApi api, final LocalService session) {
        // checkNotNull throws if the module returns null, so the failure shows at injection time
        // rather than later, where the presenter is used.
        return Preconditions.checkNotNull(activityModule.provideLoginService(api,session), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public LoginPresenter get() {
        // Each get() asks both providers again; whether the same api and session instances come
        // back is up to those providers.
        return proxyProvideLoginService(this.module,apiProvider.get(),sessionProvider.get());
    }
}
