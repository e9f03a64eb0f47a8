/*
 * Wraps FragmentModule.providePresenter as a provider: get pulls an api and then a session from
 * the two providers and hands them to the module.
 */
package mvp;

import app.api.LocalService;
import app.api.ReservationApi;
import dagger.internal.Preconditions;
import di.TypedProvider;

import javax.inject.Provider;

/** Builds a DiscountPresenter from FragmentModule with the api and session of the app component. */
public final class PresenterFactory implements TypedProvider<DiscountPresenter> {
    private final FragmentModule module;
    private final Provider<ReservationApi> apiProvider;
    private final Provider<LocalService> sessionProvider;

    private PresenterFactory(FragmentModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> sessionProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * This is the only entry point, since the constructor is private; nothing is resolved until
     * get.
     */
    public static PresenterFactory create(FragmentModule module, Provider<ReservationApi> apiProvider, Provider<LocalService> sessionProvider) {
        return new PresenterFactory(module, apiProvider, sessionProvider);
    }

    @Override
    public DiscountPresenter get() {
        // Each call yields a new presenter. A null from the module throws NullPointerException
        // with this message instead of being returned.
        return Preconditions.checkNotNull(module.providePresenter(apiProvider.get(), sessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
