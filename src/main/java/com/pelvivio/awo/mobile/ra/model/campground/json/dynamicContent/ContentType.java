/*
 * Kinds a Content can be; a new Content is TEXT.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

public enum ContentType {
  TEXT, LINK
}
