/*
 * Builds a version-2 ra.db by hand whose location table has only an id column, then opens
 * AppDatabase over it. It proves the upgrade added contractCode by inserting a value and reading
 * it back.
 */
package com.pelvivio.awo.mobile.ra.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void aVersion2CacheUpgradesToTheCurrentSchema() {
        Context context = RuntimeEnvironment.getApplication();
        // Removes any ra.db left by an earlier test, so AppDatabase finds the hand-built old
        // schema.
        context.deleteDatabase("ra.db");
        File file = context.getDatabasePath("ra.db");
        // The databases folder is created first so openOrCreateDatabase has a directory to write
        // into.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE location (id INTEGER)");
        // Stamping version 2 makes the next open treat the file as an older schema.
        old.setVersion(2);
        old.close();

        AppDatabase database = new AppDatabase();
        database.execSQLWithStringArgs("INSERT INTO location (contractCode) VALUES (?)", new String[]{"KS"});
        Cursor cursor = database.rawQuery("SELECT contractCode FROM location", null);
        cursor.moveToFirst();
        assertEquals("KS", cursor.getString(0));
        cursor.close();
    }
}
