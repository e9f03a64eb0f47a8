/*
 * Styles a Content can take; a new Content uses LINE.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

public enum ContentStyleType {
  HEAD, INFOHEAD, CONTENTHEAD, LINE
}
