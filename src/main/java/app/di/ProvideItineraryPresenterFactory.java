/*
 * Supplies an ItineraryPresenter by calling ActivityModule.provideUploadService with the current
 * ReservationApi, rejecting null. Each bare get() calls the module again; DaggerAppComponent
 * caches the result for FavListDetailActivity.
 */
package app.di;

import app.api.ReservationApi;
import app.favorite.ItineraryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideItineraryPresenterFactory implements Factory<ItineraryPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideItineraryPresenterFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public ItineraryPresenter get() {
    // The API comes from the provider at call time, not at construction.
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideItineraryPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideItineraryPresenterFactory(activityModule, apiProvider);
  }

  public static ItineraryPresenter provide(ActivityModule instance, ReservationApi api) {
    return Preconditions.checkNotNull(instance.provideUploadService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
