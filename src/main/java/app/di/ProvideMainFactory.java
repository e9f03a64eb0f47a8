/*
 * Supplies a NotificationPresenter from ActivityModule.provideSettingsService and the current
 * ReservationApi, throwing NullPointerException if the module returns null. DaggerAppComponent
 * stores its DoubleCheck-wrapped form as bookingPresenter2Provider and passes the result to
 * CampsiteDetailActivity.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notification.NotificationPresenter;

/**
 * Unscoped factory for the NotificationPresenter of provideSettingsService; each get() builds
 * anew.
 */
public final class ProvideMainFactory implements Factory<NotificationPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideMainFactory(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Fetches the API again each time, so it always uses whatever the provider currently returns.
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideMainFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideMainFactory(activityModule, apiProvider);
  }

  public static NotificationPresenter provide(ActivityModule instance, ReservationApi api) {
    return Preconditions.checkNotNull(instance.provideSettingsService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
