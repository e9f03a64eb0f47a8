/*
 * Builds and holds the object graph that fills the dependency fields of the fragments named in
 * FragmentInjector and of one facility detail activity. The Builder takes an AppComponent, which
 * is required, plus an optional CoreModule and NetworkModule, and the constructor then wires the
 * providers in initialize. Two adapters pull ReservationApi and LocalService out of the
 * AppComponent, and module factories turn them into cached presenters and services. Each public
 * inject method forwards to a private helper that reads providers and hands the values to a static
 * injector class. Every module-built provider is cached, so targets injected by the same component
 * share those instances.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import com.pelvivio.awo.mobile.ra.modules.campsite.view.MapLayerFragment;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.MapLegendFragment;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.SiteMapFragment;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.SiteMapFragmentInjector;
import com.pelvivio.awo.mobile.ra.modules.facility.view.NonClientFacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.NonClientFacilityDetailMembersInjector;
import com.pelvivio.awo.mobile.ra.modules.search.facility.FacilityListFragment;
import com.pelvivio.awo.mobile.ra.modules.search.facility.FacilityListFragmentInjector;
import com.pelvivio.awo.mobile.ra.modules.search.map.MapFragment;
import com.pelvivio.awo.mobile.ra.modules.search.map.MapFragmentInjector;
import com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment;
import com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragmentInjector;

import app.api.LocalService;
import app.api.ReservationApi;
import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.CampsiteNavigator;
import app.campsite.search.SearchPresenter;
import app.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import injection.CoreModule;
import injection.FragmentInjector;
import injection.RepositoryModule;
import injection.ViewModelModule;

import cart.CartService;

import javax.inject.Provider;

import modules.ApiServiceModule;
import modules.ConfigModule;
import modules.DataModule;
import modules.FilterModule;
import modules.NetworkModule;
import modules.SessionModule;
import modules.TicketModule;

import presenter.FacilityListPresenter;

import mapper.ResultMapper;

public final class HomeFragmentComponent implements FragmentInjector {
    private Provider<ReservationApi> apiServiceProvider;
    private Provider<LocalService> resourceProvider;
    private Provider<ResultMapper> stateProvider;
    /**
     * Fully qualified because this class implements the other FragmentInjector, imported from
     * injection; this one is the type that HomeFragment's searchPresenter field takes.
     */
    private Provider<app.search.ui.FragmentInjector> sessionRepositoryProvider;

    private Provider<SearchPresenter> locationProvider;

    private Provider<CampsiteNavigator> configResourceProvider;

    private Provider<FacilityListPresenter> filterProvider;

    private Provider<HomePresenter> homeViewModelProvider;
    private Provider<CartService> ticketRepositoryProvider;

    private Provider<CampsiteMapPresenter> configProvider;


    private HomeFragmentComponent(
            CoreModule coreModuleParam,
            NetworkModule networkModuleParam,
            AppComponent appComponentParam) {
        initialize(coreModuleParam, networkModuleParam, appComponentParam);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void initialize(
            final CoreModule coreModuleParam,
            final NetworkModule networkModuleParam,
            final AppComponent appComponentParam) {
        // These two adapters must be assigned first, because every module factory below is handed
        // them, and a factory created before this point would receive null.
        this.apiServiceProvider = new ApiServiceProvider(appComponentParam);
        this.resourceProvider = new ResourceFactory(appComponentParam);
        // DoubleCheck makes each wrapped factory run at most once per component: the first get()
        // builds the value, and later calls from any thread return that same object.
        this.stateProvider =
                DoubleCheck.provider(DataModule.create(networkModuleParam, apiServiceProvider, resourceProvider));
        this.sessionRepositoryProvider =
                DoubleCheck.provider(SessionModule.create(networkModuleParam, apiServiceProvider, resourceProvider));
        this.filterProvider =
                DoubleCheck.provider(TicketModule.create(networkModuleParam, apiServiceProvider, resourceProvider));
        this.configResourceProvider =
                DoubleCheck.provider(ApiServiceModule.create(networkModuleParam, apiServiceProvider));
        this.configProvider =
                DoubleCheck.provider(FilterModule.create(networkModuleParam, apiServiceProvider));
        this.locationProvider =
                DoubleCheck.provider(ConfigModule.create(networkModuleParam, apiServiceProvider));
        // The last two providers are built from coreModuleParam rather than networkModuleParam, so
        // a CoreModule passed to the Builder is only used for HomePresenter and CartService.
        this.homeViewModelProvider =
                DoubleCheck.provider(ViewModelModule.create(coreModuleParam, apiServiceProvider,
                        resourceProvider));
        this.ticketRepositoryProvider =
                DoubleCheck.provider(RepositoryModule.create(coreModuleParam, apiServiceProvider, resourceProvider));
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
        injectHomeFragment2(fragment);
    }

    /**
     * No fields are set for MapLegendFragment or MapLayerFragment; calling these leaves the
     * fragment untouched.
     */
    @Override
    public void injectMapLegendFragment(MapLegendFragment fragment) {
    }

    @Override
    public void injectMapLayerFragment(MapLayerFragment fragment) {
    }

    @Override
    public void injectSiteMapFragment(SiteMapFragment fragment) {
        injectSiteMapFragment2(fragment);
    }

    @Override
    public void injectFacilityListFragment(FacilityListFragment fragment) {
        injectFacilityListFragment2(fragment);
    }

    @Override
    public void injectSearchViewFragment(SearchViewFragment fragment) {
        injectSearchViewFragment2(fragment);
    }

    @Override
    public void injectMapFragment(MapFragment fragment) {
        injectMapFragment2(fragment);
    }

    @Override
    public void injectNonClientFacilityDetailActivity(NonClientFacilityDetailActivity activity) {
        injectNonClientFacilityDetailActivity2(activity);
    }

    /**
     * Fills all five injected fields of HomeFragment. Each get() returns the component-wide cached
     * object, so the CampsiteNavigator set here is the same one given to FacilityListFragment and
     * MapFragment.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
        HomeFragmentInjector.injectSessionRepository(instance, sessionRepositoryProvider.get());

        HomeFragmentInjector.injectHomeViewModel(instance, homeViewModelProvider.get());

        HomeFragmentInjector.injectStateHolder(instance, stateProvider.get());

        HomeFragmentInjector.injectTicketRepository(instance, ticketRepositoryProvider.get());

        HomeFragmentInjector.injectResourceProvider(instance, configResourceProvider.get());

        return instance;
    }

    private SiteMapFragment injectSiteMapFragment2(SiteMapFragment instance) {
        SiteMapFragmentInjector.injectMapPresenter(instance, configProvider.get());

        SiteMapFragmentInjector.injectSearchPresenter(instance, locationProvider.get());

        return instance;
    }

    private FacilityListFragment injectFacilityListFragment2(FacilityListFragment instance) {
        FacilityListFragmentInjector.injectPresenter(instance, filterProvider.get());

        FacilityListFragmentInjector.injectBookingPresenter(instance, configResourceProvider.get());

        return instance;
    }

    private SearchViewFragment injectSearchViewFragment2(SearchViewFragment instance) {
        // The ResultMapper passed here as the presenter is the same cached instance that
        // HomeFragment and NonClientFacilityDetailActivity receive.
        SearchViewFragmentInjector.injectPresenter(instance, stateProvider.get());

        // Hands over this component itself, so the fragment holds the same instance and its cached
        // providers rather than a fresh graph.
        SearchViewFragmentInjector.injectFragmentInjector(instance, this);

        return instance;
    }

    private MapFragment injectMapFragment2(MapFragment instance) {
        MapFragmentInjector.injectPresenter(instance, configResourceProvider.get());

        return instance;
    }

    private NonClientFacilityDetailActivity injectNonClientFacilityDetailActivity2(NonClientFacilityDetailActivity instance) {
        NonClientFacilityDetailMembersInjector.injectStateHolder(instance, stateProvider.get());

        return instance;
    }

    /**
     * Collects the inputs for one component; each setter rejects null with a NullPointerException
     * and returns the builder for chaining.
     */
    public static final class Builder {
        private CoreModule coreModule;
        private NetworkModule networkModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setCoreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Fills unset modules with default instances but requires an AppComponent and fails
         * without one. For example, newBuilder().setAppComponent(c).build() gets a new CoreModule
         * and NetworkModule. Each build() returns a new component with its own caches, though
         * repeated builds from one Builder share the same module objects.
         */
        public FragmentInjector build() {
            if (coreModule == null) {
                this.coreModule = new CoreModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new HomeFragmentComponent(coreModule, networkModule, appComponent);
        }
    }

    /**
     * Adapts the AppComponent's api() method to a Provider. It does no caching, so each get() asks
     * the AppComponent again; caching comes only from the DoubleCheck wrappers that consume it.
     */
    private static class ApiServiceProvider implements Provider<ReservationApi> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ReservationApi get() {
            // A null from api() becomes a NullPointerException here rather than a null handed on
            // to the module factories.
            return Preconditions.checkNotNull(appComponent.api(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter shape as ApiServiceProvider, but for the LocalService returned by session(); a
     * null result fails the same way.
     */
    private static class ResourceFactory implements Provider<LocalService> {
        private final AppComponent appComponent;

        ResourceFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalService get() {
            return Preconditions.checkNotNull(appComponent.session(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
