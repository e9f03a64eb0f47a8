// Stand-in for the app's web API: search, facilities, campsites, maps and contract config, plus the two
// outside services the app calls by URL (place autocomplete/details and driving directions), all computed
// from the demo data set.
package backend;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.Req;
import static backend.BackendServer.list;
import static backend.BackendServer.m;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SearchRoutes {
    static final String FAC = "jaxrs-json/facilities/(\\w+)/(\\d+)", PRD = "jaxrs-json/products/(\\w+)/(\\d+)";
    static final double NEARBY_MILES = 300;

    static void register(BackendServer b) {
        Store st = b.store;
        b.route("GET", "jaxrs-json/search", r -> search(st, r));
        b.route("GET", "jaxrs-json/search/suggestions", r -> suggestions(r.q("term")));
        b.route("GET", "jaxrs-json/search/places", r -> {
            List<Object> results = new ArrayList<>();
            for (Data.Town t : towns(r.q("term")))
                results.add(m("name", t.name, "stateName", t.stateName, "countryName", "United States", "lat", t.lat, "lng", t.lng));
            return m("results", results);
        });
        b.route("GET", FAC, r -> facilityDetail(st, r, Data.facility(r.groups[1], r.g(2))));
        b.route("POST", FAC + "/ugc/0", r -> {
            Data.Facility f = Data.facility(r.groups[1], r.g(2));
            String title = part(r.body, "title");
            if (title == null || title.isEmpty()) throw ApiError.invalid("U0001", "title", "Title is required");
            if (part(r.body, "file") == null) throw ApiError.invalid("U0002", "file", "A photo is required");
            Map<String, Object> photo = m("title", title, "description", part(r.body, "description"), "dateTaken", part(r.body, "dateTaken"),
                    "size", part(r.body, "file").length(), "status", "PENDING_REVIEW");
            f.photos.add(photo);
            return photo;
        });
        b.route("GET", "jaxrs-json/config/contract", r -> contractConfig(r.q("contractCode")));
        b.route("GET", PRD + "/campsites", r -> campsites(st, r, Data.facility(r.groups[1], r.g(2)), r.q("stid"), r.q("lpid")));
        b.route("GET", PRD, r -> campsites(st, r, Data.facility(r.groups[1], r.g(2)), r.q("prdId"), null));
        b.route("GET", "jaxrs-json/maps/(\\w+)/(\\d+)", r ->
                locationMap(st, Data.facility(r.groups[1], r.g(2)), date(r.q("arv")), r.qi("lsy", 0), "true".equals(r.q("displayGISMap"))));
        b.route("GET", "jaxrs-json/maps/gis/config", r -> GisMaps.config());
        b.route("GET", "maps/api/place/autocomplete/json", SearchRoutes::autocomplete);
        b.route("GET", "maps/api/place/details/json", SearchRoutes::placeDetails);
        b.route("GET", "directions/v5/mapbox/driving/([^/]+)", r -> directions(r.groups[1]));
    }

    static LocalDate date(String iso) {
        try { return iso == null || iso.isEmpty() ? null : LocalDate.parse(iso.substring(0, 10)); } catch (Exception e) { return null; }
    }

    /** The site filters of the app (AppUtils.buildFilterParams): occupants, equipment length, hook-up amps, site type. */
    static boolean matches(Data.Site s, Req r) {
        int occupants = r.qi("pa12", 0), feet = r.qi("pa109", 0), hookUp = r.qi("pa218", 0), type = r.qi("pa99999", 0);
        int amps = hookUp >= 3002 && hookUp <= 3005 ? new int[]{15, 20, 30, 50}[hookUp - 3002] : 0;   // the filters' hook-up codes
        return s.maxOccupants >= occupants && (feet == 0 || s.maxLength >= feet) && s.amps >= amps && (type == 0 || s.typeCode == type);
    }

    static boolean siteFiltered(Req r) {
        return r.qi("pa12", 0) > 0 || r.qi("pa109", 0) > 0 || r.qi("pa218", 0) > 0 || r.qi("pa99999", 0) > 0;
    }

    /** The filter's interest (FilterActivity): camping, dayuse or tour (a ticketed facility); none keeps all. */
    static boolean interest(Data.Facility f, String interest) {
        if ("camping".equalsIgnoreCase(interest)) return "Camping".equalsIgnoreCase(f.type);
        if ("dayuse".equalsIgnoreCase(interest)) return f.dayUse();
        if ("tour".equalsIgnoreCase(interest)) return "TOUR".equalsIgnoreCase(f.type);
        return true;
    }

    /** Whether a facility has a matching site free for the stay, or, without dates, a free night in the next 30 days. */
    static boolean available(Store st, Data.Facility f, Req r) {
        LocalDate arv = date(r.q("arv"));
        int lsy = r.qi("lsy", 0);
        for (Data.Site s : f.sites) {
            if (!matches(s, r)) continue;
            if (arv != null && lsy > 0) { if (st.free(s, arv, lsy, null)) return true; }
            else for (int d = 0; d < 30; d++) if (st.free(s, LocalDate.now().plusDays(d), 1, null)) return true;
        }
        return false;
    }

    static Object search(Store st, Req r) {
        String stype = r.q("stype"), state = r.q("tstc"), fct = r.q("fct");
        Double lat = null, lng = null;
        if (r.q("lat") != null && r.q("lng") != null) { lat = Double.parseDouble(r.q("lat")); lng = Double.parseDouble(r.q("lng")); }
        if (r.q("pid") != null) { Data.Facility at = Data.facility(r.q("ctcd"), Long.parseLong(r.q("pid"))); lat = at.lat; lng = at.lng; }
        List<Object[]> hits = new ArrayList<>();   // {facility, miles}
        for (Data.Facility f : Data.FACILITIES) {
            if (state != null && !f.state.equalsIgnoreCase(state)) continue;
            if (fct != null && !fct.isEmpty() && !f.agency.equalsIgnoreCase(fct)) continue;
            if (!interest(f, r.q("interest"))) continue;
            double miles = lat == null ? 0 : Data.miles(lat, lng, f.lat, f.lng);
            if ("nearby".equals(stype) && lat != null && miles > NEARBY_MILES) continue;
            // a non-client facility has no sites here: it is listed while no site filter is asked
            if (f.nonClient ? siteFiltered(r) : f.sites.stream().noneMatch(s -> matches(s, r))) continue;
            hits.add(new Object[]{f, miles});
        }
        if ("NAME".equals(r.q("srto")) || lat == null) hits.sort(Comparator.comparing(h -> ((Data.Facility) h[0]).name));
        else hits.sort(Comparator.comparingDouble(h -> (Double) h[1]));
        int size = Math.max(1, r.qi("rcs", 50)), page = Math.max(0, r.qi("rcp", 0));
        List<Object> records = new ArrayList<>();
        Store.Account acct = r.session.account;
        for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) {
            Data.Facility f = (Data.Facility) hits.get(i)[0];
            double miles = Data.round((Double) hits.get(i)[1]);
            boolean avail = available(st, f, r);
            Map<String, Object> view = facilityView(f, miles, avail, acct);
            records.add(m("id", f.id, "name", f.name, "proximity", miles, "type", "FACILITY", "available", avail,
                    "reservableType", "RESERVABLE", "details", view));
        }
        int total = hits.size();
        return m("totalRecords", total, "totalPages", (total + size - 1) / size, "startIndex", page * size,
                "endIndex", page * size + records.size() - 1, "records", records);
    }

    static Map<String, Object> facilityView(Data.Facility f, double miles, boolean avail, Store.Account acct) {
        return m("id", f.id, "name", f.name, "contrCode", f.contractCode, "stateCodes", list(f.state), "facilityTypes", list(f.type),
                "coordinates", coords(f.lat, f.lng), "proximity", miles, "available", avail, "dayUse", f.dayUse(), "cta", cta(f),
                "availability", m("available", avail, "reservableType", "RESERVABLE"),
                "favorite", acct != null && FavoriteRoutes.favorite(acct, f) != null, "baseURL", webPage(f),
                "ratingSupport", true, "rating", rating(f),
                "affiliation", m("facilityID", f.id, "name", Data.contractName(f.contractCode), "agencies", list(m("name", agencyName(f)))));
    }

    /** The facility's page on the web site, relative to it: where a facility that does not book here is booked. */
    static String webPage(Data.Facility f) {
        return "facilities/" + f.contractCode + "/" + f.id;
    }

    /** Visitors' rating of the facility, none where nobody rated it. */
    static Map<String, Object> rating(Data.Facility f) {
        return f.ratings == 0 ? null : m("averageValue", f.rating, "totalCount", f.ratings, "totalValue", Math.round(f.rating * f.ratings));
    }

    /** What the facility offers: a non-client facility is only listed, with its own web page; the others book here. */
    static Map<String, Object> cta(Data.Facility f) {
        return f.nonClient ? m("type", "LISTING", "url", webPage(f)) : m("type", "BOOK");
    }

    static String agencyName(Data.Facility f) {
        return f.agencyName != null ? f.agencyName : Data.contractName(f.contractCode);
    }

    static Map<String, Object> coords(double lat, double lng) {
        return m("latitude", lat, "longitude", lng);
    }

    static Object suggestions(String term) {
        List<Object> items = new ArrayList<>();
        String t = term == null ? "" : term.trim().toLowerCase(Locale.US);
        for (Data.Facility f : Data.FACILITIES) {
            boolean byName = f.name.toLowerCase(Locale.US).contains(t), byCity = f.city.toLowerCase(Locale.US).startsWith(t);
            if (t.isEmpty() || !(byName || byCity)) continue;
            items.add(m("facilityMatch", m("facilityName", f.name,
                    "landmark", m("facilityID", f.id, "contractCode", f.contractCode, "region", f.city + ", " + f.state))));
        }
        return m("items", items);
    }

    static List<Data.Town> towns(String term) {
        List<Data.Town> out = new ArrayList<>();
        String t = term == null ? "" : term.trim().toLowerCase(Locale.US);
        if (t.isEmpty()) return out;
        for (Data.Town town : Data.TOWNS) if (town.name.toLowerCase(Locale.US).startsWith(t)) out.add(town);
        for (Data.Town town : Data.TOWNS)
            if (!out.contains(town) && town.name.toLowerCase(Locale.US).contains(t)) out.add(town);
        return out;
    }

    static Object facilityDetail(Store st, Req r, Data.Facility f) {
        int year = LocalDate.now().getYear();
        List<Object> seasons = new ArrayList<>(), fees = new ArrayList<>(), amenities = new ArrayList<>(), notes = new ArrayList<>();
        for (Data.Season s : f.seasons) {
            Map<String, Object> season = m("name", s.name, "datePeriod",
                    m("startDate", s.startIn(year).toString(), "endDate", s.endIn(year).toString()));
            seasons.add(season);
            for (String type : types(f)) {
                double min = Double.MAX_VALUE, max = 0;
                for (Data.Site site : f.sites)
                    if (site.type.equals(type)) { min = Math.min(min, site.nightly + s.surcharge); max = Math.max(max, site.nightly + s.surcharge); }
                fees.add(m("facilitySeason", season, "prodGrp", m("name", type),
                        "nightlyOrGroupRateRange", m("minimumRate", min, "maximumRate", max),
                        "weeklyRateRange", m("minimumRate", min * 6, "maximumRate", max * 6)));
            }
        }
        for (int i = 0; i < f.amenities.size(); i++)
            amenities.add(m("id", i + 1, "name", f.amenities.get(i), "distanceCode", "WITHIN_FACILITY", "distanceName", "Within Facility"));
        notes.add(m("headline", "About", "content", f.description, "type", f.nonClient ? "OVERVIEW" : "GENERAL"));
        Map<String, Object> extra = m("cta", cta(f));
        if (f.nonClient) {
            // the facilities nearby that book here, nearest first
            List<Data.Facility> near = new ArrayList<>();
            for (Data.Facility n : Data.FACILITIES)
                if (!n.nonClient && Data.miles(f.lat, f.lng, n.lat, n.lng) <= NEARBY_MILES) near.add(n);
            near.sort(Comparator.comparingDouble(n -> Data.miles(f.lat, f.lng, n.lat, n.lng)));
            List<Object> nearby = new ArrayList<>();
            for (Data.Facility n : near) {
                double miles = Data.round(Data.miles(f.lat, f.lng, n.lat, n.lng));
                boolean avail = available(st, n, r);
                nearby.add(m("id", n.id, "name", n.name, "type", "FACILITY", "proximity", miles, "available", avail,
                        "details", facilityView(n, miles, avail, r.session.account)));
            }
            extra.putAll(m("nonClientFacility", true, "nearbyFacilities", nearby, "nearbyInstruction", m("html", true,
                    "defaultContent", f.name + " is booked through " + agencyName(f) + ". These parks nearby book here:")));
        }
        if (!f.groups.isEmpty()) {
            List<Object> groups = new ArrayList<>();
            for (int i = 0; i < f.groups.size(); i++)
                groups.add(m("groupId", f.id * 100 + 90 + i, "groupName", f.groups.get(i)[0], "maxPeople", f.groups.get(i)[1], "numSites", 1));
            extra.put("groupBooking", m("groups", groups, "bookingURL", "groupSites.do?contractCode=" + f.contractCode + "&parkId=" + f.id));
        }
        if (f.alert != null) extra.put("bulletins", list(m("headline", "Alert", "content", f.alert, "type", "ALERT")));
        if (f.note != null)
            extra.put("campingDetails", m("dynamicContent", m("sectionList", list(m("id", "notes", "headline", m("defaultContent", "Notes"),
                    "groupList", list(m("wrapperList", list(m("contentList", list(m("defaultContent", f.note, "html", true)))))))))));
        Map<String, Object> detail = m("id", f.id, "name", f.name, "contrCode", f.contractCode, "stateCodes", list(f.state), "coordinates", coords(f.lat, f.lng),
                "favorite", r.session.account != null && FavoriteRoutes.favorite(r.session.account, f) != null, "displayGISMap", f.gis,
                "facilityStatus", status(f),
                "contactAddress", m("address", m("addrLine1", f.name, "addrLine2", f.city + ", " + f.state), "contactName", f.name),
                "contactPhones", list(m("contactName", "Park Office", "phone", m("number", f.phone, "type", "OFFICE"))),
                "amenities", amenities, "seasons", seasons, "campgroundFeesSummary", fees.isEmpty() ? null : m("items", fees), "notes", notes,
                "feesCancellationsDescription", "A reservation fee of " + Data.money(Data.RESERVATION_FEE)
                        + " applies to each reservation and is not refunded. Cancelling costs " + Data.money(Data.CANCEL_FEE)
                        + "; within 2 days of arrival the first night is kept as well.",
                "affiliation", m("facilityID", f.id, "name", Data.contractName(f.contractCode)));
        detail.putAll(extra);
        return detail;
    }

    /** Open all year, open through the end of today's season, or closed through the day before the next one opens. */
    static Map<String, Object> status(Data.Facility f) {
        LocalDate today = LocalDate.now(), open = null, close = null;
        for (Data.Season s : f.seasons) {
            if (s.covers(today) && s.startIn(2000).getDayOfYear() == 1 && s.endIn(2000).getDayOfYear() == 366)
                return m("statusCode", "OPEN_YEAR_ROUND");
            if (s.covers(today) && (close == null || s.endIn(today.getYear()).isAfter(close))) close = s.endIn(today.getYear());
            LocalDate next = s.startIn(today.getYear()).isAfter(today) ? s.startIn(today.getYear()) : s.startIn(today.getYear() + 1);
            if (open == null || next.isBefore(open)) open = next;
        }
        return close != null ? m("statusCode", "OPEN_TROUGH", "referenceDate", close.toString())
                : m("statusCode", "CLOSED_TROUGH", "referenceDate", open == null ? null : open.minusDays(1).toString());
    }

    static List<String> types(Data.Facility f) {
        List<String> t = new ArrayList<>();
        for (Data.Site s : f.sites) if (!t.contains(s.type)) t.add(s.type);
        return t;
    }

    static Object contractConfig(String cc) {
        if (!"KS".equalsIgnoreCase(cc) && !"MS".equalsIgnoreCase(cc)) throw new ApiError(404, "C0001", "unknown contract: " + cc);
        return m("contractCode", cc.toUpperCase(Locale.US), "contractNotes", Data.contractName(cc), "supportsAvailabNotif", true,
                "productsDisplay", m("showCampgroundRates", true),
                "contractAmenityTypeConfig", BackendServer.GSON.toJson(m("types", new ArrayList<>())));
    }

    /**
     * Campsites of a facility for a stay: one product per matching site with its nights' availability. "unit" is a
     * site id (only that site) or a site-type group id; none or a non-positive one (-1) is any site. With next=true the
     * stay is the first one on or after the arrival date (or today) that some matching site has free, and each site
     * shows its availability for it, the free sites first.
     */
    static Object campsites(Store st, Req r, Data.Facility f, String unit, String loop) {
        LocalDate arv = date(r.q("arv"));
        int lsy = r.qi("lsy", 0);
        boolean next = "true".equals(r.q("next"));
        long unitId = unit == null || unit.isEmpty() ? 0 : Long.parseLong(unit);
        long loopId = loop == null || loop.isEmpty() ? 0 : Long.parseLong(loop);
        List<Object[]> rows = new ArrayList<>();   // {site, first night, nights, available}
        List<Data.Site> sites = new ArrayList<>();
        for (Data.Site s : f.sites)
            if ((unitId <= 0 || s.id == unitId || s.typeCode == unitId) && (loopId == 0 || s.loopId() == loopId) && matches(s, r)) sites.add(s);
        int nights = lsy > 0 ? lsy : next ? 1 : 7;
        LocalDate from = next ? firstStay(st, sites, arv != null ? arv : LocalDate.now(), nights) : arv != null ? arv : LocalDate.now();
        for (Data.Site s : from == null ? new ArrayList<Data.Site>() : sites) {
            boolean avail = next || arv != null && lsy > 0 ? st.free(s, from, nights, null) : anyFree(st, s, from, nights);
            rows.add(new Object[]{s, from, nights, avail});
        }
        if (next) rows.sort(Comparator.comparing(row -> !(Boolean) row[3]));
        int size = Math.max(1, r.qi("rcs", 20)), page = Math.max(0, r.qi("rcp", 0));
        List<Object> records = new ArrayList<>();
        for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) records.add(product(st, rows.get(i)));
        List<Object> groups = new ArrayList<>();
        for (String type : types(f)) {
            int count = 0, code = 0;
            for (Object[] row : rows) if (((Data.Site) row[0]).type.equals(type)) count++;
            for (Data.Site s : f.sites) if (s.type.equals(type)) code = s.typeCode;
            if (count > 0) groups.add(m("id", code, "name", type, "count", count));
        }
        // the app shows the first group as the listed one: "all" (id 0), or the one type that every listed site is of
        groups.add(groups.size() == 1 ? 1 : 0, m("id", 0, "name", "ALL", "count", rows.size()));
        LocalDate first = rows.isEmpty() ? arv : (LocalDate) rows.get(0)[1];
        if (rows.isEmpty()) nights = lsy;
        return m("records", records, "totalRecords", rows.size(), "totalPages", (rows.size() + size - 1) / size,
                "startIndex", page * size, "endIndex", page * size + records.size() - 1,
                "summary", m("prdGrpSummary", groups, "availabilitySupport", m("availabNotifDisponible", true)),
                "resultsMap", locationMap(st, f, first, nights, "true".equals(r.q("displayGISMap"))), "next", next,
                "arrive", arv != null || next && first != null ? first.toString() : null,
                "depart", (arv != null || next) && first != null && nights > 0 ? first.plusDays(nights).toString() : null);
    }

    /** The first arrival within a year on or after the date when one of the sites is free for the nights, or null. */
    static LocalDate firstStay(Store st, List<Data.Site> sites, LocalDate from, int nights) {
        for (int d = 0; d < 365; d++) for (Data.Site s : sites) if (st.free(s, from.plusDays(d), nights, null)) return from.plusDays(d);
        return null;
    }

    static boolean anyFree(Store st, Data.Site s, LocalDate from, int days) {
        for (int d = 0; d < days; d++) if (st.free(s, from.plusDays(d), 1, null)) return true;
        return false;
    }

    static Map<String, Object> product(Store st, Object[] row) {
        Data.Site s = (Data.Site) row[0];
        LocalDate from = (LocalDate) row[1];
        int nights = (Integer) row[2];
        boolean avail = (Boolean) row[3];
        List<Object> grid = new ArrayList<>();
        for (int n = 0; n < nights; n++) {
            LocalDate d = from.plusDays(n);
            grid.add(m("date", d.toString(), "status", st.status(s, d, null)));
        }
        List<Object> attrs = list(attr(1, "Site Type", s.type), attr(2, "Max Num of People", String.valueOf(s.maxOccupants)));
        if (s.maxLength > 0) attrs.add(attr(3, "Max Vehicle Length", s.maxLength + " ft"));
        if (s.amps > 0) attrs.add(attr(4, "Electricity Hookup", s.amps + " amps"));
        Map<String, Object> details = m("siteCode", s.code, "loopId", s.loopId(), "loopName", s.loop, "siteGroupId", s.typeCode,
                "attributes", attrs, "rates", m("nightlyRate", fee(s.nightly, "NIGHTLY"), "weeklyRate", fee(s.nightly * 6, "WEEKLY")),
                "cta", m("availabType", "ONLINE"));
        return m("id", s.id, "name", s.code, "prodGrpName", s.type, "reservableType", "RESERVABLE", "available", avail,
                "bookingStatus", avail ? "AVAILABLE" : "NOT_AVAILABLE", "availabilityGrid", grid, "details", details);
    }

    static Map<String, Object> attr(int id, String name, String value) {
        return m("id", id, "name", name, "value", list(value), "displayValue", list(value));
    }

    static Map<String, Object> fee(double amount, String type) {
        return m("amount", amount, "amountDisplay", Data.money(amount), "type", type);
    }

    /**
     * The facility's site map: an SVG with one marker per site (green when free for the stay) and one asset per site;
     * asked with displayGISMap for a GIS facility, also its GIS map (each site's coordinates and the gisMapInfo).
     */
    static Map<String, Object> locationMap(Store st, Data.Facility f, LocalDate arv, int lsy, boolean displayGis) {
        boolean gis = displayGis && f.gis;
        List<String> loops = f.loops();
        StringBuilder svg = new StringBuilder();
        List<Object> items = new ArrayList<>();
        int w = 120 * Math.max(1, f.sites.size()), h = 80 * loops.size() + 40;
        svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"").append(w).append("\" height=\"").append(h).append("\">");
        int col = 0;
        for (Data.Site s : f.sites) {
            int x = 60 + 120 * col++, y = 60 + 80 * loops.indexOf(s.loop);
            boolean free = arv != null && lsy > 0 ? st.free(s, arv, lsy, null) : anyFree(st, s, LocalDate.now(), 7);
            String item = "<g id=\"" + s.id + "\"><path class=\"site\" d=\"M" + (x - 20) + " " + (y - 20) + "h40v40h-40z\" fill=\""
                    + (free ? "#2e7d32" : "#9e9e9e") + "\" width=\"40\"/><text x=\"" + x + "\" y=\"" + (y + 35)
                    + "\" text-anchor=\"middle\">" + s.code + "</text></g>";
            List<Object> attributes = gis ? GisMaps.siteAttributes(s, free)
                    : list(m("category", "GENERAL_ATTRIBUTES", "attributes", list(m("key", "loopName", "value", s.loop), m("key", "available", "value", String.valueOf(free)))));
            items.add(m("key", s.id, "label", s.code, "svgDefinition", item, "position", m("x", x, "y", y), "attributes", attributes));
        }
        svg.append("</svg>");
        return m("contractCode", f.contractCode, "locationID", String.valueOf(f.id), "displayGISMap", gis, "gisMapInfo", gis ? GisMaps.info(f) : null,
                "svgDefinition", svg.toString(), "assets", list(m("category", "SITE", "iconScale", 1.0, "items", items)));
    }

    /** Place autocomplete (outside web service): towns and facilities whose name matches the input. */
    static Object autocomplete(Req r) {
        String input = r.q("input");
        // Any non-null key is accepted here, unlike Google Places, which answers REQUEST_DENIED
        // for a key it does not recognise as well as for a missing one.
        if (r.q("key") == null) return m("status", "REQUEST_DENIED", "predictions", new ArrayList<>());
        List<Object> predictions = new ArrayList<>();
        for (Data.Town t : towns(input))
            predictions.add(prediction("town:" + t.state + ":" + t.name, t.name, t.stateName + ", USA"));
        String term = input == null ? "" : input.trim().toLowerCase(Locale.US);
        for (Data.Facility f : Data.FACILITIES)
            if (!term.isEmpty() && f.name.toLowerCase(Locale.US).contains(term))
                predictions.add(prediction("facility:" + f.id, f.name, f.city + ", " + Data.stateName(f.state) + ", USA"));
        // An empty or missing input gives ZERO_RESULTS in this stub, unlike Google Places, which
        // answers INVALID_REQUEST when the required input parameter is missing. Place ids are also
        // built readably here ("town:" plus state and name, or "facility:" plus id), where Google
        // hands out opaque ids.
        return m("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    /** Place details (outside web service, asked by the Places stand-in): the name and location of a predicted place id. */
    static Object placeDetails(Req r) {
        String id = r.q("place_id") == null ? "" : r.q("place_id");
        // Only the presence of a key is checked, unlike Google Places, which also denies a key it
        // does not recognise.
        if (r.q("key") == null) return m("status", "REQUEST_DENIED");
        for (Data.Town t : Data.TOWNS)
            if (id.equals("town:" + t.state + ":" + t.name))
                return details(id, t.name, t.lat, t.lng, t.name + ", " + t.stateName + ", USA");
        for (Data.Facility f : Data.FACILITIES)
            if (id.equals("facility:" + f.id))
                return details(id, f.name, f.lat, f.lng, f.city + ", " + Data.stateName(f.state) + ", USA");
        return m("status", id.isEmpty() ? "INVALID_REQUEST" : "NOT_FOUND");
    }

    static Object details(String id, String name, double lat, double lng, String address) {
        return m("status", "OK", "result", m("place_id", id, "name", name, "formatted_address", address,
                "geometry", m("location", m("lat", lat, "lng", lng))));
    }

    static Map<String, Object> prediction(String id, String main, String secondary) {
        return m("place_id", id, "description", main + ", " + secondary,
                "structured_formatting", m("main_text", main, "secondary_text", secondary));
    }

    /**
     * Driving directions (outside web service) through "lon,lat;lon,lat;...": each leg is the great-circle distance
     * times a road factor of 1.25, driven at 25 m/s; the geometry is the polyline6 of the legs.
     */
    static Object directions(String path) {
        String[] pts = path.split(";");
        // Two or more waypoints are required, but no upper count is enforced here, unlike Mapbox,
        // which rejects more than 25 coordinates for the driving profile.
        if (pts.length < 2) throw new ApiError(422, "InvalidInput", "Route needs at least two waypoints");
        double[][] ll = new double[pts.length][];
        for (int i = 0; i < pts.length; i++) {
            String[] p = pts[i].split(",");
            if (p.length != 2) throw new ApiError(422, "InvalidInput", "Coordinate is invalid: " + pts[i]);
            ll[i] = new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
            if (Math.abs(ll[i][1]) > 90 || Math.abs(ll[i][0]) > 180)
                throw new ApiError(422, "InvalidInput", "Coordinate is invalid: " + pts[i]);
        }
        List<Object> legs = new ArrayList<>(), waypoints = new ArrayList<>();
        double distance = 0, duration = 0;
        for (int i = 0; i + 1 < ll.length; i++) {
            // Mapbox routes along the road network, but this stub never does. A leg is the
            // straight great-circle distance times 1.25, and its time is that distance at 25 m/s.
            // For example, 10 miles gives 10 × 1609.344 × 1.25 ≈ 20116.8 m and about 804.7 s.
            double meters = Data.round(Data.miles(ll[i][1], ll[i][0], ll[i + 1][1], ll[i + 1][0]) * 1609.344 * 1.25);
            double secs = Data.round(meters / 25);
            // A leg's summary here names the towns or facilities nearest its ends, where Mapbox
            // names the main roads of the leg.
            legs.add(m("distance", meters, "duration", secs, "summary", nearest(ll[i]) + " to " + nearest(ll[i + 1])));
            distance += meters;
            duration += secs;
        }
        // The distance of each waypoint is always 0.0 because no point is snapped to a road here,
        // unlike Mapbox, which gives the distance from the input coordinate to the snapped
        // location.
        for (double[] p : ll) waypoints.add(m("name", nearest(p), "location", list(p[0], p[1]), "distance", 0.0));
        // The geometry here is always polyline6, whatever the request asks. Mapbox returns
        // precision-5 polyline unless geometries=polyline6 is requested.
        return m("code", "Ok", "waypoints", waypoints, "routes", list(m("geometry", polyline6(ll), "legs", legs,
                "distance", Data.round(distance), "duration", Data.round(duration))));
    }

    static String nearest(double[] lonLat) {
        String name = "";
        double best = Double.MAX_VALUE;
        for (Data.Town t : Data.TOWNS) {
            double d = Data.miles(lonLat[1], lonLat[0], t.lat, t.lng);
            if (d < best) { best = d; name = t.name; }
        }
        for (Data.Facility f : Data.FACILITIES) {
            double d = Data.miles(lonLat[1], lonLat[0], f.lat, f.lng);
            if (d < best) { best = d; name = f.name; }
        }
        return best < 50 ? name : "";
    }

    /** Encoded polyline (precision 6) of the points, with 8 steps along each leg. */
    static String polyline6(double[][] lonLat) {
        StringBuilder out = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (int i = 0; i < lonLat.length; i++) {
            int steps = i + 1 < lonLat.length ? 8 : 1;
            for (int k = 0; k < steps; k++) {
                double t = (double) k / 8;
                double lng = i + 1 < lonLat.length ? lonLat[i][0] + (lonLat[i + 1][0] - lonLat[i][0]) * t : lonLat[i][0];
                double lat = i + 1 < lonLat.length ? lonLat[i][1] + (lonLat[i + 1][1] - lonLat[i][1]) * t : lonLat[i][1];
                long eLat = Math.round(lat * 1e6), eLng = Math.round(lng * 1e6);
                encode(eLat - pLat, out);
                encode(eLng - pLng, out);
                pLat = eLat;
                pLng = eLng;
            }
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) { out.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
        out.append((char) (v + 63));
    }

    /** The text of one multipart part (by its name), or null. */
    static String part(String body, String name) {
        if (body == null) return null;
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = body.indexOf("\r\n\r\n", at);
        if (start < 0) return null;
        int end = body.indexOf("\r\n--", start + 4);
        return body.substring(start + 4, end < 0 ? body.length() : end);
    }
}
