/*
 * Shows a paged list of facility search results, with pull-up loading and campsite search buttons
 * on the rows. newInstance packs the page numbers, the filter and the facilities (as JSON) into
 * arguments; onCreate injects the presenters and unpacks those arguments; onCreateView builds the
 * view once and fills the list. Pulling up asks the presenter for the next page, and
 * showSearchResults appends that page, advances the page counter and switches pull-up on or off. A
 * row tap goes to presenter.selectFacility, and the find buttons start
 * bookingPresenter.searchWithNext, whose results come back through onResultsLoaded using the
 * remembered facility.
 */
package com.pelvivio.awo.mobile.ra.modules.search.facility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.campsite.CampsiteEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.ResultsControl;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.search.SearchFragment;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.campsite.search.CampsiteNavigator;
import app.core.MessageDialog;
import analytics.Analytics;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import view.CampsiteView;

import presenter.FacilityListPresenter;
import search.SearchResultsView;

import presentation.LocationSelectListener;
import mapper.ResultMapper;

public class FacilityListFragment extends SearchFragment
        implements SearchResultsView, CampsiteView {

    public static final String TAG = FacilityListFragment.class.getSimpleName();

    @BindView(R.id.facility_list)
    PullToRefreshListView facilityList;
    @Inject
    FacilityListPresenter presenter;
    @Inject
    CampsiteNavigator bookingPresenter;

    /**
     * One static converter, shared by newInstance and onCreate for the facility JSON.
     */
    private static Gson gson = new Gson();
    private MessageDialog subscription;
    /**
     * Index of the last loaded page, counted from 0; pull-up asks for the page after it.
     */
    private int currentPage = 0;
    private int totalPages = 0;
    /**
     * Starts as the home screen's shared filter and is replaced in onCreate when arguments exist.
     */
    private RAFilter filter = HomeActivity.searchFilter;
    private FacilityListAdapter adapter;
    private List<FacilityView> facilities;
    /**
     * Static, so whichever instance last called setResultsListener sets the listener for every
     * instance.
     */
    private static LocationSelectListener resultsListener;
    /**
     * Remembered by the find handlers so that onResultsLoaded can name the facility.
     */
    private FacilityView selectedFacility;

    public FacilityListFragment() {
        // Sets the inherited tag field to this class's simple name.
        super.tag = TAG;
    }

    private void setupViews() {
        Context ctx = getContext();
        // The empty view is inflated without a parent, so its layout params are set explicitly
        // below before the margins are changed.
        View emptyView = LayoutInflater.from(ctx).inflate(R.layout.facility_no_data, null);
        TextView noteView = emptyView.findViewById(R.id.no_data_note);
        noteView.setText(Html.fromHtml("<i>" + getString(R.string.facility_no_data) + "</i>"));

        TextView clickView = emptyView.findViewById(R.id.no_data_more);
        clickView.setText(R.string.modify_search_terms);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        facilityList.getRefreshableView().setEmptyView(emptyView);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        int bottomMargin = AppUtils.dpToPx(10.0f);
        // Margins are 10dp on the sides and bottom, and five times that at the top.
        lp.setMargins(bottomMargin, bottomMargin * 5, bottomMargin, bottomMargin);
        lp.gravity = Gravity.START;

        facilityList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a results listener there is no search text, and pull-up requests
                // nothing.
                if (resultsListener != null) {
                    presenter.fetchPage(
                            filter,
                            resultsListener.getSearchText(),
                            currentPage + 1);
                }
            }
        });

        facilityList.setOnItemClickListener((parent, view, position, id) ->
                FacilityListFragment.this.onItemClick(parent, view, position, id));

        // The adapter gets this fragment so that rows can reach the host activity; its find
        // listeners route back to the handlers below.
        adapter = new FacilityListAdapter(ctx, this);
        facilityList.setAdapter(adapter);
        adapter.setFindFirstListener(facility -> onFindFirstClick(facility));
        adapter.setFindNextListener(facility -> onFindNextClick(facility));
    }

    private void initViews() {
        setupViews();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.trackEvent("CLICK_FACILITY_ITEM_IN_LISTVIEW");
        // position 0 is the list header
        if (position >= 1) {
            // Row positions are one ahead of list indexes, so position 3 shows facilities.get(2);
            // facilities must be non-null here.
            FacilityView facility = this.facilities.get(position - 1);
            if (facility != null) {
                Date arrival = null;
                Date depart = null;
                if (filter != null) {
                    arrival = filter.getArriveDate();
                    depart = filter.getDepartDate();
                }
                // Without a filter, both dates stay null.
                presenter.selectFacility(position, facility, arrival, depart);
            }
        }
    }

    private void onFindFirstClick(FacilityView facility){
        // The view is set before each search so that results come back to this fragment.
        bookingPresenter.setView(this);
        selectedFacility = facility;
        // Passes null dates, so this search does not use the filter's dates.
        bookingPresenter.searchWithNext(
                facility.getContrCode(),
                facility.getId(), null, null, true);
    }

    private void onFindNextClick(FacilityView facility){
        bookingPresenter.setView(this);
        selectedFacility = facility;
        // Uses the filter's dates, so filter must be non-null here.
        bookingPresenter.searchWithNext(
                facility.getContrCode(),
                facility.getId(),
                filter.getArriveDate(),
                filter.getDepartDate(),
                true);
    }

    public static FacilityListFragment newInstance(
            int currentPage,
            int totalPages,
            RAFilter filter,
            List<FacilityView> facilities) {

        FacilityListFragment fragment = new FacilityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPageNumber", currentPage);
        bundle.putInt("totalPageNumber", totalPages);
        bundle.putParcelable("searchFilter", filter);
        // A Bundle cannot hold the list directly, so it is stored as a JSON string and read back
        // in onCreate.
        String data = gson.toJson(facilities).toString();
        bundle.putString("searchFacilities", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showSearchResults(SearchResults results) {
        // The refresh indicator is stopped first, even when results are null.
        facilityList.onRefreshComplete();
        if (results != null) {
            // The field counter always advances by one, whatever page number the response reports.
            currentPage += 1;
            List<FacilityView> facilityList = ResultMapper.mapFacilities(results);
            // Appends to the same list the adapter holds, so notifyDataSetChanged is enough;
            // facilities must be non-null.
            facilities.addAll(facilityList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            int totalPage = results.getTotalPages();
            // This local shadows the field and is only passed to the listener. It defaults to 1
            // when the response has no control block.
            int currentPage = 1;
            ResultsControl control = results.getControl();
            if (control != null) {
                currentPage = control.getCurrentPage();
            }

            // With 3 total pages, a counter of 1 leaves pull-up on (1 < 2), and a counter of 2
            // turns it off.
            if (this.currentPage >= (totalPage - 1)) {
                this.facilityList.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                this.facilityList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }

            if (resultsListener != null) {
                resultsListener.onPageLoaded(facilities, currentPage, totalPage);
            }
        }
    }

    public void setResultsListener(LocationSelectListener resultsListener) {
        this.resultsListener = resultsListener;
    }

    /**
     * Does nothing before onCreateView has bound the list.
     */
    public void updateList() {
        if (facilityList != null) {
            if (currentPage >= totalPages - 1) {
                facilityList.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                facilityList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }

            if (adapter != null) {
                // Availability labels are shown only when the filter has an arrival date.
                boolean arrivalSpecified = filter != null && filter.getArriveDate() != null;
                adapter.setData(arrivalSpecified, facilities);
                adapter.notifyDataSetChanged();
            }

            // Scrolls back to the first row after each refill.
            facilityList.getRefreshableView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void onError(ServerException error) {
        facilityList.onRefreshComplete();
        handleServerError(error);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here and detached in onDestroy, so presenter callbacks arrive only in between.
        presenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For these two request codes, rows are redrawn, so getView reads per-row state such as
        // favourites again.
        if (requestCode == 8001 || requestCode == 1001) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onActivityCreated uses the presenter.
        getComponent().injectFacilityListFragment(this);

        if (getArguments() != null) {
            filter = getArguments().getParcelable("searchFilter");
            currentPage = getArguments().getInt("currentPageNumber");
            totalPages = getArguments().getInt("totalPageNumber");
            String dataStr = getArguments().getString("searchFacilities");
            Type listType = new TypeToken<List<FacilityView>>() {
            }.getType();
            facilities = gson.fromJson(dataStr, listType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view recreation, so binding, setup and filling happen only the first
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_facility, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            updateList();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A kept root may still sit in its old parent, and it must be removed before it can be
        // returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Closes any open dialog when the view goes away, and drops the reference to it.
        if (subscription != null) {
            subscription.dismiss();
            subscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onNoResults() {
        showDialog(getString(R.string.no_result), getString(R.string.un_support_facility));
    }

    @Override
    public void onResultsLoaded(CampsiteResults results) {
        CampsiteEvent event = new CampsiteEvent();
        event.setFacilityID(selectedFacility.getId());
        event.setContractCode(selectedFacility.getContrCode());
        event.setFacilityName(selectedFacility.getName());
        bookingPresenter.openResultsList(results, event);
    }
}
