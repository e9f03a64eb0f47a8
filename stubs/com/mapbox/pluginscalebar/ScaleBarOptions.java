// Stand-in for the Mapbox scale bar plugin (com.mapbox.mapboxsdk:mapbox-android-plugin-scalebar-v9), which works
// on the native map: the options of a scale bar, kept as set.
package com.mapbox.pluginscalebar;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ScaleBarOptions {
    public static final int REFRESH_INTERVAL_DEFAULT = 15;
    private final Context context;
    int refreshInterval = REFRESH_INTERVAL_DEFAULT;
    int textColor = 0xFF000000, primaryColor = 0xFF000000, secondaryColor = 0xFFFFFFFF;
    float marginTop, marginLeft, textBarMargin, barHeight, borderWidth, textSize, maxWidthRatio = 0.5f;
    boolean isMetricUnit = true;

    /**
     * Until a setter is called, every size here stays 0 and the unit stays metric, because this
     * stub's constructor loads no defaults. The plugin's constructor instead fills the sizes from
     * its own dimension resources and picks metric or imperial from the device locale.
     */
    public ScaleBarOptions(Context context) {
        this.context = context;
    }

    public ScaleBarOptions setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        return this;
    }

    public ScaleBarOptions setTextColor(int textColor) {
        this.textColor = ContextCompat.getColor(context, textColor);
        return this;
    }

    public ScaleBarOptions setPrimaryColor(int primaryColor) {
        this.primaryColor = ContextCompat.getColor(context, primaryColor);
        return this;
    }

    public ScaleBarOptions setSecondaryColor(int secondaryColor) {
        this.secondaryColor = ContextCompat.getColor(context, secondaryColor);
        return this;
    }

    public ScaleBarOptions setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public ScaleBarOptions setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public ScaleBarOptions setTextBarMargin(float textBarMargin) {
        this.textBarMargin = textBarMargin;
        return this;
    }

    public ScaleBarOptions setBarHeight(float barHeight) {
        this.barHeight = barHeight;
        return this;
    }

    public ScaleBarOptions setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public ScaleBarOptions setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public ScaleBarOptions setMetricUnit(boolean isMetricUnit) {
        this.isMetricUnit = isMetricUnit;
        return this;
    }

    public ScaleBarOptions setMaxWidthRatio(float ratio) {
        this.maxWidthRatio = ratio;
        return this;
    }
}
