/*
 * Two calls a site map makes to its host, both keyed by the same numeric site id.
 */
package contract;

import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;

/**
 * Host of a SiteMapView: looks up the tapped site's asset and opens the site the user selects.
 */
public interface MapInteractionListener {
    void onSiteSelected(long siteId);

    MapAssetsItem getSiteAsset(long siteId);
}
