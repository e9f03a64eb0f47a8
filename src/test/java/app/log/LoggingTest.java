/*
 * Checks that the shared logger from Logging.getLogger writes to android.util.Log at the matching
 * level, as Robolectric's ShadowLog records it.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoggingTest {

    @Test
    public void theSharedLoggerWritesToTheAndroidLog() {
        Logging.getLogger().debug("Tag", "a debug line");
        Logging.getLogger().info("Tag", "an info line");

        // ShadowLog keeps entries per tag in write order, so index 0 is the debug line and index 1
        // the info line.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Tag");
        assertEquals(Log.DEBUG, items.get(0).type);
        assertEquals("a debug line", items.get(0).msg);
        assertEquals(Log.INFO, items.get(1).type);
    }
}
