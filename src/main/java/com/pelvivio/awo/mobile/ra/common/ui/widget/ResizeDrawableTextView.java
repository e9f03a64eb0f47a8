/*
 * A TextView that resizes its compound drawables from XML attributes. drawableSize makes each one
 * a square of that size; otherwise drawableWidth and drawableHeight together set the size; failing
 * both, a square of the text's line height is used. The resize runs through PreDrawHelper, 200 ms
 * after the first pre-draw. Drawables set after that run keep their own bounds.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvivio.awo.mobile.ra.R;

@SuppressLint("AppCompatCustomView")
public class ResizeDrawableTextView extends TextView {

    /**
     * Pixel values from getDimension; 0 means the attribute was not set.
     */
    private float drawableSize = 0f;
    private float drawableWidth = 0f;
    private float drawableHeight = 0f;

    public ResizeDrawableTextView(Context context)
    {
        this(context, null);
    }


    public ResizeDrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // No default style is passed, so only attributes given in XML apply. The one-argument
        // constructor passes null attrs, which leaves all three sizes 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ResizeDrawableTextView,
                0, 0);

        try {
            drawableSize = a.getDimension(R.styleable.ResizeDrawableTextView_drawableSize, 0f);
            drawableWidth = a.getDimension(R.styleable.ResizeDrawableTextView_drawableWidth, 0f);
            drawableHeight = a.getDimension(R.styleable.ResizeDrawableTextView_drawableHeight, 0f);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
        // 页面渲染完后，刷新图标
        resizeOnPreDraw();
    }

    private void resizeOnPreDraw(){
        PreDrawHelper.runAfterPreDraw(this, this::resizeCompoundDrawables);
    }

    private void resizeCompoundDrawables() {

        //  Retrieve current compound drawables for resizing.
        Drawable[] drawables = this.getCompoundDrawables();

        // Drawables arrive in left, top, right, bottom order. Null slots are skipped and passed
        // back as null in that same order below.
        for (Drawable compoundDrawable: drawables) {
            if(compoundDrawable == null) {
                continue;
            }
            // Logs once for each non-null drawable.
            Log.d("ResizeDrawableTextView", "drawableSize-->"+ drawableSize);
            if(drawableSize != 0) {
                // The left bound is zero and the right is the size, so the width equals the
                // size. Example: size 20 gives bounds 0..20 by
                // 0..20.
                compoundDrawable.setBounds(0, 0, (int)drawableSize, (int)drawableSize);
            } else if(drawableWidth != 0 && drawableHeight !=0) {
                compoundDrawable.setBounds(0, 0, (int)drawableWidth, (int)drawableHeight);
            } else {
                // Example: a line height of 48 px gives bounds 0..48 by 0..48.
                compoundDrawable.setBounds(0, 0, this.getLineHeight(), this.getLineHeight());
            }

        }
        //  Necessary to apply bounding changes to expected locations in the text field for display.
        this.setCompoundDrawables(drawables[0],
                drawables[1],
                drawables[2],
                drawables[3]);
    }
}
