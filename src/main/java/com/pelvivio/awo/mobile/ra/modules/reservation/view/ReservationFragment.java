/*
 * Shows the user's reservations in two pull-to-refresh lists, current (type 0) and past (type 1).
 * A tab strip picks which list is visible, and a spinner picks the sort order. User actions call
 * ReservationPresenter with the shared fields ticketsOnly, reservationType, sortOrder and
 * sessionToken: tab changes, pulls, sort changes, resume and arguments. The presenter answers
 * through the ReservationScreen callbacks, which fill the adapters, store page counts, toggle the
 * signed-in layout and stop refresh indicators. The required order is: onCreate injects the
 * presenter, onCreateView binds views and creates both adapters, onActivityCreated hands this view
 * to the presenter, and onResume reads the session token before loading.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.config.Contracts;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import cart.CartService;
import cart.ReservationRefresher;
import analytics.Analytics;
import di2.ComponentBuilder;
import di2.FragmentModule;
import app.reservation.presenter.ReservationPresenter;
import p0.ReservationScreen;
import callback.ApiCallback;

public class ReservationFragment extends BaseFragment implements ReservationScreen, ReservationRefresher {

    /**
     * Also used as the fragment's title in the constructor.
     */
    public static final String TAG = ReservationFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sort_by_title)
    TextView sortByTitle;

    @BindView(R.id.order_spinner)
    Spinner orderSpinner;

    @BindView(R.id.sign_title)
    TextView signTitle;

    @BindView(R.id.sign_button)
    TextView signButton;

    @BindView(R.id.sign_content)
    LinearLayout signContent;

    @BindView(R.id.data_content)
    LinearLayout dataContent;

    @BindView(R.id.past_list)
    PullToRefreshListView pastList;
    @BindView(R.id.current_list)
    PullToRefreshListView currentList;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @Inject
    ReservationPresenter presenter;

    @Inject
    CartService navigator;

    private ReservationAdapter pastAdapter;
    private ReservationAdapter currentAdapter;

    /**
     * Refreshed from presenter.getUserId() on every resume and sent with each load, refresh and
     * page request, so a sign-in picked up on resume applies to later loads.
     */
    private String sessionToken;

    // 0 = current list, 1 = past list
    private int sortOrder = 0;
    /**
     * Which list is visible and which type the tab and resume loads ask for; 1 means past, and any
     * other value is treated as current by the branches below.
     */
    private int reservationType = 0;
    /**
     * Read from the arguments; it is sent to the presenter and changes the not-signed-in tip.
     */
    private boolean ticketsOnly = false;
    /**
     * Page indexes reported by the presenter through setPageCount; they are sent with pull-up page
     * loads and compared with the total in updatePagingMode.
     */
    private int pastPageCount = 0;
    private int currentPageCount = 0;

    public ReservationFragment() {
        title = TAG;
    }

    /**
     * Stops both indicators whichever list started refreshing.
     */
    @Override
    public void hideRefreshing() {
        pastList.onRefreshComplete();
        currentList.onRefreshComplete();
    }

    @Override
    public void showProgress(ApiCallback callback) {
        showLoadingDialog(true, callback);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showError(ServerException e, boolean clearSession) {
        dismissLoadingDialog();
        handleError(e, null, clearSession);
    }

    /**
     * Type 1 stores the past page index; any other type stores the current one.
     */
    @Override
    public void setPageCount(int type, int pageCount) {
        if (type == 1) {
            pastPageCount = pageCount;
        } else {
            currentPageCount = pageCount;
        }
    }

    /**
     * Replaces the adapter's items and redraws. The adapters are created in onCreateView, so this
     * must not run before the view exists.
     */
    @Override
    public void showReservations(int type, List<ReservationItem> reservations) {

        if (type == 1) {
            pastAdapter.setItems(reservations);
            pastAdapter.notifyDataSetChanged();
        } else {
            currentAdapter.setItems(reservations);
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<ReservationItem> getReservations(int type) {
        return type == 1 ?
                pastAdapter.getItems() : currentAdapter.getItems();
    }

    /**
     * Only starts an indicator, after 80 ms on the list's own queue; loading == false does nothing
     * here, since indicators are stopped through onRefreshComplete in the load and error
     * callbacks.
     */
    @Override
    public void onLoadingChanged(int type, boolean loading) {
        if (loading) {
            if (type == 1) {
                pastList.postDelayed(this::showPastRefreshing, 80);
            } else {
                currentList.postDelayed(this::showCurrentRefreshing, 80);
            }
        }
    }

    /**
     * Forwards availability results to the host activity and drops them when the fragment is
     * detached; the host must be a BaseActivity.
     */
    @Override
    public void onSearchResults(SearchCriteria criteria, CampsiteResults results) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }

        activity.onAvailabilityResults(criteria, results);
    }


    @Override
    public void onError(ServerException e) {
        pastList.onRefreshComplete();
        currentList.onRefreshComplete();

        handleServerError(e);
    }

    /**
     * Stops only the indicator of the list that failed, then reports the error.
     */
    @Override
    public void onListError(int type, ServerException e) {
        if (type == 1) {
            pastList.onRefreshComplete();
        } else {
            currentList.onRefreshComplete();
        }

        handleServerError(e);
    }

    /**
     * Non-forced requests are ignored. A forced one resets the sort to date order, then after 80
     * ms shows the indicator and refreshes that type with the sortOrder current at that moment.
     * The spinner itself is not moved.
     */
    @Override
    public void onRefreshRequested(int type, boolean force) {
        if (force) {
            sortOrder = 0;

            if (type == 1) {
                pastList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pastList.setRefreshing(true);
                        presenter.refreshReservations(ticketsOnly, 1, sortOrder, sessionToken);
                    }
                }, 80);
            } else {
                currentList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentList.setRefreshing(true);
                        presenter.refreshReservations(ticketsOnly, 0, sortOrder, sessionToken);
                    }
                }, 80);
            }

        }
    }

    /**
     * The item is posted as a sticky event so the detail screen started next can read it after it
     * starts. Types equal to "Ticketing" ignoring case open ticket details, and all others open
     * reservation details. A null item does nothing.
     */
    @Override
    public void openDetails(ReservationItem item) {
        if (item != null) {
            EventBus.getDefault().postSticky(item);
            if ("Ticketing".equalsIgnoreCase(item.getType())) {
                startActivity(new Intent(getActivity(), TicketDetailActivity.class));
            } else {
                startActivity(new Intent(getActivity(), ReservationDetailActivity.class));
            }
        }
    }

    @Override
    protected boolean shouldHideTitle() {
        return true;
    }

    /**
     * Injection must finish before any lifecycle step below touches presenter or navigator.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // build the component and inject the presenter
        ComponentBuilder.builder()
                .appComponent(getRAApplication().getCache())
                .fragmentModule(new FragmentModule())
                .build()
                .injectReservation(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // contentView is kept across view recreations, so binding, adapters and listeners are set
        // up only the first time; later calls reuse the same views and list state.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_reservation, container, false);
            ButterKnife.bind(this, contentView);

            setupTabs();
        }

        // if contentView's parent is not null,
        // remove it from its parent first (or else an exception occurs
        // saying the child already has a parent)
        final ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The presenter gets this view only after the views and adapters exist, so its callbacks
        // can fill them.
        super.onActivityCreated(savedInstanceState);
        presenter.setView(this);

        Bundle bundle = getArguments();
        // With no arguments the defaults (current list, all reservations) stay and the selection
        // is not reset. For example, arguments with type 1 make resetSelection post a selection of
        // the past tab, which then loads past reservations.
        if (bundle != null) {
            reservationType = bundle.getInt("reservation type", 0);
            ticketsOnly = bundle.getBoolean("reservation is ticket", false);

            //Reset the order selection to the default
            resetSelection();
        }
    }

    /**
     * Selecting a tab sets reservationType through showListForType and then loads that type with
     * the current sort. Reselecting the already selected tab does nothing, because onTabReselected
     * is empty.
     */
    private void setupTabs() {
        setToolbarTitle(toolbar, getResources().getString(R.string.title_reservation_fragment));
        setupSortSpinner();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                int index = tab.getPosition();
                if (index == 0) {
                    Analytics.track("CLICK_CURRENT_RESERVATIONS");
                    showListForType(0);
                } else if (index == 1) {
                    Analytics.track("CLICK_PAST_RESERVATIONS");
                    showListForType(1);
                }

                presenter.loadReservations(reservationType, sortOrder, sessionToken, ticketsOnly);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The spinner position is the sort order, 0 by date and 1 by name. A change re-sorts the items
     * already held by the visible list through displayReservations and does not fetch again.
     * Picking the same position, including the initial 0, is ignored. For example, choosing
     * position 1 sets sortOrder to 1 and re-sorts the visible list by name. The lists must be
     * initialised here before showListForType, which only toggles their visibility.
     */
    private void setupSortSpinner() {
        Context context = getContext();
        String[] items = getResources().getStringArray(R.array.reservation_order);
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(context, R.layout.reservation_simple_spinner_item, items);

        orderSpinner.setAdapter(sortAdapter);
        orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (sortOrder != position) {
                    sortOrder = position;

                    if (sortOrder == 0) {
                        Analytics.track("SORT_RESERVATIONS_BY_DATE");
                    } else if (sortOrder == 1) {
                        Analytics.track("SORT_RESERVATIONS_BY_NAME");
                    }

                    List<ReservationItem> items = reservationType == 1 ?
                            pastAdapter.getItems() : currentAdapter.getItems();

                    presenter.displayReservations(reservationType, sortOrder, items);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Init the list controls
        initCurrentList(context);
        initPastList(context);

        showListForType(reservationType);
    }

    /**
     * Pull-down refreshes the current list from the start; pull-up asks for more using
     * currentPageCount. Whether pull-up is allowed is set later by updatePagingMode.
     */
    private void initCurrentList(Context context) {
        currentAdapter = new ReservationAdapter(this, context, new ArrayList<ReservationItem>(), false);
        currentList.setAdapter(currentAdapter);

        // Shown in place of the list while the adapter has no items.
        View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.reservation_empty_content_layout, null);
        currentList.getRefreshableView().setEmptyView(emptyView);

        currentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadPage(ticketsOnly, 0, sortOrder, sessionToken, currentPageCount);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshReservations(ticketsOnly, 0, sortOrder, sessionToken);
            }
        });

        // The raw list position is passed on; openReservationItem maps it to items by subtracting
        // one.
        currentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openReservationItem(position, currentAdapter.getItems());
            }
        });
    }

    private void initPastList(Context context) {
        pastAdapter = new ReservationAdapter(this, context, new ArrayList<ReservationItem>(), true);
        pastList.setAdapter(pastAdapter);

        View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.reservation_empty_content_layout, null);
        pastList.getRefreshableView().setEmptyView(emptyView);

        // Same wiring as the current list, with type 1 and pastPageCount.
        pastList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadPage(ticketsOnly, 1, sortOrder, sessionToken, pastPageCount);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshReservations(ticketsOnly, 1, sortOrder, sessionToken);
            }
        });

        pastList.setOnItemClickListener((parent, view, position, id) -> onPastItemClick(parent, view, position, id));
    }

    /**
     * The presenter is released before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        presenter.release();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so a session created by the login screen is picked up when the
        // user returns.
        sessionToken = presenter.getUserId();

        // check if refresh flag is set
        boolean refresh = PrefsUtils.getInstance().getBoolean("refresh reservation list", false);
        // The stored flag is one-shot: it refreshes the current list (type 0) only, then is
        // removed so the next resume does not refresh again.
        if (refresh) {
            presenter.refreshReservations(ticketsOnly, 0, sortOrder, sessionToken);

            // remove it after processing
            PrefsUtils.getInstance().remove("refresh reservation list");
        }

        // When the presenter reports a pending login refresh, paging, scroll position, tab and
        // sort are reset; the tab selection then triggers its own load.
        if (presenter.consumeRefreshLogin()) {
            refreshAll();
        }

        // Runs on every resume, after any refresh above.
        presenter.loadReservationsIfOnline(reservationType, sortOrder, sessionToken, ticketsOnly);
    }

    /**
     * Opens the login screen with request code 1001.
     */
    @OnClick({R.id.sign_button})
    public void onSignInClick() {
        Analytics.track("CLICK_SIGN_IN_RESERVATION");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 1001);
    }

    /**
     * Only network results (fromLocal false) stop the indicators; cached results leave a running
     * refresh visible. Data for a type other than the visible one is dropped. For example, past
     * results arriving while the current tab is shown only stop the indicators.
     */
    @Override
    public void onReservationsLoaded(int type, int pageCount, List<ReservationItem> reservations,
                                     boolean fromLocal) {
        if (!fromLocal) {
            pastList.onRefreshComplete();
            currentList.onRefreshComplete();
        }

        if (reservationType == type) {
            updatePagingMode(type, pageCount);
            showReservations(type, reservations);
        }
    }

    /**
     * Signed in shows the lists and hides the sign-in block, and signed out does the reverse. The
     * ticket tip replaces the title only when ticketsOnly is set; otherwise the title is left as
     * it is.
     */
    @Override
    public void setSignedIn(boolean signedIn) {
        if (signedIn) {
            signContent.setVisibility(View.GONE);
            dataContent.setVisibility(View.VISIBLE);
        } else {
            signContent.setVisibility(View.VISIBLE);
            dataContent.setVisibility(View.GONE);

            if (ticketsOnly) {
                signTitle.setText(R.string.ticket_not_logged_tip);
            }
        }
    }

    /**
     * Reloads the lists and shows a loading text in the activity's arrival container.
     * requireNonNull throws if the fragment is no longer attached.
     */
    @Override
    public void onReservationChanged(ReservationItem reservation) {
        //Refresh the reservation list
        presenter.loadReservationsIfOnline(reservationType, sortOrder, sessionToken, ticketsOnly);

        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        bindViewText(activity.findViewById(R.id.arrival_container),
                     getString(R.string.loading_campsite));
    }

    /**
     * Page indexes go back to 0, so the next pull-up starts from the first page again. The scroll
     * is posted so it runs after pending list updates.
     */
    @Override
    public void resetScrollPositions() {
        pastPageCount = 0;
        currentPageCount = 0;

        // scroll both lists back to the top on the next loop pass
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                currentList.getRefreshableView().smoothScrollToPosition(0);
                pastList.getRefreshableView().smoothScrollToPosition(0);
            }
        });
    }

    private void onPastItemClick(AdapterView parent, View view, int position, long id) {
        openReservationItem(position, pastAdapter.getItems());
    }

    private void showPastRefreshing() {
        pastList.setRefreshing(true);
    }

    private void showCurrentRefreshing() {
        currentList.setRefreshing(true);
    }

    /**
     * The click is tracked even when it is then ignored. Position 0 or a null list does nothing.
     * Otherwise the item is items[position - 1]; for example, position 3 reads items.get(2). A
     * matching contract shows the redirect dialog, and without one the presenter looks the
     * reservation up.
     */
    private void openReservationItem(int position, List<ReservationItem> items) {
        Analytics.track("CLICK_RESERVATION_ITEM");
        if (items == null || position < 1) {
            return;
        }
        ReservationItem item = items.get(position - 1);
        if (item != null) {
            Contracts contract = AppUtils.findContract(item.getContractCode(),
                    item.getParkID(), item.getType());
            if (contract != null) {
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                ((BaseActivity) activity).showRedirectDialog(contract);
            } else {
                presenter.lookupReservation(item.getReservationNumber(), item.getType(), item.getContractCode());
            }
        }
    }

    /**
     * Used after a login refresh: paging and scroll go back to the start, then the tab and sort
     * selection are reset.
     */
    private void refreshAll() {
        resetScrollPositions();
        resetSelection();
    }

    private void resetSelection() {
        // Set at once so any load started before the posted block runs already uses date order.
        sortOrder = 0;

        // select the tab and the default order on the next loop pass
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Type 0 selects the first tab and any other type the second. Selecting a tab that
                // is not yet selected fires onTabSelected, which loads that type. setSelection(0)
                // causes no re-sort because sortOrder is already 0.
                TabLayout.Tab tab;
                if (reservationType == 0) {
                    tab = tabLayout.getTabAt(0);
                } else {
                    tab = tabLayout.getTabAt(1);
                }
                if (tab != null) {
                    tab.select();
                }

                orderSpinner.setSelection(0);
            }
        });

        // Runs synchronously, before the posted tab selection.
        showListForType(reservationType);
    }

    /**
     * Also writes reservationType, so every later load and sort uses the list made visible here.
     */
    private void showListForType(int type) {
        reservationType = type;
        if (type == 1) {
            currentList.setVisibility(View.GONE);
            pastList.setVisibility(View.VISIBLE);
        } else {
            currentList.setVisibility(View.VISIBLE);
            pastList.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with pageCount 3, a past index of 2 meets 2 >= 2 and allows only pull-down, while
     * an index of 0 allows both directions. With a pageCount of 0 or 1, index 0 already counts as
     * the last page.
     */
    private void updatePagingMode(int type, int pageCount) {
        // on the last page only pulling from the start is allowed
        if (type == 1) {
            if (pastPageCount >= pageCount - 1) {
                pastList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pastList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            if (currentPageCount >= pageCount - 1) {
                currentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                currentList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * The navigator gets this fragment attached before the reservation is added to the cart.
     */
    public void selectReservation(ReservationItem reservation) {
        navigator.attachView(this);
        navigator.addToCart(reservation);
    }

    /**
     * Same contract check as openReservationItem: a matching contract shows the redirect dialog,
     * and otherwise the presenter books the reservation again.
     */
    public void openReservation(ReservationItem reservation) {
        Contracts contract = AppUtils.findContract(reservation.getContractCode(),
                reservation.getParkID(), reservation.getType());
        if (contract != null) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ((BaseActivity) activity).showRedirectDialog(contract);
        } else {
            presenter.bookAgain(reservation);
        }

    }
}
