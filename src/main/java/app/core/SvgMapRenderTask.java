/*
 * Builds map data off the main thread from a SiteMap and delivers it to a MapDataListener.
 * doInBackground has AppUtils produce the SVG text, parses it with AndroidSVG to get the document
 * size and builds a SitePoint for the map's own site. onPostExecute then passes the resulting
 * SVGMapEvent on. A null input or an SVG that fails to parse yields an event with none of its
 * fields set.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.pelvivio.awo.mobile.ra.model.campsite.SVGMapEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteMap;
import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.model.map.MapPoint;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.List;

import view.MapDataListener;

public class SvgMapRenderTask extends AsyncTask<SiteMap, Void, SVGMapEvent> {

    MapDataListener callback;

    public SvgMapRenderTask(MapDataListener listener) {
        this.callback = listener;
    }

    /**
     * The point list holds at most one point, the site's position. It is empty when the id is
     * missing from sites or the site has no position. Only the first scale value is used.
     */
    private SitePoint buildSitePoint(
            long id,
            LongSparseArray<MapAssetsItem> sites,
            float width,
            float height,
            float[] scale
    ) {

        List<MapPoint> myPoints = new ArrayList<>();
        MapAssetsItem mySite = sites.get(id);

        if (mySite != null) {
            MapPoint point = mySite.getPosition();

            if (point != null) {
                try {
                    MapPoint mapPoint = new MapPoint(point.getX(), point.getY());
                    myPoints.add(mapPoint);
                } catch (Exception e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }
            }
        }

        return new SitePoint(
                width,
                height,
                myPoints,
                scale[0]
        );
    }

    @Override
    protected SVGMapEvent doInBackground(SiteMap... data) {
        boolean zoomOut = true;

        SVGMapEvent event = new SVGMapEvent();
        SiteMap myData = data[0];

        if(myData != null) {
            // sites and originalScales are passed to buildMapSvg and read afterwards by
            // buildSitePoint and the event.
            LongSparseArray<MapAssetsItem> sites = new LongSparseArray<>();
            List<Long> deltaResultMap = new ArrayList<>();

            float[] originalScales = new float[2];

            long mySiteId = myData.getSiteId();
            // The only id passed on in deltaResultMap is the map's own site.
            deltaResultMap.add(mySiteId);

            String svgString =  AppUtils.buildMapSvg(
                    myData.getResultsMap(),
                    sites,
                    deltaResultMap,
                    originalScales,
                    zoomOut
            );

            SVG svg = null;

            try {
                svg = SVG.getFromString(svgString);
            } catch (SVGParseException e) {
                Log.e("Error", "Error: " + e.getMessage());
            }

            if(svg != null){

                try{
                    float width = svg.getDocumentWidth();
                    float height = svg.getDocumentHeight();
                    // Width and height are truncated to whole numbers, so a document 812.7 wide
                    // gives 812.0.
                    SitePoint sitePoint = buildSitePoint(
                            mySiteId,
                            sites,
                            (int)width,
                            (int)height,
                            originalScales
                    );
                    event.setSvgStr(svgString);
                    event.setSitePoint(sitePoint);
                    event.setSites(sites);
                } catch (Exception e){
                    // Any failure here leaves the event without its SVG string, site point and
                    // sites.
                    Log.e("SVGMapRenderTask", e.getMessage(), e);
                }

            }
        }
        return event;
    }

    @Override
    protected void onPostExecute(@NonNull SVGMapEvent result) {
        // Runs on the main thread; with no listener the event is dropped.
        if(callback != null)
            callback.onSvgMapEvent(result);
    }

}
