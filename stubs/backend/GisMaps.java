// Stand-in for the app's web API: the GIS side of the maps. maps/gis/config answers the layer categories, the
// marker and shape styles and the attribute names; a GIS facility's location map carries its sites' coordinates
// and its gisMapInfo (center, zoom, amenity points, loop labels, a loop trail and the main view), all laid out
// from the facility's own sites and loops around its coordinates.
package backend;

import static backend.BackendServer.list;
import static backend.BackendServer.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class GisMaps {
    /** Degrees between two sites of a loop and between two loops. */
    static final double SITE_STEP = 0.0006, LOOP_STEP = 0.0010;

    static Object config() {
        return m("categoryPaths", list("gis/category/site.png", "gis/category/amenity.png", "gis/category/trail.png"),
                "dotPaths", list(), "gisIconPaths", list(), "imageIconPaths", list(),
                "geoCategory", m("types", list(m("id", "site"), m("id", "amenity"), m("id", "trail"))),
                "geoAttributeNew", m("types", list(m("id", "hiking", "name", "Hiking"), m("id", "biking", "name", "Biking"),
                        m("id", "open", "name", "Open"), m("id", "partiallyOpen", "name", "Partially open"),
                        m("id", "closed", "name", "Closed"), m("id", "shutForMaintenance", "name", "Closed for maintenance"))),
                "geoFeatures", m(
                        "marker", m("active", true, "styles", list(markerStyle("restroom", "Restroom"),
                                markerStyle("water", "Drinking Water"), markerStyle("picnic", "Picnic Shelter"))),
                        "shape", m("active", true, "types", list(
                                m("id", "trail", "name", "Trails", "shapeType", "lineString", "active", true, "interactive", true,
                                        "displayed", true, "styles", list(m("id", "hikingTrail", "name", "Hiking Trail", "type", "hikingTrail",
                                                "categoryIds", list("trail"), "def", m("color", "#8d6e63", "weight", 3.0, "opacity", 0.9)))),
                                m("id", "boundary", "name", "Boundary", "shapeType", "polygon", "active", true, "interactive", false,
                                        "displayed", false, "styles", list(m("id", "mainView", "name", "Main View", "type", "mainView",
                                                "def", m("color", "#000000", "opacity", 0.0))))))));
    }

    static Map<String, Object> markerStyle(String type, String name) {
        return m("id", type, "name", name, "type", type, "categoryIds", list("amenity"), "textOnly", false);
    }

    /** Where a site lies: its loop is a row (north to south), the site's place in the loop a column (west to east). */
    static double[] position(Data.Site s) {
        Data.Facility f = s.facility;
        List<String> loops = f.loops();
        List<Data.Site> inLoop = new ArrayList<>();
        for (Data.Site other : f.sites) if (other.loop.equals(s.loop)) inLoop.add(other);
        double lat = f.lat + ((loops.size() - 1) / 2.0 - loops.indexOf(s.loop)) * LOOP_STEP;
        double lng = f.lng + (inLoop.indexOf(s) - (inLoop.size() - 1) / 2.0) * SITE_STEP;
        return new double[]{r6(lat), r6(lng)};
    }

    /** The attribute sets that put a site on the GIS map: its coordinates, loop and type, and its availability for the stay. */
    static List<Object> siteAttributes(Data.Site s, boolean free) {
        double[] at = position(s);
        return list(m("category", "GENERAL_ATTRIBUTES", "attributes", list(attr("gisLatitude", at[0]), attr("gisLongitude", at[1]),
                        attr("loopName", s.loop), attr("siteType", s.type), attr("available", free))),
                m("category", "AVAILABCTA_ATTRIBUTES", "attributes", list(attr("campsiteAvailabType", free ? "AVAILABLE" : "NOT_AVAILABLE"))));
    }

    static Map<String, Object> attr(String key, Object value) {
        return m("key", key, "value", String.valueOf(value));
    }

    /**
     * The facility's GIS map: per loop a label above it and a restroom at its west end, drinking water at the east
     * end of the first loop, a picnic shelter by a day-use loop; a trail from the south-east of the loops round to
     * the north-east; the main view framing all of it.
     */
    static Map<String, Object> info(Data.Facility f) {
        List<Object> markers = new ArrayList<>(), shapes = new ArrayList<>();
        List<String> loops = f.loops();
        double west = f.lng, east = f.lng, north = f.lat, south = f.lat;
        for (Data.Site s : f.sites) {
            double[] at = position(s);
            west = Math.min(west, at[1]); east = Math.max(east, at[1]); north = Math.max(north, at[0]); south = Math.min(south, at[0]);
        }
        for (String loop : loops) {
            double lat = f.lat + ((loops.size() - 1) / 2.0 - loops.indexOf(loop)) * LOOP_STEP;
            markers.add(point(markers.size(), lat + LOOP_STEP / 3, f.lng, "mediumLabel", loop, "open"));
            boolean dayUse = f.sites.stream().anyMatch(s -> s.loop.equals(loop) && s.typeCode == 9001);
            markers.add(point(markers.size(), lat, west - SITE_STEP, dayUse ? "picnic" : "restroom",
                    dayUse ? "Picnic Shelter" : "Restroom", "open"));
        }
        markers.add(point(markers.size(), north, east + SITE_STEP, "water", "Drinking Water", "open"));
        double trailWest = east + 3 * SITE_STEP;
        shapes.add(m("elementID", 1, "type", "Feature",
                "geometry", m("type", "LineString", "coordinates", list(list(trailWest, south - LOOP_STEP),
                        list(trailWest + 2 * SITE_STEP, f.lat), list(trailWest, north + LOOP_STEP))),
                "properties", m("shapeId", "trail", "shapeStyleId", "hikingTrail", "name", f.name.replace("Campground", "Loop Trail"),
                        "description", "A mowed path along the lake shore from the south loop to the north point.",
                        "trailType", list("hiking", "biking"), "generalAvailability", "open", "note", "Dogs on a leash.")));
        double w = west - 2 * SITE_STEP, e = trailWest + 3 * SITE_STEP, n = north + 2 * LOOP_STEP, s = south - 2 * LOOP_STEP;
        shapes.add(m("elementID", 2, "type", "Feature",
                "geometry", m("type", "Polygon", "coordinates", list(list(list(w, s), list(e, s), list(e, n), list(w, n), list(w, s)))),
                "properties", m("shapeId", "boundary", "shapeStyleId", "mainView", "name", f.name)));
        return m("location", m("center", m("lat", f.lat, "lon", f.lng)),
                "settings", m("zoom", m("min", 10, "max", 20, "defaultZoom", 16)),
                "mapConfig", m("scaleType", m("id", 2, "code", "IMPERIAL"), "hideTrailsOriginateFromMapbox", false,
                        "hideSitesOriginateFromMapbox", false),
                "markersGeneral", m("type", "FeatureCollection", "features", markers),
                "shapes", m("type", "FeatureCollection", "features", shapes));
    }

    static double r6(double v) { return Math.round(v * 1e6) / 1e6; }

    static Map<String, Object> point(int id, double lat, double lng, String type, String name, String availability) {
        return m("elementID", 100 + id, "type", "Feature",
                "geometry", m("type", "Point", "coordinates", list(r6(lng), r6(lat))),
                "properties", m("type", type, "dataProperties", m("name", name, "generalAvailability", availability)));
    }
}
