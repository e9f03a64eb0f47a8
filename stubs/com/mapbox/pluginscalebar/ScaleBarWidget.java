// Stand-in for the Mapbox scale bar plugin (mapbox-android-plugin-scalebar-v9): the scale bar view; it shows the
// distance that its width stands for at the camera's latitude, as text.
package com.mapbox.pluginscalebar;

import android.content.Context;
import android.widget.TextView;

public class ScaleBarWidget extends TextView {
    public ScaleBarWidget(Context context) {
        super(context);
    }

    void update(ScaleBarOptions options, double metersPerPixel, int mapWidth) {
        setTextColor(options.textColor);
        if (options.textSize > 0) setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, options.textSize);
        setTranslationX(options.marginLeft);
        setTranslationY(options.marginTop);
        double meters = metersPerPixel * mapWidth * options.maxWidthRatio;
        setText(options.isMetricUnit
                ? (meters >= 1000 ? Math.round(meters / 1000) + " km" : Math.round(meters) + " m")
                : (meters >= 1609.344 ? Math.round(meters / 1609.344) + " mi" : Math.round(meters * 3.2808) + " ft"));
    }
}
