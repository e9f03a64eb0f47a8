package com.mapbox.navigator;

import java.io.Serializable;

/**
 * The location
 */
public final class Location implements Serializable {
}
