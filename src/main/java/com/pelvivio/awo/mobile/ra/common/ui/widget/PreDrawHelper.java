/*
 * Runs a task once, 200 ms after the view's next pre-draw pass, removing its one-shot listener the
 * first time the listener fires.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.view.View;
import android.view.ViewTreeObserver;

final class PreDrawHelper {

    public static void runAfterPreDraw(View view, Runnable runnable) {
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The view's current observer is checked rather than the captured one, since
                    // an observer obtained before attach dies when merged. If the current observer
                    // is dead, the listener stays registered and tries again next pre-draw.
                    if (!view.getViewTreeObserver().isAlive()) {
                        return true;
                    }
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    view.postDelayed(runnable, 200);
                    // Returning true lets the frame draw as usual.
                    return true;
                }
            });
    }

}
