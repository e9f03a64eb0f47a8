/*
 * Shows a site map inside a WebView. loadMap trims the SVG markup, places it in the map/map.html
 * asset template and loads it with the view hidden. When the page reports full progress,
 * computeOffsets picks a zoom that fits the SitePoint's map points and a scroll target,
 * animateScroll slides there over 200 ms, and the view is shown 200 ms later. Item taps come back
 * from the page as digit-only console or confirm messages and go to the ItemClickListener. While
 * clickable is set, drags are swallowed and quick taps become clicks.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.model.campsite.TranslateEvent;
import com.pelvivio.awo.mobile.ra.model.map.MapPoint;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.Calendar;
import java.util.List;

public class SiteWebView extends WebView {

    /**
     * Site whose map points drive the initial zoom and scroll; set by loadMap before the page
     * loads and read once loading completes.
     */
    private SitePoint point;
    /**
     * When true, onTouchEvent blocks drag scrolling and turns quick taps into clicks; set again on
     * every loadMap.
     */
    private boolean clickable = false;
    private ItemClickListener itemClickListener;
    /**
     * Wall-clock time in ms of the last ACTION_DOWN, compared at ACTION_UP to detect a tap.
     */
    private long lastTouchTime;

    public SiteWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SiteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiteWebView(Context context) {
        super(context);
    }

    /**
     * Sets the initial zoom so the site's points fit the view and returns the scroll offsets {dX, dY}.
     */
    private int[] computeOffsets() {
        // With no point the result is {0, 0} and the initial scale is left alone. With two or more
        // points the zoom fits their bounding box plus a margin on each side, using 6 for an axis
        // whose points all line up, and the offsets centre that box. A single point gets a fixed
        // scale of 6, and AppUtils.computeTranslate supplies its offsets from the point and the
        // bitmap size.
        int dX = 0;
        int dY = 0;
        float scale = 1;
        if (point != null) {
            int width = getWidth();
            int height = getHeight();
            List<MapPoint> points = point.getPoints();
            if (points != null) {
                int count = points.size();
                if (count > 1) {
                    int[] X = new int[count];
                    int[] Y = new int[count];
                    for (int i = 0; i < count; i++) {
                        MapPoint point = points.get(i);
                        if (point != null) {
                            X[i] = (int) point.getX();
                            Y[i] = (int) point.getY();
                        }
                    }

                    // Sorting each axis puts the minimum at index 0 and the maximum at count - 1,
                    // which gives the bounding box extent.
                    sortArray(X);
                    sortArray(Y);
                    int spaceX = X[count - 1] - X[0];
                    int spaceY = Y[count - 1] - Y[0];
                    // Margin per side: half the border width plus 5 dp.
                    float borderWidth = this.point.getBorderWidth() / 2.0F + AppUtils.dpToPx(5);

                    // The smaller axis ratio wins so the whole box fits. Example: width 1000,
                    // height 800, X from 100 to 300, Y from 200 to 250, margin 10: spaceX 200
                    // gives 1000 / 220 ≈ 4.545, spaceY 50 gives 800 / 70 ≈ 11.43, so scale ≈
                    // 4.545.
                    scale = Math.min(spaceX == 0 ? 6F : width / (spaceX + borderWidth * 2F),
                            spaceY != 0 ? height / (spaceY + borderWidth * 2F) : 6F);

                    // Scroll to the box's scaled left edge minus half the unused width, which
                    // centres it. Continuing the example: (100 - 10) × 4.545 ≈ 409 minus (1000 -
                    // 220 × 4.545) / 2 = 0 gives dX 409; dY is 863.6 minus (800 - 318.2) / 2 ≈
                    // 240.9, truncated to 622.
                    dX = (int) ((X[0] - borderWidth) * scale - (width - (spaceX + borderWidth * 2F) * scale) / 2F);
                    dY = (int) ((Y[0] - borderWidth) * scale - (height - (spaceY + borderWidth * 2F) * scale) / 2F);
                } else if (count == 1) {
                    scale = 6;
                    MapPoint point = points.get(0);
                    if (point != null) {
                        TranslateEvent event = AppUtils.computeTranslate(point.getX(), point.getY(), this.point.getBitmapWidth(), this.point.getBitmapHeight(), width, height, scale);
                        dX = event.getdX();
                        dY = event.getdY();
                    }
                }
            }
            // setInitialScale takes a percentage, so a scale of 4.545 becomes 454.
            setInitialScale((int) (scale * 100));
        }
        return new int[]{dX, dY};
    }

    /**
     * Always reports no horizontal scroll, so parent views that query this treat the map as not
     * horizontally scrollable.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }


    /**
     * Runs on every loadMap, so the chrome client below is replaced on each load.
     */
    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWebChromeClient(new WebChromeClient() {
            // The map page reports the clicked item's id as the console message text; other page logs
            // are not ids
            @Override
            public boolean onConsoleMessage(ConsoleMessage msg) {
                if (itemClickListener != null && msg.message().matches("\\d+")) {
                    itemClickListener.onItemClick(Long.parseLong(msg.message()));
                }
                // Returning true marks every console message as handled, whether it carried an id
                // or not.
                return true;
            }

            // The map page may also report the clicked item's id as a confirm message
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Cancelling answers the page's confirm with false, and returning true means no
                // native dialog is shown.
                result.cancel();
                if (itemClickListener != null && message != null && message.matches("\\d+")) {
                    itemClickListener.onItemClick(Long.parseLong(message));
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Offsets are computed only once the page has finished, when the view has its size
                // and point is set. The view turns visible after the 200 ms scroll, so the map is
                // never seen before it is positioned.
                if (newProgress == 100) {
                    int[] offsets = computeOffsets();
                    animateScroll(offsets[0], offsets[1]);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Animates the scrollX and scrollY properties together from the current position to the target
     * over 200 ms, the same length as the delay before the view is shown.
     */
    private void animateScroll(int dX, int dY) {
        ObjectAnimator animX = ObjectAnimator.ofInt(this, "scrollX", new int[]{getScrollX(), dX});
        ObjectAnimator animY = ObjectAnimator.ofInt(this, "scrollY", new int[]{getScrollY(), dY});
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        animSetXY.setDuration(200);
        animSetXY.start();
    }


    /**
     * Sorts in place in ascending order by swapping each later, smaller value into slot i; the
     * same array is returned.
     */
    private int[] sortArray(int[] array) {

        for (int i = 0; i < array.length; i++) {
            for (int s = i + 1; s < array.length; s++) {
                if (array[i] > array[s]) {
                    int b;
                    b = array[i];
                    array[i] = array[s];
                    array[s] = b;
                }
            }
        }
        return array;
    }

    public void loadMap(String map, SitePoint point, boolean clickable) {
        configureSettings();
        // Stays hidden until onProgressChanged reaches 100 and the scroll animation has run.
        setVisibility(INVISIBLE);
        this.point = point;
        this.clickable = clickable;
        // Drops anything before the first <svg tag; when there is none, the whole string is kept.
        int startIndex = map.indexOf("<svg");
        if (startIndex < 0) {
            startIndex = 0;
        }
        map = map.substring(startIndex);
        // The lazy .*? ends each match at the first />, so every self-closing x:targetRef element
        // becomes its own comment.
        map = map.replaceAll("<x:targetRef.*?\\/>", "<!--Removed-->");
        String mapTemplate = AppUtils.readAssetFile("map/map.html");
        // The template's <anchor/> placeholder receives the SVG. The asset base URL lets the
        // template's relative references resolve inside the app's assets.
        mapTemplate = mapTemplate.replace("<anchor/>", map);
        loadDataWithBaseURL("file:///android_asset/", mapTemplate, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Consumed without reaching WebView, so dragging never pans the map.
                    return true;
                case MotionEvent.ACTION_UP:
                    // Example: down at 1000 ms and up at 1150 ms is 150 ms, under 200, so the up
                    // goes to performClick and WebView never sees it. Slower releases fall through
                    // to WebView.
                    if (Calendar.getInstance().getTimeInMillis() - lastTouchTime < 200) {
                        return super.performClick();
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the numeric id reported by the map page.
     */
    public interface ItemClickListener {
        void onItemClick(long markId);
    }
}
