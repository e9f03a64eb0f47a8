/*
 * Provides stylers that turn colour and font strings from the style config into changes on a
 * view's text or background. To keep a background's shape while recolouring or replacing it, the
 * helpers read private framework fields through ReflectUtils: the gradient state's radius, radius
 * array and stroke width, the stroke paint, and each layer's child drawable. Each styler that
 * takes colours parses them and, on a bad value, logs and returns with the view unchanged.
 * StyleHelper creates a new styler for each rule, and none of them hold state.
 */
package com.pelvivio.awo.mobile.ra.modules.style;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.blankj.utilcode.util.ReflectUtils;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

public class UIConfig {
    /**
     * Reads the uniform corner radius stored in the gradient's internal state.
     */
    private static float cornerRadiusOf(GradientDrawable shape) {
        Object state = ReflectUtils.reflect(shape)
                .field("mGradientState")
                .get();
        return (Float) ReflectUtils.reflect(state).field("mRadius").get();
    }

    /**
     * Reads the per-corner radius array from the same state: eight floats, an x and a y radius for
     * each corner.
     */
    private static float[] cornerRadiiOf(GradientDrawable shape) {
        Object state = ReflectUtils.reflect(shape)
                .field("mGradientState")
                .get();
        return (float[]) ReflectUtils.reflect(state).field("mRadiusArray").get();
    }

    /**
     * Non-gradient backgrounds, null included, report 1 dp. Gradients report the stroke width
     * stored in their state, in pixels.
     */
    public static int getStrokeWidth(Drawable drawable) {
        if (!(drawable instanceof GradientDrawable)) return AppUtils.dpToPx(1.0F);
        GradientDrawable d = (GradientDrawable) drawable;
        return (Integer) ReflectUtils.reflect((Object) ReflectUtils.reflect(d).field("mGradientState").get())
                .field("mStrokeWidth").get();
    }

    public static class FontStyler {


        public void applyFont(TextView target, String... params) {
            // Only the first parameter is used. Four display names map to their .otf asset names,
            // and any other value is taken as a file name as is, so "Foo.ttf" loads
            // "fonts/Foo.ttf".
            String font = params[0];

            if ("Proxima Nova Regular".equals(font))
                font = "ProximaNova-Reg.otf";

            if ("Proxima Nova Semibold".equals(font))
                font = "ProximaNova-Sbold.otf";
            if ("Proxima Nova Bold".equals(font))
                font = "ProximaNova-Bold.otf";
            if ("Proxima Nova Bold Italic".equals(font))
                font = "ProximaNova-Bold-It.otf";

            try {
                // A missing asset makes createFromAsset throw; the error is logged and the view
                // keeps its font.
                final Typeface currentFont = Typeface.createFromAsset(RAApplication.getInstance().getAssets(), "fonts/" + font);
                CalligraphyUtils.applyFontToTextView(target, currentFont);
            } catch (Exception e) {
                Log.e("UIConfig", "applyStyle: " + e.toString());
            }
        }
    }

    public static class TextColorStyler {
        public void applyTextColor(TextView target, String... hexCodes) {
            // One code sets a single colour and two codes build a state list; any other count
            // changes nothing.
            if (hexCodes == null || hexCodes.length == 0) return;
            if (hexCodes.length == 1) {
                int foreground;
                try {
                    foreground = Color.parseColor(hexCodes[0]);
                } catch (Exception e) {
                    Log.e("UIConfig", "applyStyle: " + e.toString());
                    return;
                }
                target.setTextColor(foreground);
            } else if (hexCodes.length == 2) {
                int foreground;
                int selectedForeground;
                try {
                    foreground = Color.parseColor(hexCodes[0]);
                    selectedForeground = Color.parseColor(hexCodes[1]);
                } catch (Exception e) {
                    Log.e("UIConfig", "applyStyle: " + e.toString());
                    return;
                }
                // ColorStateList uses the first state set that matches, so order matters. With
                // "#FF0000|#333333" the text is red when pressed, selected or checked, black when
                // disabled, and #333333 otherwise, since the empty set at the end is the fallback.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                };

                int[] colors = new int[]{
                        foreground,
                        foreground,
                        foreground,
                        Color.BLACK,
                        selectedForeground
                };
                ColorStateList list = new ColorStateList(states, colors);
                target.setTextColor(list);
            }
        }
    }

