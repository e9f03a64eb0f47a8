/*
 * Runs the home screen: it lists facilities near a chosen or device location, shows the user's
 * reservation and ticket lists and an ad, and opens a popup for searching locations by name.
 * Injected collaborators are attached to this fragment and report back through its callbacks.
 * Facility results from onSearchResult, SyncSearchEvent and the presenter all pass through
 * setFacilityResults, which re-reads currentLocation from locationPresenter, caches the list and
 * total, then calls updateResults and the facility adapter. The state shared across calls is
 * currentLocation, the cached facilities and totalResults, the pendingCount guard, and
 * useCurrentLocation, which picks a device or a chosen location. The lifecycle order is: onCreate
 * registers on the EventBus, onCreateView injects and binds, onViewCreated builds the adapters and
 * attaches views, onResume and onPause refresh connectivity and the ad, and onDestroy unregisters.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.common.ui.widget.EmptyRecyclerView;
import com.pelvivio.awo.mobile.ra.common.ui.widget.ResizeDrawableTextView;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.campsite.CampsiteEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.reservation.RefreshReservationEvent;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.search.SyncSearchEvent;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.reservation.ReservationActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.home.view.HomeFacilityAdapter;
import com.pelvivio.awo.mobile.ra.modules.home.view.HomeReservationAdapter;
import com.pelvivio.awo.mobile.ra.modules.search.SearchResultActivity;
import com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity;
import com.pelvivio.awo.mobile.ra.modules.search.location.LocationAdapter;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AdUtils;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.LocationUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.pelvivio.awo.mobile.ra.utils.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.gms.ads.AdView;

import analytics.Analytics;

import view.CampsiteView;

import app.campsite.search.CampsiteNavigator;

import cart.CartService;
import cart.ReservationRefresher;

import injection.CoreModule;

import base.ErrorView;

import org.greenrobot.eventbus.EventBus;

import mapper.ResultMapper;
import facilitysearch.SearchView;

import favorite.FavoriteManager;

import history.LocationHistory;

import app.api.LocationService;

import app.search.ui.FacilitySelectListener;
import app.search.ui.FragmentInjector;

import modules.NetworkModule;

import app.scheduler.MainThreadScheduler;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several callback interfaces so the injected collaborators can report results back;
 * each collaborator is attached through attachView or setView before the calls that rely on it.
 */
public class HomeFragment extends BaseFragment implements ErrorView, FacilitySelectListener, SearchView, ReservationRefresher, CampsiteView {
    /**
     * Read by searchNearby to choose between the device's last known location and currentLocation;
     * onSearchConfirm sets it and onLocationSelected clears it.
     */
    public boolean useCurrentLocation = false;
    /**
     * The injected fields are filled by the component built in onCreateView, so nothing may touch
     * them before the view is created; the field names do not follow their types, so go by the
     * declared types.
     */
    @Inject
    HomePresenter locationPresenter;

    @Inject
    FragmentInjector searchPresenter;

    @Inject
    CartService reservationPresenter;

    @Inject
    ResultMapper navigator;

    @Inject
    CampsiteNavigator facilityPresenter;

