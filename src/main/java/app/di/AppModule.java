/*
 * Builds the app-wide objects for a @Singleton-scoped graph: the local session from the
 * application's helper, an API client, and the reservation API implementation. Each provider
 * method calls new when it runs.
 */
package app.di;

import app.api.ApiClient;
import app.api.ApiClientImpl;
import app.api.LocalService;
import app.api.RecAreaServiceImpl;
import app.api.ReservationApi;

import com.pelvivio.awo.mobile.ra.RAApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final RAApplication app;
    public AppModule(final RAApplication app) {
        this.app = app;
    }
    @Provides
    @Singleton
    LocalService provideSession() {
        // Uses the application passed to the constructor; a null app fails here when the session
        // is first provided.
        return new LocalService(app.getGisHelper());
    }
    @Provides
    @Singleton
    ApiClient provideStorage() {
        return new ApiClientImpl();
    }
    @Provides
    @Singleton
    ReservationApi provideApi() {
        return new RecAreaServiceImpl();
    }
}
