/*
 * Builds a ReservationFragment from the launching intent's extras, places it in the activity's
 * layout, and decides what back does. onCreate copies the two extras into a fresh Bundle instead
 * of handing the intent over, so the fragment sees only those keys. When an extra is absent, its
 * default applies: type 0 and not a ticket.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.reservation;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragment;

/**
 * Hosts the reservations (or tickets) list. The extras "reservation type" (0 current, 1 past) and
 * "reservation is ticket" become the fragment's arguments; with "BACK_TO_HOME" set, back goes home.
 */
public class ReservationActivity extends BaseActivity {

    private boolean backToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectReservation(this);
        setContentView(R.layout.activity_reservation);
        // Read once at creation; onBackPressed depends on it for the rest of the activity's life.
        backToHome = getIntent().getBooleanExtra("BACK_TO_HOME", false);

        Bundle arguments = new Bundle();
        arguments.putInt("reservation type", getIntent().getIntExtra("reservation type", 0));
        arguments.putBoolean("reservation is ticket", getIntent().getBooleanExtra("reservation is ticket", false));
        ReservationFragment fragment = new ReservationFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so a fragment the system restored into the container after
        // recreation is swapped for a fresh one with the same arguments.
        transaction.replace(R.id.reservationLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // When set, back opens home and finishes this activity instead of returning to the
        // previous screen.
        if (backToHome) {
            openHome();
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
