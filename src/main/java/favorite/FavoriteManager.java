/*
 * Process-wide, in-memory record of which facilities are favorited, kept per user. Each add,
 * remove and lookup reads the current user id from preferences under "lastUserID" and works on
 * that user's list of facility keys. A blank id makes adds and removals do nothing and lookups
 * return false. Favorites are reduced to their facility key before they are stored.
 */
package favorite;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteManager {

    @NonNull
    private static FavoriteManager instance = new FavoriteManager();

    private Map<String, List<FacilityKey>> keysByUser = new HashMap<>();

    private FavoriteManager() {}
    public static FavoriteManager getInstance() {
        return instance;
    }
    /**
     * Contract codes compare ignoring case while facility ids must be equal, so ("ab1", 7) matches
     * a key holding "AB1" and 7; a null key never matches.
     */
    private boolean matchesFacility(String contractCode, long facilityId, FacilityKey item) {
        return item != null && contractCode.equalsIgnoreCase(item.getContractCode()) && facilityId == item.getFacilityId();
    }
    public void addFacilityKey(@NonNull FacilityKey itemKey) {
        if (itemKey != null) {
            String username = PrefsUtils.getInstance().getString("lastUserID", "");
            if (AppUtils.isNotBlank(username)) {
                List<FacilityKey> keys = keysByUser.get(username);
                if (keys == null) {
                    keys = new ArrayList<>();
                }
                // Duplicates are detected with FacilityKey.equals, so adding the same key twice
                // keeps one entry; the put also stores a list that was just created.
                if (!keys.contains(itemKey)) {
                    keys.add(itemKey);
                    keysByUser.put(username, keys);
                }
            }
        }
    }
    public void addFavorite(@NonNull ItineraryFavorite favorite) {
        if (favorite != null) {
            ItineraryFacilityInfo info = favorite.getFacilityInfo();
            if (info != null) {
                addFacilityKey(info.getFacilityKey());
            }
        }
    }
    public void replaceAll(@NonNull List<ItineraryFavorite> favorites) {
        // Clears the keys of every user, not only the current one, before refilling the current
        // user's list.
        keysByUser.clear();
        if (favorites != null) {
            for (ItineraryFavorite favorite : favorites) {
                ItineraryFacilityInfo info = favorite.getFacilityInfo();
                if (info != null) {
                    addFacilityKey(info.getFacilityKey());
                }
            }
        }
    }
    public void clear() {
        keysByUser.clear();
    }
    public boolean containsFacility(String contractCode, long facilityId) {
        String username = PrefsUtils.getInstance().getString("lastUserID", "");
        if (AppUtils.isNotBlank(username)) {
            List<FacilityKey> keys = keysByUser.get(username);
            if (keys != null) {
                for (FacilityKey key : keys) {
                    if (matchesFacility(contractCode, facilityId, key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * The favorite is read only when the current user already has a list; otherwise the call does
     * nothing.
     */
    public void removeFavorite(@NonNull ItineraryFavorite favorite) {
        String username = PrefsUtils.getInstance().getString("lastUserID", "");
        if (AppUtils.isNotBlank(username)) {
            List<FacilityKey> keys = keysByUser.get(username);
            if (keys != null) {
                ItineraryFacilityInfo info = favorite.getFacilityInfo();
                if (info != null) {
                    // Removal uses FacilityKey.equals, whereas containsFacility ignores case on
                    // the contract code.
                    keys.remove(info.getFacilityKey());
                }
                keysByUser.put(username, keys);
            }
        }
    }
}
