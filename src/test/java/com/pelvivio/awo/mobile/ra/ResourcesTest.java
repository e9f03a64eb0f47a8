/*
 * Checks that a fixed numeric string id still resolves to the app_name entry and to a non-empty
 * value, so any renumbering of resource ids shows up as a failure here.
 */
package com.pelvivio.awo.mobile.ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void aStringResolvesByItsFirstCommitId() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        // 0x7f11005c is app_name in the first commit's table of string ids (R$string.java).
        assertEquals("app_name", resources.getResourceEntryName(0x7f11005c));
        // getString throws Resources.NotFoundException for an unknown id; this line also requires
        // the text to be non-empty.
        assertFalse(resources.getString(0x7f11005c).isEmpty());
    }
}
