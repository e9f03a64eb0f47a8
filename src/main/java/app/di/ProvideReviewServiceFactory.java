/*
 * Supplies a ReviewService by calling ActivityModule.provideReviewService with the current
 * ReservationApi, rejecting null. Each bare get() calls the module anew. DaggerAppComponent caches
 * the result and passes it to UploadPhotoActivity.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.review.ReviewService;

public final class ProvideReviewServiceFactory implements Factory<ReviewService> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideReviewServiceFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public ReviewService get() {
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideReviewServiceFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideReviewServiceFactory(activityModule, apiProvider);
  }

  public static ReviewService provide(ActivityModule instance, ReservationApi api) {
    // A null module result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReviewService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
