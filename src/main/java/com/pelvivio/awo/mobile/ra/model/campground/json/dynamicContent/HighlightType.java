/*
 * Highlight levels for Section, Group and Wrapper, which all default to null.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

public enum HighlightType {
  DANGER, IMPORTANT, NEUTRAL, SUCCESS, WARNING, NOTIFICATION, MESSAGE
}
