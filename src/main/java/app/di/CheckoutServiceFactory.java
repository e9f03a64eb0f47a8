/*
 * Supplies CheckoutService by handing ActivityModule.provideCheckoutService an API and a local
 * session, both fetched from their providers each time get() runs. Nothing is cached here, so each
 * get() builds a new service through the module. The static proxy lets code that already has both
 * values make the same null-checked call without a factory instance.
 */
package app.di;

import app.api.LocalService;
import app.api.ReservationApi;
import app.reservation.presenter.CheckoutService;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class CheckoutServiceFactory implements TypedProvider<CheckoutService> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> sessionProvider;

    public CheckoutServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static CheckoutServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        return new CheckoutServiceFactory(module, apiProvider, sessionProvider);
    }

    public static CheckoutService proxyProvideCheckoutService(final ActivityModule activityModule, final ReservationApi apiHelper, final LocalService session) {
        // checkNotNull turns a null from the module into a NullPointerException carrying this
        // message, rather than letting null reach an injected field.
        return Preconditions.checkNotNull(activityModule.provideCheckoutService(apiHelper,session), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CheckoutService get() {
        return proxyProvideCheckoutService(this.module,apiProvider.get(),sessionProvider.get());
    }
}
