/*
 * Hosts one SearchViewFragment and routes the toolbar's view and filter buttons to it. onCreate
 * attaches the fragment synchronously. onStart, only once, reads the launch bundle and passes the
 * location and display mode to handleLocation.
 */
package com.pelvivio.awo.mobile.ra.modules.search;

import android.os.Bundle;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment;

/**
 * Search results for a location, on a map or as a list (SearchViewFragment). Started from Home
 * with the Bundle extra "param": "search_location" (RALocation) and "clickMapPin" (true opens the
 * map, otherwise the list).
 */
public class SearchResultActivity extends BaseActivity {

    private SearchViewFragment searchFragment;
    private boolean locationHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.search));
        searchFragment = new SearchViewFragment();
        // commitNow attaches the fragment before onCreate returns, so the fragment is in place
        // before onStart runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_container, searchFragment, SearchViewFragment.TAG)
                .commitNow();
        findViewById(R.id.action_view).setOnClickListener(v -> searchFragment.toggleView());
        findViewById(R.id.action_filter).setOnClickListener(v -> searchFragment.openFilter());
    }

    /**
     * The fragment has its view and presenter once the activity has started, so the location is
     * handed over then, once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Later onStart calls, such as returning from another screen, skip the hand-over; the flag
        // is set even when no bundle is present.
        if (locationHandled) return;
        locationHandled = true;
        Bundle param = getIntent().getBundleExtra("param");
        if (param == null) return;
        RALocation location = param.getParcelable("search_location");
        boolean clickMapPin = param.getBoolean("clickMapPin", false);
        // Mode 0 opens the map and 1 the list. A missing clickMapPin key counts as false and gives
        // 1, and a missing search_location is passed as null.
        searchFragment.handleLocation(location, clickMapPin ? 0 : 1);
    }
}
