/*
 * Shows the campsites of one facility search as a paged list, an SVG site map or a GIS map
 * fragment, and starts site searches and bookings from rows or map taps. The first results arrive
 * in a sticky CampsiteEvent handled by onEvent, which fills products, locationMap, selectedGroup
 * and the paging state. Later pages, filter changes and group changes are requested from
 * searchPresenter, and showResults either replaces products or appends to them. CampsiteAdapter
 * reads the shared products list directly, while viewMode (0 for list, 1 for map) and locationMap
 * decide which of the three views is visible. A booking goes through campsitePresenter's login
 * check, and a site detail goes through searchSite.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.campground.map.FacilityMapParam;
import com.pelvivio.awo.mobile.ra.model.campsite.CampsiteEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteCallToAction;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetailEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetails;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductAvailability;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductGroupSummary;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductGroupSummaryItem;
import com.pelvivio.awo.mobile.ra.model.campsite.json.SiteGroup;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.model.map.MapPoint;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.common.SiteMapView;
import com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.gms.common.util.CollectionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import presenter.BookingPresenter;
import app.cart.ui.CampsiteView;
import view.FilteredSearchView;
import contract.MapInteractionListener;
import view.MapView2;
import view.NotificationView;
import app.core.MessageDialog;
import org.greenrobot.eventbus.EventBus;
import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.FilteredSearchPresenter;
import app.campsite.search.LoggedInSearchPresenter;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that displays the list of campsites (sites/campsites) at a campground search result.
 */
public class CampsiteListActivity extends BaseActivity implements MapInteractionListener, FilteredSearchView, MapView2, NotificationView, CampsiteView {

    /**
     * Created anew on each back press in self-registration mode; the field holds the latest
     * dialog.
     */
    private MessageDialog confirmDialog2;
    /**
     * Container that the SiteMapFragment is placed into; it is visible only while a GIS map is
     * shown.
     */
    @BindView(R.id.frameLayout)
    FrameLayout gisMapView;
    @BindView(R.id.img_filter)
    ImageView mFilterBtn;
    @BindView(R.id.img_mode_switch)
    ImageView mModeSwitchBtn;
    @BindView(R.id.txt_title)
    TextView mTitle;
    /**
     * Footer text with the selected group's name, set in updatePaging.
     */
    @BindView(R.id.tv_footer)
    TextView currentSiteType;
    /**
     * Runs the login check before a booking search and shows the high-demand alert; onBookClick
     * binds this activity to it on every tap.
     */
    @Inject
    LoggedInSearchPresenter campsitePresenter;
    /**
     * Receives this activity as its view only when a Book button is tapped.
     */
    @Inject
    BookingPresenter cartPresenter;

    /**
     * Map data from the latest results. When it is null, modeSwitch shows the no-sites alert and
     * showMapMode keeps the list visible.
     */
    private LocationMap locationMap;
    /**
     * Search context taken from the sticky event: dates, contract code, facility, loop and the
     * next flag. Most search paths read it, and several return early while it is null.
     */
    private CampsiteEvent campsiteEvent;
    @BindView(R.id.site_list)
    PullToRefreshListView campsiteList;
    private CampsiteAdapter adapter;

    /**
     * Header row added to the list in onCreate; it stays hidden until updatePaging shows the
     * check-in/out dates in it.
     */
    private LinearLayout headerLayout;

    private TextView headerTitle;

    private TextView headerContent;

    /**
     * Rows shared by the adapter, list clicks and map plotting. onEvent replaces the reference
     * with the event's record list, which may be null; showResults clears it or appends to it.
     */
    private List<Product<CampsiteDetails>> products = new ArrayList<>();

    /**
     * The view mode of the list.
     */
    private int viewMode = 0;

    /**
     * The search presenter used to query the server.
     */
    @Inject
    FilteredSearchPresenter searchPresenter;

    /**
     * Page argument for the next pull-up request. showResults sets it to the control's current
     * page plus one, or to 1 when there is no control. Example with 2 total pages: control page 0
     * gives 1, so pulling stays on; the next result, with control page 1, gives 2, which turns
     * pulling off.
     */
    private int currentPage = 1;
    /**
     * Clickable site-type bar; its measured width and height size and place the group popup.
     */
    @BindView(R.id.currentSiteType)
    View siteTypeContainer;
    
    // The id of the group to perform the search.
    private long selectedGroupId = 0;
    /**
     * Group whose name the footer shows. resetSelectedGroup makes an id-0 "ALL" item, and
     * updatePaging copies the id into selectedGroupId for later page requests.
     */
    private ProductGroupSummaryItem selectedGroup;
    /**
     * Set by selectGroup and by the filter result; showResults clears it when a page brings
     * records.
     */
    private boolean groupChanged = false;
    /**
     * Set only when the filter screen returns. The next showResults then rebuilds the summary and
     * the selected group from the new results.
     */
    private boolean filterChanged = false;

