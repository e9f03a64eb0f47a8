/*
 * Holds a bitmap's width and height, a list of MapPoint and a border width. An x,y position is set
 * separately after construction.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import com.pelvivio.awo.mobile.ra.model.map.MapPoint;

import java.util.List;

public class SitePoint {
    private float bitmapWidth;
    private float bitmapHeight;
    /**
     * Neither constructor sets these, so they stay 0 until setX and setY are called.
     */
    private int x,y;
    private List<MapPoint> points;

    private float borderWidth;


    public float getBitmapHeight() {
        return bitmapHeight;
    }

    public float getBitmapWidth() {
        return bitmapWidth;
    }

    public float getBorderWidth() {
        return borderWidth;
    }



    public List<MapPoint> getPoints() {
        return points;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }



    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * The int sizes widen to float and borderWidth is left at 0. For example, (200, 100, pts)
     * gives 200.0f by 100.0f with no border.
     */
    public SitePoint(int bitmapWidth, int bitmapHeight, List<MapPoint> points) {
        super();

        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;

        this.points = points;
    }

    /**
     * Works like the int form but keeps fractional sizes and takes an explicit borderWidth.
     */
    public SitePoint(float bitmapWidth, float bitmapHeight, List<MapPoint> points, float borderWidth) {
        super();

        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;

        this.points = points;

        this.borderWidth = borderWidth;
    }
}
