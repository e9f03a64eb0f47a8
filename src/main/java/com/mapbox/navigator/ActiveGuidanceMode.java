/*
 * Travel modes that an ActiveGuidanceOptions instance carries for guidance.
 */
package com.mapbox.navigator;

public enum ActiveGuidanceMode {
    KDRIVING,
    KWALKING,
    KCYCLING
}
