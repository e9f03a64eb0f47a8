// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, on Google's Maven repository, not
// reachable; crash reporting needs Google's servers): keeps the settings and writes what it is given to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled = true;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void setUserId(@NonNull String identifier) {
        this.userId = identifier;
    }

    public void log(@NonNull String message) {
        if (collectionEnabled) Log.i(TAG, message);
    }

    public void recordException(@NonNull Throwable throwable) {
        if (collectionEnabled) Log.w(TAG, "non-fatal" + (userId != null ? " (user " + userId + ")" : ""), throwable);
    }

    /**
     * The key is only logged at once in this stub, not kept to go with later reports as the real
     * SDK does.
     */
    public void setCustomKey(@NonNull String key, @NonNull String value) {
        if (collectionEnabled) Log.i(TAG, key + "=" + value);
    }
}
