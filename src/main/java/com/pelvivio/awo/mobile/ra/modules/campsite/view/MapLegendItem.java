/*
 * A LinearLayout that inflates an icon-and-label row into itself and, when built from XML, fills
 * the icon image, label text, gravity and text size from its MapLegendItem styleable attributes.
 * Only the two-argument constructor inflates and styles the row; the other two constructors leave
 * the view empty.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvivio.awo.mobile.ra.R;

public class MapLegendItem extends LinearLayout {

    /**
     * Builds no children, so a MapLegendItem made in code this way shows nothing.
     */
    public MapLegendItem(Context context) {
        super(context);
    }

    public MapLegendItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the row's children become children of this view and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.include_map_legend_item, this, true);

        LinearLayout holder = findViewById(R.id.llHolder);
        ImageView icon = findViewById(R.id.icon);
        TextView label = findViewById(R.id.label);

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapLegendItem);
            // styleable indices: 0 font size, 1 alignment, 2 image, 3 text
            Drawable drawable = typedArray.getDrawable(2);
            String text = typedArray.getString(3);
            // The alignment is passed straight to setGravity, so attribute values must be Gravity
            // flags; 3 is used when the attribute is absent.
            int alignment = typedArray.getInteger(1, 3);
            // The size is read as a plain integer and applied in sp, so the default 14 gives a
            // 14sp label.
            int fontSize = typedArray.getInteger(0, 14);

            holder.setGravity(alignment);
            icon.setImageDrawable(drawable);
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup or setter above throws.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * Like the one-argument constructor, this skips inflation and ignores attrs, so no icon or
     * label is created.
     */
    public MapLegendItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
