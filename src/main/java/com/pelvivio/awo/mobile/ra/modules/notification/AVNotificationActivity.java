/*
 * Shows the user's availability notifications in a list and runs their search again when one is
 * tapped. The list arrives as a sticky EventBus event; onEvent copies it into notifications, which
 * the adapter shares, and refreshes the list. A tap reads the notification's saved criteria and
 * asks AvailabilityPresenter to load availability. Results reported through SearchView's
 * onSearchCompleted go on to the base activity's onAvailabilityResults. Injection must come first
 * in onCreate because the presenters are used right after it, and onDestroy releases the bus and
 * all three presenters.
 */
package com.pelvivio.awo.mobile.ra.modules.notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifSearchCriteria;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotification;
import com.pelvivio.awo.mobile.ra.model.common.AvailabilityNotifications;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.campsite.search.SearchPresenter;
import availability.AvailabilityPresenter;
import notification.NotificationPresenter;
import view.SearchView;

/**
 * The availability notifications of the signed-in user (posted sticky by the account tab). Tapping
 * one searches that site and stay again and shows the results.
 */
public class AVNotificationActivity extends BaseActivity implements SearchView {

    @Inject
    SearchPresenter searchPresenter;
    @Inject
    AvailabilityPresenter availabilityPresenter;
    @Inject
    NotificationPresenter notificationPresenter;

    /**
     * Shared with the adapter as its backing list; change it only on the main thread and call
     * notifyDataSetChanged afterwards.
     */
    private final List<AvailabilityNotification> notifications = new ArrayList<>();
    private ArrayAdapter<AvailabilityNotification> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectAVNotification(this);
        setContentView(R.layout.activity_av_notification);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.notification_title));
        searchPresenter.setView(this);
        availabilityPresenter.attachView(this);

        ListView list = findViewById(R.id.notificationList);
        list.setEmptyView(findViewById(R.id.notificationEmpty));
        adapter = new ArrayAdapter<AvailabilityNotification>(this, R.layout.item_av_notification, R.id.notificationSite, notifications) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter fills notificationSite with the item's toString. That text is
                // overwritten below when criteria exist, so site A12 with contract NY shows "A12
                // (NY)".
                View row = super.getView(position, convertView, parent);
                AvailabilityNotifSearchCriteria criteria = getItem(position).getSearchCriteria();
                if (criteria != null) {
                    ((TextView) row.findViewById(R.id.notificationSite)).setText(criteria.getSiteCode() + " (" + criteria.getContractCode() + ")");
                    ((TextView) row.findViewById(R.id.notificationDates)).setText(
                            AppUtils.formatIsoDate(criteria.getArrivalDate()) + " - " + AppUtils.formatIsoDate(criteria.getDepartureDate()));
                }
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> search(notifications.get(position)));
        // Registered last because a sticky event that was already posted is delivered during
        // register, and onEvent needs the adapter built above.
        EventBus.getDefault().register(this);
    }

    private void search(AvailabilityNotification notification) {
        AvailabilityNotifSearchCriteria saved = notification.getSearchCriteria();
        // A notification without saved criteria has nothing to search, so tapping it does nothing.
        if (saved == null) {
            return;
        }
        // A missing site is sent as -1; a site id of 42 is narrowed from its long to the int 42.
        availabilityPresenter.loadAvailability(saved.getContractCode(), notification.getParkID(),
                saved.getSite() == null ? -1 : (int) saved.getSite().getId(), saved.getArrivalDate(), saved.getDepartureDate());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AvailabilityNotifications event) {
        // Removed so the same list is not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        notifications.clear();
        // A null list leaves the screen empty, so the list shows its empty view.
        if (event.getAvailabilityNotifications() != null) {
            notifications.addAll(event.getAvailabilityNotifications());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults results) {
        onAvailabilityResults(criteria, results);
    }

    @Override
    public void onDestroy() {
        // Unregistered so the bus no longer holds or calls this destroyed activity.
        EventBus.getDefault().unregister(this);
        searchPresenter.reset();
        availabilityPresenter.onDetach();
        notificationPresenter.onDestroy();
        super.onDestroy();
    }
}
