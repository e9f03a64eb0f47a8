/*
 * Supplies EventTracker by calling ActivityModule.provideEventTracker with an API fetched from the
 * provider on each get(). The factory holds no tracker, so every call yields a new one built by
 * the module. The static proxy runs the same null-checked call without a factory object.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Preconditions;
import di.TypedProvider;
import survey.EventTracker;
import javax.inject.Provider;

public final class EventTrackerFactory implements TypedProvider<EventTracker> {
    private final ActivityModule module;
    private final Provider<ReservationApi> apiProvider;
    public EventTrackerFactory(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        super();
        this.module = module;
        this.apiProvider = apiProvider;
    }
    public static EventTrackerFactory create(final ActivityModule module, final Provider<ReservationApi> apiProvider) {
        return new EventTrackerFactory(module,apiProvider);
    }
    public static EventTracker proxyProvideEventTracker(final ActivityModule activityModule, final ReservationApi api) {
        // Rejects a null result from the module with a NullPointerException.
        return Preconditions.checkNotNull(activityModule.provideEventTracker(api), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public EventTracker get() {
        return proxyProvideEventTracker(this.module,apiProvider.get());
    }
}