    /**
     * Clone of HomeActivity.searchFilter taken in onCreate. onEvent writes dates into it, and the
     * filter screen's result replaces it.
     */
    private RAFilter filter;

    /**
     * Presenter that plots products on the location map.
     */
    @Inject
    CampsiteMapPresenter mapPresenter;

    /**
     * Null until the first GIS map display creates it, so showMapMode checks it before clearing
     * the selection.
     */
    private SiteMapFragment siteMapFragment;
    /**
     * Site map view.
     */
    @BindView(R.id.site_map)
    SiteMapView mapView;

    /**
     * List of map assets by site id.
     */
    private LongSparseArray<MapAssetsItem> mapAssets = new LongSparseArray<>();


    /**
     * Site chosen for booking. onProductSelected stores it, so buildSearchCriteria and the
     * request-1001 path reuse it.
     */
    private long siteId;

    /**
     * Last map handed to the GIS fragment. It is compared by reference, so returning to map mode
     * with the same results object does not rebuild the map.
     */
    private LocationMap lastLocationMap;

    /**
     * Build search criteria with site id populated.
     *
     * @return search criteria object.
     */
    @NonNull
    private SearchCriteria buildSearchCriteria() {
        // Without a campsiteEvent only the site id is set; dates, contract and facility keep the
        // SearchCriteria defaults.
        SearchCriteria criteria = new SearchCriteria();
        if (campsiteEvent != null) {
            criteria.setArriveDate(campsiteEvent.getArriveDate());
            criteria.setDepartDate(campsiteEvent.getDepartDate());

            criteria.setContractCode(campsiteEvent.getContractCode());
            criteria.setFacilityID(campsiteEvent.getFacilityID());
        }
        criteria.setSiteId(siteId);
        return criteria;
    }

    /**
     * Replaces selectedGroup with a new "ALL" item whose id and count are 0. Id 0 is also the
     * group that the filter result searches with.
     */
    private void resetSelectedGroup() {
        selectedGroup = new ProductGroupSummaryItem();
        selectedGroup.setId(0);
        selectedGroup.setName("ALL");
        selectedGroup.setCount(0);
    }

    /**
     * Popup callback: searches the chosen group from page 0 with the current filter. It reads
     * campsiteEvent without a null check, which clickSiteType covers before showing the popup. The
     * footer and selectedGroupId change only when updatePaging next runs.
     */
    private void selectGroup(ProductGroupSummaryItem item) {
        groupChanged = true;
        selectedGroup = item;
        searchPresenter.searchFiltered(campsiteEvent.getLoopId(), item.getId(),
                campsiteEvent.getContractCode(), campsiteEvent.getFacilityID(), campsiteEvent.getArriveDate(),
                campsiteEvent.getDepartDate(), filter, 0, campsiteEvent.isNext());
    }

    private void showNoSitesError() {
        showSimpleAlert(getString(R.string.no_sites_title),
                getString(R.string.no_sites_desc));
    }

