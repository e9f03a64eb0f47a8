/*
 * Shows a site map and turns a tapped site into an availability search. Its data arrives only
 * through the sticky SiteMapEvent. That event is delivered on the main thread as soon as the
 * activity registers with EventBus, so mapView and the presenter are set up before registration in
 * onCreate. A site tap builds SearchCriteria from the event's contract, facility and the tapped
 * id. The presenter's result is then passed on to onAvailabilityResults.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteMapEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.modules.common.SiteMapView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import app.campsite.search.SearchPresenter;
import contract.MapInteractionListener;
import view.SearchView;

/**
 * Full-screen SVG site map of one facility, from the sticky SiteMapEvent; a tapped site is searched
 * and opens the campsite detail.
 */
public class CampsiteMapActivity extends BaseActivity implements SearchView, MapInteractionListener {

    @Inject
    SearchPresenter searchPresenter;

    private SiteMapView mapView;
    /**
     * Null until the sticky event arrives; onSiteSelected and getSiteAsset both check for that.
     */
    private SiteMapEvent mapEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectCampsiteMap(this);
        setContentView(R.layout.activity_campsite_map);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.menu_site_map));
        mapView = findViewById(R.id.site_map);
        mapView.setInteractionListener(this);
        searchPresenter.setView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no further event reaches the view during teardown.
        EventBus.getDefault().unregister(this);
        searchPresenter.reset();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SiteMapEvent event) {
        mapEvent = event;
        // The two flags are always opposite: a null arrival date turns find-first on and tells
        // showSiteDetails there are no dates.
        mapView.setFindFirst(event.getArriveDate() == null);
        mapView.showSiteDetails(event.getSvg(), event.getSitePoint(), event.getArriveDate() != null);
    }

    @Override
    public void onSiteSelected(long siteId) {
        if (mapEvent == null) {
            return;
        }
        SearchCriteria criteria = new SearchCriteria();
        criteria.setContractCode(mapEvent.getContractCode());
        criteria.setFacilityID(mapEvent.getFacilityId());
        criteria.setSiteId(siteId);
        searchPresenter.searchWithCriteria(mapEvent.getArriveDate(), mapEvent.getDepartDate(), criteria);
    }

    @Override
    public MapAssetsItem getSiteAsset(long siteId) {
        // Null when no event has arrived or it carries no site map; otherwise whatever the event's
        // site collection returns for that id.
        return mapEvent == null || mapEvent.getMapSites() == null ? null : mapEvent.getMapSites().get(siteId);
    }

    @Override
    public void onSearchCompleted(SearchCriteria criteria, CampsiteResults results) {
        onAvailabilityResults(criteria, results);
    }
}
