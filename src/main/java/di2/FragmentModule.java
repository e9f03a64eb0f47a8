/*
 * Holds the @PerFragment construction methods for the four fragment objects: three take a
 * ReservationApi and a LocalService, and the settings helper takes the session alone. Each method
 * builds a new instance on every call, so any reuse comes from the ScopedProvider wrappers in
 * ComponentBuilder. The generated factories call these package-private methods and reject null
 * results.
 */
package di2;

import com.pelvivio.awo.mobile.ra.common.di.PerFragment;

import app.api.LocalService;
import app.api.ReservationApi;
import app.prefs.AppSettingHelper;
import app.reservation.presenter.ReservationPresenter;

import dagger.Module;
import dagger.Provides;

import cart.CartService;

import mvp.PurchasesListener;

@Module
public class FragmentModule {

    @PerFragment
    @Provides
    CartService provideAccountPresenter(ReservationApi reservationApi, LocalService session){
        return new CartService(reservationApi,session);
    }

    @PerFragment
    @Provides
    ReservationPresenter provideCartPresenter(ReservationApi reservationApi, LocalService session){
        return new ReservationPresenter(reservationApi,session);
    }

    @PerFragment
    @Provides
    PurchasesListener provideReservationPresenter(ReservationApi reservationApi, LocalService session){
        return new PurchasesListener(reservationApi,session);
    }

    @PerFragment
    @Provides AppSettingHelper provideConfigPresenter(LocalService session){
        return new AppSettingHelper(session);
    }


}
