/*
 * Logger that forwards each call to android.util.Log at the matching level and returns the byte
 * count Log reports.
 */
package app.log;

import android.util.Log;

public class AndroidLogger implements Logger {
    @Override
    public int debug(String tag, String message) {
        return Log.d(tag, message);
    }

    @Override
    public int info(String tag, String message) {
        return Log.i(tag, message);
    }
}
