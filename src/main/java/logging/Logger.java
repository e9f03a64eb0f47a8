/*
 * Static wrappers over android.util.Log that all write under the RA tag.
 */
package logging;

import android.util.Log;

/**
 * Static log calls of the app: messages are formatted with String.format when arguments are
 * given and written under one tag.
 */
public final class Logger {

    private static final String TAG = "RA";

    private Logger() {
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is logged unchanged, so a literal % needs no escaping; with
        // arguments, "%d items" and 3 give "3 items".
        return args.length == 0 ? format : String.format(format, args);
    }
}
