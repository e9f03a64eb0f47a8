/*
 * Supplies an OtherDetailsPresenter by calling ActivityModule.provideSiteService with the current
 * ReservationApi, rejecting null with NullPointerException. The factory holds no instance;
 * DaggerAppComponent caches its output for CartDiscountActivity.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presenter.OtherDetailsPresenter;

public final class ProvideOtherDetailsPresenterFactory implements Factory<OtherDetailsPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideOtherDetailsPresenterFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public OtherDetailsPresenter get() {
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideOtherDetailsPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideOtherDetailsPresenterFactory(activityModule, apiProvider);
  }

  public static OtherDetailsPresenter provide(ActivityModule instance, ReservationApi api) {
    // Static, so it can be called with a ReservationApi already in hand.
    return Preconditions.checkNotNull(instance.provideSiteService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
