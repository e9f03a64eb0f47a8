package com.pelvivio.awo.mobile.ra.model.campsite;

/**
 * A photo of a site.
 */
public class SitePhoto {
}
