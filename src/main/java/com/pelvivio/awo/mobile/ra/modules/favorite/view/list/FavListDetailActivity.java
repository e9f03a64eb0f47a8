/*
 * Shows one itinerary either as a reorderable list of locations or as a route list whose rows
 * carry each leg's distance and time, and sends the user's edits to the injected presenter. Data
 * arrives either as sticky EventBus events (an itinerary alone, or an itinerary with a route flag
 * and directions) or through the presenter's view callbacks. Each path runs through bindItinerary,
 * which replaces the shared locations list, and then through refreshList or showDirections, which
 * pick the visible RecyclerView from viewMode. Drag reorders go back to the presenter as index
 * lists, and so do the options popup, the rename and delete dialogs, and the results of child
 * screens. onCreate must inject and bind the views before it registers with the presenter and the
 * bus, because sticky events are delivered on registration and write to the views.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.Analytics;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.common.RAEntity;
import com.pelvivio.awo.mobile.ra.model.favorite.FavoritesForItinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItemIndex;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryEvent;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryMapEvent;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryRouteItem;
import com.pelvivio.awo.mobile.ra.model.favorite.MultipleItemIndices;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Leg;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Route;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter.ListItineraryAdapter;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter.ListItineraryRouteAdapter;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.move.ItemTouchHelperCallback;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import favorite.ItineraryListener;
import app.core.MessageDialog;
import app.view.LocationChangeListener;
import dialog.ListNameDialog;
import app.favorite.ItineraryPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail view of an {@link Itinerary} list.
 */
public class FavListDetailActivity extends BaseActivity implements LocationChangeListener, ItineraryListener {

    /**
     * View fields filled by ButterKnife.bind in initContent; they are null until then.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.listName) TextView listName;
    @BindView(R.id.listLocations) TextView placeText;
    @BindView(R.id.listCoverImage) ImageView listCover;
    @BindView(R.id.emptyText) TextView emptyText;
    @BindView(R.id.listRouteRecyclerView) RecyclerView routesView;
    @BindView(R.id.detailListRecyclerView) RecyclerView locationsView;

    @Inject ItineraryPresenter presenter;

    /**
     * Itinerary currently shown, set only by bindItinerary; the button, rename, reorder and dialog
     * handlers dereference it, so they assume an event or presenter callback has already arrived.
     */
    protected Itinerary itinerary;

    /**
     * Built lazily by toggleOptionsPopup and set to null on every rebind or mode switch, so its
     * entries are rebuilt for the current location count and mode.
     */
    private ItemPopupMenu optionsPopup;

    private MessageDialog confirmDialog;
    private ListNameDialog renameDialog;

    private ListItineraryAdapter locationsAdapter;

    private ListItineraryRouteAdapter routesAdapter;

    /**
     * Replaced wholesale by bindItinerary with the itinerary's own list, which may be null, and by
     * a successful drag save; route rows are built from it index by index.
     */
    private List<ItineraryItem> locations = new ArrayList<>();

    /**
     * Rows last shown in route mode; onRoutesLoaded compares against them to skip saving an
     * unchanged order.
     */
    private List<ItineraryRouteItem> routeItems = new ArrayList<>();

    /**
     * Last usable directions response, forwarded to the map screen; cleared on an error, a failed
     * response or leaving route mode.
     */
    private Direction directions;

    /**
     * Chooses the visible list and what refreshList does: LOCATION_MODE rebinds locally, while
     * ROUTE_MODE asks the presenter for a new drive route.
     */
    private int viewMode = LOCATION_MODE;
    private static final int LOCATION_MODE = 0;
    private static final int ROUTE_MODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field stays null until injection, so this must run before setView.
        buildApiComponent().injectFavListDetail(this);
        initContent();

        presenter.setView(this);
        // Registered last, because a pending sticky ItineraryEvent or Itinerary is delivered on
        // the main thread right away and writes to the views that initContent set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering and detaching come before the super call, so no late event or presenter
        // callback reaches a screen being torn down; the dialogs and the popup are dismissed
        // afterwards.
        EventBus.getDefault().unregister(this);
        presenter.detach();
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        if (optionsPopup != null) {
            optionsPopup.dismiss();
            optionsPopup = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 8888 goes to the caller; the toolbar arrow and the timer in showRenamed also
        // leave through here.
        setResult(8888);
        finish();
    }

