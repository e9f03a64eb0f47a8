// Stand-in for the app's web API: favourites and itineraries (lists) of the signed-in customer. A favourite is
// unique per facility; itineraries hold ordered facility and way-point items, and links are kept on both sides.
package backend;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.list;
import static backend.BackendServer.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class FavoriteRoutes {
    static final String IT = "jaxrs-json/itineraries/(\\d+)";

    static void register(BackendServer b) {
        Store st = b.store;
        b.route("GET", "jaxrs-json/favorites", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Favorite f : r.account().favorites) out.add(favorite(f));
            return m("favorites", out);
        });
        b.route("POST", "jaxrs-json/favorites", r -> {
            Store.Account a = r.account();
            Data.Facility f = facility(r.json().getAsJsonObject());
            if (favorite(a, f) != null)
                throw ApiError.invalid("FAV0001", "facilityId", f.name + " is already a favorite");
            Store.Favorite fav = new Store.Favorite(st.next(), f);
            a.favorites.add(fav);
            return favorite(fav);
        });
        b.route("DELETE", "jaxrs-json/favorites", r -> {
            Store.Account a = r.account();
            Store.Favorite fav = favorite(a, facility(r.json().getAsJsonObject()));
            if (fav == null) throw new ApiError(404, "FAV0002", "not a favorite");
            a.favorites.remove(fav);
            for (Store.Itinerary it : a.itineraries) it.items.removeIf(i -> i.facility == fav.facility);
            Map<String, Object> out = favorite(fav);
            fav.itineraryIds.clear();
            return out;
        });
        b.route("POST", "jaxrs-json/favorites/(\\d+)/itineraries/create", r -> {
            Store.Account a = r.account();
            Store.Favorite fav = favoriteById(a, r.g(1));
            JsonObject o = r.json().getAsJsonObject();
            List<Store.Itinerary> targets = new ArrayList<>();
            for (JsonElement id : BackendServer.arr(o, "existingItineraryIDs")) targets.add(itinerary(a, id.getAsLong()));
            if (o.has("newItinerary") && o.get("newItinerary").isJsonObject()) targets.add(create(st, a, o.getAsJsonObject("newItinerary")));
            for (Store.Itinerary it : targets) addFacility(st, it, fav);
            return favorite(fav);
        });
        b.route("GET", "jaxrs-json/itineraries", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Itinerary it : r.account().itineraries) out.add(itinerary(it));
            return m("itineraries", out);
        });
        b.route("POST", "jaxrs-json/itineraries", r -> {
            Store.Account a = r.account();
            JsonObject o = r.json().getAsJsonObject();
            Store.Itinerary it = create(st, a, o.has("itinerary") && o.get("itinerary").isJsonObject() ? o.getAsJsonObject("itinerary") : new JsonObject());
            for (JsonElement id : BackendServer.arr(o, "favoriteIDs")) addFacility(st, it, favoriteById(a, id.getAsLong()));
            return itinerary(it);
        });
        b.route("GET", IT, r -> itinerary(itinerary(r.account(), r.g(1))));
        b.route("PUT", IT, r -> {
            Store.Account a = r.account();
            Store.Itinerary it = itinerary(a, r.g(1));
            JsonObject info = r.json().getAsJsonObject();
            checkName(a, info, it);
            it.info = info(info);
            return itinerary(it);
        });
        b.route("DELETE", IT, r -> {
            Store.Account a = r.account();
            Store.Itinerary it = itinerary(a, r.g(1));
            a.itineraries.remove(it);
            for (Store.Favorite f : a.favorites) f.itineraryIds.remove((long) it.id);
            return it.info;
        });
        b.route("POST", IT + "/favorites", r -> {
            Store.Account a = r.account();
            Store.Itinerary it = itinerary(a, r.g(1));
            JsonObject o = r.json().getAsJsonObject();
            for (JsonElement id : BackendServer.arr(o, "items")) addFacility(st, it, favoriteById(a, id.getAsLong()));
            return itinerary(it);
        });
        b.route("POST", IT + "/places", r -> {
            Store.Itinerary it = itinerary(r.account(), r.g(1));
            JsonObject o = r.json().getAsJsonObject();
            JsonObject c = o.has("coordinates") && o.get("coordinates").isJsonObject() ? o.getAsJsonObject("coordinates") : null;
            if (c == null || !c.has("latitude") || !c.has("longitude"))
                throw ApiError.invalid("IT0003", "coordinates", "The place has no location");
            it.items.add(new Store.ItineraryItem((int) st.next(), null, m("googlePlaceId", CartRoutes.str(o, "googlePlaceId"),
                    "placeName", CartRoutes.str(o, "placeName"),
                    "coordinates", m("latitude", c.get("latitude").getAsDouble(), "longitude", c.get("longitude").getAsDouble()))));
            return itinerary(it);
        });
        b.route("DELETE", IT + "/items/(\\d+)", r -> {
            Store.Account a = r.account();
            Store.Itinerary it = itinerary(a, r.g(1));
            long itemId = r.g(2);
            Store.ItineraryItem item = null;
            for (Store.ItineraryItem i : it.items) if (i.id == itemId) item = i;
            if (item == null) throw new ApiError(404, "IT0004", "no item " + itemId);
            it.items.remove(item);
            final Data.Facility gone = item.facility;
            Store.Favorite fav = gone == null ? null : favorite(a, gone);
            if (fav != null && it.items.stream().noneMatch(i -> i.facility == gone)) fav.itineraryIds.remove((long) it.id);
            return itinerary(it);
        });
        b.route("PUT", IT + "/reindex/multiple", r -> {
            Store.Itinerary it = itinerary(r.account(), r.g(1));
            JsonObject o = r.json().getAsJsonObject();
            List<Object[]> order = new ArrayList<>();   // {item, new index}
            for (int i = 0; i < it.items.size(); i++) order.add(new Object[]{it.items.get(i), (double) i});
            for (JsonElement e : BackendServer.arr(o, "itemIndices")) {
                long id = e.getAsJsonObject().get("itemId").getAsLong();
                int index = e.getAsJsonObject().get("itemIndex").getAsInt();
                boolean found = false;
                for (Object[] row : order)
                    if (((Store.ItineraryItem) row[0]).id == id) { row[1] = index - 0.5; found = true; }
                if (!found) throw new ApiError(404, "IT0004", "no item " + id);
            }
            order.sort(Comparator.comparingDouble(row -> (Double) row[1]));
            it.items.clear();
            for (Object[] row : order) it.items.add((Store.ItineraryItem) row[0]);
            return itinerary(it);
        });
    }

    static Store.Favorite favorite(Store.Account a, Data.Facility f) {
        for (Store.Favorite fav : a.favorites) if (fav.facility == f) return fav;
        return null;
    }

    static Store.Favorite favoriteById(Store.Account a, long id) {
        for (Store.Favorite fav : a.favorites) if (fav.id == id) return fav;
        throw new ApiError(404, "FAV0002", "no favorite " + id);
    }

    static Store.Itinerary itinerary(Store.Account a, long id) {
        for (Store.Itinerary it : a.itineraries) if (it.id == id) return it;
        throw new ApiError(404, "IT0001", "no itinerary " + id);
    }

    static Data.Facility facility(JsonObject key) {
        return Data.facility(CartRoutes.str(key, "contractCode"), key.get("facilityId").getAsLong());
    }

    static void checkName(Store.Account a, JsonObject info, Store.Itinerary self) {
        String name = CartRoutes.str(info, "name");
        if (name == null || name.trim().isEmpty())
            throw ApiError.invalid("IT0002", "name", "Give the list a name");
        for (Store.Itinerary it : a.itineraries)
            if (it != self && name.trim().equalsIgnoreCase(String.valueOf(it.info.get("name"))))
                throw ApiError.invalid("IT0005", "name", "You already have a list named " + name.trim());
    }

    static Map<String, Object> info(JsonObject o) {
        return m("name", CartRoutes.str(o, "name").trim(), "public", flag(o, "public"), "shared", flag(o, "shared"),
                "shareable", flag(o, "shareable"), "accessible", flag(o, "accessible"), "showRoute", flag(o, "showRoute"));
    }

    static boolean flag(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static Store.Itinerary create(Store st, Store.Account a, JsonObject info) {
        checkName(a, info, null);
        Store.Itinerary it = new Store.Itinerary((int) st.next(), info(info));
        a.itineraries.add(it);
        return it;
    }

    static void addFacility(Store st, Store.Itinerary it, Store.Favorite fav) {
        if (it.items.stream().noneMatch(i -> i.facility == fav.facility))
            it.items.add(new Store.ItineraryItem((int) st.next(), fav.facility, null));
        if (!fav.itineraryIds.contains((long) it.id)) fav.itineraryIds.add((long) it.id);
    }

    static Map<String, Object> facilityInfo(Data.Facility f) {
        return m("facilityKey", m("facilityId", f.id, "contractCode", f.contractCode), "facilityName", f.name, "facilityType", f.type,
                "facilityTypes", list(f.type), "coordinates", m("latitude", f.lat, "longitude", f.lng), "stateCodes", list(f.state),
                "facilityURL", SearchRoutes.webPage(f), "ratingSupport", true, "rating", SearchRoutes.rating(f), "affiliation", m("facilityID", f.id, "name", Data.contractName(f.contractCode), "agencies", list(m("name", Data.contractName(f.contractCode)))));
    }

    static Map<String, Object> favorite(Store.Favorite f) {
        List<Object> links = new ArrayList<>();
        for (Long id : f.itineraryIds) links.add(m("value", id));
        return m("id", f.id, "facilityInfo", facilityInfo(f.facility), "itineraries", links);
    }

    static Map<String, Object> itinerary(Store.Itinerary it) {
        List<Object> locations = new ArrayList<>();
        for (int i = 0; i < it.items.size(); i++) {
            Store.ItineraryItem item = it.items.get(i);
            locations.add(item.facility != null
                    ? m("id", item.id, "index", i, "type", "FACILITY", "facilityInfo", facilityInfo(item.facility))
                    : m("id", item.id, "index", i, "type", "WAYPOINT", "wayPointInfo", item.wayPoint));
        }
        return m("id", it.id, "itineraryInfo", it.info, "locations", locations);
    }
}
