/*
 * Supplies an AvailabilityPresenter by calling ActivityModule.provideVoucherService with the
 * current ReservationApi. A null result is rejected with NullPointerException. The factory keeps
 * no cache; DaggerAppComponent wraps it in DoubleCheck to keep one instance per component.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import availability.AvailabilityPresenter;

public final class ProvideAvailabilityPresenterFactory implements Factory<AvailabilityPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideAvailabilityPresenterFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public AvailabilityPresenter get() {
    // The API is read from its provider at each get(), not at construction.
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideAvailabilityPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideAvailabilityPresenterFactory(activityModule, apiProvider);
  }

  public static AvailabilityPresenter provide(ActivityModule instance, ReservationApi api) {
    return Preconditions.checkNotNull(instance.provideVoucherService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
