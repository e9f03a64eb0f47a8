package com.pelvivio.awo.mobile.ra.model.campsite.json;

/**
 * Membership-program information of a site.
 */
public class ActiveAdvantageInfo {
}
