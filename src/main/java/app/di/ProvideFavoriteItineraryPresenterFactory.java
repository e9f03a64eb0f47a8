/*
 * Supplies a FavoriteItineraryPresenter by calling ActivityModule.provideSurveyService with the
 * current ReservationApi, rejecting null. The factory itself holds no instance. DaggerAppComponent
 * caches its output and passes it to RouteMapsActivity.
 */
package app.di;

import app.api.ReservationApi;
import app.favorite.FavoriteItineraryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFavoriteItineraryPresenterFactory implements Factory<FavoriteItineraryPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideFavoriteItineraryPresenterFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoriteItineraryPresenter get() {
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideFavoriteItineraryPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideFavoriteItineraryPresenterFactory(activityModule, apiProvider);
  }

  public static FavoriteItineraryPresenter provide(ActivityModule instance, ReservationApi api) {
    // The message names the @Provides method contract; the thrown type is NullPointerException.
    return Preconditions.checkNotNull(instance.provideSurveyService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
