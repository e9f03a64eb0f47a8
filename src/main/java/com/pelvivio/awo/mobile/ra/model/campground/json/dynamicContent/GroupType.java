/*
 * Kinds a Group can be; a new Group is GENERIC.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

public enum GroupType {
  GENERIC, DATA
}
