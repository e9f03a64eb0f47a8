/*
 * Wires the cart review fragment from a module and an application component. The builder requires
 * the application component and defaults the module, so build must run before inject. Each inject
 * call asks the module for new presenters built on the application component's api, so repeated
 * injection never reuses earlier instances.
 */
package di;

import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewFragment;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewFragmentInjector;

import dagger.internal.Preconditions;

/** The cart review's component: its presenters over the application's api (Dagger-style, written by hand). */
public final class AppComponent {
    private final ComponentModule module;
    private final app.di.AppComponent applicationComponent;

    private AppComponent(ComponentModule module, app.di.AppComponent applicationComponent) {
        this.module = module;
        this.applicationComponent = applicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(CartReviewFragment fragment) {
        CartReviewFragmentInjector.injectCartPresenter(fragment, module.provideCartPresenter(applicationComponent.api()));
        CartReviewFragmentInjector.injectSiteSearchPresenter(fragment, module.provideSearchPresenter(applicationComponent.api()));
    }

    public static final class Builder {
        private ComponentModule module;
        private app.di.AppComponent applicationComponent;

        private Builder() {
        }

        public Builder applicationComponent(app.di.AppComponent applicationComponent) {
            // Both setters reject null at once, so build only reports a missing application
            // component when its setter was never called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder componentModule(ComponentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            // A missing module is replaced by a default ComponentModule, while a missing
            // application component makes checkBuilderRequirement throw instead of building.
            if (module == null) {
                module = new ComponentModule();
            }
            Preconditions.checkBuilderRequirement(applicationComponent, app.di.AppComponent.class);
            return new AppComponent(module, applicationComponent);
        }
    }
}