    public static class BackgroundStyler {
        public void applyBackground(View target, String... hexCodes) {
            // Expects exactly the pair StyleHelper builds for a pressed rule; anything else is
            // ignored.
            if (hexCodes.length != 2) return;
            Drawable background = target.getBackground();
            try {
                // mutate keeps the change from spreading to other views that share the same
                // drawable state. A null background is logged here, and then has no current
                // drawable below.
                background = background.mutate();
            } catch (Exception e) {
                Log.e("UIConfig", "applyStyle: " + e.toString());
            }
            // Without a gradient to copy from, these defaults give square corners and the stroke
            // ends up transparent.
            float corners = 0f;
            float[] radiis = new float[8];
            Paint strokePaint = null;


            // For a state list this is the drawable for the view's present state, so the shape is
            // copied from whatever state the view is in now.
            Drawable current = background == null ? null : background.getCurrent();
            if (current instanceof GradientDrawable) {
                GradientDrawable s = (GradientDrawable) current;
                corners = cornerRadiusOf(s);
                radiis = cornerRadiiOf(s);
                strokePaint = ReflectUtils.reflect(current)
                        .field("mStrokePaint").get();
            } else if (current instanceof LayerDrawable) {
                Object layerState = ReflectUtils.reflect(current).field("mLayerState").get();
                ReflectUtils r = ReflectUtils.reflect(layerState).field("mChildren");
                Object[] drawables = r.get();
                if (drawables != null) {
                    for (Object drawable : drawables) {
                        Drawable inner = ReflectUtils.reflect(drawable).field("mDrawable")
                                .get();
                        if (inner instanceof GradientDrawable) {
                            strokePaint = ReflectUtils.reflect(inner)
                                    .field("mStrokePaint")
                                    .get();
                            if (strokePaint != null) {
                                corners = cornerRadiusOf((GradientDrawable) inner);
                                radiis = cornerRadiiOf((GradientDrawable) inner);
                                break;
                            }
                        }
                    }
                }
            }
            int normal, pressed;
            try {
                normal = Color.parseColor(hexCodes[0]);
                pressed = Color.parseColor(hexCodes[1]);
            } catch (Exception e) {
                Log.e("UIConfig", "applyStyle: " + e.toString());
                return;
            }
            // A layer list counts as a non-gradient here and reports 1 dp. The paint's width is
            // used only when a gradient's state holds 0.
            int strokeWidth = UIConfig.getStrokeWidth(current);
            if (strokeWidth == 0 && strokePaint != null)
                strokeWidth = (int) strokePaint.getStrokeWidth();
            int strokeColor = strokePaint != null ? strokePaint.getColor() : 0;
            GradientDrawable normalShape = new GradientDrawable();
            normalShape.setShape(GradientDrawable.RECTANGLE);
            normalShape.setColor(normal);
            normalShape.setStroke(strokeWidth, strokeColor);
            // A non-zero uniform radius wins over the per-corner array.
            if (corners != 0) normalShape.setCornerRadius(corners);
            else
                normalShape.setCornerRadii(radiis);

            GradientDrawable pressedShape = new GradientDrawable();
            pressedShape.setShape(GradientDrawable.RECTANGLE);
            pressedShape.setColor(pressed);
            pressedShape.setStroke(strokeWidth, strokeColor);
            if (corners != 0) pressedShape.setCornerRadius(corners);
            else
                pressedShape.setCornerRadii(radiis);
            // State lists also use the first matching entry. The first colour shows when the view
            // is pressed, checked or selected, and the second whenever it is simply enabled.
            StateListDrawable list = new StateListDrawable();
            list.addState(new int[]{android.R.attr.state_pressed}, normalShape);
            list.addState(new int[]{android.R.attr.state_checked}, normalShape);
            list.addState(new int[]{android.R.attr.state_selected}, normalShape);
            list.addState(new int[]{android.R.attr.state_enabled}, pressedShape);

            // Only these five buttons get an extra disabled entry filled with
            // R.color.colorDisable. For other views, a disabled view matches no entry and draws no
            // background.
            if(target.getId() == R.id.camp_button ||
                    target.getId() == R.id.btn_more ||
                    target.getId() == R.id.btn_dialog_add_fav ||
                    target.getId() == R.id.book_now_button ||
                    target.getId() == R.id.buy_now_button ){
                GradientDrawable disableShape = new GradientDrawable();
                disableShape.setShape(GradientDrawable.RECTANGLE);
                disableShape.setColor(RAApplication.getInstance().getResources().getColor(R.color.colorDisable));
                disableShape.setStroke(strokeWidth, strokeColor);
                if (corners != 0) disableShape.setCornerRadius(corners);
                else
                    disableShape.setCornerRadii(radiis);
                list.addState(new int[]{-android.R.attr.state_enabled},disableShape);
            }

            // The new drawable replaces the old background outright; the old one was read only for
            // its shape and stroke.
            target.setBackground(list);

        }
    }

