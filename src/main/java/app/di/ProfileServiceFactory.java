/*
 * Supplies LoggedInSearchPresenter by calling ActivityModule.provideProfileService with an API and
 * a BookingPresenter, each pulled from its provider on every get(). The BookingPresenter comes
 * from another binding in the same graph, so whether it is shared with other injection sites
 * depends on how the given provider is scoped. The factory itself caches nothing and builds a new
 * presenter per call.
 */
package app.di;

import app.api.ReservationApi;
import app.campsite.search.LoggedInSearchPresenter;
import dagger.internal.Preconditions;
import di.TypedProvider;
import javax.inject.Provider;
import presenter.BookingPresenter;

public final class ProfileServiceFactory implements TypedProvider<LoggedInSearchPresenter> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    /**
     * Provider for the BookingPresenter dependency; each get() of this factory reads it once.
     */
    private final Provider<BookingPresenter> filterProvider;

    public ProfileServiceFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<BookingPresenter> filterProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
        this.filterProvider = filterProvider;
    }
    public static ProfileServiceFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider, final Provider<BookingPresenter> filterProvider) {
        return new ProfileServiceFactory(module, apiProvider, filterProvider);
    }
    public static LoggedInSearchPresenter proxyProvideProfileService(final ActivityModule activityModule, final ReservationApi apiHelper, final BookingPresenter filterService) {
        return Preconditions.checkNotNull(activityModule.provideProfileService(apiHelper, filterService), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public LoggedInSearchPresenter get() {
        // The providers are read in the order the module method takes its parameters: API first,
        // then BookingPresenter.
        return proxyProvideProfileService(this.module,apiProvider.get(), filterProvider.get());
    }
}
