/*
 * Shows a site map preview. Once its view exists, the fragment registers itself with the hosting
 * activity through bindView, and then gets map data through the MapDataListener callbacks. The
 * activity is captured as MapRenderListener in onAttach and released in onDetach, so registering
 * and reporting taps work only while attached. A host that does not implement MapRenderListener
 * gets a fragment that never registers and stays empty.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.SVGMapEvent;
import com.pelvivio.awo.mobile.ra.modules.common.SiteWebView;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.core.MapRenderListener;
import view.MapDataListener;

/**
 * Site map preview of a facility without a GIS map: asks its activity for the SVG map and shows
 * it; a tap hands the map to the activity to open full screen.
 */
public class FacilitySMFragment extends Fragment implements MapDataListener {

    private SiteWebView webView;
    private MapRenderListener renderListener;

    public static FacilitySMFragment newInstance() {
        return new FacilitySMFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host of another type is skipped without error, and bindView is then never called.
        if (context instanceof MapRenderListener) {
            renderListener = (MapRenderListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.row_site_map, container, false);
        webView = view.findViewById(R.id.webView);
        // Registration comes after webView is assigned, so a map delivered during bindView already
        // finds the view.
        if (renderListener != null) {
            renderListener.bindView(this);
        }
        return view;
    }

    @Override
    public void onDetach() {
        renderListener = null;
        super.onDetach();
    }

    @Override
    public void onSvgMapEvent(SVGMapEvent event) {
        String svg = event.getSvgStr();
        // Ignores events that arrive before the view exists and blank SVG strings, leaving the
        // preview unchanged.
        if (webView == null || !AppUtils.isNotBlank(svg)) {
            return;
        }
        webView.loadMap(svg, event.getSitePoint(), true);
        // One handler serves both a plain tap and an item tap. It reads renderListener at click
        // time, so a click after detach does nothing.
        View.OnClickListener open = v -> {
            if (renderListener != null) {
                renderListener.onMapRendered(svg, event.getSites(), event.getSitePoint());
            }
        };
        webView.setOnClickListener(open);
        // Item taps ignore which item was hit and report the same full map.
        webView.setOnItemClickListener(item -> open.onClick(webView));
    }

    @Override
    public void onMapError(ServerException exception) {
        // the preview stays empty
    }
}
