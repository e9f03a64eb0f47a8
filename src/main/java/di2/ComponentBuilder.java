/*
 * Implements FragmentComponent by wiring fragment-scoped objects from a FragmentModule and an
 * AppComponent into ReservationFragment and PurchasesFragment. Calls must go builder(), then
 * appComponent(...) (required) and optionally fragmentModule(...), then build(), whose constructor
 * runs initialize. initialize turns the AppComponent into ReservationApi and LocalService
 * providers, and every presenter factory shares those two. The inject methods then read the
 * ScopedProvider-wrapped fields and hand each value to the fragment's generated injector. Field
 * names do not match their types, so follow the declared types when changing the wiring.
 */
package di2;

import app.api.LocalService;
import app.api.ReservationApi;
import app.di.AppComponent;
import app.prefs.AppSettingHelper;
import app.reservation.presenter.ReservationPresenter;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesFragment;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesFragmentInjector;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragment;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragmentInjector;

import dagger.internal.Preconditions;
import di.ScopedProvider;

import cart.CartService;

import javax.inject.Provider;

import mvp.PurchasesListener;

public final class ComponentBuilder implements FragmentComponent {
  private Provider<ReservationApi> apiProvider;

  private Provider<LocalService> serviceProvider;

  private Provider<ReservationPresenter> purchasesProvider;

  private Provider<CartService> accountProvider;

  private Provider<PurchasesListener> cartProvider;

  private Provider<AppSettingHelper> configProvider;

  private ComponentBuilder(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    // The api and service providers must exist before the factories below, because each factory
    // captures these references at create time.
    this.apiProvider = new ApiProvider(appComponentParam);
    this.serviceProvider = new ServiceProvider(appComponentParam);
    // Holds a ReservationPresenter built by CartPresenterFactory; injectReservationMembers uses it
    // as the ReservationFragment session store.
    this.purchasesProvider = ScopedProvider.of(CartPresenterFactory.create(fragmentModuleParam, apiProvider, serviceProvider));
        this.accountProvider = ScopedProvider.of(AccountPresenterFactory.create(fragmentModuleParam, apiProvider, serviceProvider));
        // Holds a PurchasesListener; ConfigPresenterFactory on the next line needs only the
        // service provider.
        this.cartProvider = ScopedProvider.of(ReservationPresenterFactory.create(fragmentModuleParam, apiProvider, serviceProvider));
        this.configProvider = ScopedProvider.of(ConfigPresenterFactory.create(fragmentModuleParam, serviceProvider));
  }

  /**
   * Gives a PurchasesFragment the PurchasesListener as its presenter and the AppSettingHelper as
   * its setting helper, both taken from the scoped providers.
   */
  private PurchasesFragment injectPurchasesMembers(PurchasesFragment instance) {
    PurchasesFragmentInjector.injectPresenter(instance, cartProvider.get());
    PurchasesFragmentInjector.injectSettingHelper(instance, configProvider.get());
    return instance;
  }

  /**
   * Gives a ReservationFragment the ReservationPresenter as its session store and the CartService
   * as its presenter.
   */
  private ReservationFragment injectReservationMembers(ReservationFragment instance) {
    ReservationFragmentInjector.injectSessionStore(instance, purchasesProvider.get());
    ReservationFragmentInjector.injectPresenter(instance, accountProvider.get());
    return instance;
  }

  @Override
  public void injectReservation(ReservationFragment reservationFragment) {
    injectReservationMembers(reservationFragment);
  }

  @Override
  public void injectPurchases(PurchasesFragment purchasesFragment) {
    injectPurchasesMembers(purchasesFragment);
  }

  /**
   * Reads the session from the AppComponent on every get() and throws if the component returns
   * null.
   */
  private static class ServiceProvider implements Provider<LocalService> {
    private final AppComponent delegate;

    ServiceProvider(AppComponent delegate) {
      this.delegate = delegate;
    }

    @Override
    public LocalService get() {
      return Preconditions.checkNotNull(delegate.session(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the api from the AppComponent on every get(), with the same null rejection as
   * ServiceProvider.
   */
  private static class ApiProvider implements Provider<ReservationApi> {
    private final AppComponent delegate;

    ApiProvider(AppComponent delegate) {
      this.delegate = delegate;
    }

    @Override
    public ReservationApi get() {
      return Preconditions.checkNotNull(delegate.api(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing FragmentModule defaults to a new one, while a missing AppComponent makes
     * checkBuilderRequirement throw before any component is built.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
      this.fragmentModule = new FragmentModule();
    }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentBuilder(fragmentModule, appComponent);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Passing null here throws at once rather than falling back to the default module in
      // build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
