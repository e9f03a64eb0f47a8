// Stand-in for the old support library's android.support.v4.view.ViewCompat (support-compat is not
// served with androidx here): the two calls that android-iconify 2.2.2 makes, on the platform API.
package android.support.v4.view;

import android.view.View;

/**
 * Both calls go straight to the platform View methods, without the support library's fallbacks for
 * older API levels.
 */
public class ViewCompat {

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
