/*
 * Declares the two injection entry points; ComponentBuilder implements them by filling each
 * fragment with objects built from FragmentModule.
 */
package di2;

import com.pelvivio.awo.mobile.ra.common.di.PerFragment;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesFragment;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragment;

import dagger.Component;

@PerFragment
@Component
public interface FragmentComponent {
    void injectReservation(ReservationFragment reservationFragment);
    void injectPurchases(PurchasesFragment purchasesFragment);
}
