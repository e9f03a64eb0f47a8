/*
 * Supplies a FilterPresenter through ActivityModule.provideCartDiscountService and the current
 * ReservationApi, rejecting null with NullPointerException. DaggerAppComponent caches one instance
 * and passes it to both FilterActivity and SiteFilterActivity.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presenter.FilterPresenter;

public final class ProvideFilterPresenterFactory implements Factory<FilterPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideFilterPresenterFactory(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public FilterPresenter get() {
    // The factory keeps no result, so caching is left to the wrapper around it.
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideFilterPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideFilterPresenterFactory(activityModule, apiProvider);
  }

  public static FilterPresenter provide(ActivityModule instance, ReservationApi api) {
    return Preconditions.checkNotNull(instance.provideCartDiscountService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
