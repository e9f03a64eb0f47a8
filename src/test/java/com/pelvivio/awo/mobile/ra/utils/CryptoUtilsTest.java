/*
 * Checks that the virtual pass cache written through the session LocalService is stored encrypted
 * in the virtual_passes table and reads back as the same pass. It also checks that decrypt returns
 * null for altered or foreign input.
 */
package com.pelvivio.awo.mobile.ra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.LocalService;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void passCacheIsStoredEncryptedAndReadBack() {
        // The query below looks for the row under u1, the lastUserID set here.
        PrefsUtils.getInstance().putString("lastUserID", "u1");
        LocalService session = RAApplication.getInstance().getCache().session();
        session.saveVirtualPasses("{\"control\":{\"currentPage\":3},"
                + "\"discountPassSummaries\":[{\"passNumber\":\"PASS-77\"}]}", true);

        Cursor cursor = RAApplication.getInstance().getGisHelper()
                .rawQuery("SELECT content FROM virtual_passes WHERE userID = ?", new String[]{"u1"});
        assertTrue(cursor.moveToFirst());
        String stored = cursor.getString(0);
        cursor.close();
        // The plain pass number must not appear in the stored text.
        assertFalse(stored.contains("PASS-77"));

        // getVirtualPasses decrypts the row and parses the JSON back into PassResults.
        PassResults passes = session.getVirtualPasses(true, 3);
        assertEquals("PASS-77", passes.getDiscountPassSummaries().get(0).getPassNumber());
        // Encrypting the same plain text again gives a different string, so stored text cannot be
        // compared by re-encrypting.
        assertNotEquals(stored, CryptoUtils.encrypt(CryptoUtils.decrypt(stored)));
    }

    @Test
    public void alteredOrForeignTextDoesNotDecrypt() {
        String encrypted = CryptoUtils.encrypt("pass");
        char[] chars = encrypted.toCharArray();
        // Changes the character at index 20, always to a different letter, so the text no longer
        // matches what encrypt produced.
        chars[20] = chars[20] == 'A' ? 'B' : 'A';

        // Altered input yields null rather than an exception.
        assertNull(CryptoUtils.decrypt(new String(chars)));
        // Valid Base64 that encrypt did not produce also yields null.
        assertNull(CryptoUtils.decrypt("bm90IGVuY3J5cHRlZA=="));
    }
}
