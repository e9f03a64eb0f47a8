/*
 * Wires the account screen. A Builder collects an AppComponent and, optionally, an AccountModule,
 * and build() creates the component. inject() then sets the fragment's presenter from the module,
 * passing it the api taken from the AppComponent. The builder must be given appComponent before
 * build(), or build() fails.
 */
package com.pelvivio.awo.mobile.ra.modules.account;

import app.di.AppComponent;
import dagger.internal.Preconditions;
import j.AccountModule;

/** The account tab's component (Dagger-style, written by hand): its presenter over the app's api. */
public final class DaggerAccountComponent {
    private final AccountModule module;
    private final AppComponent appComponent;

    private DaggerAccountComponent(AccountModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AccountFragment fragment) {
        fragment.presenter = module.providePresenter(appComponent.api());
    }

    public static final class Builder {
        private AccountModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull rejects a null at this call, so a missing component fails here instead
            // of later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder accountModule(AccountModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public DaggerAccountComponent build() {
            // The module is optional; a default AccountModule is made when none was given.
            if (module == null) {
                module = new AccountModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAccountComponent(module, appComponent);
        }
    }
}
