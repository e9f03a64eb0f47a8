// Stand-in for the app's web API: the demo data set it serves (facilities in two states with campsites,
// seasons and fees, a few towns for place look-ups, the sign-in user, a gift card, a voucher and a pass).
package backend;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Data {
    static final String USER_EMAIL = "demo@example.com", USER_PASSWORD = "password";
    static final double RESERVATION_FEE = 8.00, CANCEL_FEE = 10.00;
    static final long HOLD_MS = 15 * 60 * 1000L;

    static class Season {
        final String name; final MonthDay start, end; final double surcharge;
        Season(String name, String start, String end, double surcharge) {
            this.name = name; this.start = MonthDay.parse("--" + start); this.end = MonthDay.parse("--" + end);
            this.surcharge = surcharge;
        }
        boolean covers(LocalDate d) { MonthDay md = MonthDay.from(d); return !md.isBefore(start) && !md.isAfter(end); }
        LocalDate startIn(int year) { return start.atYear(year); }
        LocalDate endIn(int year) { return end.atYear(year); }
    }

    static class Site {
        final long id; final Facility facility; final String code, loop, type; final int typeCode;
        final double nightly; final int maxOccupants, maxLength, amps;
        Site(long id, Facility f, String spec) {
            String[] p = spec.split("\\|");
            this.id = id; facility = f; code = p[0]; loop = p[1]; type = p[2]; typeCode = Integer.parseInt(p[3]);
            nightly = Double.parseDouble(p[4]); maxOccupants = Integer.parseInt(p[5]);
            maxLength = Integer.parseInt(p[6]); amps = Integer.parseInt(p[7]);
        }
        String name() { return code; }
        long loopId() { return facility.id * 10 + facility.loops().indexOf(loop) + 1; }
    }

    static class Facility {
        final long id; final String contractCode, state, name, type, city, phone, description;
        final double lat, lng;
        final List<Season> seasons = new ArrayList<>();
        final List<Site> sites = new ArrayList<>();
        final List<String> amenities;
        final List<Object> photos = new ArrayList<>();
        /** gis: its map is a GIS map (site coordinates, amenity points, a trail); otherDetails: a booking asks for its other details. */
        boolean gis, otherDetails;
        String agency = "STATE", agencyName;   // the managing agency, as the app's filter names it (FEDERAL, STATE, REGIONAL, COUNTY, PRIVATE)
        boolean nonClient;   // listed here but booked elsewhere (no sites)
        final List<String[]> groups = new ArrayList<>();   // group areas booked on the web site: {name, max people}
        String alert, note;   // HTML with links: a bulletin and a note
        double rating; int ratings;   // visitors' average rating (1-5) and how many rated it; none rated: 0
        Facility(long id, String state, String name, String type, double lat, double lng, String city, String phone,
                 String description, String amenities) {
            this.id = id; this.contractCode = state; this.state = state; this.name = name; this.type = type;
            this.lat = lat; this.lng = lng; this.city = city; this.phone = phone; this.description = description;
            this.amenities = Arrays.asList(amenities.split(","));
        }
        Facility season(String name, String start, String end, double surcharge) {
            seasons.add(new Season(name, start, end, surcharge)); return this;
        }
        Facility agency(String agency, String name) { this.agency = agency; agencyName = name; return this; }
        Facility nonClient() { nonClient = true; return this; }
        Facility groups(String... specs) { for (String g : specs) groups.add(g.split("\\|")); return this; }
        Facility links(String alert, String note) { this.alert = alert; this.note = note; return this; }
        Facility sites(String... specs) {
            for (String s : specs) sites.add(new Site(id * 100 + sites.size() + 1, this, s));
            return this;
        }
        Facility rated(double average, int count) { rating = average; ratings = count; return this; }
        Facility gis() { gis = true; return this; }
        Facility otherDetails() { otherDetails = true; return this; }
        /** Day use is offered where a site is of the day-use type (9001, which the app's filter asks for). */
        boolean dayUse() {
            for (Site s : sites) if (s.typeCode == 9001) return true;
            return false;
        }
        List<String> loops() {
            List<String> l = new ArrayList<>();
            for (Site s : sites) if (!l.contains(s.loop)) l.add(s.loop);
            return l;
        }
        boolean open(LocalDate d) {
            for (Season s : seasons) if (s.covers(d)) return true;
            return false;
        }
        /** The nightly fee on a date: the site's rate plus the surcharge of the season with the highest one. */
        double rate(Site site, LocalDate d) {
            double extra = 0;
            for (Season s : seasons) if (s.covers(d)) extra = Math.max(extra, s.surcharge);
            return site.nightly + extra;
        }
    }

    static class Town {
        final String name, state, stateName; final double lat, lng;
        Town(String name, String state, String stateName, double lat, double lng) {
            this.name = name; this.state = state; this.stateName = stateName; this.lat = lat; this.lng = lng;
        }
    }

    // Site spec: code|loop|site type|type code (2001 tent, 2002 cabin, 2003 RV, 9001 day use)|nightly fee|max occupants|max length ft|amps
    static final List<Facility> FACILITIES = Arrays.asList(
            new Facility(1001, "KS", "Prairie Lake State Park", "Camping", 38.702, -97.615, "Salina", "785-555-0101",
                    "A lakeside park on the open prairie with shaded loops, a swimming beach and a boat ramp.",
                    "Boat Ramp,Showers,Swimming Beach,Dump Station,Playground").rated(4.5, 12)
                    .season("Regular Season", "04-01", "10-31", 0).season("Peak Season", "05-15", "09-15", 5)
                    .sites("A01|Cedar Loop|RV ELECTRIC|2003|25|8|40|50", "A02|Cedar Loop|RV ELECTRIC|2003|25|8|35|30",
                            "A03|Cedar Loop|RV ELECTRIC|2003|22|6|30|30", "B01|Willow Loop|TENT ONLY|2001|15|6|0|0",
                            "B02|Willow Loop|TENT ONLY|2001|15|4|0|0", "C01|Willow Loop|CABIN|2002|60|6|0|30"),
            new Facility(1002, "KS", "Cottonwood Bend Campground", "Camping", 39.071, -95.742, "Topeka", "785-555-0144",
                    "A river-bend campground among old cottonwoods, close to town and open all year.",
                    "Showers,Fishing,Hiking Trails,Dump Station")
                    .season("Year Round", "01-01", "12-31", 0).season("Summer", "06-01", "08-31", 4)
                    .agency("FEDERAL", "Corps of Engineers, Kansas City District").rated(4, 8)
                    .sites("R01|River Loop|RV ELECTRIC|2003|28|8|45|50", "R02|River Loop|RV ELECTRIC|2003|28|8|45|50",
                            "R03|River Loop|RV ELECTRIC|2003|24|6|32|30", "T01|Meadow Loop|TENT ONLY|2001|14|6|0|0"),
            new Facility(1003, "KS", "Flint Hills Trailhead Camp", "Camping", 38.366, -96.540, "Cottonwood Falls",
                    "620-555-0188", "Walk-in tent sites at the head of the Flint Hills trail; open spring to fall.",
                    "Hiking Trails,Vault Toilets,Drinking Water")
                    .season("Trail Season", "04-15", "10-15", 0)
                    .sites("W01|Trail Loop|TENT ONLY|2001|12|4|0|0", "W02|Trail Loop|TENT ONLY|2001|12|4|0|0",
                            "W03|Trail Loop|TENT ONLY|2001|12|6|0|0"),
            new Facility(1004, "KS", "Smoky Hill River Camp", "Camping", 38.930, -97.420, "Salina", "785-555-0177",
                    "A county riverside camp on the Smoky Hill River, booked through the county office.",
                    "Fishing,Vault Toilets").agency("COUNTY", "Saline County Parks").nonClient().rated(3.5, 4)
                    .season("Regular Season", "04-01", "10-31", 0),
            new Facility(1005, "KS", "Sunflower Group Camp", "Camping", 38.574, -97.674, "Lindsborg", "785-555-0133",
                    "Group areas and tent pads in a sunflower meadow, for scouts, clubs and family reunions.",
                    "Group Shelter,Showers,Drinking Water")
                    .season("Year Round", "01-01", "12-31", 0)
                    .groups("Bluestem Group Area|60", "Meadow Shelter|0")
                    .links("Open fires only in the group fire rings. <a href=\"alerts/fire-safety\">Fire safety rules</a>",
                            "Group leaders check in at the park office. <a href=\"group-camping\">Group camping guide</a>")
                    .sites("G01|Meadow Loop|TENT ONLY|2001|16|6|0|0", "G02|Meadow Loop|TENT ONLY|2001|16|6|0|0",
                            "P01|Picnic Meadow|DAY USE|9001|5|30|0|0"),
            new Facility(1080, "KS", "High Plains Lake Campground", "Camping", 38.672, -100.912, "Scott City", "620-555-0175",
                    "Tent pads, an RV site and a cabin by a spring-fed lake, a loop trail and a day-use picnic area; "
                            + "the gate keeper needs each party's arrival time.",
                    "Restrooms,Drinking Water,Hiking Trails,Picnic Shelter")
                    .season("Year Round", "01-01", "12-31", 0)
                    .sites("L01|Lakeview Loop|TENT ONLY|2001|14|6|0|0", "L02|Lakeview Loop|TENT ONLY|2001|14|4|0|0",
                            "L03|Lakeview Loop|RV ELECTRIC|2003|26|8|40|50", "H01|Bluestem Loop|CABIN|2002|65|6|0|30",
                            "G01|Picnic Area|DAY USE|9001|10|20|0|0")
                    .gis().otherDetails(),
            // A ticketed tour: its "sites" are the tour's times (code = time, loop = tour name, fee = the tour for up to 6
            // guests); a booking of it is a Ticketing reservation with a ticket per guest.
            new Facility(2004, "MS", "Natchez Trace Cavern Tours", "TOUR", 34.301, -88.742, "Tupelo", "662-555-0133",
                    "Guided walks through a limestone cavern off the Natchez Trace, twice a day all year.",
                    "Guided Tours,Visitor Center,Gift Shop").rated(5, 6)
                    .season("Year Round", "01-01", "12-31", 0)
                    .sites("10:00 AM|Cavern Walk|GUIDED TOUR|2004|30|6|0|0", "2:00 PM|Cavern Walk|GUIDED TOUR|2004|30|6|0|0"),
            new Facility(2001, "MS", "Magnolia Springs State Park", "Camping", 32.352, -90.081, "Jackson", "601-555-0120",
                    "Spring-fed pools under magnolias, with RV pads, cabins and a nature center.",
                    "Showers,Nature Center,Fishing,Laundry,Playground").rated(4.5, 20)
                    .season("Year Round", "01-01", "12-31", 0).season("Spring Festival", "03-15", "04-30", 6)
                    .sites("M01|Magnolia Loop|RV ELECTRIC|2003|30|8|45|50", "M02|Magnolia Loop|RV ELECTRIC|2003|30|8|40|50",
                            "M03|Magnolia Loop|RV ELECTRIC|2003|26|6|35|30", "K01|Cabin Row|CABIN|2002|75|6|0|30",
                            "K02|Cabin Row|CABIN|2002|75|4|0|30"),
            new Facility(2002, "MS", "Pearl River Landing", "Camping", 31.366, -89.402, "Hattiesburg", "601-555-0166",
                    "A landing on the Pearl River with paddling access and shaded tent pads.",
                    "Boat Ramp,Canoe Launch,Showers,Fishing")
                    .season("Regular Season", "03-01", "11-30", 0).season("Summer", "06-01", "08-15", 3)
                    .sites("P01|Landing Loop|RV ELECTRIC|2003|24|6|35|30", "P02|Landing Loop|RV ELECTRIC|2003|24|6|35|30",
                            "P03|Landing Loop|TENT ONLY|2001|13|6|0|0", "P04|Landing Loop|TENT ONLY|2001|13|4|0|0"),
            new Facility(2003, "MS", "Delta Oaks Campground", "Camping", 33.452, -90.855, "Greenville", "662-555-0199",
                    "Live oaks on the Mississippi Delta, a quiet stop with long pull-through sites.",
                    "Showers,Dump Station,Laundry")
                    .season("Year Round", "01-01", "12-31", 0).agency("PRIVATE", "Delta Oaks Camping Co.")
                    .sites("D01|Oak Loop|RV ELECTRIC|2003|27|8|60|50", "D02|Oak Loop|RV ELECTRIC|2003|27|8|60|50",
                            "D03|Oak Loop|RV ELECTRIC|2003|23|6|40|30"));

    static final List<Town> TOWNS = Arrays.asList(
            new Town("Wichita", "KS", "Kansas", 37.6872, -97.3301), new Town("Topeka", "KS", "Kansas", 39.0473, -95.6752),
            new Town("Salina", "KS", "Kansas", 38.8403, -97.6114), new Town("Manhattan", "KS", "Kansas", 39.1836, -96.5717),
            new Town("Kansas City", "KS", "Kansas", 39.1141, -94.6275), new Town("Cottonwood Falls", "KS", "Kansas", 38.3706, -96.5428),
            new Town("Jackson", "MS", "Mississippi", 32.2988, -90.1848), new Town("Hattiesburg", "MS", "Mississippi", 31.3271, -89.2903),
            new Town("Gulfport", "MS", "Mississippi", 30.3674, -89.0928), new Town("Tupelo", "MS", "Mississippi", 34.2576, -88.7034),
            new Town("Greenville", "MS", "Mississippi", 33.4101, -91.0618));

    static final String[][] STATES = {{"KS", "Kansas", "Kansas State Parks"}, {"MS", "Mississippi", "Mississippi State Parks"}};

    static String stateName(String code) {
        for (String[] s : STATES) if (s[0].equalsIgnoreCase(code)) return s[1];
        return code;
    }

    static String contractName(String code) {
        for (String[] s : STATES) if (s[0].equalsIgnoreCase(code)) return s[2];
        return code;
    }

    static Facility facility(String contractCode, long id) {
        for (Facility f : FACILITIES)
            if (f.id == id && (contractCode == null || f.contractCode.equalsIgnoreCase(contractCode))) return f;
        throw new BackendServer.ApiError(404, "F0001", "facility not found: " + contractCode + "/" + id);
    }

    static Site site(long siteId) {
        for (Facility f : FACILITIES) for (Site s : f.sites) if (s.id == siteId) return s;
        throw new BackendServer.ApiError(404, "P0001", "campsite not found: " + siteId);
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static String money(double v) { return String.format(java.util.Locale.US, "$%,.2f", v); }

    static double round(double v) { return Math.round(v * 100) / 100.0; }
}
