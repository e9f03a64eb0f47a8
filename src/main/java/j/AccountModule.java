/*
 * Returns a new AccountPresenter over the given api on each call.
 */
package j;

import app.api.ReservationApi;

/** Provides the account tab's presenter. */
public class AccountModule {
    public AccountPresenter providePresenter(ReservationApi api) {
        return new AccountPresenter(api);
    }
}
