/*
 * Supplies BookAgainController by handing ActivityModule.provideOrderService an API and a local
 * session, both fetched from their providers each time get() runs. The factory keeps no
 * controller, so every call builds a new one through the module. The static proxy makes the same
 * null-checked call for code that already has both values.
 */
package app.di;

import app.api.LocalService;
import app.api.ReservationApi;
import app.reservation.presenter.BookAgainController;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class OrderServiceFactory implements TypedProvider<BookAgainController> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> sessionProvider;

    public OrderServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static OrderServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        return new OrderServiceFactory(module, apiProvider, sessionProvider);
    }
    public static BookAgainController proxyProvideOrderService(final ActivityModule activityModule, final ReservationApi api, final LocalService session) {
        // checkNotNull throws with this message if the module returns null, so null never reaches
        // an injected field.
        return Preconditions.checkNotNull(activityModule.provideOrderService(api,session), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public BookAgainController get() {
        return proxyProvideOrderService(this.module,apiProvider.get(),sessionProvider.get());
    }
}
