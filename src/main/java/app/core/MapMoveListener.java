/*
 * Callback interface with a single method, onMapMove, for a drag of the map.
 */
package app.core;

/**
 * Told when the user drags the map.
 */
public interface MapMoveListener {
    void onMapMove();
}
