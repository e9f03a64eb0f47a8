/*
 * Supplies a BookingPresenter from ActivityModule.provideFilterService and the current
 * ReservationApi. Without a wrapper it calls the module again on every get(); DaggerAppComponent
 * caches it and shares the result with several activities.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presenter.BookingPresenter;

public final class ProvideBookingPresenterFactory implements Factory<BookingPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideBookingPresenterFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public BookingPresenter get() {
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideBookingPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideBookingPresenterFactory(activityModule, apiProvider);
  }

  /**
   * Static, so a caller already holding a ReservationApi can skip the provider. A null module
   * result raises NullPointerException.
   */
  public static BookingPresenter provide(ActivityModule instance, ReservationApi api) {
    return Preconditions.checkNotNull(instance.provideFilterService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
