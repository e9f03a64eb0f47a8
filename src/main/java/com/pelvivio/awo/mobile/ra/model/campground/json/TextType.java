/*
 * Lists the four kinds of display text used by TextInfo. Their declaration order fixes ordinal()
 * and compareTo, so reordering them changes both.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public enum TextType {
	GENERIC, INFO, WARNING, ERROR
}
