/*
 * Plain factory method that PresenterFactory calls; each call makes a new presenter.
 */
package mvp;

import app.api.LocalService;
import app.api.ReservationApi;

/** Provides the discount pass presenter. */
public class FragmentModule {
    DiscountPresenter providePresenter(ReservationApi api, LocalService session) {
        return new DiscountPresenter(api, session);
    }
}
