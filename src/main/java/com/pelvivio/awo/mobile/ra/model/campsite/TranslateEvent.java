/*
 * Pair of integer x and y offsets, set in the constructor and read through getdX and getdY.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

/**
 * Scroll offsets that bring a point of a site map into view.
 */
public class TranslateEvent {
    private int dX;
    private int dY;

    public TranslateEvent(int dX, int dY) {
        this.dX = dX;
        this.dY = dY;
    }

    public int getdX() {
        return dX;
    }

    public int getdY() {
        return dY;
    }
}
