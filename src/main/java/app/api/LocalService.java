/*
 * Blocking read and write helpers over the app's local database: saved locations, stored logins,
 * fingerprint logins, cached map icons, reservation pages and details, ticket barcodes and paged
 * virtual passes. Writes go through the shared AppDatabase with bound arguments and log failures
 * instead of throwing. Reads build models from a Cursor and fall back to an empty list, null or
 * -1. Passwords and virtual pass JSON pass through CryptoUtils on the way in and out, so such rows
 * must be read back through the matching getter here. Virtual pass rows are scoped to the user ID
 * stored in preferences under "lastUserID".
 */
package app.api;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.Html;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;
import com.pelvivio.awo.mobile.ra.model.reservation.Reservations;
import com.pelvivio.awo.mobile.ra.model.user.AuthInfo;
import com.pelvivio.awo.mobile.ra.utils.AppDatabase;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.CryptoUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LocalService {
    /**
     * Database handle supplied by the caller and shared by every method. Being protected, it is
     * also reachable from subclasses.
     */
    protected AppDatabase db;

    public LocalService(AppDatabase db) {
        this.db = db;
    }

    /**
     * Returns false for a null location, otherwise true when either address or state is non-blank.
     * saveLocation drops anything that fails this, so every stored location row has at least one
     * of the two.
     */
    private boolean hasAddressOrState(RALocation location) {
        return location == null
                ? false
                : AppUtils.isNotBlank(location.getAddress())
                || AppUtils.isNotBlank(location.getState());
    }

    /**
     * Treats the stored value as ciphertext. If decryption returns null or throws, the raw value
     * is returned unchanged, so a value that does not decrypt still yields a password instead of
     * failing the whole read.
     */
    private String decryptPassword(String value) {
        try {
            String plain = CryptoUtils.decrypt(value);
            return plain != null ? plain : value;
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * @param content
     * @param contractCode
     */
    public void replaceReservationContent(String content, String contractCode) {
        // Rewrites the content of every reservation_list row whose content contains contractCode
        // anywhere, for all users, types and pages. For example, code "AB1" becomes the pattern
        // "%AB1%", so a stored content that only contains "XAB12" also matches.
        try {
            String sql = "update reservation_list set content = ? where content like ?";
            db.execSQLWithStringArgs(sql, new String[]{content, "%" + contractCode + "%"});
        } catch (Exception e) {
            Log.e("Error", "Error: " + e.getMessage());
        }
    }

    public void saveLocation(RALocation location) {
        // Null locations, and locations with both address and state blank, are dropped without any
        // log.
        if (!hasAddressOrState(location)) return;

        int type = location.getType();
        String facilityId = String.valueOf(location.getFacilityId());
        // The address goes through Html.fromHtml, so the stored text has markup removed and
        // entities resolved. searchLocations matches against this rendered form.
        String address =
                location.getAddress() == null
                        ? ""
                        : Html.fromHtml(location.getAddress()).toString();
        String state = location.getState() == null ? "" : location.getState();
        // String.valueOf turns a null contract code into the text "null", not an empty string, and
        // the same happens to the facility ID and coordinates.
        String contractCode = String.valueOf(location.getContractCode());
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());

        // REPLACE deletes any row that conflicts on a unique key before inserting. Whether
        // re-saving the same place updates a row or adds another therefore depends on the table's
        // constraints.
        try {
            db.execSQLWithStringArgs(
                    "REPLACE INTO location (facilityId, contractCode, address, state, longitude, latitude, type) VALUES (?,?,?,?,?,?,?) ",
                    new String[]{
                            facilityId,
                            contractCode,
                            address,
                            state,
                            longitude,
                            latitude,
                            String.valueOf(type)
                    }
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in insert location: " + e.getMessage());
        }
    }

    /**
     * @param userName
     * @param isTicket
     * @param isActive
     */
    public void deleteReservation(String userName, boolean isTicket, boolean isActive) {
        // isTicket maps to 1/0, but isActive is stored inverted in the type column: true deletes
        // type 0 rows and false deletes type 1 rows.
        try {
            db.execSQLWithStringArgs(
                    "DELETE from reservation_list where userName=? and isTicket=? and type=?",
                    new String[]{
                            userName, String.valueOf(isTicket ? 1 : 0), String.valueOf(isActive ? 0 : 1)
                    }
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in delete reservation_list: " + e.getMessage());
        }
    }

    /**
     * @param email
     */
    public void deleteAuthorization(String email) {
        // Removes every stored login for this email. replaceAuthorization relies on this before it
        // inserts a fresh row.
        try {
            db.execSQLWithStringArgs(
                    "DELETE from authorization where email=?",
                    new String[]{email}
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in delete auth: " + e.getMessage());
        }
    }

    public void deleteVirtualPasses(boolean isActive) {
        try {
            // The user is taken from preferences rather than passed in, falling back to null when
            // nothing was stored under "lastUserID".
            String userID = PrefsUtils.getInstance().getString("lastUserID", null);
            db.execSQLWithStringArgs(
                    "DELETE from virtual_passes where userID=? AND isActive=?",
                    new String[]{userID, String.valueOf(isActive ? 1 : 0)}
            );
        } catch (Exception e) {
            Log.e("LocalService", "Exception in deleteVirtualPasses: " + e.getMessage());
        }
    }

    @NonNull
    public List<RALocation> searchLocations(String address) {
        List<RALocation> locations = new ArrayList<>();
        // Prefix match on address, newest by createDate first, at most five rows. "limit 0,5"
        // means offset 0, count 5.
        String query = "SELECT id, facilityId, contractCode, address, state,  longitude, latitude, type FROM location where address like ? order by createDate desc limit 0,5";

        // Only a trailing % is appended, so "Main" matches "Main St" but not "12 Main St".
        Cursor cursor = db.rawQuery(query, new String[]{address + "%"});
        try {
            while (cursor.moveToNext()) {
                @SuppressLint("Range") String facilityId = cursor.getString(cursor.getColumnIndex("facilityId"));
                @SuppressLint("Range") String addr = cursor.getString(cursor.getColumnIndex("address"));
                @SuppressLint("Range") String _contractCode = cursor.getString(cursor.getColumnIndex("contractCode"));
                @SuppressLint("Range") String state = cursor.getString(cursor.getColumnIndex("state"));
                @SuppressLint("Range") String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                @SuppressLint("Range") String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                @SuppressLint("Range") int type = cursor.getInt(cursor.getColumnIndex("type"));

                RALocation location = new RALocation();
                location.setAddress(addr);
                // facilityId was written with String.valueOf, so a stored "null" makes parseLong
                // throw. The catch then ends the loop, and the rows read before it are still
                // returned.
                location.setFacilityId(Long.parseLong(facilityId));
                location.setState(state);
                location.setContractCode(_contractCode);
                location.setLatitude(AppUtils.parseDoubleSafe(latitude));
                location.setLongitude(AppUtils.parseDoubleSafe(longitude));
                location.setType(type);
                locations.add(location);
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select locations: " + e.getMessage());
        } finally {
            // The cursor is closed in finally, so it is released on both the normal and the
            // exception path.
            cursor.close();
        }
        return locations;
    }

    /**
     * get all authorizations
     */
    public List<AuthInfo> getAuthorizations() {
        List<AuthInfo> authInfoList = new ArrayList<>();
        // Newest logins first. Each password column value is decrypted before it is wrapped.
        String query = "SELECT email, password FROM authorization order by createDate desc";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                @SuppressLint("Range") String email = cursor.getString(cursor.getColumnIndex("email"));
                // Passwords were encrypted by saveAuthorization. decryptPassword falls back to the
                // raw column value if that fails.
                @SuppressLint("Range") String password = decryptPassword(cursor.getString(cursor.getColumnIndex("password")));
                authInfoList.add(new AuthInfo(email, password));
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select authorization: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return authInfoList;
    }

    public AuthInfo getFingerprintAuth() {
        // Only enabled rows (status 1) are considered, and of those only the most recently
        // updated.
        String query = "select email, password from fingerprint where status = 1"
                + " order by updateTime desc limit 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            // Returns null when no row has status 1 or the read throws. Callers must handle that.
            if (cursor.moveToNext()) {
                @SuppressLint("Range")
                String email = cursor.getString(cursor.getColumnIndex("email"));
                @SuppressLint("Range")
                String password = cursor.getString(cursor.getColumnIndex("password"));
                return new AuthInfo(email, decryptPassword(password));
            }
        } catch (Exception e) {
            Log.e("LocalService", "Exception in select authorization: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * @param userID
     */
    public int getFingerprintStatus(String userID) {
        try {
            // Takes the user's latest row regardless of status. It returns that status (1 or 0 as
            // saveFingerprint and updateFingerprintStatus write it), or -1 when the user has no
            // row or the query throws.
            String query = "select * from fingerprint where userID = ? order by updateTime desc limit 1";
            Cursor cursor = db.rawQuery(query, new String[]{userID});
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("status"));
            }
        } catch (Exception e) {
            Log.e("Error", "Error: " + e.getMessage());
        }
        return -1;
    }

    /**
     * get an icon by id
     */
    public byte[] getGisIcon(String imageName) {
        // Looks an icon up by its id. It returns the stored blob as written by saveGisIcon, or
        // null when no such id exists.
        String queryString = "SELECT id, content FROM gis_icons WHERE id = ?";
        Cursor cursor = db.rawQuery(queryString, new String[]{imageName});
        try {
            if (cursor.moveToNext()) {
                @SuppressLint("Range")
                byte[] imageData = cursor.getBlob(cursor.getColumnIndex("content"));
                return imageData;
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select gis icons: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return null;
    }

    public Integer getGisIconCount() {
        // COUNT(*) always yields one row, so -1 in practice means the query threw. That keeps it
        // distinct from 0 for an empty table.
        String queryString = "SELECT COUNT(*) FROM gis_icons";
        Cursor cursor = db.rawQuery(queryString, new String[]{});
        try {
            if (cursor.moveToNext()) {
                int int1 = cursor.getInt(0);
                return int1;
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select gis icons: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return -1;
    }

    public String getGisIconLastModified(String id) {
        // Returns the lastModified text stored alongside the icon by saveGisIcon, or null when the
        // id is unknown or the read fails.
        String queryString = "SELECT id, lastModified FROM gis_icons WHERE id = ?";
        Cursor cursor = db.rawQuery(queryString, new String[]{id});
        try {
            if (cursor.moveToNext()) {
                @SuppressLint("Range")
                String lastModified = cursor.getString(cursor.getColumnIndex("lastModified"));
                return lastModified;
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select gis icons: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return null;
    }


    /**
     * @param number
     */
    public String getReservationDetail(String number) {
        // If a number appears more than once, the newest row by createDate is the one returned.
        String query = "SELECT number, content, createDate FROM reservation_detail where number = ? order by createDate desc";
        Cursor cursor = db.rawQuery(query, new String[]{number});
        try {
            if (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                return content;
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select locations: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * @param userName
     * @param contractCode
     */
    public Reservations getReservation(String userName, String contractCode) {
        // Matches the user's rows whose JSON content contains contractCode anywhere. The loop
        // overwrites reservations on every row, so the last match in cursor order wins, and the
        // result is null when nothing matches.
        String query = "SELECT * FROM reservation_list WHERE userName = ? AND content LIKE ?";
        Cursor cursor = db.rawQuery(query, new String[]{userName, "%" + contractCode + "%"});
        Reservations reservations = null;
        while (cursor.moveToNext()) {
            @SuppressLint("Range")
            String content = cursor.getString(cursor.getColumnIndex("content"));
            reservations = new Gson().fromJson(content, Reservations.class);
        }
        return reservations;
    }

    /**
     * @param userName
     * @param type
     */
    public List<Reservations> getReservations(String userName, int type, boolean isTicket) {
        List<Reservations> reservationList = new ArrayList<>();
        // Each row holds the JSON saved for one pageNumber of a user, type and ticket flag.
        // Ordering by pageNumber rebuilds the pages in sequence.
        String query = "SELECT userName, type, content, pageNumber, createDate FROM reservation_list where userName = ? and type = ? and isTicket = ? order by pageNumber asc";
        Cursor cursor = db.rawQuery(query, new String[]{userName, String.valueOf(type), String.valueOf(isTicket ? 1 : 0)});
        try {
            while (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                // A fresh Gson per row parses each page independently. One row that fails to parse
                // stops the loop and returns the pages collected so far.
                Reservations reservations = new Gson().fromJson(content, Reservations.class);
                reservationList.add(reservations);
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select locations: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return reservationList;
    }

    /**
     * @param number
     */
    public String getTicketBarcode(String number) {
        // Same lookup as getReservationDetail but on ticket_barcode: the newest content for the
        // number, or null.
        String query = "SELECT number, content, createDate FROM ticket_barcode where number = ? order by createDate desc";
        Cursor cursor = db.rawQuery(query, new String[]{number});
        try {
            if (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                return content;
            }
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in select locations: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * @param isActive
     * @param pageNo
     */
    public PassResults getVirtualPasses(boolean isActive, Integer pageNo) {
        // Starts from an empty PassResults, so callers get a non-null object even when nothing is
        // cached for the page.
        PassResults passResults = new PassResults();
        String userID = PrefsUtils.getInstance().getString("lastUserID", null);
        String query = "SELECT * FROM virtual_passes WHERE userID = ? AND isActive = ? AND currentPage = ?";
        // Rows are keyed by user, active flag as 1/0, and page number, the same columns
        // saveVirtualPasses writes.
        Cursor cursor = db.rawQuery(query, new String[]{userID, String.valueOf(isActive ? 1 : 0), String.valueOf(pageNo)});
        while (cursor.moveToNext()) {
            @SuppressLint("Range")
            String content = cursor.getString(cursor.getColumnIndex("content"));
            // Content was stored encrypted by saveVirtualPasses, so it is decrypted before
            // parsing. If several rows match, the last one read wins.
            passResults = new Gson().fromJson(CryptoUtils.decrypt(content),
                    PassResults.class);
        }
        return passResults;
    }

    /**
     * The password is encrypted before insert. Any failure, including in encryption, is caught and
     * logged here, so callers such as replaceAuthorization do not receive an exception from it.
     */
    public void saveAuthorization(String email, String password) throws Exception {
        try {
            db.execSQLWithStringArgs(
                    "INSERT INTO authorization (email, password) VALUES (?,?)",
                    new String[]{email, CryptoUtils.encrypt(password)}
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in insert authorization: " + e.getMessage());
        }
    }

    /**
     * save fingerprint
     */
    public void saveFingerprint(
            String userID, String email, String password, boolean status
    ) {
        // The preference flag is written first and unconditionally, so it changes even when the
        // email is blank or the insert fails.
        PrefsUtils.getInstance().putBoolean("fingerStatus", status);

        try {
            // A blank email skips the insert. Otherwise a new row is added with the current local
            // time as updateTime, the column getFingerprintAuth and getFingerprintStatus sort on.
            if (AppUtils.isNotBlank(email)) {
                // status is inlined as a literal 1 or 0 while the other values are bound. Each
                // call adds a row rather than replacing the user's earlier ones.
                String sql = "insert into fingerprint (userID, email, password, status, updateTime)" +
                        " values(?, ?, ?, "
                        + (status ? 1 : 0) + ", datetime('now', 'localtime'))";
                db.execSQLWithStringArgs(sql, new String[]{userID, email, CryptoUtils.encrypt(password)});
            }
        } catch (Exception e) {
            //You may or may not anticipate errors but there still could be unexpected ones.
            Log.e("Error", "Error: " + e.getMessage());
        }
    }

    public void saveGisIcon(String id, String lastModified, byte[] byteArray) {
        try {
            // Uses the Object bind variant so the byte array is bound as a blob, which the
            // string-only helper used elsewhere cannot carry.
            db.execSQLWithBindArgs(
                    "REPLACE INTO gis_icons (id, lastModified, content) VALUES (?,?,?) ",
                    new Object[]{id, lastModified, byteArray}
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in insert gis_icons: " + e.getMessage());
        }
    }

    /**
     * @param number
     * @param contractCode
     * @param content
     */
    public void saveReservationDetail(String number, String contractCode, String content) {
        try {
            // REPLACE keeps one row per unique key, as defined by the table. getReservationDetail
            // later returns the newest content for the number.
            db.execSQLWithStringArgs(
                    "REPLACE INTO reservation_detail (number, contractCode, content) VALUES (?,?,?) ",
                    new String[]{
                            number, contractCode, content
                    }
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in insert reservation_detail: " + e.getMessage());
        }
    }

    /**
     * @param userName
     * @param type
     * @param content
     * @param pageNumber
     * @param isTicket
     */
    public void saveReservation(String userName, int type, String content, int pageNumber, boolean isTicket) {
        try {
            // isTicket is stored as 1/0, matching the filters in getReservations and
            // deleteReservation. pageNumber lets getReservations order the pages.
            db.execSQLWithStringArgs(
                    "REPLACE INTO reservation_list (userName, type, content, pageNumber, isTicket) VALUES (?,?,?,?,?) ",
                    new String[]{
                            userName, String.valueOf(type), content, String.valueOf(pageNumber), String.valueOf(isTicket ? 1 : 0)
                    }
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in insert reservation_list: " + e.getMessage());
        }
    }

    /**
     * @param number
     * @param contractCode
     * @param content
     */
    public void saveTicketBarcode(String number, String contractCode, String content) {
        try {
            db.execSQLWithStringArgs(
                    "REPLACE INTO ticket_barcode (number, contractCode, content) VALUES (?,?,?) ",
                    new String[]{number, contractCode, content}
            );
        } catch (Exception e) {
            // Handle the exception appropriately, e.g., log it
            Log.e("LocalService", "Exception in insert ticket_barcode: " + e.getMessage());
        }
    }

    /**
     * @param json
     * @param isActive
     */
    public void saveVirtualPasses(String json, boolean isActive) {
        try {
            // The JSON is parsed only to check it and to read its current page. The original
            // string is what gets encrypted and stored.
            PassResults passResults = new Gson().fromJson(json, PassResults.class);
            // Input without a control block is skipped, because currentPage from it forms the
            // row's page key. For example, JSON whose control has currentPage 2 is stored under
            // currentPage "2" and read back by getVirtualPasses(isActive, 2).
            if (passResults != null && passResults.getControl() != null) {
                String userID = PrefsUtils.getInstance().getString("lastUserID", null);
                db.execSQLWithStringArgs(
                        "REPLACE INTO virtual_passes (userID, content, isActive, currentPage)"
                                + " VALUES (?,?,?,?) ",
                        new String[]{userID, CryptoUtils.encrypt(json),
                                String.valueOf(isActive ? 1 : 0),
                                String.valueOf(passResults.getControl().getCurrentPage())
                        }
                );
            }
        } catch (Exception e) {
            Log.e("LocalService", "Exception in insertVirtualPasses: " + e.getMessage());
        }
    }

    /**
     * add or delete authorization
     *
     * @param email
     * @param password
     * @param isAdd
     */
    public void replaceAuthorization(String email, String password, boolean isAdd) {
        // delete from authorization first
        deleteAuthorization(email);
        // The delete always runs first. With isAdd false the email is simply removed; with isAdd
        // true it ends with exactly one fresh row, or none if the insert fails.
        if (isAdd) {
            try {
                saveAuthorization(email, password);
            } catch (Exception e) {
                Log.e("Error", "Error: " + e.getMessage());
            }
        }
    }

    /**
     * update fingerprint
     *
     * @param userID
     * @param status
     */
    public void updateFingerprintStatus(String userID, boolean status) {
        // Like saveFingerprint, the preference flag is updated before the database and regardless
        // of its outcome.
        PrefsUtils.getInstance().putBoolean("fingerStatus", status);

        try {
            // Updates every fingerprint row for the user, not only the latest. It also refreshes
            // updateTime on all of them.
            String sql = "update fingerprint set status = '" + (status ? 1 : 0)
                    + "', updateTime = datetime('now', 'localtime') WHERE userID = ?";
            db.execSQLWithStringArgs(sql, new String[]{userID});
        } catch (Exception e) {
            //You may or may not anticipate errors but there still could be unexpected ones.
            Log.e("Error", "Error: " + e.getMessage());
        }
    }
}
