/*
 * Builds pager pages from a list of strings held by PhotoPagerAdapter: the entry "siteMap" becomes
 * a SiteWebView page fed with SVG map data, and any other entry is loaded as an image URL. The
 * inherited listener does double duty, supplying map data through bindView and receiving photo and
 * map clicks. Each page is added to the container and returned as the page object.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.SVGMapEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.modules.common.PhotoPagerAdapter;
import com.pelvivio.awo.mobile.ra.modules.common.SiteWebView;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.List;

import app.core.MapRenderListener;

import view.MapDataListener;

public class SiteMapPagerAdapter extends PhotoPagerAdapter {

    public SiteMapPagerAdapter(List<String> photos, PhotoItemListener listener) {
        super(photos, listener);
    }

    private void bindSvgMap(SiteWebView webView) {
        // The listener is read once; when it is null, no map data is requested and the web view
        // stays blank.
        final MapRenderListener mapListener = listener;
        if (mapListener != null) {
            mapListener.bindView(new MapDataListener() {
                @Override
                public void onSvgMapEvent(@NonNull final SVGMapEvent event) {
                    String svgStr = event.getSvgStr();
                    final SitePoint point = event.getSitePoint();
                    // A blank SVG string is skipped entirely, so the page is neither loaded nor
                    // clickable.
                    if (AppUtils.isNotBlank(svgStr)) {
                        webView.loadMap(svgStr, point, true);
                        webView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (event != null) {
                                    // The click is reported through the adapter's current listener
                                    // field rather than the captured mapListener, passing the SVG
                                    // text, the event's sites and the site point.
                                    SiteMapPagerAdapter.this.listener.onMapRendered(svgStr,
                                            event.getSites(), point);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onMapError(ServerException exception) {
                    // do nothing
                }
            });
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        final Context context = container.getContext();
        String photoUrl = photos.get(position);
        View view;

        // equalsIgnoreCase matches "siteMap" in any letter case; a null entry returns false and
        // falls through to the image branch.
        if ("siteMap".equalsIgnoreCase(photoUrl)) {
            view = View.inflate(context, R.layout.row_site_map, null);
            // bind svg map
            SiteWebView webView = view.findViewById(R.id.webView);
            bindSvgMap(webView);
        } else {
            view = View.inflate(context, R.layout.row_site_photo, null);
            ImageView imageView = view.findViewById(R.id.image_view);
            AppUtils.loadImageDefault(photoUrl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when the click happens, so clicks are dropped if it
                    // is null at that moment.
                    if (listener != null) {
                        listener.onPhotoClicked(position, photos);
                    }
                }
            });
        }

        // The view must be added to the container here, and the returned view is the object the
        // pager later passes back for this page.
        container.addView(view);
        return view;
    }
}
