/*
 * Enumerates sensor kinds, UNKNOWN first; the enum holds no behaviour.
 */
package com.mapbox.navigator;

public enum SensorType {
    UNKNOWN,
    ACCELEROMETER,
    MAGNETOMETER,
    GYROSCOPE,
    GRAVITY,
    PRESSURE;
}
