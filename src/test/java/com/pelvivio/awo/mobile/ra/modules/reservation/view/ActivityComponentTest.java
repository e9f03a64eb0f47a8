/*
 * Builds the activity-level Dagger graph from the application's cache and a bare host activity,
 * then injects two screens created with new, outside their lifecycle. The assertions check three
 * things. Injection fills the detail screen's navigator and controller. One component hands both
 * screens the same navigator and presenter instances. The cache returns one API instance.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.pelvivio.awo.mobile.ra.RAApplication;

import app.di.ActivityComponent;
import app.di.ActivityModule;
import app.di.DaggerAppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The activity graph built on the application's graph, as BaseActivity.buildApiComponent builds
 * it: each screen receives its presenters, and one component hands the same instances to every
 * screen it injects.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityComponentTest {

    @Test
    public void screensOfOneComponentShareTheirPresenters() {
        // get() without setup creates the activity without running its lifecycle; it serves only
        // as the module's host.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ActivityComponent component = DaggerAppComponent.builder()
                .appComponent(RAApplication.getInstance().getCache())
                .activityModule(new ActivityModule(host))
                .build();
        ReservationDetailActivity detail = new ReservationDetailActivity();
        CancelReservationActivity cancel = new CancelReservationActivity();

        component.injectReservationDetail(detail);
        component.injectCancelReservation(cancel);

        assertNotNull(detail.reservationNavigator);
        assertNotNull(detail.bookAgainController);
        assertSame(detail.searchNavigator, cancel.siteSearchNavigator);
        assertSame(detail.paymentController, cancel.reservationPresenter);
        assertSame(RAApplication.getInstance().getCache().api(), RAApplication.getInstance().getCache().api());
    }
}
