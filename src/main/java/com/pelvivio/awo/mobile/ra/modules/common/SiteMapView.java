/*
 * Hosts a SiteWebView site map with a hideable bottom sheet describing the tapped site. A tap on a
 * map item calls showSite, which records the id, gets the site's asset from the
 * MapInteractionListener, fills the title, loop and status from its attribute sets, and expands
 * the sheet. Tapping the sheet hides it and reports the recorded id back as the selected site.
 * showSiteDetails loads the map SVG and decides whether the details area and status line are used.
 * setFindFirst makes the status line invisible at the end of each showSite.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.SitePoint;
import com.pelvivio.awo.mobile.ra.model.common.Attr;
import com.pelvivio.awo.mobile.ra.model.map.AttributesSet;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import contract.MapInteractionListener;

public class SiteMapView extends CoordinatorLayout {

    private TextView titleView;
    private TextView loopView;
    private TextView statusView;
    private SiteWebView webView;
    /**
     * These availability values persist across taps. A site without the available or
     * campsiteAvailabType attribute keeps the previous site's values.
     */
    private String available = "Y";
    private String availabilityType;
    /**
     * Id of the last tapped site, reported when the sheet is tapped.
     */
    private long selectedId;
    private MapInteractionListener interactionListener;
    private BottomSheetBehavior bottomSheet;
    private LinearLayout detailsLayout;
    private boolean showDetails = false;
    private boolean findFirst = false;

    public SiteMapView(Context context) {
        super(context);
        initViews(context);
    }

    public SiteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SiteMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this view as the root attaches the layout to it, so each lookup below finds
     * children of this layout.
     */
    private void initViews(Context context) {
        View rootView = View.inflate(context, R.layout.site_map_view_main, this);
        detailsLayout = rootView.findViewById(R.id.detailsLayout);

        webView = rootView.findViewById(R.id.siteWeb);
        webView.setOnItemClickListener(new SiteWebView.ItemClickListener() {
            @Override
            public void onItemClick(long item) {
                showSite(item);
            }
        });

        View bottomSheetView = rootView.findViewById(R.id.bottomSheetLayout);
        // Without an interaction listener, taps on the sheet neither hide it nor report anything.
        bottomSheetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    interactionListener.onSiteSelected(selectedId);
                }
            }
        });

        // The sheet starts hidden and hideable, so nothing shows until a site is tapped.
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        titleView = rootView.findViewById(R.id.siteTitle);
        statusView = rootView.findViewById(R.id.siteStatus);
        loopView = rootView.findViewById(R.id.siteLoop);
    }

    /**
     * selectedId is updated on every call. The sheet changes only when a listener is set and
     * returns an asset for the id.
     */
    private void showSite(long uid) {
        selectedId = uid;

        if (interactionListener != null) {
            MapAssetsItem asset = interactionListener.getSiteAsset(uid);

            if (asset != null) {
                titleView.setText(Html.fromHtml(asset.getLabel()));

                List<AttributesSet> attributesSets = asset.getAttributes();
                if (attributesSets != null) {
                    for (AttributesSet attr : attributesSets) {
                        String category = attr.getCategory();

                        // Only these two category names are read; other attribute sets are
                        // ignored.
                        if ("GENERAL_ATTRIBUTES".equalsIgnoreCase(category)) {
                            List<Attr> attributes = attr.getAttributes();

                            for (Attr a : attributes) {
                                if ("loopName".equalsIgnoreCase(a.getKey())) {
                                    // String concatenation keeps only the plain text of the parsed
                                    // HTML, so the loop name shows without styling.
                                    loopView.setText("Loop: " + Html.fromHtml(a.getValue()));
                                }

                                if ("available".equalsIgnoreCase(a.getKey())) {
                                    // Boolean.valueOf is true only for the text true, in any case.
                                    // Any other value, including null, marks the site unavailable.
                                    if (Boolean.valueOf(a.getValue())) {
                                        available = "Y";
                                    } else {
                                        available = "N";
                                    }
                                }
                            }
                        } else if ("AVAILABCTA_ATTRIBUTES".equalsIgnoreCase(category)) {
                            List<Attr> availabilityAttributes = attr.getAttributes();

                            for (Attr a : availabilityAttributes) {
                                // Maps the attribute value to an internal type. WALK_UP_ONLY
                                // becomes FIELD_AVAILABLE, BY_PHONE_ONLY becomes CALL_AVAILABLE,
                                // and CALL_THE_PARK stays the same. Anything else, including null,
                                // becomes WEB_AVAILABLE.
                                if ("campsiteAvailabType".equalsIgnoreCase(a.getKey())) {
                                    if ("WALK_UP_ONLY".equalsIgnoreCase(a.getValue())) {
                                        availabilityType = "FIELD_AVAILABLE";
                                    } else if ("CALL_THE_PARK".equalsIgnoreCase(a.getValue())) {
                                        availabilityType = "CALL_THE_PARK";
                                    } else if ("BY_PHONE_ONLY".equalsIgnoreCase(a.getValue())) {
                                        availabilityType = "CALL_AVAILABLE";
                                    } else {
                                        availabilityType = "WEB_AVAILABLE";
                                    }
                                }
                            }
                        }
                    }

                    // The status line is filled only when the last showSiteDetails call passed
                    // createArea as true.
                    if (showDetails) {
                        statusView.setVisibility(View.VISIBLE);

                        // An unavailable site always shows the not-available text, whatever its
                        // type. An available one picks its text by type; for example,
                        // FIELD_AVAILABLE shows the walk-up-only string.
                        if ("Y".equalsIgnoreCase(available)) {
                            if ("CALL_AVAILABLE".equalsIgnoreCase(availabilityType)) {
                                statusView.setText(R.string.text_site_status_call);
                            } else if ("CALL_THE_PARK".equalsIgnoreCase(availabilityType)) {
                                statusView.setText(R.string.text_call_the_park);
                            } else if ("FIELD_AVAILABLE".equalsIgnoreCase(availabilityType)) {
                                statusView.setText(R.string.text_walk_up_only);
                            } else {
                                statusView.setText(R.string.label_available);
                            }
                        } else {
                            statusView.setText(R.string.text_booking_site_not_available);
                        }
                    } else {
                        statusView.setVisibility(View.GONE);
                    }
                }

                // The sheet expands for any asset found, even one with no attribute sets, whose
                // status line is left as it was.
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        // Runs last, so it overrides any status visibility set above. INVISIBLE keeps the line's
        // space in the layout.
        if (findFirst) {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The hidden state needs a hideable sheet, so the flag is set first.
     */
    public void collapseSheet() {
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * createArea sets both the details area's visibility and whether later showSite calls fill the
     * status line. The map is loaded with false as the third argument on every call.
     */
    public void showSiteDetails(String svg, SitePoint point, boolean createArea) {
        this.showDetails = createArea;
        if (createArea) {
            detailsLayout.setVisibility(View.VISIBLE);
        } else {
            detailsLayout.setVisibility(View.GONE);
        }
        webView.loadMap(svg, point, false);
    }

    public void setFindFirst(boolean findFirst) {
        this.findFirst = findFirst;
    }

    public void setInteractionListener(MapInteractionListener listener) {
        this.interactionListener = listener;
    }
}
