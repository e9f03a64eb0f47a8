/*
 * Provider that builds a NotificationPresenter on each get() by taking a ReservationApi from its
 * provider and handing it to ActivityModule.provideReservationService. The static create wraps the
 * constructor, and the static proxy can be called without a factory instance.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Preconditions;
import di.TypedProvider;
import notification.NotificationPresenter;
import javax.inject.Provider;

/**
 * Supplies a NotificationPresenter from ActivityModule.provideReservationService.
 */
public final class NotificationPresenterFactory implements TypedProvider<NotificationPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    public NotificationPresenterFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }
    public static NotificationPresenterFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new NotificationPresenterFactory(module,apiProvider);
    }
    public static NotificationPresenter proxyProvideReservationService(final ActivityModule activityModule, final ReservationApi api) {
        // checkNotNull throws if the module method returns null, so a null presenter never reaches
        // the injection site.
        return Preconditions.checkNotNull(activityModule.provideReservationService(api), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public NotificationPresenter get() {
        return proxyProvideReservationService(this.module,apiProvider.get());
    }
}
