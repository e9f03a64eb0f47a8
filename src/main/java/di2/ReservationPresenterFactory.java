/*
 * Produces a PurchasesListener by passing a ReservationApi and a LocalService, both taken from
 * providers when get() runs, to FragmentModule.provideReservationPresenter. ComponentBuilder
 * stores it, behind a ScopedProvider, in cartProvider and injects it into PurchasesFragment as the
 * presenter.
 */
package di2;

import app.api.LocalService;
import app.api.ReservationApi;

import dagger.internal.Preconditions;
import di.TypedProvider;

import javax.inject.Provider;

import mvp.PurchasesListener;

public final class ReservationPresenterFactory implements TypedProvider<PurchasesListener> {
  private final FragmentModule module;

  private final Provider<ReservationApi> apiProvider;

  private final Provider<LocalService> serviceProvider;

  public ReservationPresenterFactory(FragmentModule module, Provider<ReservationApi> apiProvider,
      Provider<LocalService> serviceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ReservationPresenterFactory create(FragmentModule module,
      Provider<ReservationApi> apiProvider, Provider<LocalService> serviceProvider) {
    return new ReservationPresenterFactory(module, apiProvider, serviceProvider);
  }

  /**
   * Static path to the module method; checkNotNull throws with the given message if the module
   * returns null.
   */
  public static PurchasesListener provideReservationPresenter(FragmentModule instance,
      ReservationApi reservationApi, LocalService session) {
    return Preconditions.checkNotNull(instance.provideReservationPresenter(reservationApi, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchasesListener get() {
    // Both providers are consulted anew on every call before delegating.
    return provideReservationPresenter(module, apiProvider.get(), serviceProvider.get());
  }
}
