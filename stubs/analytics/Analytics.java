/*
 * Builder.build copies its switch and level into static fields, which every event method checks
 * before printing to android.util.Log.
 */
package analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's analytics agent (the code sets it up with a placeholder key): it keeps
 * the setup that RAApplication builds and writes each named event to the log when logging is on.
 * Nothing is sent anywhere.
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    private static boolean logEnabled;
    private static int logLevel = Log.WARN;

    private Analytics() {
    }

    public static void logEvent(String event) {
        if (logEnabled && Log.isLoggable(TAG, logLevel)) {
            Log.println(logLevel, TAG, event);
        }
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }

    public static void track(String event) {
        logEvent(event);
    }

    public static final class Builder {
        private int logLevel = Log.WARN;
        private boolean logEnabled;

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            Analytics.logLevel = logLevel;
            Analytics.logEnabled = logEnabled;
        }
    }
}
