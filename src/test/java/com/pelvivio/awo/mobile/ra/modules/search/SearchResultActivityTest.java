package com.pelvivio.awo.mobile.ra.modules.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Search results as Home's "see more" opens them: the facilities around the location, as a list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    private static List<String> rows(SearchResultActivity activity) {
        List<String> names = new ArrayList<>();
        PullToRefreshListView list = activity.findViewById(R.id.facility_list);
        if (list == null) return names;
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FacilityView) names.add(((FacilityView) item).getName());
        }
        return names;
    }

    @Test
    public void seeMoreListsTheFacilitiesAroundTheLocation() throws Exception {
        RALocation salina = new RALocation(38.8403, -97.6114);
        salina.setType(4);
        Bundle param = new Bundle();
        param.putParcelable("search_location", salina);
        Intent start = new Intent(RAApplication.getInstance(), SearchResultActivity.class).putExtra("param", param);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, start).setup().get();

        for (int i = 0; i < 300 && rows(activity).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("rows: " + rows(activity), rows(activity).contains("Prairie Lake State Park"));
    }
}