    public static class BorderColorStyler {
        public void applyStrokeColor(View target, String... hexStrCodes) {
            int stroke;
            try {
                // Only the first code is used.
                stroke = Color.parseColor(hexStrCodes[0]);
            } catch (Exception e) {
                Log.e("UIConfig", "applyStyle: " + e.toString());
                return;
            }
            Drawable background = target.getBackground();
            try {
                // A null background throws here and is logged; the type checks below then match
                // nothing, so only invalidate runs.
                background = background.mutate();
            } catch (Exception e) {
                Log.e("UIConfig", "applyStyle: " + e.toString());
            }

            Drawable current = background == null ? null : background.getCurrent();
            // Only the stroke paint's colour changes, in place, and width and shape are untouched.
            // In a layer list, the first gradient child with a stroke is the one recoloured.
            if (current instanceof GradientDrawable) {
                Paint strokePaint = ReflectUtils.reflect(current)
                        .field("mStrokePaint").get();
                // A gradient with no stroke has a null paint here, and no border to colour.
                if (strokePaint != null) strokePaint.setColor(stroke);
            } else if (current instanceof LayerDrawable) {
                Object layerState = ReflectUtils.reflect(current).field("mLayerState").get();
                ReflectUtils r = ReflectUtils.reflect(layerState).field("mChildren");
                Object[] drawables = r.get();
                if (drawables != null) {
                    for (Object drawable : drawables) {
                        Drawable inner = ReflectUtils.reflect(drawable).field("mDrawable")
                                .get();
                        if (inner instanceof GradientDrawable) {
                            Paint strokePaint = ReflectUtils.reflect(inner)
                                    .field("mStrokePaint")
                                    .get();
                            if (strokePaint != null) {
                                strokePaint.setColor(stroke);
                                break;
                            }
                        }
                    }
                }
            }
            // The paint was changed directly rather than through the drawable's setters, so the
            // view is invalidated to redraw with the new colour.
            target.invalidate();
        }
    }

    public static class BackgroundColorStyler {
        public void applyBackgroundColor(View target, String... hexStrCodes) {
            int color;
            try {
                color = Color.parseColor(hexStrCodes[0]);
            } catch (Exception e) {
                Log.e("UIConfig", "applyStyle: " + e.toString());
                return;
            }
            Drawable background = target.getBackground();
            // For a state list, only the drawable of the present state is recoloured; the other
            // states keep their colours.
            if (background instanceof StateListDrawable)
                background = background.getCurrent();
            try {
                // A null background throws here and is logged, then falls through to the plain
                // colour branch below.
                background = background.mutate();
            } catch (Exception e) {
                Log.e("UIConfig", "applyStyle: " + e.toString());
            }

            // Gradients keep their shape and stroke and take the new fill, and colour drawables
            // are recoloured. Anything else, null included, is replaced by a plain colour
            // background.
            if (background instanceof GradientDrawable) {
                GradientDrawable s = (GradientDrawable) background;
                s.setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            } else {
                target.setBackgroundColor(color);
            }
        }
    }
}
