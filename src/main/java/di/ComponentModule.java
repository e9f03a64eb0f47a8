/*
 * Builds the cart and search presenters from the api passed in; every call returns a new presenter
 * and the module keeps nothing.
 */
package di;

import app.api.ReservationApi;
import app.campsite.search.SearchPresenter;
import presenter.CartPresenter2;

/** Provides the cart review's presenters. */
public class ComponentModule {
    CartPresenter2 provideCartPresenter(ReservationApi api) {
        return new CartPresenter2(api);
    }

    SearchPresenter provideSearchPresenter(ReservationApi api) {
        return new SearchPresenter(api);
    }
}
