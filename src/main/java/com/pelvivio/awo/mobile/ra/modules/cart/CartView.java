/*
 * Inflates a cart badge layout into itself and shows an item count plus a remaining time. The
 * constructor calls setup, which finds both text views and fills them. setCount and setTime can
 * then be called again to refresh the badge, and getCartNumber reads back the count as it is
 * displayed.
 */
package com.pelvivio.awo.mobile.ra.modules.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;

import java.text.DecimalFormat;

public class CartView extends FrameLayout {
    private LayoutInflater inflater;
    
    private TextView timeView;
    private TextView countView;

    public CartView(Context context, int count, long time) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        setup(count, time);
    }

    public void setup(int count, long time) {
        // Attaching to this makes inflate return this view, so the lookups search the whole badge.
        View v = inflater.inflate(R.layout.view_container_cart, this, true);

        countView = v.findViewById(R.id.count_value);
        timeView = v.findViewById(R.id.time_value);

        setCount(count);
        setTime(time);
    }

    public void setCount(int count) {
        // Counts of 100 or more collapse to "99+"; e.g. 150 shows "99+", 42 shows "42".
        if (count >= 100) {
            countView.setText("99+");
        } else {
            countView.setText(String.valueOf(count));
        }
    }

    // Shows the remaining seconds as mm:ss
    public void setTime(long time) {
        String timeText = "00:00";
        if (time > 0) {
            DecimalFormat formatter = new DecimalFormat("00");

            int minutes, second;
            // E.g. 125 gives minutes 2 and second 5, shown "02:05"; 6000 shows "100:00", and zero
            // or negative keeps "00:00".
            minutes = (int) (time / 60);
            second = (int) (time - minutes * 60);
            timeText = "" + formatter.format(minutes) + ":" + formatter.format(second);
        }
        timeView.setText(timeText);
    }

    /**
     * Returns the displayed text, so "99+" rather than the real count; null only if setup has not
     * assigned the view.
     */
    public String getCartNumber() {
        if (countView != null) {
            return countView.getText().toString();
        }
        return null;
    }
}
