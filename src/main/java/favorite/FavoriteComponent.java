/*
 * Wires the favorites screen's presenters from an application component and a module, then hands
 * them to the two fragment types. The builder requires the application component and creates a
 * default module when none is given. initialize wraps the component's API and session accessors in
 * providers, feeds them to the two presenter factories, and wraps each factory in DoubleCheck, so
 * every later get() on this component returns the same presenter instance. Injecting a list
 * fragment supplies the itinerary presenter; injecting a view fragment supplies the favorite
 * presenter.
 */
package favorite;

import com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.FavoriteViewFragment;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.FavoriteViewFragmentInjector;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavoriteListFragment;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavoriteListFragmentInjector;

import app.api.LocalService;
import app.api.ReservationApi;
import app.di.AppComponent;
import app.favorite.FavoritePresenter2;
import app.favorite.ItineraryPresenter2;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoriteComponent implements FavoriteComponent2 {
    private Provider<ReservationApi> primaryProvider;
    private Provider<LocalService> secondaryProvider;
    private Provider<FavoritePresenter2> favoriteViewModelProvider;
    private Provider<ItineraryPresenter2> favoriteListModelProvider;

    private FavoriteComponent(FavoriteModule favoriteModule, AppComponent apiComponent) {
        initialize(favoriteModule, apiComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            final FavoriteModule favoriteModule, final AppComponent apiComponent) {
        // These providers hold the component, not its values, so api() and session() are read only
        // when a factory builds a presenter, which with DoubleCheck happens once per presenter.
        this.primaryProvider = new PrimaryProvider(apiComponent);
        this.secondaryProvider = new SecondaryProvider(apiComponent);
        // The view presenter needs both the API and the session; the list presenter below needs
        // only the API.
        this.favoriteViewModelProvider =
                DoubleCheck.provider(FavoriteViewModelFactory.create(favoriteModule, primaryProvider, secondaryProvider));
        this.favoriteListModelProvider =
                DoubleCheck.provider(FavoriteListModelFactory.create(favoriteModule, primaryProvider));
    }

    @Override
    public void injectFavoriteList(FavoriteListFragment favoriteListFragment) {
        injectListFragment(favoriteListFragment);
    }

    @Override
    public void injectFavoriteView(FavoriteViewFragment favoriteViewFragment) {
        injectViewFragment(favoriteViewFragment);
    }

    /**
     * Returns the fragment it was given; the public inject methods ignore that return value.
     */
    private FavoriteListFragment injectListFragment(FavoriteListFragment listFragment) {
        FavoriteListFragmentInjector.injectPresenter(listFragment, favoriteListModelProvider.get());
        return listFragment;
    }

    private FavoriteViewFragment injectViewFragment(FavoriteViewFragment viewFragment) {
        FavoriteViewFragmentInjector.injectField(viewFragment, favoriteViewModelProvider.get());
        return viewFragment;
    }

    public static final class Builder {
        private FavoriteModule favoriteModule;
        private AppComponent apiComponent;

        private Builder() {}

        /**
         * A missing module is replaced by a fresh one, but a missing application component is not
         * defaulted: the requirement check fails the build if apiComponent(...) was never called.
         */
        public FavoriteComponent2 build() {
            if (favoriteModule == null) {
                this.favoriteModule = new FavoriteModule();
            }
            Preconditions.checkBuilderRequirement(apiComponent, AppComponent.class);
            return new FavoriteComponent(favoriteModule, apiComponent);
        }

        /**
         * Null is rejected when it is set rather than when build() runs.
         */
        public Builder favoriteModule(FavoriteModule favoriteModule) {
            this.favoriteModule = Preconditions.checkNotNull(favoriteModule);
            return this;
        }

        public Builder apiComponent(AppComponent apiComponent) {
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }
    }

    private static class PrimaryProvider implements Provider<ReservationApi> {
        private final AppComponent apiComponent;

        PrimaryProvider(AppComponent apiComponent) {
            this.apiComponent = apiComponent;
        }

        @Override
        public ReservationApi get() {
            // A null from api() fails here with an exception instead of reaching a presenter.
            return Preconditions.checkNotNull(apiComponent.api(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SecondaryProvider implements Provider<LocalService> {
        private final AppComponent apiComponent;

        SecondaryProvider(AppComponent apiComponent) {
            this.apiComponent = apiComponent;
        }

        @Override
        public LocalService get() {
            return Preconditions.checkNotNull(apiComponent.session(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
