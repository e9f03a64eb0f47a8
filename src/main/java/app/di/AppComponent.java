/*
 * Singleton-scoped component exposing the three app-wide objects that ActivityModule's providers
 * take as parameters.
 */
package app.di;

import app.api.ApiClient;
import app.api.LocalService;
import app.api.ReservationApi;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface AppComponent {
    ReservationApi api();
    ApiClient storage();
    LocalService session();
}
