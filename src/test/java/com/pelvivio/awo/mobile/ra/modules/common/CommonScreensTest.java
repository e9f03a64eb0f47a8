/*
 * Robolectric tests that start the shared web screen and photo viewer with the extras other
 * screens put in their intents, then check what each screen shows. Each test builds its intent
 * from RAApplication, runs the activity through setup and reads the result from its views.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The in-app web page and the photo viewer as the other screens open them (BaseActivity's intents).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Test
    public void webPageLoadsARelativePathOnTheSite() {
        // The "url" extra is the site base plus the relative "faq". The test checks that the
        // screen loads exactly the string it was given, with nothing added or dropped.
        Intent start = new Intent(RAApplication.getInstance(), WebActivity.class)
                .putExtra("url", RAApplication.getInstance().getWebUrl() + "faq").putExtra("title", "FAQ");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, start).setup().get();
        // Idling the main looper runs any load the activity posted during setup before the WebView
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView view = web.findViewById(R.id.webView);
        // The shadow records the last URL handed to the WebView.
        assertEquals(RAApplication.getInstance().getWebUrl() + "faq", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void photoViewerPagesThroughThePhotosFromTheChosenOne() {
        // Three photo URLs with "photos_item" 1 mark the second photo as the chosen one.
        Intent start = new Intent(RAApplication.getInstance(), PhotoViewPagerActivity.class)
                .putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList("https://img.example/1.jpg", "https://img.example/2.jpg", "https://img.example/3.jpg")))
                .putExtra("photos_item", 1);
        PhotoViewPagerActivity viewer = Robolectric.buildActivity(PhotoViewPagerActivity.class, start).setup().get();

        ViewPager pager = viewer.findViewById(R.id.photoFlipper);
        // The adapter holds all three photos, not only those from the chosen one onward. The pager
        // starts on index 1, so the first photo can still be paged back to.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