    @BindView(R.id.main_container)
    LinearLayout mainContainer;
    @BindView(R.id.tv_copyright)
    TextView copyRight;
    @BindView(R.id.spots_keyword)
    TextView spotsKeyword;
    // the default selected location to search around
    private RALocation currentLocation;
    /**
     * Guards the automatic facility selection in setFacilityResults so it runs at most once per
     * search for a type 2 location; searchNearby sets it back to zero.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    // search result spot list
    private List<FacilityView> facilities;
    @BindView(R.id.spots_near)
    LinearLayout spotsNear;
    @BindView(R.id.icon_calendar_check)
    TextView iconCalendarCheck;
    Unbinder unbinder;
    @BindView(R.id.icon_ticket)
    TextView iconTicket;
    /**
     * These popup fields stay null until showSearchPopup first runs, and each later call replaces
     * them with new views; setLoading checks loadingBar for null because of this.
     */
    private PopupWindow searchPopup;
    private LocationAdapter locationAdapter;
    private ProgressBar loadingBar;
    private TextView statusText;
    /**
     * The LocationAdapter is built around this same list, so showResults refills it in place
     * rather than replacing it, which keeps the adapter's reference valid.
     */
    private ArrayList<RALocation> locations = new ArrayList<>();
    private HomeReservationAdapter reservationAdapter;
    private HomeReservationAdapter ticketAdapter;
    private HomeFacilityAdapter facilityAdapter;
    // Ads
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.map_pin)
    ImageView mapPin;
    @BindView(R.id.reservations)
    TextView myReservationsTxt;
    @BindView(R.id.my_reservations)
    LinearLayout myReservations;
    @BindView(R.id.my_tickets)
    LinearLayout myTickets;
    @BindView(R.id.mytickets)
    LinearLayout myTicketsLayout;
    /**
     * Holds the last total passed to setFacilityResults, so refreshFacilities can replay the
     * cached list with its count.
     */
    private int totalResults = 0;
    /**
     * networkConnected holds the result of LocationUtils.isLocationEnabled, not a network check;
     * both flags are first captured in onViewCreated so refreshConnectivity can notice changes.
     */
    private boolean gpsEnabled = false, networkConnected = false;
    @BindView(R.id.tv_search)
    ResizeDrawableTextView tvSearch;
    /**
     * The facility behind the latest find click; onResultsLoaded reads it to build the campsite
     * event, so one of the two click handlers must run before those results arrive.
     */
    private FacilityView selectedFacility;

    /**
     * Re-reads permission and location state and starts a device-location search only when the two
     * become true together. Example: gps false and location false before the call, both true now:
     * the first block sets gps but sees location still false and skips, then the second block sets
     * location and fires the one request. If either flag was already true, only the block for the
     * other flag can fire, so each call makes at most one request.
     */
    private void refreshConnectivity() {
        if (!gpsEnabled) {
            gpsEnabled = LocationService.hasLocationPermission();
            if (gpsEnabled && networkConnected) {
                facilityAdapter.showLoading();
                tvShowAll.setVisibility(View.GONE);
                requestCurrentLocation();
            }
        } else {
            gpsEnabled = LocationService.hasLocationPermission();
        }

        if (!networkConnected) {
            networkConnected = LocationUtils.isLocationEnabled(getContext());
            if (gpsEnabled && networkConnected) {
                facilityAdapter.showLoading();
                tvShowAll.setVisibility(View.GONE);
                requestCurrentLocation();
            }
        } else {
            networkConnected = LocationUtils.isLocationEnabled(getContext());
        }
    }

    private void dismissSearchPopup() {
        if (searchPopup != null) {
            searchPopup.dismiss();
        }
    }

    public int getFacilityCount() {
        return facilityAdapter.getItemCount();
    }

    private void setupLayout() {
        // 计算屏幕高度（去除ActionBar和Status）
        int actionBarHeight = AppUtils.dpToPx(50.0F);
        TypedValue tv = new TypedValue();
        if (getActivity() != null) {
            // Uses the theme's action bar height when it resolves, otherwise keeps the 50dp
            // fallback.
            if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        }

        int statusBarHeight = 0;
        // Looks up the platform's status bar dimension by name; a result of zero means it was not
        // found, and the status bar height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int offset = actionBarHeight + statusBarHeight;
        // Example: a 1920px screen with a 168px action bar and a 72px status bar gives a minimum
        // height of 1920 - 240 = 1680px.
        mainContainer.setMinimumHeight(ScreenUtils.getScreenHeight() - offset);

        // Copyright
        int year = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR);
        // The year is read from the device calendar when the layout is built, and the localized
        // format string supplies the surrounding text.
        String copyright = String.format(getString(R.string.msg_home_copyright), year);
        copyRight.setText(copyright);

    }

    /**
     * Replays the cached list and total through setFacilityResults, which also re-reads
     * currentLocation and redoes the headings.
     */
    private void refreshFacilities() {
        setFacilityResults(facilities, totalResults);
    }

    /**
     * Checks availability with the arrive and depart dates of the shared
     * HomeActivity.searchFilter; the position argument is not used.
     */
    private void onFacilityDatesSelected(FacilityView facility, int position) {
        navigator.checkAvailability(facility, HomeActivity.searchFilter.getArriveDate(), HomeActivity.searchFilter.getDepartDate());
    }

    /**
     * Stores the facility so onResultsLoaded can build the event. A second click before the load
     * returns replaces it.
     */
    private void onFacilityClick(FacilityView facility) {
        facilityPresenter.setView(this);
        selectedFacility = facility;
        // Null dates ask for results without a date range; onFacilityWithDatesClick makes the same
        // call using the filter's dates.
        facilityPresenter.searchWithNext(facility.getContrCode(), facility.getId(), null, null, true);
    }

    private void onFacilityWithDatesClick(FacilityView facility) {
        facilityPresenter.setView(this);
        selectedFacility = facility;
        facilityPresenter.searchWithNext(facility.getContrCode(), facility.getId(), HomeActivity.searchFilter.getArriveDate(), HomeActivity.searchFilter.getDepartDate(), true);
    }

    /**
     * When offline and logged in, it shows the locally stored reservations and then warns the
     * user; when online or logged out, it does nothing.
     */
    private void checkNetworkOnStart() {
        if (!NetworkUtils.isConnected() && AppUtils.isLoggedIn()) {
            refreshReservations();

            showDialog(getString(R.string.msg_offline_title), getString(R.string.msg_offline_content));
        }
    }

    private void applyIconTint() {

        styleViews(tvShowAll, tvSearch);

        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // icon of the search box.
        Drawable drawable = tvSearch.getCompoundDrawables()[2];
        int color = StyleHelper.getBackgroundColorById(R.id.icon_search);
        // A color of 0 means the style gives none, so the icon keeps its own color.
        if (color != 0) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Opens the keyboard on the popup's input, then runs an empty search so the location list is
     * populated before the user types.
     */
    private void hideKeyboardAndSearch(EditText searchInput) {
        AppUtils.showKeyboard(searchInput);
        //when create, search with empty content
        searchPresenter.search("");
    }

    private void searchByName(CharSequence value) throws Exception {
        Analytics.logEvent("SEARCH_FACILITY_BY_NAME_IN_SEARCHBAR");
        searchPresenter.search(value.toString());
    }

    /**
     * Hides the keyboard and consumes the event only for the Done action; any other action returns
     * false and gets default handling.
     */
    private static boolean onSearchEditorAction(TextView view, int v, KeyEvent i) {
        if (v == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(view);
            return true;
        }
        return false;
    }

    private void onSearchCancel(EditText searchInput, View view) {
        Analytics.logEvent("CANCEL_IN_SEARCHBAR");
        AppUtils.hideKeyboard(searchInput);
        dismissSearchPopup();
    }

    /**
     * Chooses the device location for the next search. Without permission it asks for it and
     * closes the popup without searching; with permission, searchNearby goes on to
     * requestCurrentLocation.
     */
    private void onSearchConfirm(EditText searchInput, View view) {
        useCurrentLocation = true;
        if (!LocationService.hasLocationPermission()) {
            LocationService.requestPermissions(getContext());
            AppUtils.hideKeyboard(searchInput);
            dismissSearchPopup();
        } else {
            AppUtils.hideKeyboard(searchInput);
            dismissSearchPopup();
            searchNearby();
        }
    }

    /**
     * Switches to the picked location and shows the loading dialog before searchNearby, which then
     * searches around currentLocation.
     */
    private void onLocationSelected(EditText searchInput, int position) {
        //if select location once, it will use the selected location to search next time
        useCurrentLocation = false;
        showDefaultLoadingDialog(null);
        AppUtils.hideKeyboard(searchInput);
        dismissSearchPopup();
        currentLocation = locationAdapter.getLocationAt(position);
        searchNearby();
    }

    private void showSpotsUpdate() {
        facilityAdapter.showEmptyState();
    }

    /**
     * Builds a new popup on each call: a search input with debounced name search, cancel and
     * confirm actions, and a list of locations backed by the shared locations list.
     */
    private void showSearchPopup() {
        View searchPopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_search_progress_bar, null);

        EditText searchInput = searchPopupView.findViewById(R.id.search_input);
        searchInput.setText(null);
        searchInput.setOnEditorActionListener((textView, v, i) -> onSearchEditorAction(textView, v, i));
        searchPresenter.createSessionToken();
        // Waits until the text has been unchanged for 1000 ms before searching, and delivers on
        // the main thread so searchByName and the views it triggers run there.
        RxTextView.textChanges(searchInput)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(value -> searchByName(value));


        TextView searchCancel = searchPopupView.findViewById(R.id.search_cancel);
        searchCancel.setOnClickListener(view -> onSearchCancel(searchInput, view));

        loadingBar = (ProgressBar) searchPopupView.findViewById(R.id.progress_bar);
        statusText = (TextView) searchPopupView.findViewById(R.id.status_text);

        TextView searchConfirm = searchPopupView.findViewById(R.id.search_confirm);
        searchConfirm.setOnClickListener(view -> onSearchConfirm(searchInput, view));

        EmptyRecyclerView recyclerView = searchPopupView.findViewById(R.id.facility_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(locationAdapter = new LocationAdapter(getContext(), locations, position -> onLocationSelected(searchInput, position)));
        recyclerView.setEmptyView((TextView) searchPopupView.findViewById(R.id.empty_view));
        FrameLayout clickRequestFocus = searchPopupView.findViewById(R.id.content_frame);
        // When the list begins to be dragged while the input has focus, focus moves to the content
        // frame and the keyboard closes, so the list can scroll without the keyboard in the way.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if(searchInput.hasFocus()){
                        clickRequestFocus.requestFocus();
                        AppUtils.hideKeyboard(searchInput);
                    }
                }
            }
        });
        // Spans the full width and wraps its height. Being focusable lets the input receive
        // keyboard focus, and outside touches close the popup.
        searchPopup = new PopupWindow(searchPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        searchPopup.setTouchable(true);
        searchPopup.setOutsideTouchable(true);
        searchPopup.setFocusable(true);
        // A background drawable is set, which older platform versions need for outside touches to
        // dismiss a PopupWindow.
        searchPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.translucent_color)));
        searchPopup.showAtLocation(searchInput, Gravity.TOP, 0, 0);
        // Runs 100 ms later, after the popup is on screen, so the keyboard opens for an input that
        // is already showing.
        new Handler().postDelayed(() -> hideKeyboardAndSearch(searchInput), 100);
    }

    private void setLoadingText(boolean interrupted) {
        if (interrupted) {
            statusText.setText(R.string.msg_search_abort);
        } else {
            statusText.setText(getString(R.string.msg_searching));
        }
    }

    /**
     * Uses the presenter's location when none is chosen yet, and refuses to open filters without a
     * location. The 10001 request code is matched in onActivityResult.
     */
    public void onFilterClick() {
        Analytics.logEvent("CLICK_FILTER");
        if (currentLocation == null) {
            currentLocation = locationPresenter.getLocation();
        }
        if (currentLocation == null) {
            showDialog(getString(R.string.msg_warning), getString(R.string.msg_search_at_least));
            return;
        }
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra("filter", HomeActivity.searchFilter);
        startActivityForResult(intent, 10001);
    }

    /**
     * Opens the reservation screen with type 1, while the two header icons open it with type 0;
     * isTicket selects tickets or reservations.
     */
    public void openReservations(boolean isTicket) {
        Intent intent = new Intent(getActivity(), ReservationActivity.class);
        intent.putExtra("reservation type", 1);
        intent.putExtra("reservation is ticket", isTicket);
        startActivity(intent);
    }

    /**
     * Closes the loading dialog before showing the results; page, pages and filter are not used
     * here.
     */
    @Override
    public void onSearchResult(RAFilter filter, List<FacilityView> facilities, int page, int pages, int total) {
        dismissLoadingDialog();
        setFacilityResults(facilities, total);
    }

    /**
     * Clears both reservation lists, shows the sign-in prompt, empties the shared favorites and
     * redraws their icons, then clears the presenter's state.
     */
    @Override
    public void onPageReady() {
        super.onPageReady();
        reservationAdapter.setReservations(null);
        ticketAdapter.setReservations(null);
        reservationAdapter.showSignInPrompt();
        FavoriteManager.getInstance().clear();
        facilityAdapter.refreshFavoriteIcons();
        locationPresenter.clear();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loadingBar != null) {
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing when logged out. For each list, when the presenter's showLocalReservations
     * returns true, that adapter is given null.
     */
    public void refreshReservations() {
        if (AppUtils.isLoggedIn()) {
            if (locationPresenter.showLocalReservations(false)) {
                reservationAdapter.setReservations(null);
            }
            if (locationPresenter.showLocalReservations(true)) {
                ticketAdapter.setReservations(null);
            }
        }
    }

    /**
     * Same screen as openReservations, but with type 0 and the reservations view rather than
     * tickets.
     */
    @OnClick(2131296881)
    public void clickCalendarIcon() {
        Intent intent = new Intent(getActivity(), ReservationActivity.class);
        intent.putExtra("reservation type", 0);
        intent.putExtra("reservation is ticket", false);
        startActivity(intent);
    }

    /**
     * Needs a connection and a location, falling back to the presenter's location, before opening
     * search results in map-pin mode.
     */
    @OnClick(R.id.map_pin)
    void clickMapPin() {
        if (!NetworkUtils.isConnected()) {
            showDialog(getString(R.string.msg_offline_title), getString(R.string.msg_offline_content));
            return;
        }
        if (currentLocation == null) {
            currentLocation = locationPresenter.getLocation();
            if (currentLocation == null) {
                ToastUtils.showToast("nothing to show");
                return;
            }
        }
        // The location travels inside a Bundle under "param"; showAllLocations builds the same
        // Bundle but leaves out the clickMapPin flag.
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("search_location", currentLocation);
        bundle.putBoolean("clickMapPin", true);
        intent.putExtra("param", bundle);
        this.startActivity(intent);
    }

    @OnClick(R.id.tv_search)
    public void clickSearchBox() {
        showSearchPopup();
    }

    /**
     * Same as clickCalendarIcon, but opens the tickets view.
     */
    @OnClick(2131296882)
    public void clickTicketIcon() {
        Intent intent = new Intent(getActivity(), ReservationActivity.class);

        intent.putExtra("reservation type", 0);
        intent.putExtra("reservation is ticket", true);
        startActivity(intent);
    }

    /**
     * Asks the presenter to load one list; onResume calls it once for each list.
     */
    public void requestReservations(boolean isTicket) {
        locationPresenter.loadReservations(isTicket);
    }

    public void refreshReservationList() {
        reservationAdapter.refresh();
    }

    public void refreshTicketList() {
        ticketAdapter.refresh();
    }

    /**
     * Uses the last known fix without waiting for a new one; when there is none, it shows the
     * empty state and hides the map pin and show-all link.
     */
    public void requestCurrentLocation() {
        Location currentLocation = LocationService.getInstance().getLastLocationAndNotify(false);
        if (currentLocation == null) {
            showNoLocation();
            return;
        }

        showDefaultLoadingDialog(null);
        this.currentLocation = new RALocation(currentLocation.getLatitude(), currentLocation.getLongitude());
        // Type 4 marks a device-location search; updateResults and updateSpotsKeyword pick their
        // headings from this type.
        this.currentLocation.setType(4);

        locationPresenter.searchFacilities(this.currentLocation);
    }

    /**
     * Opens facility details only when isBooked is false. In both cases it replays the cached
     * facility list 2500 ms later; that delayed refresh is skipped if the fragment is not added or
     * has no context.
     */
    public void showFacilityDetail(boolean isBooked) {
        if (!isAdded() || getContext() == null) return;
        if (!isBooked) {
            Intent intent = new Intent(getContext(), FacilityDetailActivity.class);
            startActivityForResult(intent, 8001);
        }
        spotsNear.postDelayed(() -> {
            refreshFacilities();
        }, 2500);
    }

    /**
     * Attaches this fragment as the cart service's view before adding the item, so the service can
     * report back through onReservationChanged.
     */
    public void openReservation(ReservationItem reservationItem) {
        reservationPresenter.attachView(this);
        reservationPresenter.addToCart(reservationItem);
    }

    public void showFacilityNotSupported() {
        showDialog(getString(R.string.alert_unsupported_facility), getString(R.string.un_support_facility));
    }

    public void refreshAdapters() {
        facilityAdapter.refreshFavoriteIcons();
    }

    /**
     * Resets the once-per-search guard first. Device location wins when useCurrentLocation is set;
     * otherwise it uses currentLocation or the presenter's location, and returns silently when
     * neither exists.
     */
    public void searchNearby() {
        pendingCount.set(0);
        if (useCurrentLocation) {
            requestCurrentLocation();
            return;
        }
        if (currentLocation == null) {
            currentLocation = locationPresenter.getLocation();
        }
        if (currentLocation == null) {
            return;
        }
        locationPresenter.searchFacilities(currentLocation);
    }

    /**
     * It ignores results once the fragment is detached. Null means an empty list. It refreshes
     * fully only on a remote load; local results (recent locations) only notify the adapter.
     */
    @Override
    public void showResults(boolean fromLocal, List<RALocation> locations) {
        if (!isAdded()) return;
        // Cleared and refilled rather than reassigned, because the LocationAdapter holds this same
        // list object.
        this.locations.clear();
        if (locations != null)
            this.locations.addAll(locations);
        if (locationAdapter != null) {
            if (fromLocal)
                locationAdapter.notifyDataSetChanged();
            else
                locationAdapter.refresh();
        }
        setLoadingText(false);
    }

    /**
     * The empty state is posted to the view's queue, while the map pin and show-all link are
     * hidden right away.
     */
    public void showNoLocation() {
        spotsKeyword.post(() -> {
            showSpotsUpdate();
        });

        mapPin.setVisibility(View.GONE);
        tvShowAll.setVisibility(View.GONE);
    }

    /**
     * Sets the default heading, and for a device-location search (type 4) swaps in the dark-mode
     * text, or the test-mode text when dark mode is off.
     */
    public void updateSpotsKeyword() {
        spotsKeyword.setText(R.string.msg_top_attraction);
        if (AppUtils.isDarkMode()) {
            if (currentLocation != null && currentLocation.getType() == 4) {
                spotsKeyword.setText(R.string.msg_dark_mode);
            }
        } else if (AppUtils.isTestMode()) {
            if (currentLocation != null && currentLocation.getType() == 4) {
                spotsKeyword.setText(R.string.msg_test_mode);
            }
        }
    }

    public void setReservations(List<ReservationItem> reservations, int total) {
        reservationAdapter.setReservations(reservations);
    }

    /**
     * A 10001 result with data stores the new filter in HomeActivity.searchFilter and searches
     * again around currentLocation. Request 1001 with result 8888 resets the page; other results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            if (data != null) {
                // search with filter changed
                HomeActivity.searchFilter = (RAFilter) data.getParcelableExtra("filter");
                showDefaultLoadingDialog(null);

                locationPresenter.searchFacilities(currentLocation);
            }
        } else if (requestCode == 1001 && resultCode == 8888) {
            onPageReset();
        }
    }

    /**
     * Registers on the fragment lifecycle rather than the view lifecycle; onDestroy unregisters to
     * match.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Injection has to happen here, before onViewCreated attaches the presenters; binding then
        // fills the view fields from the inflated layout.
        HomeFragmentComponent.newBuilder().setAppComponent(RAApplication.getInstance().getCache()).setCoreModule(new CoreModule())
                .setNetworkModule(new NetworkModule())
                .build()
                .injectHomeFragment(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stops location updates, frees the ad and leaves the event bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (locationPresenter != null) {
            locationPresenter.stopLocationUpdates();
        }

        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Rebuilds the reservation lists from local data whenever a RefreshReservationEvent is posted.
     */
    @Subscribe
    public void onEvent(RefreshReservationEvent event) {
        refreshReservations();
    }

    /**
     * Redraws favorite icons each time the fragment is shown again, since favorites may have
     * changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            facilityAdapter.refreshFavoriteIcons();
        }
    }

    /**
     * Pauses the ad and re-reads the permission and location state.
     */
    @Override
    public void onPause() {
        super.onPause();
        adView.pause();
        refreshConnectivity();
    }

    /**
     * Loads the ad, rechecks connectivity and favorites, then picks how to refresh reservations: a
     * sign-in prompt when logged out, a server load for both lists when the stored flag is set,
     * otherwise local data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            AdUtils.loadAd(adView);
        }
        refreshConnectivity();
        facilityAdapter.refreshFavoriteIcons();
        if (!AppUtils.isLoggedIn()) {
            reservationAdapter.showSignInPrompt();
        } else if (PrefsUtils.getInstance().getBoolean("refresh reservation", false)) {
            // Clears the flag before loading, so the server load runs only on the first resume
            // after the flag is set.
            PrefsUtils.getInstance().put("refresh reservation", Boolean.FALSE);

            requestReservations(false);
            requestReservations(true);
        } else {
            refreshReservations();
        }
        adView.resume();
    }

    /**
     * Builds the adapters before anything can call back into them, restores the last searched
     * location, and attaches the collaborators. Work that needs the layout is posted to spotsNear.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Takes the first snapshot that refreshConnectivity compares against, so a later change to
        // true triggers a location search.
        gpsEnabled = LocationService.hasLocationPermission();
        networkConnected = LocationUtils.isLocationEnabled(getContext());

        reservationAdapter = new HomeReservationAdapter(this, myReservations, false);
        ticketAdapter = new HomeReservationAdapter(this, myTickets, true);

        iconCalendarCheck.setTypeface(AppUtils.getFontAwesomeTypeface());
        iconTicket.setTypeface(AppUtils.getFontAwesomeTypeface());

        // Starts from the location history so the shortcut buttons work before any new search.
        currentLocation = LocationHistory.getInstance().getLastLocation();
        facilityAdapter = new HomeFacilityAdapter(this, spotsNear);
        // Item click checks availability with the filter dates; the find-first listener searches
        // without dates; the find-next listener searches with the filter dates.
        facilityAdapter.setItemClickListener((facility, position) -> onFacilityDatesSelected(facility, position));
        facilityAdapter.setFindFirstListener(facility -> onFacilityClick(facility));
        facilityAdapter.setFindNextListener(facility -> onFacilityWithDatesClick(facility));
        locationPresenter.attachView(this);
        spotsNear.post(() -> {
            checkNetworkOnStart();
        });

        searchPresenter.attachView(this);
        navigator.attachView(this);
        setupLayout();

        spotsNear.post(() -> {
            applyIconTint();
        });
    }

    /**
     * Reloads the presenter and resets both reservation adapters after the base class reset.
     */
    @Override
    public void onPageReset() {
        super.onPageReset();
        locationPresenter.reload();
        reservationAdapter.resetState();
        ticketAdapter.resetState();
    }

    @Override
    public void onLocationUnavailable() {
        showDialog(getString(R.string.msg_location_title), getString(R.string.msg_must_have_location));
    }

    /**
     * Shows the map pin when total > 0, offers show-all, chooses the heading from the location
     * type, applies the dark or test mode text, and finally checks whether the first result is the
     * searched facility.
     */
    public void updateResults(int total) {
        currentLocation = locationPresenter.getLocation();
        if (total > 0) {
            mapPin.setVisibility(View.VISIBLE);
        } else {
            mapPin.setVisibility(View.GONE);
        }

        // Both the total and the loaded list must exceed 4. Example: total 12 with 5 loaded shows
        // the link, while total 12 with 4 loaded hides it.
        if (total > 4 && facilities != null && facilities.size() > 4) {
            tvShowAll.setVisibility(View.VISIBLE);
            tvShowAll.setText(getString(R.string.msg_home_see_more));
        } else {
            tvShowAll.setVisibility(View.GONE);
        }
        facilityAdapter.setLocation(currentLocation);

        // Type 1 adds the state, type 2 shows the address, type 3 says spots near the address,
        // type 4 is the device location, and any other type gets a generic heading; a null
        // location or zero results also gets the generic heading.
        if (currentLocation != null && total > 0) {
            if (currentLocation.getType() == 1) {
                spotsKeyword.setText(String.format("%s %s", getString(R.string.msg_top_rated_recreation2), currentLocation.getState()));
            } else if (currentLocation.getType() == 2) {
                spotsKeyword.setText(currentLocation.getAddress());
            } else if (currentLocation.getType() == 3) {
                spotsKeyword.setText(String.format("%s %s", "Camping Spots near", currentLocation.getAddress()));
            } else if (currentLocation.getType() == 4) {
                spotsKeyword.setText(R.string.msg_top_rated_recreation);
            } else {
                spotsKeyword.setText(R.string.msg_top_rated_attractions);
            }
        } else {
            spotsKeyword.setText(R.string.msg_top_attraction);
        }
        // Runs after the type headings so it overrides them: dark mode wins over test mode, and
        // each replaces the heading for type 4 or when there are no results.
        if (AppUtils.isDarkMode()) {
            if (currentLocation != null && currentLocation.getType() == 4) {
                spotsKeyword.setText(R.string.msg_dark_mode);
            }
            if (total == 0) {
                spotsKeyword.setText(R.string.msg_dark_mode);
            }
        } else if (AppUtils.isTestMode()) {
            if (currentLocation != null && currentLocation.getType() == 4) {
                spotsKeyword.setText(R.string.msg_test_mode);
            }
            if (total == 0) {
                spotsKeyword.setText(R.string.msg_test_mode);
            }
        }

        // the first result is not the searched facility: show a nearby listing instead
        if (total > 0 && currentLocation != null && currentLocation.getType() == 2 && facilities != null && facilities.size() > 0) {
            FacilityView facility = facilities.get(0);
            String contr = facility.getContrCode();
            if (facility.getId() != currentLocation.getFacilityId() || !contr.equals(currentLocation.getContractCode())) {
                spotsKeyword.setText(String.format("Camping spots near %s", currentLocation.getAddress()));
                facilityAdapter.setLocation(null);
            }
        }
    }

    /**
     * Ignores results once the fragment is detached. The list may be null; the type 2 branch and
     * updateResults both check for that.
     */
    public void setFacilityResults(List<FacilityView> facilities, int total) {
        if (!isAdded())
            return;

        currentLocation = locationPresenter.getLocation();
        // These must be stored before updateResults runs, since it reads this.facilities and
        // refreshFacilities replays them later.
        this.facilities = facilities;
        totalResults = total;
        if (currentLocation != null && currentLocation.getType() == 2) {
            // only once per search, reset in searchNearby()
            if (pendingCount.get() == 0 && facilities != null && facilities.size() > 0) {
                pendingCount.set(1);
                showLoadingDialog(false, null);
                RAFilter filter = HomeActivity.searchFilter;
                // When the first result's id equals the location's facility id, the presenter
                // selects it with the filter dates; otherwise the loading dialog opened just above
                // is closed.
                if (currentLocation.getFacilityId() == facilities.get(0).getId()) {
                    locationPresenter.onFacilitySelected(0, facilities.get(0), filter.getArriveDate(), filter.getDepartDate());
                } else {
                    dismissLoadingDialog();
                }
            }
        }
        // The headings are computed before the adapter gets the list, and updateResults may clear
        // the adapter's location for a mismatched type 2 search.
        updateResults(total);
        facilityAdapter.setFacilities(facilities, total);
    }

    public void setTicketReservations(List<ReservationItem> reservations, int total) {
        ticketAdapter.setReservations(reservations);
    }

    /**
     * Mirrors clickMapPin: it needs a connection and a location, then opens the full result list
     * without the map-pin flag.
     */
    @OnClick(R.id.tv_show_all)
    void showAllLocations(View view) {
        if (!NetworkUtils.isConnected()) {
            showDialog(getString(R.string.msg_offline_title), getString(R.string.msg_offline_content));
            return;
        }
        if (currentLocation == null) {
            currentLocation = locationPresenter.getLocation();
            if (currentLocation == null) {
                ToastUtils.showToast(getString(R.string.msg_nothing_to_show));
                return;
            }
        }
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("search_location", currentLocation);
        intent.putExtra("param", bundle);
        this.startActivity(intent);
    }

    /**
     * Builds the event from selectedFacility, which one of the two facility click handlers set
     * before starting the search.
     */
    @Override
    public void onResultsLoaded(CampsiteResults results) {
        CampsiteEvent campsiteEvent = new CampsiteEvent();
        campsiteEvent.setFacilityID(selectedFacility.getId());
        campsiteEvent.setContractCode(selectedFacility.getContrCode());
        campsiteEvent.setFacilityName(selectedFacility.getName());
        facilityPresenter.openResultsList(results, campsiteEvent);
    }

    @Override
    public void onFilterApplied(RAFilter filter, RALocation got) {

    }

    /**
     * Refreshes the local reservations, then sets a total-price hint on a view in the hosting
     * activity; it throws if the fragment has no activity.
     */
    @Override
    public void onReservationChanged(ReservationItem item) {
        locationPresenter.showLocalReservations(false);
        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        bindViewText(activity.findViewById(R.id.activity_cart_textview_reservation_total_price_title), getString(R.string.msg_cart_total_price_hint));

    }

    /**
     * Handled on the main thread. An event without a location is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncSearchEvent event) {
        RALocation location = event.getSearchLocation();
        if (location == null) {
            return;
        }
        // The presenter's location is updated first because setFacilityResults reads
        // currentLocation back from locationPresenter.getLocation.
        locationPresenter.setLocation(location);
        currentLocation = event.getSearchLocation();
        setFacilityResults(event.getFacilityList(), event.getTotalResult());
    }

    @Override
    public void onLocationResolved(RALocation location) {

    }
}
