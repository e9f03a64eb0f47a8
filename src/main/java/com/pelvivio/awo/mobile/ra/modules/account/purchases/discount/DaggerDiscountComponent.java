/*
 * Builds the injection graph for the discount passes screen and hands DiscountFragment its
 * DiscountPresenter. The Builder gathers a FragmentModule, which defaults to a new one, and a
 * required AppComponent. The private constructor runs initialize once. That step wraps the
 * AppComponent's api() and session() accessors in providers and feeds them, with the module, to
 * PresenterFactory. inject then fills the fragment's presenter field from that presenter provider
 * through DiscountFragmentInjector.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import app.api.LocalService;
import app.api.ReservationApi;

import app.di.AppComponent;

import dagger.internal.Preconditions;
import di.ScopedProvider;

import mvp.DiscountComponent;
import mvp.DiscountPresenter;
import mvp.FragmentModule;
import mvp.PresenterFactory;

import javax.inject.Provider;

public final class DaggerDiscountComponent implements DiscountComponent {
  private Provider<ReservationApi> apiProvider;

  private Provider<LocalService> sessionProvider;

  private Provider<DiscountPresenter> presenterProvider;

  private DaggerDiscountComponent(FragmentModule appModuleParam, AppComponent dependencyParam) {
    initialize(appModuleParam, dependencyParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule appModuleParam, final AppComponent dependencyParam) {
    this.apiProvider = new ApiProvider(dependencyParam);
    this.sessionProvider = new SessionProvider(dependencyParam);
    // The presenter provider is created last because PresenterFactory takes the api and session
    // providers as inputs. Both must already be assigned here.
    this.presenterProvider = ScopedProvider.of(PresenterFactory.create(appModuleParam, apiProvider, sessionProvider));
  }

  private DiscountFragment injectFragment(DiscountFragment instance) {
    DiscountFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DiscountFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private FragmentModule appModule;

    private AppComponent dependency;

    private Builder() {
    }

    public Builder appModule(FragmentModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dependency(AppComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public DiscountComponent build() {
      if(appModule == null) {
        this.appModule = new FragmentModule();
      }
      // build throws when dependency(...) was never called, since no default AppComponent exists.
      // A missing module, by contrast, is replaced with new FragmentModule().
      Preconditions.checkBuilderRequirement(dependency, AppComponent.class);
        return new DaggerDiscountComponent(appModule, dependency);
    }
  }

  private static class ApiProvider implements Provider<ReservationApi> {
    private final AppComponent card;

    ApiProvider(AppComponent card) {
      this.card = card;
    }

    @Override
    public ReservationApi get() {
      // The AppComponent is asked for the api on every get() call. A null result from it is turned
      // into an exception by Dagger's checkNotNullFromComponent.
      return Preconditions.checkNotNullFromComponent(card.api());
    }
  }

  private static class SessionProvider implements Provider<LocalService> {
    private final AppComponent card;

    SessionProvider(AppComponent card) {
      this.card = card;
    }

    @Override
    public LocalService get() {
      return Preconditions.checkNotNullFromComponent(card.session());
    }
  }
}
