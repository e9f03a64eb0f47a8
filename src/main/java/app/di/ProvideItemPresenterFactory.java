/*
 * Supplies an ItemPresenter from ActivityModule.provideSearchService, which takes both the
 * ReservationApi and the LocalService. This is the only factory in the document needing two
 * providers. Each get() resolves both, the API first, then passes them to the module.
 */
package app.di;

import app.api.LocalService;
import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presenter.ItemPresenter;

public final class ProvideItemPresenterFactory implements Factory<ItemPresenter> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  private final Provider<LocalService> localServiceProvider;

  public ProvideItemPresenterFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider,
      Provider<LocalService> localServiceProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
    this.localServiceProvider = localServiceProvider;
  }

  @Override
  public ItemPresenter get() {
    // Arguments are evaluated left to right, so apiProvider.get() runs before
    // localServiceProvider.get(). A failure in the first stops the second from being called.
    return provide(activityModule, apiProvider.get(), localServiceProvider.get());
  }

  public static ProvideItemPresenterFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider, Provider<LocalService> localServiceProvider) {
    return new ProvideItemPresenterFactory(activityModule, apiProvider, localServiceProvider);
  }

  public static ItemPresenter provide(ActivityModule instance, ReservationApi api,
      LocalService localService) {
    // A null from provideSearchService raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchService(api, localService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
