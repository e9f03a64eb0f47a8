/*
 * Draws the content description as centered bold white text on top of the normal image; a null
 * description draws only the image. The text is 12sp, shrunk when needed to fit 90% of the view's
 * width.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image control whose art is a plain shape: it writes its content description over the image,
 * so the control reads as a word and shows or hides with it.
 */
public class LabeledImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12sp converted to pixels for this display once; onDraw resets the paint to it before
     * measuring.
     */
    private final float textSize;

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null) return;
        paint.setTextSize(textSize);
        float room = getWidth() * 0.9f, width = paint.measureText(word.toString());
        // Scales by the ratio of room to width: a 200px label with 180px of room at 36px text
        // becomes 36 * 180 / 200 = 32.4px.
        if (width > room) paint.setTextSize(textSize * room / width);
        // ascent is negative, so (height - ascent - descent) / 2 places the baseline where the
        // text's vertical middle meets the view's middle.
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