    @OnClick({R.id.btnMap, R.id.btnOptions, R.id.btnPlace})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btnOptions:
                // The result arrives in showFavoritesForItinerary, which opens the add-favorite
                // screen.
                presenter.loadFavorites(itinerary);
                break;

            case R.id.btnMap:
                // Post the current state for the map screen.
                ItineraryMapEvent event = new ItineraryMapEvent(itinerary, directions, viewMode == ROUTE_MODE);
                // The route flag is true only in route mode, and the directions may be null; the
                // event is sticky so the map screen can read it after it starts.
                EventBus.getDefault().postSticky(event);

                // Request codes 7001, 5001 and 6001 all come back through onActivityResult.
                startActivityForResult(new Intent(this, RouteMapsActivity.class), 7001);
                break;

            case R.id.btnPlace:
                Intent intent = new Intent(this, AddGooglePlaceActivity.class);
                intent.putExtra("itineraryId", itinerary.getId());
                startActivityForResult(intent, 5001);
                break;
        }
    }

    @OnClick(R.id.listName)
    public void listNameClicked() {
        String msg = getString(R.string.rename_dialog_title);
        String initialName = listName.getText().toString();
        // The entered name is used only when the itinerary has info; the call gets the id, the new
        // name and the currently stored name.
        renameDialog = new ListNameDialog(this, msg, initialName, new ListNameDialog.NameInputCallback() {
            @Override
            public void onNameInput(String name) {
                ItineraryInfo info = itinerary.getItineraryInfo();
                if (info != null) {
                    String oldName = info.getName();
                    presenter.createItinerary(itinerary.getId(), name, oldName);
                }
            }
        });
        renameDialog.show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ItineraryEvent event) {
        // Removed at once so a later registration does not replay the same itinerary.
        EventBus.getDefault().removeStickyEvent(event);
        bindItinerary(event.getItinerary());

        // Example: a route-mode event with directions shows route rows built from those directions
        // without a new request, while a route-mode event without directions falls to
        // showLocations, which resets viewMode to LOCATION_MODE.
        viewMode = event.isRouteMode() ? ROUTE_MODE : LOCATION_MODE;
        Direction directions = event.getDirection();
        if (viewMode == ROUTE_MODE && directions != null) {
            showDirections(directions);
        } else {
            showLocations();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled child screen also reaches handleUserChange;
        // other request codes are ignored.
        switch (requestCode) {
            // Returning from a screen that may have changed the list.
            case 6001:
            case 7001:
            case 1001:
            case 5001:
                handleUserChange(data);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Itinerary asset) {
        // Unlike the ItineraryEvent subscriber, this keeps the current viewMode, so in route mode
        // refreshList requests a fresh route.
        EventBus.getDefault().removeStickyEvent(asset);
        bindItinerary(asset);
        refreshList();
    }

    @Override
    public void showItinerary(Itinerary itinerary) {
        bindItinerary(itinerary);
        refreshList();
    }

    @Override
    public void showItineraryUpdated(Itinerary itinerary) {
        bindItinerary(itinerary);
        // Fewer than two locations forces location mode, matching buildOptionsPopup, which offers
        // the route toggle only for two or more; e.g. after one of two locations is removed, the
        // plain list is shown and no route is requested.
        if (locations != null && locations.size() < 2)
            viewMode = LOCATION_MODE;
        refreshList();
    }

    @Override
    public void showError(ServerException e) {
        // Dropping directions means the map screen gets none after a failure; code 500 shows the
        // generic connection alert, and every other code goes to handleServerError.
        directions = null;
        if (e.getCode() == 500) {
            showSimpleAlert(getString(R.string.error), getString(R.string.network_conn));
        } else {
            handleServerError(e);
        }
    }

    @Override
    public void showRenamed(int errorCode, @NonNull String message) {
        // Waits 3.5 seconds before leaving through onBackPressed; the one-second ticks do nothing.
        new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long mis) {
            }

            @Override
            public void onFinish() {
                onBackPressed();
            }
        }.start();
    }

    /**
     * Save the new order of the locations in this itinerary.
     */
    @Override public void onItemsLoaded(final List<ItineraryItem> items) throws Exception {
        // Check for differences
        if (locations.equals(items)) return;

        // Renumber the locations in the indexed list.
        MultipleItemIndices indexedList  = new MultipleItemIndices();
        // Pairs each item's id with its new zero-based position, e.g. [A, B, C] becomes (A,0),
        // (B,1), (C,2); for a null or empty list the indices are left unset and the empty holder
        // is still sent.
        try {
            if (items != null && items.size() > 0) {
                List<ItemIndex> list = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    list.add(new ItemIndex(items.get(i).getId(), i));
                }
                indexedList.setItemIndexes(list);
            }
        } catch (Exception e) {
            Log.e("Error", "Error: " + e.getMessage());
        }

        // The field is replaced only inside onSuccess, so while the save is pending, or if it
        // never succeeds, locations keeps the previous order.
        long id = itinerary.getId();
        presenter.addItems(id, indexedList, new SaveCallback() {
            @Override
            public void onSuccess() {
                // Keeps the dragged order in the field and rebinds the adapter to it.
                locations = items;
                locationsAdapter.replaceItems(locations);
            }
        });
    }

    @Override
    public void onRoutesLoaded(List<ItineraryRouteItem> changedItems) throws Exception {
        // Check for differences
        if (routeItems.equals(changedItems)) return;

        // Same renumbering as onItemsLoaded, except that each id comes from the itinerary item
        // wrapped by the route row, so the saved order follows the route rows.
        MultipleItemIndices indexedList = new MultipleItemIndices();
        try {
            if (changedItems != null && changedItems.size() > 0) {
                List<ItemIndex> list = new ArrayList<>();
                for (int i = 0; i < changedItems.size(); i++) {
                    list.add(new ItemIndex(changedItems.get(i).getItineraryItem().getId(), i));
                }
                indexedList.setItemIndexes(list);
            }
        } catch (Exception e) {
            Log.e("Error", "Error: " + e.getMessage());
        }

        presenter.addItems(itinerary.getId(), indexedList, new SaveCallback() {
            @Override
            public void onSuccess() {
                // Rebinds to the route items that were last shown.
                routesAdapter.setItems(routeItems);
            }
        });
    }

    @Override
    public void showFavoritesForItinerary(@NonNull FavoritesForItinerary response) {
        // Posted sticky so AddFavoriteToListActivity can read it after it starts; its result
        // returns as request 6001.
        EventBus.getDefault().postSticky(response);
        startActivityForResult(new Intent(this, AddFavoriteToListActivity.class), 6001);
    }

    @Override
    public void showDirections(Direction directions) {
        this.directions = directions;
        boolean hasDirections = false;
        // A response counts only when its code equals "OK" ignoring case and it has at least one
        // route; only the first route's legs are read.
        if (directions != null && "OK".equalsIgnoreCase(directions.getCode())) {
            List<Route> routes = directions.getRoutes();
            if (routes != null && routes.size() >= 1) {
                hasDirections = true;

                List<ItineraryRouteItem> items = new ArrayList<>();
                int locationCount = locations.size();
                List<Leg> legs = routes.get(0).getLegs();
                if (!CollectionUtils.isEmpty(legs)) {
                    // One row per location, in order, with leg i labelling row i; e.g. with 3
                    // locations and 2 legs the last row has no distance text, and if the first
                    // route has no legs an empty route list is shown.
                    for (int i = 0; i < locationCount; i++) {
                        ItineraryRouteItem item = new ItineraryRouteItem(locations.get(i));
                        if (i < legs.size()) {
                            String miles = AppUtils.formatMiles(legs.get(i).getDistance());
                            String time = AppUtils.formatDuration(legs.get(i).getDuration());
                            item.setDistance(miles + " " + time);
                        }
                        items.add(item);
                    }
                }

                dismissLoadingDialog();
                showRouteList(items);
            }
        }

        // On a missing, failed or routeless response, the stored directions are dropped and the
        // screen falls back to the location list before alerting.
        if (!hasDirections) {
            this.directions = null;
            showLocations();
            showSimpleAlert(getString(R.string.error), getString(R.string.network_conn));
        }
    }

    @Override
    public void showRouteError(ServerException e) {
        // Route failures share showError's handling, including clearing directions.
        showError(e);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Ask the user to confirm removing the item; on confirmation, remove it through the presenter.
     */
    @Override
    public void onItemUpdated(final int position, @NonNull final ItineraryItem item) {
        String message = getString(R.string.confirm_change_itinerary_text);
        String title = getString(R.string.confirm_change_itinerary_title);
        String positiveBtn = getString(R.string.btn_changees_okay);
        confirmDialog = null;
        // On confirm, the itinerary id and the tapped item go to presenter.addItem.
        confirmDialog = new MessageDialog(getContext(), title, message, positiveBtn,
                new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.addItem(itinerary.getId(), item);
                    }
                });
        confirmDialog.show();
    }

    private void initContent() {
        // Create the view and hookup components.
        setContentView(R.layout.activity_fav_list_detail);
        // Must follow setContentView, since the bindings look up views in the inflated layout; the
        // toolbar and list setup then use the bound fields.
        ButterKnife.bind(this);
        setupToolbar();
        setupRecyclerViews();
    }

    private void setupToolbar() {
        toolbar.inflateMenu(R.menu.menu_itinerary_detail);

        MenuItem optionsMenu = toolbar.getMenu().findItem(R.id.action_detail_options);
        IconDrawable dots = new IconDrawable(this, FontAwesomeIcons.fa_ellipsis_v).color(Color.WHITE).sizeDp(15);
        applyStyleToObjects(dots);
        optionsMenu.setIcon(dots);

        IconDrawable arrow= new IconDrawable(this, FontAwesomeIcons.fa_chevron_left).colorRes(R.color.text_color).sizeDp(15);
        applyStyleToObjects(arrow);
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.action_detail_options) {
                    toggleOptionsPopup();
                }
                // Returning false reports the click as not consumed; the options item still
                // toggles the popup first.
                return false;
            }
        });
    }

    private void setupRecyclerViews() {
        // Edit icon next to the list name
        IconDrawable edit = new IconDrawable(this, FontAwesomeIcons.fa_edit).colorRes(R.color.text_color).sizeDp(15);
        listName.setCompoundDrawablesWithIntrinsicBounds(null, null, edit, null);

        Context context = this.getContext();

        // Locations list
        locationsView.setLayoutManager(new LinearLayoutManager(this));
        locationsAdapter = new ListItineraryAdapter(context, this);
        locationsView.setAdapter(locationsAdapter);
        locationsView.setNestedScrollingEnabled(false);
        // Each list gets its own ItemTouchHelper driven by its adapter, and both adapters receive
        // this activity as their listener.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(locationsAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(locationsView);

        // Routes list
        routesView.setLayoutManager(new LinearLayoutManager(this));
        routesAdapter = new ListItineraryRouteAdapter(context, this);
        routesView.setAdapter(routesAdapter);
        routesView.setNestedScrollingEnabled(false);
        callback = new ItemTouchHelperCallback(routesAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(routesView);

        // viewMode is still LOCATION_MODE here, so the location list is visible until data
        // arrives.
        updateListVisibility();
    }

    private void bindItinerary(@NonNull Itinerary itinerary) {
        this.itinerary = itinerary;
        // Update the static components
        ItineraryInfo info = itinerary.getItineraryInfo();
        if (info != null) {
            String title = info.getName();
            listName.setText(title);
            toolbarTitle.setText(title);
        }

        // The itinerary's own list becomes the shared locations; null or empty shows the empty
        // text.
        locations = itinerary.getLocations();
        String locationCount = AppUtils.formatPlaceCount(locations);
        placeText.setText(locationCount);

        if (locations == null || locations.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        // Load the cover image
        String uri = AppUtils.findFirstFacilityImageUrl(locations);
        if (uri != null) {
            AppUtils.loadSquareOrWideImage(uri, listCover);
        } else {
            Glide.clear(listCover);
            listCover.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_park));
        }

        // Reset popup if data changed
        optionsPopup = null;
    }

    /**
     * Show the list of locations for the current itinerary.
     */
    private void showLocations() {
        viewMode = LOCATION_MODE;
        dismissDialogs();

        // Bind data.
        locationsAdapter.replaceItems(locations);
        // Show / hide recycler views.
        locationsView.setVisibility(View.VISIBLE);
        routesView.setVisibility(View.GONE);
    }

    /**
     * Show the list of route locations for the current itinerary.
     */
    private void showRouteList(List<ItineraryRouteItem> items) {
        viewMode = ROUTE_MODE;

        // Bind data.
        this.routeItems = items;
        // Stored so onRoutesLoaded can compare a later drag against what is shown.
        routesAdapter.setItems(routeItems);

        // Show / hide recycler views.
        locationsView.setVisibility(View.GONE);
        routesView.setVisibility(View.VISIBLE);
    }

    private void toggleOptionsPopup() {
        // Built on first use after each reset, so the labels match the current mode.
        if (optionsPopup == null) {
            buildOptionsPopup();
        }
        if (optionsPopup.isShowing()) {
            optionsPopup.dismiss();
        } else {
            optionsPopup.show();
        }
    }

    /**
     * Create the options popup menu.
     */
    private void buildOptionsPopup() {
        final List<RAEntity> entities = new ArrayList<>();
        // The route toggle (id 0) is offered only for two or more locations, labelled for the
        // current mode; delete (id 1) is always added. Example: one location gives a single delete
        // entry at position 0.
        if (locations != null && locations.size() >= 2) {
            if (viewMode == LOCATION_MODE) {
                entities.add(new RAEntity(0, getString(R.string.optional_menu), getString(R.string.optional_sub)));
            } else if (viewMode == ROUTE_MODE) {
                entities.add(new RAEntity(0, getString(R.string.destination_pin_options), getString(R.string.optional_sub)));
            }
        }
        entities.add(new RAEntity(1, getString(R.string.delete_menu), getString(R.string.delete_sub)));

        optionsPopup = new ItemPopupMenu(toolbar, entities, new ItemPopupMenu.ItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Switches on the entity id, not the position, because entry 0 is absent when
                // there are fewer than two locations.
                switch (entities.get(position).getId()) {
                    case 0:
                        resetState();
                        Analytics.trackEvent("ROUTE_LIST_IN_LIST_PAGE");
                        break;
                    case 1:
                        showDeleteDialog();
                        break;
                }
            }
        });
    }

    /**
     * Switch between the location list and the route list.
     */
    private void resetState() {
        // Clearing the popup makes the next open rebuild its label for the new mode.
        optionsPopup = null;
        renameDialog = null;
        if (viewMode == ROUTE_MODE) {
            directions = null;
            viewMode = LOCATION_MODE;
            locationsAdapter.replaceItems(locations);
            locationsView.setVisibility(View.VISIBLE);
            routesView.setVisibility(View.GONE);
        } else if (viewMode == LOCATION_MODE) {
            // The switch to route mode happens only when showDirections receives a usable
            // response; until then viewMode stays LOCATION_MODE.
            presenter.getDriveRoute(locations);
        }
    }

    /**
     * Ask the user to confirm deleting this itinerary.
     */
    private void showDeleteDialog() {
        String message = getString(R.string.confirm_remove_itinerary_text);
        String title = getString(R.string.confirm_remove_itinerary_title);
        String positiveBtn = getString(R.string.btn_changees_okay);
        confirmDialog = null;
        confirmDialog = new MessageDialog(this, title, message, positiveBtn, new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.renameItinerary(itinerary);
            }
        });
        confirmDialog.show();
    }

    private void refreshList() {
        // Location mode rebinds the current list; route mode re-requests the route, which arrives
        // in showDirections.
        if (viewMode == LOCATION_MODE) {
            locationsAdapter.replaceItems(locations);
            locationsView.setVisibility(View.VISIBLE);
            routesView.setVisibility(View.GONE);
        } else if (viewMode == ROUTE_MODE) {
            presenter.getDriveRoute(locations);
        }
    }

    private void updateListVisibility() {
        // Only called during setup; the other paths set visibility themselves.
        if (viewMode == LOCATION_MODE) {
            locationsView.setVisibility(View.VISIBLE);
            routesView.setVisibility(View.GONE);
        } else if (viewMode == ROUTE_MODE) {
            locationsView.setVisibility(View.GONE);
            routesView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback run after the new item order has been sent.
     */
    public interface SaveCallback {
        /**
         * Passed to presenter.addItems; the activity touches its lists only inside this callback.
         */
        void onSuccess();
    }
}
