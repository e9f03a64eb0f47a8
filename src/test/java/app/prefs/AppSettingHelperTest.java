/*
 * Checks that AppSettingHelper reads the last user id from PrefsUtils and keeps a per-user flag in
 * the session store taken from the application's cache.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import app.api.LocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingHelperTest {

    @Test
    public void theFingerprintFlagOfTheLastUserIsStoredPerUser() {
        LocalService session = RAApplication.getInstance().getCache().session();
        AppSettingHelper helper = new AppSettingHelper(session);
        PrefsUtils.getInstance().putString("lastUserID", "u1");
        // Both users are saved with the flag off, so hasValue starts false for u1. Setting u1's
        // flag must leave u2's unchanged.
        session.saveFingerprint("u1", "a@b.c", "pw", false);
        session.saveFingerprint("u2", "c@d.e", "pw", false);

        assertEquals("u1", helper.getLastUserId());
        assertFalse(helper.hasValue("u1"));
        helper.setFlag("u1", true);

        assertTrue(helper.hasValue("u1"));
        assertFalse(helper.hasValue("u2"));
    }
}
