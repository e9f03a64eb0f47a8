/*
 * Receives either the SVGMapEvent of a loaded site map or the ServerException from loading it.
 */
package view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.SVGMapEvent;

/**
 * Receives a loaded site map: the rendered SVG map, or the error that stopped it.
 */
public interface MapDataListener {
    void onSvgMapEvent(SVGMapEvent event);

    void onMapError(ServerException error);
}
