/*
 * One method per screen, each taking that concrete screen type, so adding a screen means adding a
 * method here and in every implementation. A screen's injected fields hold nothing until its
 * method has run, so it must be called before those fields are read.
 */
package injection;

import com.pelvivio.awo.mobile.ra.modules.campsite.view.MapLayerFragment;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.MapLegendFragment;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.SiteMapFragment;
import com.pelvivio.awo.mobile.ra.modules.facility.view.NonClientFacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.home.HomeFragment;
import com.pelvivio.awo.mobile.ra.modules.search.facility.FacilityListFragment;
import com.pelvivio.awo.mobile.ra.modules.search.map.MapFragment;
import com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment;

/**
 * Fills the injected fields of the search, home and map screens (built by HomeFragmentComponent).
 */
public interface FragmentInjector {
    void injectHomeFragment(HomeFragment fragment);

    void injectMapLegendFragment(MapLegendFragment fragment);

    void injectMapLayerFragment(MapLayerFragment fragment);

    void injectSiteMapFragment(SiteMapFragment fragment);

    void injectFacilityListFragment(FacilityListFragment fragment);

    void injectSearchViewFragment(SearchViewFragment fragment);

    void injectMapFragment(MapFragment fragment);

    void injectNonClientFacilityDetailActivity(NonClientFacilityDetailActivity activity);
}
