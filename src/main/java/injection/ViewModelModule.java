/*
 * A Provider that makes a new HomePresenter on every get, pulling the api and the local store from
 * their own providers at that moment. Nothing is cached, so a caller that needs one shared
 * presenter must keep the instance it gets.
 */
package injection;

import javax.inject.Provider;

import app.api.LocalService;
import app.api.ReservationApi;
import com.pelvivio.awo.mobile.ra.modules.home.HomePresenter;

/**
 * Provides the HomePresenter of HomeFragmentComponent, built from the given providers on each get().
 */
public final class ViewModelModule implements Provider<HomePresenter> {
    private final CoreModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> localProvider;

    private ViewModelModule(CoreModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.localProvider = localProvider;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static ViewModelModule create(CoreModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> localProvider) {
        return new ViewModelModule(module, apiProvider, localProvider);
    }

    @Override
    public HomePresenter get() {
        return new HomePresenter(apiProvider.get(), localProvider.get());
    }
}
