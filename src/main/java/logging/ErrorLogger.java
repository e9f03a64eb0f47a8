/*
 * Static error logging; String.valueOf turns a null message into the text null, so Log.e always
 * gets a string along with the stack trace.
 */
package logging;

import android.util.Log;

/** Logs a caught error. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error.getMessage()), error);
    }
}
