/*
 * Produces a ReservationPresenter by passing a ReservationApi and a LocalService, both fetched
 * from providers when get() runs, to FragmentModule.provideCartPresenter. ComponentBuilder stores
 * it, behind a ScopedProvider, in purchasesProvider and injects the result into
 * ReservationFragment as its session store.
 */
package di2;

import app.api.LocalService;
import app.api.ReservationApi;

import app.reservation.presenter.ReservationPresenter;

import dagger.internal.Preconditions;
import di.TypedProvider;

import javax.inject.Provider;

public final class CartPresenterFactory implements TypedProvider<ReservationPresenter> {
  private final FragmentModule module;

  private final Provider<ReservationApi> apiProvider;

  private final Provider<LocalService> serviceProvider;

  public CartPresenterFactory(FragmentModule module, Provider<ReservationApi> apiProvider,
      Provider<LocalService> serviceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.serviceProvider = serviceProvider;
  }

  public static CartPresenterFactory create(FragmentModule module,
      Provider<ReservationApi> apiProvider, Provider<LocalService> serviceProvider) {
    return new CartPresenterFactory(module, apiProvider, serviceProvider);
  }

  /**
   * Callable without a factory instance; a null from the module method ends in checkNotNull
   * throwing with the given message.
   */
  public static ReservationPresenter provideCartPresenter(FragmentModule instance,
      ReservationApi reservationApi, LocalService session) {
    return Preconditions.checkNotNull(instance.provideCartPresenter(reservationApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReservationPresenter get() {
    // Each call pulls fresh values from both providers before delegating to the static method.
    return provideCartPresenter(module, apiProvider.get(), serviceProvider.get());
  }
}
