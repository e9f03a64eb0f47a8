/*
 * Picks a detector by platform level: single-touch below Eclair, pointer-tracking multi-touch
 * below Froyo, otherwise FroyoGestureDetector. It then attaches the listener before returning the
 * detector.
 */
package gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    @SuppressWarnings("deprecation")
    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector detector = Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR ? new SingleTouchGestureDetector(context) : Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? new MultiTouchGestureDetector(context) : new FroyoGestureDetector(context);
        detector.setListener(listener);
        return detector;
    }
}