    /**
     * Called on the UI thread from showGisMapIfAvailable; swaps the toggle to the list icon and
     * enters map mode.
     */
    private void showMapModeIcon() {
        mModeSwitchBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mode_list));
        showMapMode();
    }

    /**
     * Runs on a background thread from modeSwitch, so each view change is posted with
     * runOnUiThread. For a GIS map it stores the map parameters in MapUtil and builds the site
     * features first; an empty feature set shows the no-sites alert and leaves the mode unchanged.
     * A non-GIS map always counts as available.
     */
    private void showGisMapIfAvailable() {
        boolean mapAvailable = true;
        if (locationMap.isDisplayGISMap()) {
            FacilityMapParam param = new FacilityMapParam();
            param.setFacilityId(campsiteEvent.getFacilityID());
            param.setContractCode(campsiteEvent.getContractCode());
            param.setArriveDate(campsiteEvent.getArriveDate());
            param.setDepartDate(campsiteEvent.getDepartDate());
            param.setRequestDataOnLoad(false);
            // Find-first holds only for a find-next search that had no initial arrive date.
            param.setFindFirst(campsiteEvent.isNext() && campsiteEvent.getInitArriveDate() == null);
            MapUtil.setMapParam(param);
            FeatureCollection features = MapUtil.buildSiteFeatures(locationMap);
            if (CollectionUtils.isEmpty(features.features())) {
                mapAvailable = false;
                runOnUiThread(this::showNoSitesError);
            }
        }

        if (mapAvailable) {
            this.viewMode = 1;
            runOnUiThread(this::showMapModeIcon);
        }
    }

    /**
     * The first two list positions come before the products, so position 2 maps to products.get(0)
     * and position 5 to products.get(3). Clicks on positions 0 and 1 only log the event.
     */
    private void onListItemClick(AdapterView parent, View view, int position, long id) {
        Analytics.logEvent("CLICK_CAMPSITE_LIST_ITEM");
        if (position <= 1) {
            return;
        }

        Product<CampsiteDetails> product = products.get(position - 2);
        if (product != null) {
            selectSite(product.getId());
        }
    }

    /**
     * Builds site features from locationMap and bounds fitted to the current products, then hands
     * both to the fragment. It runs in the background through postUpdateGisMap once the new
     * fragment reports that its map is ready.
     */
    private void updateGisMap() {
        FeatureCollection features = MapUtil.buildSiteFeatures(locationMap);
        LatLngBounds bounds = MapUtil.computeBoundsForProducts(features, products);
        siteMapFragment.setMapData(features, locationMap, bounds);
    }

    private void postUpdateGisMap() {
        AsyncUtils.runInBackground(this::updateGisMap);
    }

    /**
     * Same data build as updateGisMap; it is used when the fragment already exists and only the
     * map data has changed.
     */
    private void refreshGisMap() {
        FeatureCollection features = MapUtil.buildSiteFeatures(locationMap);
        LatLngBounds bounds = MapUtil.computeBoundsForProducts(features, products);
        siteMapFragment.setMapData(features, locationMap, bounds);
    }

    /**
     * Collects an SVG point for each product that has an asset with a position. Null products,
     * products without an asset and assets without a position are skipped. Example: three
     * products, one without an asset, give two points. Only matrixValues[0] is passed on, so the
     * array must hold at least one value.
     */
    private SitePoint buildSitePoint(LongSparseArray<MapAssetsItem> assetsById, float width, float height, float[] matrixValues) {
        List<MapPoint> availablePoints = new ArrayList<>();

        if (products != null) {
            for (Product<CampsiteDetails> product : products) {
                if (product == null) {
                    continue;
                }
                MapAssetsItem item = assetsById.get(product.getId());
                if (item == null) {
                    continue;
                }

                MapPoint position = item.getPosition();
                if (position != null) {
                    try {
                        availablePoints.add(new MapPoint(position.getX(), position.getY()));
                    } catch (Exception e) {
                        // A point whose copy throws is logged and left out; the other points are
                        // still collected.
                        Log.e("Error", "Error: " + e.getMessage());
                    }
                }
            }
        }

        return new SitePoint(width, height, availablePoints, matrixValues[0]);
    }

    /**
     * Select a site for detail.
     *
     * @param siteId
     */
    private void selectSite(long siteId) {
        // A plain site pick searches with the find-next flag off.
        searchSite(siteId, false);
    }

    /**
     * Searches one site with the event's contract, facility and dates. isNext is true only from
     * the Find Next button. Nothing happens before a campsiteEvent has arrived.
     */
    private void searchSite(long siteId, boolean isNext) {
        if (campsiteEvent != null) {
            SearchCriteria criteria = new SearchCriteria();
            criteria.setContractCode(campsiteEvent.getContractCode());
            criteria.setFacilityID(campsiteEvent.getFacilityID());
            criteria.setSiteId(siteId);
            criteria.setNext(isNext);
            searchPresenter.searchWithCriteria(campsiteEvent.getArriveDate(), campsiteEvent.getDepartDate(), criteria);
        }
    }

    /**
     * Hides both map views and shows the map icon; viewMode 0 makes the next modeSwitch try map
     * mode.
     */
    private void showListMode() {
        viewMode = 0;
        mModeSwitchBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mode_map));
        campsiteList.setVisibility(View.VISIBLE);
        mapView.setVisibility(View.GONE);
        gisMapView.setVisibility(View.GONE);
    }

    /**
     * There are three outcomes. With no locationMap the list stays visible. A non-GIS map is
     * passed to mapPresenter together with the products to plot. A GIS map shows the fragment
     * container and hides the list and the SVG view.
     */
    private void showMapMode() {
        if (locationMap == null) {
            campsiteList.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            return;
        }

        if (!locationMap.isDisplayGISMap()) {
            mapPresenter.plotProducts(locationMap, products);
        } else {
            campsiteList.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
            gisMapView.setVisibility(View.VISIBLE);
            // The selection is cleared on every entry, even when the map data has not changed.
            if (siteMapFragment != null) {
                siteMapFragment.clearSelection();
            }
            // Same results object as last time, so the fragment already holds this data.
            if (lastLocationMap == locationMap) {
                return;
            }
            lastLocationMap = locationMap;

            // The first GIS display creates the fragment and loads its data from the ready
            // callback; later displays refresh the existing fragment in the background.
            if (siteMapFragment == null) {
                this.siteMapFragment = SiteMapFragment.newInstance();
                siteMapFragment.setOnMapReadyCallback(this::postUpdateGisMap);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayout, siteMapFragment);
                // commitAllowingStateLoss lets the transaction run even after the activity state
                // has been saved; the transaction may be lost if that state is restored.
                transaction.commitAllowingStateLoss();

            } else {
                AsyncUtils.runInBackground(this::refreshGisMap);
            }
        }
    }

    /**
     * Shows the SVG SiteMapView in place of the list and collapses its sheet; it does not change
     * the GIS container's visibility.
     */
    private void showSvgMapMode() {
        viewMode = 1;
        mModeSwitchBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mode_list));
        campsiteList.setVisibility(View.GONE);
        mapView.setVisibility(View.VISIBLE);
        mapView.collapseSheet();
    }

    /**
     * Runs after each result set. It refreshes the title, commits selectedGroup's id for later
     * page requests and shows the group name. Once the adapter exists, it also dismisses the
     * loading dialog, redraws the rows and shows the date header. It needs campsiteEvent and
     * selectedGroup to be non-null.
     */
    private void updatePaging(int totalPages) {
        updateTitle();
        selectedGroupId = selectedGroup.getId();
        currentSiteType.setText(selectedGroup.getName());

        if (adapter != null) {
            dismissLoadingDialog();
            adapter.notifyDataSetChanged();
            headerLayout.setVisibility(View.VISIBLE);
            headerTitle.setText(R.string.check_in_out_date);
            headerContent.setText(AppUtils.formatDateRange(campsiteEvent.getArriveDate(), campsiteEvent.getDepartDate()));
        }

        // Loading from the end stays on only while pages remain; for example, currentPage 3 of 3
        // total pages disables it.
        if (currentPage >= totalPages) {
            campsiteList.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            campsiteList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    /**
     * Tints the filter icon blue when the filter narrows the search by a date, a site type above 0
     * or a day-use interest; otherwise the tint is cleared.
     */
    private void updateFilterButton() {
        mFilterBtn.setColorFilter(Color.TRANSPARENT);
        if (filter.getArriveDate() != null || filter.getDepartDate() != null || filter.getSiteType() > 0 ||
                "dayuse".equalsIgnoreCase(filter.getInterest())) {
            mFilterBtn.setColorFilter(getResources().getColor(R.color.colorBlue));
        }
    }

    /**
     * The style colour is applied only when StyleHelper returns a non-empty string;
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private void updateTitle() {
        String title = campsiteEvent.getFacilityName();
        String titleTextColor = StyleHelper.getTextColorForView(mTitle);
        if (!TextUtils.isEmpty(titleTextColor)) {
            int color = Color.parseColor(titleTextColor);
            mTitle.setTextColor(color);
        }
        mTitle.setText(title);
    }

    /**
     * Booking entry point: remembers the site id so later criteria carry it, then asks
     * campsitePresenter to check login before searching. onUserCheckFailed turns a 401 into a
     * login prompt.
     */
    @Override
    public void onProductSelected(long siteId) {
        this.siteId = siteId;
        SearchCriteria criteria = buildSearchCriteria();
        campsitePresenter.checkLoginAndSearch(criteria);
    }

    /**
     * Handles a page of search results. A start index of 0 replaces the products and any other
     * index appends to them, so pull-up pages accumulate. After a filter change, the summary and
     * selected group come from these results, falling back to the "ALL" item when there is no
     * group summary.
     */
    @Override
    public void showResults(CampsiteResults results) {
        // Stops the pull spinner first, so it ends even when the results are null.
        campsiteList.onRefreshComplete();
        if (results != null) {
            locationMap = results.getResultsMap();

            if (results.getStartIndex() == 0) {
                // products can be null here if onEvent took a null record list from its event.
                if (products == null) {
                    products = new ArrayList<>();
                } else {
                    products.clear();
                }
            }

            if (results.getControl() == null) {
                currentPage = 1;
            } else {
                currentPage = (results.getControl().getCurrentPage() + 1);
            }

            List<Product<CampsiteDetails>> productList = results.getRecords();

            if (productList != null) {
                if (groupChanged) {
                    groupChanged = false;
                }
                products.addAll(productList);
            }

            if (filterChanged) {
                filterChanged = false;
                campsiteEvent.setSummary(null);
                resetSelectedGroup();
                if (results.getSummary() != null) {
                    campsiteEvent.setSummary(results.getSummary());
                    if (!CollectionUtils.isEmpty(results.getSummary().getPrdGrpSummary())) {
                        selectedGroup = results.getSummary().getPrdGrpSummary().get(0);
                    }
                }
            }

            updatePaging(results.getTotalPages());

            // Map mode is kept only while the new results still carry a map; otherwise the view
            // drops back to the list. For a GIS map, showSvgMapMode shows the SVG view and
            // showMapMode then hides it again.
            if (viewMode == 1 && locationMap != null) {
                showSvgMapMode();
                showMapMode();
            } else {
                showListMode();
            }
        }
    }

    @Override
    public void onSiteSelected(long siteId) {
        // A site tapped on the map opens the same way as a tapped list row.
        selectSite(siteId);
    }

    /**
     * Opens a drop-down of the summary's groups with the bar's width, laid over the bar by a
     * negative y offset equal to its height. It does nothing without an event or when the group
     * summary is empty. Picking a group calls selectGroup.
     */
    @OnClick(R.id.currentSiteType)
    public void clickSiteType() {
        if (campsiteEvent == null) {
            return;
        }

        ProductGroupSummary summary = campsiteEvent.getSummary();
        if (summary != null && summary.getPrdGrpSummary() != null && !summary.getPrdGrpSummary().isEmpty()) {
            List<ProductGroupSummaryItem> summaryList = summary.getPrdGrpSummary();
            CampSiteTypePopupWindow popupWindow = new CampSiteTypePopupWindow(this, summaryList);
            PopupWindow window = popupWindow.getPopupWindow();
            window.setWidth(siteTypeContainer.getMeasuredWidth());
            window.showAsDropDown(siteTypeContainer, 0, -siteTypeContainer.getMeasuredHeight());
            popupWindow.setListener(this::selectGroup);
        }
    }

    /**
     * Error handling.
     *
     * @param e the exception caused by the error.
     */
    @Override
    public void showSearchError(ServerException e) {
        // Stops the spinner before the error is handled, so a failed page load does not leave it
        // running.
        campsiteList.onRefreshComplete();
        handleErrorWithFlag(e, false);
    }

    @OnClick(R.id.img_back)
    public void goBack() {
        onBackPressed();
    }

    /**
     * Opens the filter screen with the current filter and a campsite flag; onActivityResult
     * matches request code 8080.
     */
    @OnClick(R.id.img_filter)
    public void gotoFilter() {
        Intent intent = new Intent(this, SiteFilterActivity.class);
        intent.putExtra("filter", filter);
        intent.putExtra("FLAG_CAMPSITE", "FLAG_CAMPSITE");
        startActivityForResult(intent, 8080);
    }

    /**
     * Going from list to map runs showGisMapIfAvailable in the background, and that method posts
     * its view changes back. Going from map to list is immediate.
     */
    @OnClick(R.id.img_mode_switch)
    public void modeSwitch() {
        if (viewMode == 0) {
            if (locationMap == null) {
                showSimpleAlert(getString(R.string.no_sites_title), getString(R.string.no_sites_desc));
            } else {
                AsyncUtils.runInBackground(this::showGisMapIfAvailable);
            }
        } else {
            showListMode();
        }
    }

    /**
     * Perform new search and refresh the list when come back from filter page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter result restarts the search with group 0, page 0, the returned filter's dates
        // and the next flag cleared.
        if (requestCode == 8080 && resultCode == RESULT_OK && data != null) {
            if (campsiteEvent != null) {
                filterChanged = true;
                groupChanged = true;
                this.filter = data.getParcelableExtra("filter");
                currentPage = 0;

                campsiteEvent.setArriveDate(filter.getArriveDate());
                campsiteEvent.setDepartDate(filter.getDepartDate());
                // Computed before setNext(false), so a find-next search without an arrive date
                // still marks find-first on the map view.
                mapView.setFindFirst(campsiteEvent.isNext() && campsiteEvent.getArriveDate() == null);
                campsiteEvent.setNext(false);
                searchPresenter.searchFiltered(campsiteEvent.getLoopId(), 0, campsiteEvent.getContractCode(),
                        campsiteEvent.getFacilityID(), campsiteEvent.getArriveDate(),
                        campsiteEvent.getDepartDate(), filter, 0, campsiteEvent.isNext());
            }
        }

        // For request 1001, self-registration mode always goes home. Otherwise result 8888 passes
        // criteria for the remembered siteId to campsitePresenter.notifyListener.
        if (requestCode == 1001) {
            if (RAApplication.getInstance().selfRegMode) {
                openHome();
                return;
            }

            if (resultCode == 8888) {
                SearchCriteria criteria = buildSearchCriteria();
                campsitePresenter.notifyListener(criteria);
            }
        }
    }

    /**
     * In self-registration mode back does not leave the screen. It shows a confirm dialog instead,
     * and its confirm action calls switchAccount.
     */
    @Override
    public void onBackPressed() {
        if (RAApplication.getInstance().selfRegMode) {
            confirmDialog2 = new MessageDialog(getContext(), true,
                    getString(R.string.self_reg_failure), getString(R.string.self_reg_failure_msg),
                    getString(R.string.validate_again), getString(R.string.finish),
                    new MessageDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CampsiteListActivity.this.switchAccount();
                        }
                    });
            confirmDialog2.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectCampsiteList(this);
        setContentView(R.layout.activity_campsite_list);
        ButterKnife.bind(this);
        searchPresenter.bindView(this);
        mapPresenter.setView(this);

        LayoutInflater inflater = LayoutInflater.from(this);

        // prepare empty view.
        View emptyView = inflater.inflate(R.layout.view_no_items, null);
        TextView textView = emptyView.findViewById(R.id.txt_no_items);
        // The no-sites text is wrapped in an <i> tag, so Html.fromHtml renders it in italics.
        textView.setText(Html.fromHtml("<i>" + getString(R.string.no_sites) + "</i>"));
        TextView refinePrompt = emptyView.findViewById(R.id.refine_prompt);
        refinePrompt.setText(R.string.refine_prompt);
        FrameLayout.LayoutParams emptyViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(emptyViewParams);
        // The empty view shows whenever the adapter has no products.
        campsiteList.getRefreshableView().setEmptyView(emptyView);

        // The margins go onto the params object the view already holds: 10dp on the sides and
        // bottom, and 5 × 10dp = 50dp on top.
        emptyViewParams =
                (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        int margin = AppUtils.dpToPx(10.0F);
        emptyViewParams.setMargins(margin, margin * 5, margin, margin);
        emptyViewParams.gravity = Gravity.START;

        // prepare header.
        View headerView =
                inflater.inflate(R.layout.view_list_item_header, null);
        // The header takes a list position, which is why onListItemClick offsets its index. It is
        // added before setAdapter, which ListView required before API 19.
        campsiteList.getRefreshableView().addHeaderView(headerView);
        headerLayout =
                (LinearLayout) headerView.findViewById(R.id.list_item_header);
        // Disabled so the date header does not react to taps.
        headerLayout.setClickable(false);
        headerLayout.setEnabled(false);
        headerLayout.setVisibility(View.GONE);
        headerTitle = (TextView) headerView.findViewById(R.id.title);
        headerContent = (TextView) headerView.findViewById(R.id.content);

        adapter = new CampsiteAdapter(this);
        campsiteList.setAdapter(adapter);
        // Only pulling up loads anything: it requests page currentPage of selectedGroupId with the
        // current filter. Pulling down does nothing.
        campsiteList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (campsiteEvent != null) {
                    searchPresenter.searchFiltered(campsiteEvent.getLoopId(),
                            selectedGroupId,
                            campsiteEvent.getContractCode(),
                            campsiteEvent.getFacilityID(),
                            campsiteEvent.getArriveDate(),
                            campsiteEvent.getDepartDate(),
                            filter,
                            currentPage,
                            campsiteEvent.isNext());
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        campsiteList.setOnItemClickListener(this::onListItemClick);
        mapView.setInteractionListener(this);

        // Works on a clone of the home search filter; onEvent and the filter screen change this
        // copy.
        filter = HomeActivity.searchFilter.clone();
        resetSelectedGroup();
        // Registered last because EventBus delivers a stored sticky CampsiteEvent during register,
        // and onEvent needs the bound views, adapter, filter and selectedGroup to be in place
        // already.
        EventBus.getDefault().register(this);
        applyStyleToViews(R.id.img_back, R.id.img_filter, R.id.img_mode_switch);
    }


    @Override
    public void onDestroy() {
        // If onEvent has already unregistered, EventBus only logs a warning here instead of
        // throwing.
        EventBus.getDefault().unregister(this);
        searchPresenter.reset();
        super.onDestroy();
    }

    /**
     * Receive the event posted.
     *
     * @param campsiteEvent the campsite event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CampsiteEvent campsiteEvent) {
        // Takes over the event's records, map and first group, resets paging, and chooses list or
        // map mode. A null event only unregisters.
        currentPage = 1;
        this.campsiteEvent = campsiteEvent;
        if (campsiteEvent != null) {
            updateTitle();
            mapView.setFindFirst(campsiteEvent.isNext() && campsiteEvent.getArriveDate() == null);
            CampsiteResults results = campsiteEvent.getResults();
            if (results != null) {
                products =
                        results.getRecords();
                if (!CollectionUtils.isEmpty(products)) {
                    if (campsiteEvent.isNext()) {
                        Product<CampsiteDetails> firstAvailableProduct = products.get(0);
                        List<ProductAvailability> availabilities = firstAvailableProduct.getAvailabilityGrid();
                        if (!CollectionUtils.isEmpty(availabilities)) {
                            // For a find-next event the dates are rebuilt from the first product's
                            // availability grid. The first grid date becomes the arrival, and the
                            // departure is that date plus the grid's length; for example, a first
                            // date D with 3 entries gives departure D plus 3 days.
                            String initArriveDate = availabilities.get(0).getDate();
                            campsiteEvent.setArriveDate(AppUtils.parseDate(initArriveDate, "yyyy-MM-dd"));
                            campsiteEvent.setDepartDate(AppUtils.addDaysToParsedDate(initArriveDate, "yyyy-MM-dd",
                                    availabilities.size()));
                        }
                    }

                }

                // The filter dates follow the event, so the filter screen opens with them and
                // updateFilterButton tints the icon.
                filter.setArriveDate(campsiteEvent.getArriveDate());
                filter.setDepartDate(campsiteEvent.getDepartDate());

                locationMap = results.getResultsMap();
                ProductGroupSummary summary = results.getSummary();

                if (summary != null && !CollectionUtils.isEmpty(summary.getPrdGrpSummary())) {
                    selectedGroup = summary.getPrdGrpSummary().get(0);
                }

                updatePaging(results.getTotalPages());
                // New results start scrolled to the top.
                campsiteList.getRefreshableView().smoothScrollToPosition(0);

                // Display map.
                if (viewMode == 1) {
                    showMapMode();
                } else {
                    showListMode();
                }

            }

            updateFilterButton();
        }

        if (campsiteEvent != null) {
            // Removed so the same event is not delivered again on a later registration.
            EventBus.getDefault().removeStickyEvent(campsiteEvent);
        }
        // The event is taken once, so a list left further back does not take the next list's.
        EventBus.getDefault().unregister(this);

        // In self-registration mode the filter screen opens as soon as the results arrive.
        if (RAApplication.getInstance().selfRegMode) {
            gotoFilter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so the tint reflects a filter that has just
        // returned.
        updateFilterButton();
    }

    @Override
    public MapAssetsItem getSiteAsset(long siteId) {
        // Looks up the asset stored by the last showSvgMap call; null for an unknown site.
        return mapAssets == null ? null : mapAssets.get(siteId);
    }

    @Override
    protected void openCampsiteDetail(CampsiteDetailEvent event, boolean showDatePicker) {
        super.openCampsiteDetail(event, showDatePicker);
    }

    @Override
    public void showBookingDetails(BookingDetailsVO bookingDetailsVO) {
        // Posted as a sticky event before CartDetailActivity starts, so subscribers that register
        // later can still receive it.
        EventBus.getDefault().postSticky(bookingDetailsVO);
        Intent intent = new Intent(this, CartDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void showOtherDetails(BookingOtherDetailsVO vo) {
    }

    @Override
    public void showCartDetails(ShoppingCartVO shoppingCartVO, boolean partialSite) {
    }

    @Override
    public void showCartSummary(ShoppingCartVO shoppingCartVO, boolean recalculatePermit) {

    }

    @Override
    public void showGeoMap(FeatureCollection features, LocationMap map) {
    }

    @Override
    public void showSvgMap(String svg, LongSparseArray<MapAssetsItem> assetsById, float[] matrixValues) {
        // Stores the assets for getSiteAsset and buildSitePoint, then switches to the SVG view.
        // The SVG is parsed only for its document size; a parse failure is logged and the view
        // stays shown without site details. A blank SVG shows the no-sites alert instead.
        if (AppUtils.isNotBlank(svg)) {
            mapAssets = assetsById;
            showSvgMapMode();
            try {
                SVG svgObj = SVG.getFromString(svg);
                // Tells the map whether dates were chosen; campsiteEvent must be non-null here.
                boolean hasArriveDate = campsiteEvent.getArriveDate() != null;
                mapView.showSiteDetails(svg,
                        buildSitePoint(assetsById, svgObj.getDocumentWidth(), svgObj.getDocumentHeight(), matrixValues),
                        hasArriveDate);
            } catch (SVGParseException e) {
                Log.e("Error", "Error: " + e.getMessage());
            }

        } else {
            showSimpleAlert(getString(R.string.no_sites_title), getString(R.string.no_sites_desc));
        }
    }

    /**
     * Reads the activity's products field directly, so after products changes a
     * notifyDataSetChanged call is enough to redraw the rows.
     */
    public class CampsiteAdapter extends BaseAdapter {
        private Context context;

        public CampsiteAdapter(Context context) {
            this.context = context;
        }

        /**
         * Binds both presenters to this activity on every tap before using them. A high-demand
         * site goes through campsitePresenter's alert; any other site goes straight to
         * onProductSelected.
         */
        private void onBookClick(final Product product, View view) {
            campsitePresenter.bindView(CampsiteListActivity.this);
            cartPresenter.setView(CampsiteListActivity.this);
            if (((CampsiteDetails) product.getDetails()).isHighDemand()) {
                campsitePresenter.showHighDemandAlert(product);
            } else {
                onProductSelected(product.getId());
            }
        }

        private void onFindNextClick(Product product, View view) {
            // Searches the same site with the find-next flag on.
            searchSite(product.getId(), true);
        }

        @Override
        public int getCount() {
            return products == null ? 0 : products.size();
        }

        @Override
        public Object getItem(int position) {
            return products == null ? null : products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not product ids.
            return position;
        }

        /**
         * Inflates and binds a row for products.get(position). The status text chosen below
         * decides the buttons: Book shows only when the text equals the "available" string, and
         * Find Next only when it equals the "not available" string.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.view_campsite_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            Product product = products.get(position);
            if (product != null) {
                viewHolder.siteName.setText(product.getName());
                String reservableType = product.getReservableType();
                // Status order: in self-registration mode an AVAILABLE booking status reads
                // available; then call-available reads call to book; then field-available follows
                // its call-to-action type; anything else reads available.
                if (product.isAvailable()) {
                    String bookingStatus = product.getBookingStatus();
                    if (RAApplication.getInstance().selfRegMode && !TextUtils.isEmpty(bookingStatus) && "AVAILABLE".equalsIgnoreCase(bookingStatus)) {
                        viewHolder.numStatus.setText(R.string.available);
                    } else if ("CALL_AVAILABLE".equalsIgnoreCase(reservableType)) {
                        viewHolder.numStatus.setText(R.string.call_to_book);
                    } else if ("FIELD_AVAILABLE".equalsIgnoreCase(reservableType)) {
                        CampsiteCallToAction callToAction = ((CampsiteDetails) product.getDetails()).getCta();
                        if (callToAction != null) {
                            if ("CALL_THE_PARK".equalsIgnoreCase(callToAction.getAvailabType())) {
                                viewHolder.numStatus.setText(R.string.call_the_park);
                            } else {
                                viewHolder.numStatus.setText(R.string.reserve_at_ranger_station);
                            }
                        } else {
                            viewHolder.numStatus.setText(R.string.call_the_park);
                        }
                    } else {
                        viewHolder.numStatus.setText(R.string.available);
                    }

                } else {
                    viewHolder.numStatus.setText(R.string.not_available);
                }

                CampsiteDetails details = (CampsiteDetails) product.getDetails();
                if (details != null) {
                    String imgURL = details.getImageURL();
                    if (imgURL != null) {
                        AppUtils.loadImage(imgURL, viewHolder.campsiteIcon,
                                R.drawable.ic_campground_bgr);
                    }
                }

                viewHolder.bookNowBtn.setVisibility(View.GONE);
                // Compared against the localized string resource, so button visibility follows the
                // status text set above.
                if (StringUtils.equals(getString(R.string.available), viewHolder.numStatus.getText().toString())) {
                    viewHolder.bookNowBtn.setVisibility(View.VISIBLE);
                    viewHolder.bookNowBtn.setOnClickListener(view -> CampsiteAdapter.this.onBookClick(product, view));
                }
                viewHolder.findNextBtn.setVisibility(View.GONE);
                if (StringUtils.equals(getString(R.string.not_available), viewHolder.numStatus.getText().toString())) {
                    viewHolder.findNextBtn.setVisibility(View.VISIBLE);
                    viewHolder.findNextBtn.setOnClickListener(view -> CampsiteAdapter.this.onFindNextClick(product, view));
                }

                // check group booking association

                if (StringUtils.equals(product.getBookingStatus(),
                        "AVAILABLE") &&
                        details != null && details.getSummary() != null
                        && details.getSummary().getGroupBooking() != null) {

                    // Checked only for AVAILABLE sites that have group-booking data. If the site's
                    // group id matches a listed group and any availability day has status
                    // GROUPBOOKING, both buttons are hidden.
                    long groupId = details.getSiteGroupId();
                    boolean belongsToGroup = false;
                    List<SiteGroup> siteGroupList = details.getSummary().getGroupBooking().getGroups();
                    if (!CollectionUtils.isEmpty(siteGroupList)) {
                        for (SiteGroup siteGroup : siteGroupList) {
                            if (siteGroup.getGroupId() == groupId) {
                                belongsToGroup = true;
                                break;
                            }
                        }
                    }

                    boolean hideBookingButtons = false;
                    if (belongsToGroup) {
                        // If booking status is GROUPBOOKING then count as not available.
                        List<ProductAvailability> availabilities = product.getAvailabilityGrid();
                        if (!CollectionUtils.isEmpty(availabilities)) {
                            for (ProductAvailability availability : availabilities) {
                                if (StringUtils.equals(availability.getStatus(), "GROUPBOOKING")) {
                                    hideBookingButtons = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hideBookingButtons) {
                        viewHolder.bookNowBtn.setVisibility(View.GONE);
                        viewHolder.findNextBtn.setVisibility(View.GONE);
                    }
                }
            }

            // When AppUtils.isDisabledFlag() is true, each row gets the id resource named
            // test_site_id_<position> if it exists; getIdentifier returns 0 when it does not.
            if (AppUtils.isDisabledFlag()) {
                int viewId = context.getResources().getIdentifier("test_site_id_" + position, "id", context.getPackageName());
                if (viewId != 0) {
                    convertView.setId(viewId);
                }
            }
            return convertView;

        }

        /**
         * ButterKnife.bind looks up the matching _ViewBinding class by name, and that class fills
         * these fields by resource id.
         */
        class ViewHolder {
            @BindView(R.id.imgcampgrd)
            ImageView campsiteIcon;
            @BindView(R.id.tvsitename)
            TextView siteName;
            @BindView(R.id.tvavailable)
            TextView numStatus;
            @BindView(R.id.tvbook)
            TextView bookNowBtn;
            @BindView(R.id.tvfindnext)
            TextView findNextBtn;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults results) {
        // Forwards the results together with the criteria that produced them.
        onAvailabilityResults(criteria, results);
    }

    @Override
    public void onUserCheckFailed(ServerException e) {
        // A 401 starts login; any other code goes to the generic server error handling.
        if (e.getCode() == 401) {
            campsitePresenter.startLogin();
        } else {
            handleServerError(e);
        }
    }
}
