/*
 * Pixel coordinates on a map image, fixed in the constructor; floats allow sub-pixel positions,
 * and no bounds are checked.
 */
package com.pelvivio.awo.mobile.ra.model.map;

/**
 * A point on a site map image, in pixels.
 */
public class MapPoint {
    private float x;
    private float y;

    public MapPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
