/*
 * Builds a CartService on request by fetching a ReservationApi and a LocalService from its two
 * providers and passing them to FragmentModule.provideAccountPresenter. ComponentBuilder wraps it
 * in a ScopedProvider and injects the result into ReservationFragment as its presenter.
 */
package di2;

import app.api.LocalService;
import app.api.ReservationApi;

import dagger.internal.Preconditions;
import di.TypedProvider;

import cart.CartService;

import javax.inject.Provider;

public final class AccountPresenterFactory implements TypedProvider<CartService> {
  private final FragmentModule module;

  private final Provider<ReservationApi> apiProvider;

  private final Provider<LocalService> serviceProvider;

  public AccountPresenterFactory(FragmentModule module, Provider<ReservationApi> apiProvider,
      Provider<LocalService> serviceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.serviceProvider = serviceProvider;
  }

  public static AccountPresenterFactory create(FragmentModule module,
      Provider<ReservationApi> apiProvider, Provider<LocalService> serviceProvider) {
    return new AccountPresenterFactory(module, apiProvider, serviceProvider);
  }

  /**
   * Static entry point that calls the module method directly; checkNotNull throws with the given
   * message if the module returns null, so callers never receive a null CartService.
   */
  public static CartService provide(FragmentModule instance, ReservationApi reservationApi,
      LocalService session) {
    return Preconditions.checkNotNull(instance.provideAccountPresenter(reservationApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CartService get() {
    // Both providers are asked again on every call, in api-then-session order.
    return provide(module, apiProvider.get(), serviceProvider.get());
  }
}
