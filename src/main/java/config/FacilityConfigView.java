/*
 * Two callbacks for the implementing screen: one delivers the loaded display settings, the other
 * fires each time the favourite flag changes.
 */
package config;

import com.pelvivio.awo.mobile.ra.model.config.FacilityDisplayConfig;

/**
 * View of TicketService: receives the contract's display configuration and the facility's favourite state.
 */
public interface FacilityConfigView {
    void onDisplayConfigLoaded(FacilityDisplayConfig config);

    void onFavoriteStateChanged(boolean isFavorite);
}
