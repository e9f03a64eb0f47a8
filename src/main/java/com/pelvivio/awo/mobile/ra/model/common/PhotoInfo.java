/*
 * Only the photo link, as a string; it is not validated here.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * One photo of a facility or site.
 */
public class PhotoInfo {
    private String photoURL;

    public String getPhotoURL() {
        return photoURL;
    }
}
