/*
 * Shows the legend dialog in a bare activity with two site types and one amenity. It then compares
 * the item counts of its two lists before and after switching to the amenities tab.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteTypes;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.MapLegendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The site map legend: the "Sites" tab lists the availability colours and the site types, the
 * "Amenities" tab the amenity types only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLegendFragmentTest {

    /**
     * Builds a legend entry whose name and type are both the given text.
     */
    private static SiteTypes type(String name) {
        SiteTypes type = new SiteTypes();
        type.setName(name);
        type.setType(name);
        return type;
    }

    @Test
    public void tabsSwitchBetweenSiteTypesAndAmenities() {
        ArrayList<SiteTypes> sites = new ArrayList<>();
        sites.add(type("Tent"));
        sites.add(type("RV"));
        ArrayList<SiteTypes> amenities = new ArrayList<>();
        amenities.add(type("Restroom"));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        MapLegendFragment legend = MapLegendFragment.newInstance(sites, amenities);
        legend.show(activity.getSupportFragmentManager(), "legend");
        // Idling the main looper commits the show transaction so the fragment's view exists.
        shadowOf(Looper.getMainLooper()).idle();

        View root = legend.getView();
        RecyclerView types = root.findViewById(R.id.rvSiteType);
        RecyclerView colours = root.findViewById(R.id.rvStatusColor);
        assertEquals(2, types.getAdapter().getItemCount());
        // Two colours are listed although none are passed in, so the availability colours come
        // from the fragment itself.
        assertEquals(2, colours.getAdapter().getItemCount());

        root.findViewById(R.id.amenitiesLayout).performClick();
        // After the tap, the same type list holds only the one amenity, and the colour list is
        // hidden rather than emptied.
        assertEquals(1, types.getAdapter().getItemCount());
        assertEquals(View.GONE, colours.getVisibility());
    }
}
