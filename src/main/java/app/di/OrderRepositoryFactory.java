/*
 * Supplies TicketPresenter by passing an API and a local session, each pulled from its provider on
 * every get(), to ActivityModule.provideOrderRepository. The factory stores no result, so repeated
 * calls return distinct presenters built by the module. The static proxy performs the same
 * null-checked call for callers that already hold both values.
 */
package app.di;

import app.api.LocalService;
import app.api.ReservationApi;
import app.reservation.presenter.TicketPresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;

public final class OrderRepositoryFactory implements TypedProvider<TicketPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> sessionProvider;

    public OrderRepositoryFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }
    public static OrderRepositoryFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<LocalService> sessionProvider) {
        return new OrderRepositoryFactory(module, apiProvider, sessionProvider);
    }
    public static TicketPresenter proxyProvideOrderRepository(final ActivityModule activityModule, final ReservationApi api, final LocalService session) {
        return Preconditions.checkNotNull(activityModule.provideOrderRepository(api,session), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public TicketPresenter get() {
        // The API is fetched before the session, in the order the module method takes its
        // parameters.
        return proxyProvideOrderRepository(this.module,apiProvider.get(),sessionProvider.get());
    }
}
