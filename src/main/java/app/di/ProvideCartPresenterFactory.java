/*
 * Supplies a CartPresenter by calling ActivityModule.provideNotificationService with the current
 * ReservationApi, rejecting null with NullPointerException. DaggerAppComponent caches the result
 * and passes it to CartCheckOutActivity.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presenter.CartPresenter;

public final class ProvideCartPresenterFactory implements Factory<CartPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideCartPresenterFactory(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public CartPresenter get() {
    // Resolves the API lazily, on each call, from the provider given at creation.
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideCartPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideCartPresenterFactory(activityModule, apiProvider);
  }

  public static CartPresenter provide(ActivityModule instance, ReservationApi api) {
    return Preconditions.checkNotNull(instance.provideNotificationService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
