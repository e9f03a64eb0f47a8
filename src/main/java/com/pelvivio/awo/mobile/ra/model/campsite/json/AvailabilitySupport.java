/*
 * Tracks whether availability notifications can be offered, whether a quota is exceeded, and the
 * details of one notification. Only the availability flag is combined with the app-wide function
 * config when read; the quota flag and the info object are stored and returned unchanged.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;

public class AvailabilitySupport
{
    private AvailabilityNotifInfo availabNotifInfo;

    /**
     * Starts false, so the getter returns false until this is set, whatever the config says.
     */
    private boolean availabNotifDisponible = false;

    private boolean availabNotifQuotaExceeded = false;

    public AvailabilityNotifInfo getAvailabNotifInfo()
    {
        return availabNotifInfo;
    }

    /**
     * Returns the stored flag only when the config does not switch notifications off. Example:
     * flag true with notifications disabled gives false; flag true with notifications enabled
     * gives true; flag false always gives false.
     */
    public boolean isAvailabNotifDisponible()
    {
        // Availability notifications must also be enabled in the config.
        final ConfigJson.Functionbean functionBean = StyleHelper.getFunctionBean();
        // With no function bean available, the check is skipped and the stored flag is returned as
        // is, so a missing config does not block notifications.
        if ( functionBean != null )
            if ( !functionBean.isNotificationsEnable() ) { return false; }

        return availabNotifDisponible;
    }

    public boolean isAvailabNotifQuotaExceeded()
    {
        return availabNotifQuotaExceeded;
    }

    public void setAvailabNotifDisponible( boolean availabNotifDisponible )
    {
        this.availabNotifDisponible = availabNotifDisponible;
    }

    public void setAvailabNotifInfo( AvailabilityNotifInfo availabNotifInfo )
    {
        this.availabNotifInfo = availabNotifInfo;
    }

    public void setAvailabNotifQuotaExceeded( boolean availabNotifQuotaExceeded )
    {
        this.availabNotifQuotaExceeded = availabNotifQuotaExceeded;
    }
}
