/*
 * Registered as activity lifecycle callbacks, it mirrors the live activities into RAApplication,
 * adding each on creation and removing it on destruction; the other callbacks do nothing.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelvivio.awo.mobile.ra.RAApplication;

/**
 * Keeps RAApplication's activity stack: each activity is added when created and removed when
 * destroyed, so finishAllActivities reaches every open screen.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        RAApplication.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing on destroy keeps finished or recreated activities out of the stack; after a
        // rotation only the new instance remains there.
        RAApplication.getInstance().removeActivity(activity);
    }
}
