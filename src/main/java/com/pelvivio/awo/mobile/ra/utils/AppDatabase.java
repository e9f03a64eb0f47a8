/*
 * Opens the app's SQLite database through a nested SQLiteOpenHelper at schema version 9, and
 * passes statements and queries straight through to it. The helper's onCreate builds every table
 * and unique index for a fresh install. onUpgrade brings an older database forward through a chain
 * of separate if blocks, and every block whose threshold exceeds the old version runs, in order.
 * For example, an upgrade from version 2 drops the tables, reruns onCreate and then still passes
 * through the blocks for versions 4, 5, 7, 8 and 9. Constructing AppDatabase opens the database at
 * once, so RAApplication.getInstance() must already be available.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvivio.awo.mobile.ra.RAApplication;

/**
 * Each instance builds its own helper and holds the database it opens.
 */
public class AppDatabase {
    private SQLiteDatabase database;

    /**
     * getWritableDatabase runs onCreate or onUpgrade on the first open, on the calling thread, and
     * throws if the database cannot be opened.
     */
    public AppDatabase() {
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(RAApplication.getInstance());
        database = appDatabaseHelper.getWritableDatabase();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
    /**
     * Bind arguments fill the ? placeholders in order; execSQL is for statements that return no
     * rows.
     */
    public void execSQLWithBindArgs(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }
    public void execSQLWithStringArgs(String sql, String[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }
    /**
     * The returned Cursor belongs to the caller, who must close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    static class AppDatabaseHelper extends SQLiteOpenHelper {
        public AppDatabaseHelper(Context context) {
            // The file is named ra.db; raising the version number from 9 makes the next open call
            // onUpgrade with the stored version as oldVersion.
            super(context, "ra.db", null, 9);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Each createDate defaults to the device's local time at insert, not UTC.
            String sql = "CREATE TABLE IF NOT EXISTS 'authorization' (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "'email' VARCHAR, 'password' VARCHAR, 'createDate' DATETIME DEFAULT (datetime('now', 'localtime')))";
            sqLiteDatabase.execSQL(sql);

            String favorite_table = "CREATE TABLE IF NOT EXISTS 'favorite' (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "'facilityID' VARCHAR, 'facilityName' VARCHAR, 'facilityPhoto' VARCHAR, 'contractID' VARCHAR, " +
                    "'availabilityStatus' CHAR, 'agencyName' VARCHAR, 'state' VARCHAR, 'longitude' DOUBLE, 'latitude' DOUBLE, " +
                    "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')))";
            sqLiteDatabase.execSQL(favorite_table);
            // The index statements have no IF NOT EXISTS, so they need a table that has just been
            // created or dropped. Dropping a table also drops its indexes, which lets the
            // version-below-3 upgrade path rerun onCreate. Inserting a second row with the same
            // facilityID and contractID fails on this index unless a conflict clause is used.
            String favorite_index = "CREATE UNIQUE INDEX 'favorite_index' ON 'favorite' ('facilityID' ASC, 'contractID' ASC)";
            sqLiteDatabase.execSQL(favorite_index);

            String location_table = "CREATE TABLE IF NOT EXISTS 'location' (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "'facilityId' VARCHAR, 'contractCode' VARCHAR, 'address' VARCHAR, 'state' VARCHAR, " +
                    "'longitude' DOUBLE, 'latitude' DOUBLE, 'type' INTEGER DEFAULT 0, " +
                    "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')))";
            sqLiteDatabase.execSQL(location_table);
            String location_index = "CREATE UNIQUE INDEX 'location_index' ON 'location' ('address' ASC, 'state' ASC)";
            sqLiteDatabase.execSQL(location_index);

            // This table has no id column; the unique index below makes the pair of number and
            // contractCode its key.
            String res_detail_table = "CREATE TABLE IF NOT EXISTS 'reservation_detail' ('number' VARCHAR, " +
                    "'contractCode' VARCHAR, 'content' TEXT, " +
                    "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')))";
            sqLiteDatabase.execSQL(res_detail_table);
            String res_detail_index = "CREATE UNIQUE INDEX 'detail_index' ON 'reservation_detail' ('number', 'contractCode')";
            sqLiteDatabase.execSQL(res_detail_index);

            String ticket_table = "CREATE TABLE IF NOT EXISTS 'ticket_barcode' ('number' VARCHAR, " +
                    "'contractCode' VARCHAR, 'content' TEXT, " +
                    "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')))";
            sqLiteDatabase.execSQL(ticket_table);
            String ticket_index = "CREATE UNIQUE INDEX 'ticket_index' ON 'ticket_barcode' ('number', 'contractCode')";
            sqLiteDatabase.execSQL(ticket_index);

            // The unique index allows one stored content row per userName, type, pageNumber and
            // isTicket combination.
            String storingReservationSql = "CREATE TABLE IF NOT EXISTS 'reservation_list' ('userName' VARCHAR, " +
                    "'type' INTEGER DEFAULT 0, " +
                    "'content' TEXT, " +
                    "'pageNumber' INTEGER DEFAULT 1, " +
                    "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')), " +
                    "'isTicket' INTEGER DEFAULT 0)";
            sqLiteDatabase.execSQL(storingReservationSql);
            String storingReservationIndexSql = "CREATE UNIQUE INDEX 'reservation_list_index' ON 'reservation_list' ('userName', 'type', 'pageNumber', 'isTicket')";
            sqLiteDatabase.execSQL(storingReservationIndexSql);

            // isActive defaults to 1; a row is unique per userID, isActive and currentPage.
            String storingVirtualPassesSql = "CREATE TABLE IF NOT EXISTS 'virtual_passes' ('userID' VARCHAR, " +
                    "'content' TEXT, " +
                    "'currentPage' INTEGER, " +
                    "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')), " +
                    "'isActive' INTEGER DEFAULT 1)";
            sqLiteDatabase.execSQL(storingVirtualPassesSql);
            String storingVirtualPassesIndexSql = "CREATE UNIQUE INDEX 'virtual_passes_index' ON 'virtual_passes' ('userID', 'isActive', 'currentPage')";
            sqLiteDatabase.execSQL(storingVirtualPassesIndexSql);

            // userID is the primary key, so there is at most one row per user.
            String sql_table_fingerprint = "CREATE TABLE IF NOT EXISTS 'fingerprint' ('userID' VARCHAR primary key, " +
                    "'email' VARCHAR, 'password' VARCHAR, 'status' INTEGER DEFAULT 0, " +
                    "'updateTime' DATETIME DEFAULT (datetime('now', 'localtime')))";
            sqLiteDatabase.execSQL(sql_table_fingerprint);

            // Rows are keyed by id, with content stored as a BLOB next to its lastModified value.
            String sql_table_gis_icons = "CREATE TABLE IF NOT EXISTS 'gis_icons' ('id' VARCHAR primary key, 'lastModified' VARCHAR, 'content' BLOB)";
            sqLiteDatabase.execSQL(sql_table_gis_icons);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Versions below 3 lose all data in the six dropped tables, which onCreate then
            // rebuilds. Tables that onCreate makes with IF NOT EXISTS and that are not dropped
            // here keep their rows.
            if (oldVersion < 3) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'authorization'");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'favorite'");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'location'");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'reservation_detail'");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'reservation_list'");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'fingerprint'");
                onCreate(sqLiteDatabase);
            }

            if (oldVersion < 4) {
                // A null where clause deletes every row in location while keeping the table.
                sqLiteDatabase.delete("location", null, null);
                // SQLite has no ADD COLUMN IF NOT EXISTS. This statement would fail with "duplicate
                // column" when onCreate above has just made the table, so it is skipped whenever
                // oldVersion < 3.
                if (oldVersion >= 3) {
                    sqLiteDatabase.execSQL("ALTER TABLE 'location' ADD COLUMN 'contractCode' VARCHAR");
                }
            }

            if (oldVersion < 5) {
                // Clears the reservation list and detail tables without changing their structure.
                sqLiteDatabase.delete("reservation_list", null, null);
                sqLiteDatabase.delete("reservation_detail", null, null);
            }

            if (oldVersion < 7) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'reservation_list'");

                String storingReservationSql = "CREATE TABLE IF NOT EXISTS 'reservation_list' ('userName' VARCHAR, " +
                        "'type' INTEGER DEFAULT 0, " +
                        "'content' TEXT, " +
                        "'pageNumber' INTEGER DEFAULT 1, " +
                        "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')), " +
                        "'isTicket' INTEGER DEFAULT 0)";
                sqLiteDatabase.execSQL(storingReservationSql);
                String storingReservationIndexSql = "CREATE UNIQUE INDEX 'reservation_list_index' ON 'reservation_list' ('userName', 'type', 'pageNumber', 'isTicket')";
                sqLiteDatabase.execSQL(storingReservationIndexSql);
            }

            // From versions 3 to 7 this creates virtual_passes and its index. From versions below
            // 3 the CREATE TABLE does nothing, because onCreate already made the table.
            if (oldVersion < 8) {
                String storingVirtualPassesSql = "CREATE TABLE IF NOT EXISTS 'virtual_passes' ('userID' VARCHAR, " +
                        "'content' TEXT, " +
                        "'currentPage' INTEGER, " +
                        "'createDate' DATETIME DEFAULT (datetime('now', 'localtime')), " +
                        "'isActive' INTEGER DEFAULT 1)";
                sqLiteDatabase.execSQL(storingVirtualPassesSql);
                // No IF NOT EXISTS here, so the index is made only when onCreate in the
                // oldVersion < 3 path has not already made it.
                String storingVirtualPassesIndexSql = "CREATE UNIQUE INDEX 'virtual_passes_index' ON 'virtual_passes' ('userID', 'isActive', 'currentPage')";
                if (oldVersion >= 3) {
                    sqLiteDatabase.execSQL(storingVirtualPassesIndexSql);
                }
            }

            // IF NOT EXISTS turns this into a no-op when onCreate has already made gis_icons in
            // the version-below-3 path.
            if (oldVersion < 9) {
                String sql_table_gis_icons = "CREATE TABLE IF NOT EXISTS 'gis_icons' ('id' VARCHAR primary key, 'lastModified' VARCHAR, 'content' BLOB)";
                sqLiteDatabase.execSQL(sql_table_gis_icons);
            }
        }
    }
}
