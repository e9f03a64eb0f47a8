/*
 * Turns campground map data into Mapbox map inputs: GeoJSON site features, camera bounds, icon
 * bitmaps, style expressions and the grouped layer list behind the layer toggles. Site features
 * come from SITE assets through buildSiteFeatures and buildSiteFeature, which reads the static
 * mapParam that setMapParam must supply first. The feature properties written there (siteType,
 * siteStatus, key, label) are the ones the icon expressions and computeBoundsForProducts read
 * back. Site and amenity type lists from getSiteTypes and getAmenitySiteTypes feed both
 * buildMapIcons, which registers bitmaps under icon names, and the match expressions, which map
 * feature properties to those same names. Shape and category styling comes from the application's
 * GIS config, and per-contract amenity settings are fetched over the network when that config
 * lacks them.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.campground.map.FacilityMapParam;
import com.pelvivio.awo.mobile.ra.model.campsite.LayerStyle;
import com.pelvivio.awo.mobile.ra.model.campsite.LayerType;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteLayerVO;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteTypes;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetails;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.common.Attr;
import com.pelvivio.awo.mobile.ra.model.config.FacilityDisplayConfig;
import com.pelvivio.awo.mobile.ra.model.map.AttributesSet;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.model.map.MapAssets;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.model.map.MapPreviewUrl;
import com.pelvivio.awo.mobile.ra.model.map.gis.GISJsonConfig;
import com.pelvivio.awo.mobile.ra.model.map.gis.amenity.AmenityTypeConfig;
import com.pelvivio.awo.mobile.ra.model.map.gis.features.marker.Style;
import com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Type;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiManager;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import logging.Logger;

import app.api.LocalService;

public class MapUtil {
    /**
     * Shared search parameters for the current map, set by setMapParam and read by
     * buildSiteFeature and copyMapParam; it is null until setMapParam runs, so buildSiteFeature
     * must not be called before that.
     */
    private static FacilityMapParam mapParam;

    /**
     * Folds one GENERAL_ATTRIBUTES list into a Point feature; returns null when either coordinate
     * is missing or unparsable, since both stay at -1. When a key repeats, the later attribute
     * wins, which is how the campsiteAvailabType entry appended by buildSiteFeatures takes effect.
     * For example, campsiteAvailabType "BY_PHONE_ONLY" gives siteChannel "CALL_AVAILABLE" and
     * siteStatus "BY_PHONE_ONLY"; with an arrival date set, siteStatus is then written as "false".
     */
    public static Feature buildSiteFeature(List<Attr> attributes) {
        String nonSpecificLabel ="";
        String loopName ="";
        // Defaults to "true", so a site without an "available" attribute counts as available in
        // the find-first step below.
        String available  = "true";
        String image = "";
        String siteType = "";
        String siteStatus = "";
        String siteChannel = "";
        double latitude = -1d;
        double longitude = -1d;
        String nonspecific="false";
        for (Attr attribute : attributes) {
            String key = attribute.getKey();
            String value = attribute.getValue();
            // Empty keys or values are skipped, so an empty attribute never overwrites a value set
            // earlier.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }

            if ("gisLatitude".equalsIgnoreCase(key)) {
                try {
                    // A bad number only logs the stack trace; the coordinate stays -1 and the null
                    // return below drops the site.
                    latitude = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                        e.printStackTrace();
                }
            } else if ("gisLongitude".equalsIgnoreCase(key)) {
                try {
                    longitude = Double.parseDouble(value);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            } else if ("loopName".equalsIgnoreCase(key)) {
                loopName = value;
            }
            else if ("nonspecific".equalsIgnoreCase(key)){
                nonspecific = value;
            }
            else if ("nssSiteLabel".equalsIgnoreCase(key)){
                 nonSpecificLabel = value;
            }
            else if ("image".equalsIgnoreCase(key)) {
                image = value;
            } else if ("available".equalsIgnoreCase(key)) {
                available = value;
            } else if ("siteType".equalsIgnoreCase(key)) {
                // Slugged so it matches the originalType that collectSiteTypes builds with the
                // same toSlug call; the site-type icon match expression depends on the two
                // agreeing.
                siteType = AppUtils.toSlug(value);
            }  else if ("campsiteAvailabType".equalsIgnoreCase(key)) {
                // Maps the raw availability type to a booking channel; any value other than the
                // three named ones, including an unknown one, counts as web-bookable.
                if ("WALK_UP_ONLY".equalsIgnoreCase(value)) {
                    siteChannel = "FIELD_AVAILABLE";
                } else if ("CALL_THE_PARK".equalsIgnoreCase(value)) {
                    siteChannel = "CALL_THE_PARK";
                } else if ("BY_PHONE_ONLY".equalsIgnoreCase(value)) {
                    siteChannel = "CALL_AVAILABLE";
                } else {
                    siteChannel = "WEB_AVAILABLE";
                }
                // The raw value is kept as the status, so only a literal "AVAILABLE" passes the
                // availability check below unless find-first mode fills it in.
                siteStatus = value;
            }
        }
        // Both coordinates must have parsed; otherwise no feature is produced and
        // buildSiteFeatures leaves the item out.
        if (latitude == -1 || longitude == -1) {
            return null;
        }

        // In find-first mode an available site with no availability type is treated as AVAILABLE.
        // For example, available "true" and no campsiteAvailabType gives siteStatus "AVAILABLE"
        // and so siteStatus "true" on the feature.
        if (mapParam.isFindFirst()) {
            if ("true".equalsIgnoreCase(available)) {
                if ("".equalsIgnoreCase(siteStatus)) {
                    siteStatus = "AVAILABLE";
                }
            }
        }

        // "true" when no arrival date is set or the site is available; in self-registration mode only walk-up sites count
        String availableFlag = mapParam.getArriveDate() != null && !"AVAILABLE".equalsIgnoreCase(siteStatus) ? "false" : "true";
        String siteStatusFlag;
        // Self-registration mode ignores the arrival-date rule: only walk-up sites are flagged
        // "true", so a site with siteStatus "AVAILABLE" shows as unavailable there.
        if (RAApplication.getInstance().selfRegMode) {
            if ("WALK_UP_ONLY".equalsIgnoreCase(siteStatus)) {
                siteStatusFlag = "true";
            } else {
                siteStatusFlag = "false";
            }
        } else {
            siteStatusFlag = availableFlag;
        }
        // GeoJSON points take longitude first, hence the argument order.
        Feature feature = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));

        feature.addStringProperty("loopName", loopName);
        feature.addStringProperty("available", available);
        feature.addStringProperty("siteType", siteType);
        feature.addStringProperty("image", image);
        // The computed "true"/"false" flag, not the raw status, is stored as siteStatus;
        // buildSiteStatusIconExpression and buildSiteSelectIconExpression compare against these
        // strings.
        feature.addStringProperty("siteStatus", siteStatusFlag);
        feature.addStringProperty("siteChannel", siteChannel);
        feature.addStringProperty("nonspecific", nonspecific);
        feature.addStringProperty("nssSiteLabel", nonSpecificLabel);
        feature.addNumberProperty("lat", latitude);
        feature.addNumberProperty("lon", longitude);
        return feature;
    }

    /**
     * Builds a static-image URL with a large red pin at the given coordinates, centred on the same
     * point at the given zoom, at double pixel density for the given width and height.
     */
    public static String buildPinPreviewUrl(MapPreviewUrl pinUrl) {
        String lon = pinUrl.getLon();
        String lat = pinUrl.getLat();
        String width = pinUrl.getWidth();
        String height = pinUrl.getHeight();
        return String.format("https://api.mapbox.com/styles/v1/mapbox/streets-v11/static/pin-l+f00(%s,%s)/%s,%s,%s/%sx%s@2x?access_token=%s",
                lon, lat, lon, lat, pinUrl.getZoom(), width, height, "YOUR_MAPBOX_ACCESS_TOKEN");
    }

    /**
     * Builds a static-image URL that draws the given GeoJSON fitted to the given bounding box; the
     * GeoJSON string is inserted as is, without URL encoding.
     */
    public static String buildGeoJsonPreviewUrl(MapPreviewUrl geoJsonUrl) {
        return String.format("https://api.mapbox.com/styles/v1/mapbox/streets-v11/static/geojson(%s)/%s/%sx%s@2x?access_token=%s",
                geoJsonUrl.getGeoJson(), geoJsonUrl.getBbox(), geoJsonUrl.getWidth(), geoJsonUrl.getHeight(), "YOUR_MAPBOX_ACCESS_TOKEN");
    }

    /**
     * Returns the text before the first "?", or the whole string when there is none; for example
     * "a/b.png?t=9?x" gives "a/b.png".
     */
    public static String stripQuery(String originUrl) {
        String[] parts = originUrl.split("\\?");
        return parts[0];
    }

    /**
     * Returns the text after the first "?t=" marker, up to any further "?t="; for example
     * "a/b.png?t=123" gives "123", and a URL without the marker gives "-1".
     */
    public static String extractTimeParam(String originUrl) {
        String[] parts = StringUtils.splitByWholeSeparator(originUrl, "?t=");
        if (parts == null || parts.length <= 1) {
            return "-1";
        }
        return parts[1];
    }

    /**
     * Case-sensitive match on "SITE", unlike isSiteAssets, which ignores case.
     */
    private static boolean isSiteAssetsCategory(MapAssets assets) {
        return StringUtils.equals("SITE", assets.getCategory());
    }

    @Nullable
    public static LatLngBounds computeBoundsForProducts(FeatureCollection wholeCollection, List<Product<CampsiteDetails>> products) {
        if (CollectionUtils.isEmpty(products)) {
            return null;
        }
        if (wholeCollection == null) {
            return null;
        }

        List<Feature> features = wholeCollection.features();
        if (CollectionUtils.isEmpty(features)) {
            return null;
        }

        Set<String> idSet = new HashSet<>();
        for (Product<CampsiteDetails> product : products) {
            // String concatenation turns numeric ids into the same text form as the "key"
            // property.
            idSet.add("" + product.getId());
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Holds the last matched point, used as the centre when exactly one site matches.
        LatLng latLng = null;
        int count = 0;
        for (Feature feature : features) {
            String id = feature.getStringProperty("key");
            if (TextUtils.isEmpty(id) || !idSet.contains(id)) {
                continue;
            }

            Geometry geometry = feature.geometry();
            if (geometry instanceof Point) {
                Point sitePoint = (Point) geometry;
                latLng = new LatLng(sitePoint.latitude(), sitePoint.longitude());
                builder.include(latLng);
                count++;
            }
        }

        // With one point the builder cannot form bounds, so that case goes to boundsAroundPoint
        // instead.
        if (count == 0) {
            return null;
        } else if (count == 1) {
            return boundsAroundPoint(latLng);
        }

        try {
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Frames every Point from both the site and the amenity collections; non-point geometries such
     * as shapes are skipped. Returns null when either collection is null or both are empty.
     */
    public static LatLngBounds computeBounds(FeatureCollection wholeCollection, FeatureCollection amenityCollection) {
        if (wholeCollection == null || amenityCollection == null) {
            return null;
        }

        List<Feature> siteFeatures = wholeCollection.features();
        List<Feature> amenityFeatures = amenityCollection.features();
        List<Feature> allFeatures = new ArrayList<>();
        if (!CollectionUtils.isEmpty(siteFeatures)) {
            allFeatures.addAll(siteFeatures);
        }

        if (!CollectionUtils.isEmpty(amenityFeatures)) {
            allFeatures.addAll(amenityFeatures);
        }

        if (CollectionUtils.isEmpty(allFeatures)) {
            return null;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Feature feature : allFeatures) {
            Geometry geometry = feature.geometry();
            if (geometry instanceof Point) {
                Point sitePoint = (Point) geometry;
                // Exactly one feature in total gets the small padded box; if several features
                // exist but only one is a Point, the builder holds one point and the failure path
                // below returns null.
                if (allFeatures.size() == 1) {
                    return boundsAroundPoint(new LatLng(sitePoint.latitude(), sitePoint.longitude()));
                }
                builder.include(new LatLng(sitePoint.latitude(), sitePoint.longitude()));
            }
        }
        try {
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    // Corners lie 80467.2 m (50 mi) north/east and south/west of the point, i.e. sqrt(2) times that along the diagonal
    public static LatLngBounds boundsWithinRadius(LatLng north) {
        double bound = 80467.2d;
        double distance = Math.sqrt(2d) * bound;
        double azimuthNorthEast = 45.0;
        double azimuthSouthWest = 225.0;
        LatLng northEast = LatLngMath.destinationPoint(new LatLng(north.getLatitude(), north.getLongitude()), distance, azimuthNorthEast);
        LatLng southWest = LatLngMath.destinationPoint(new LatLng(north.getLatitude(), north.getLongitude()), distance, azimuthSouthWest);
        return new LatLngBounds.Builder().include(new LatLng(northEast.getLatitude(), northEast.getLongitude())).include(new LatLng(southWest.getLatitude(), southWest.getLongitude())).build();
    }

    /**
     * Pads a single point by 0.0025 degrees in each direction, so (40.0, -105.0) gives the box
     * from (39.9975, -105.0025) to (40.0025, -104.9975); a null point gives null.
     */
    private static LatLngBounds boundsAroundPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double adj = 0.0025d;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(latLng.getLatitude() - adj, latLng.getLongitude() - adj));
        builder.include(new LatLng(latLng.getLatitude() + adj, latLng.getLongitude() + adj));
        try {
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects site types from the GENERAL_ATTRIBUTES sets of the first SITE asset's items,
     * keeping first-seen order in the set and then sorting by the SiteTypes ordering. A null map
     * gives an empty list; a failure part way through is logged and the types gathered so far are
     * still returned, sorted.
     */
    public static ArrayList<SiteTypes> getSiteTypes(LocationMap locationMap) {
        LinkedHashSet<SiteTypes> sitesOriginalType = new LinkedHashSet<>();
        if (locationMap == null) {
            return new ArrayList<>(sitesOriginalType);
        }

        try {
            if (locationMap.getAssets() != null) {
                // Only the first SITE asset group is read; any further SITE groups are ignored.
                MapAssets siteAssets = locationMap.getAssets().stream().filter(MapUtil::isSiteAssetsCategory).findFirst().orElse(null);
                if (siteAssets != null && siteAssets.getItems() != null) {
                    siteAssets.getItems().stream().forEach(mapAssetsItem -> collectSiteTypesFromItem(sitesOriginalType, mapAssetsItem));
                }
            }
        } catch (Exception e) {
            Log.e("MapUtil", "error to filter site types");
        }

        ArrayList<SiteTypes> list = new ArrayList<>(sitesOriginalType);
        Collections.sort(list);
        return list;
    }

    /**
     * Builds the amenity type list from the general marker features, naming each from the marker
     * styles and the contract amenity config. Label-only markers are dropped by their original
     * type, and the result is deduplicated and sorted. This can block on a network request through
     * getAmenityTypeConfig.
     */
    public static ArrayList<SiteTypes> getAmenitySiteTypes(LocationMap locationMap) {
        LinkedHashSet<SiteTypes> sitesOriginalTypeSet = new LinkedHashSet<>();
        // Marker types that only carry text labels; they get no icon entry and are drawn by
        // buildLabelNameExpression and buildLabelSizeExpression.
        List<String> excludeTypes = new ArrayList<>(Arrays.asList("smallLabel", "mediumLabel", "largeLabel"));
        if (locationMap == null) {
            return new ArrayList<>(sitesOriginalTypeSet);
        }

        try {
            if (locationMap.getGisMapInfo() != null && locationMap.getGisMapInfo().getMarkersGeneral() != null) {
                // The marker data is turned back into JSON with Gson and parsed as a GeoJSON
                // FeatureCollection, so it must serialise to that shape.
                FeatureCollection amenityCollection = FeatureCollection.fromJson(new Gson().toJson(locationMap.getGisMapInfo().getMarkersGeneral()));
                List<Style> markerStyles = null;
                // A missing or incomplete GIS config leaves markerStyles null, and
                // addAmenitySiteType then skips the style-name lookup.
                try {
                    GISJsonConfig gisJsonConfig = RAApplication.getInstance().getGisConfig();
                    markerStyles = gisJsonConfig.getGeoFeatures().getMarker().getStyles();
                } catch (Exception e) {
                    Logger.error("error to load gis json config");
                }
                AmenityTypeConfig amenityTypeConfig = getAmenityTypeConfig(locationMap.getContractCode());
                // Copied to a new local so the lambda below captures a variable that is not
                // reassigned.
                List<Style> markStyles = markerStyles;
                Optional.ofNullable(amenityCollection.features()).ifPresent(amenityFeatures ->
                        addAmenitySiteTypes(markStyles, amenityTypeConfig, sitesOriginalTypeSet, amenityFeatures));
            }
        } catch (Exception e) {
            Log.e("MapUtil", "error to filter amenity types");
        }

        // toCollection(ArrayList::new) always yields an ArrayList, so the cast holds.
        return (ArrayList<SiteTypes>) sitesOriginalTypeSet.stream().filter(it -> isNotExcludedType(excludeTypes, it))
                .distinct()
                .sorted()
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Builds one SiteLayerVO per GIS category type, each holding the layer styles that belong to
     * that category. Styles come from amenity markers, shapes and the SITE asset items, then are
     * deduplicated and sorted before being split into categories. Any exception stops the work and
     * returns the categories finished so far; this can block on a network request through
     * getAmenityTypeConfig.
     */
    public static List<SiteLayerVO> getCategoryLayers(LocationMap result) {
        List<SiteLayerVO> siteLayerVOS = new ArrayList<>();
        GISJsonConfig gisJsonConfig = RAApplication.getInstance().getGisConfig();
        if (result == null || result.getGisMapInfo() == null) {
            return siteLayerVOS;
        }

        // Fetched before the try block, so a network failure here is already absorbed inside
        // getAmenityTypeConfig.
        AmenityTypeConfig amenityTypeConfig = getAmenityTypeConfig(result.getContractCode());
        try {
            FeatureCollection amenityCollection = FeatureCollection.fromJson(new Gson().toJson(result.getGisMapInfo().getMarkersGeneral()));
            FeatureCollection shapeCollection = FeatureCollection.fromJson(new Gson().toJson(result.getGisMapInfo().getShapes()));
            List<LayerStyle> layerTypes = new ArrayList<>();
            Optional.ofNullable(amenityCollection.features()).ifPresent(amenityFeatures ->
                    addAmenityLayers(amenityTypeConfig, layerTypes, gisJsonConfig, amenityFeatures));
            Optional.ofNullable(shapeCollection.features()).ifPresent(shapeFeatures ->
                    addShapeLayers(gisJsonConfig, layerTypes, shapeFeatures));
            // Site layers come only from the first asset group whose category is "SITE", ignoring
            // case.
            result.getAssets().stream().filter(MapUtil::isSiteAssets).findFirst().ifPresent(assets -> addSiteLayers(layerTypes, assets));
            List<LayerStyle> sortedTypes = layerTypes.stream().
                    distinct().sorted().collect(Collectors.toList());
            // Each category walks the whole sorted list, so one style can land in several
            // categories, each holding its own clone.
            gisJsonConfig.getGeoCategory().getTypes().stream().forEach(type ->
                    addCategoryLayer(sortedTypes, gisJsonConfig, siteLayerVOS, type));
        } catch (Exception e) {
            Logger.error("error to filter layer types" + e.getMessage());
        }
        return siteLayerVOS;
    }

    /**
     * Looks the contract up in the GIS config and, on a miss, runs a blocking request for the
     * facility display config and stores its amenity settings under the contract code before
     * reading them back. Returns null when the request fails, throws an IOException, or returns no
     * amenity settings.
     */
    private static AmenityTypeConfig getAmenityTypeConfig(String contractCode) {
        GISJsonConfig gisJsonConfig = RAApplication.getInstance().getGisConfig();
        if (gisJsonConfig == null) {
            // With no application config a fresh empty one stands in, so a fetched entry is stored
            // only in that local object.
            gisJsonConfig = new GISJsonConfig();
        }
        AmenityTypeConfig amenityTypeConfig = gisJsonConfig.getAmenityTypeConfig().get(contractCode);
        if (amenityTypeConfig == null) {
            Call<FacilityDisplayConfig> call = ApiManager.getInstance().getFacilityDisplayConfig(contractCode);
            try {
                // execute() is synchronous: the calling thread waits for the response.
                Response<FacilityDisplayConfig> facilityDisplayConfigResponse = call.execute();
                if (facilityDisplayConfigResponse.isSuccessful()) {
                    FacilityDisplayConfig facilityDisplayConfig = facilityDisplayConfigResponse.body();
                    if (facilityDisplayConfig != null && facilityDisplayConfig.getContractAmenityTypeConfig() != null) {
                        gisJsonConfig.setAmenityTypeConfig(contractCode, facilityDisplayConfig.getContractAmenityTypeConfig());
                        amenityTypeConfig = gisJsonConfig.getAmenityTypeConfig().get(contractCode);
                    }
                }
            } catch (IOException e) {
            }
        }
        return amenityTypeConfig;
    }

    /**
     * Resolves a drawable resource by name in the app's package; a name with no match returns 0,
     * and -1 is returned only when the lookup throws.
     */
    public static int getDrawableId(Context context, String imageName) {
        try {
            return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        } catch (Exception e) {
            Log.e("MapUtil", "error to getDrawableId:" + imageName);
            return -1;
        }
    }

    /**
     * Reads an icon's bytes from the local cache database and decodes them. A missing icon whose
     * name starts with "st_" falls back to "st_unknown"; if no bytes are found at all,
     * bytes.length throws, which is caught, logged and returned as null.
     */
    public static Bitmap loadIconBitmap(String icon) {
        final LocalService db = RAApplication.getInstance().getCache().session();
        byte[] bytes = db.getGisIcon(icon);
        if (bytes == null) {
            if (StringUtils.startsWith(icon, "st_")) {
                bytes = db.getGisIcon("st_unknown");
            }
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            bitmap = null;
            Logger.error(String.format("error to fetch gis icon from db:%s", icon));
        }
        return bitmap;
    }

    /**
     * Produces the name-to-bitmap pairs to register as map images; the names must match the
     * literals used by the icon expressions in this class. With showAvailability the status
     * backgrounds and one icon per site type are added, each falling back to the unknown-site
     * bitmap; otherwise only the plain available and unavailable dot drawables are added. Amenity
     * types are added only when their icon loads.
     */
    public static List<Pair<String, Bitmap>> buildMapIcons(ArrayList<SiteTypes> sitesTypeIcon, ArrayList<SiteTypes> amenityTypeIcon, Context context, boolean showAvailability) {
        List<Pair<String, Bitmap>> images = new ArrayList<>();
        // Mutable copies are taken so the default amenity icon can be drawn onto the background; a
        // failed decode would make copy throw here.
        Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, "ame_default")).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, "amenity_bg")).copy(Bitmap.Config.ARGB_8888, true);
        // The default icon is placed 3 px in from the background's left and top edges to form the
        // generic marker used as the fallback in buildSiteTypeIconExpression.
        Bitmap background = com.mapbox.mapboxsdk.utils.BitmapUtils.mergeBitmap(backgroundBitmap, defaultBitmap, 3.0F, 3.0F);
        images.add(new Pair<>("icon_general_marker", background));
        // The selected icon is always registered, since every site expression tests "selected"
        // first.
        Bitmap icon_id_site_selected = loadIconBitmap("st_dot_selected");
        images.add(new Pair<>("icon_id_site_selected", icon_id_site_selected));
        Bitmap icon_id_site_unknown = null;
        if (showAvailability) {
            Bitmap site_bg_available = loadIconBitmap("st_bg_available");
            Bitmap site_bg_unavailable = loadIconBitmap("st_bg_unavailable");
            icon_id_site_unknown = loadIconBitmap("st_unknown");
            images.add(new Pair<>("ICON_SITE_BG_AVAILABLE", site_bg_available));
            images.add(new Pair<>("ICON_SITE_BG_UNAVAILABLE", site_bg_unavailable));
            images.add(new Pair<>("ICON_ID_SITE_UNKNOWN", icon_id_site_unknown));
            // site type
            for (int i = 0; i < sitesTypeIcon.size(); i++) {
                Bitmap site;
                // The type, such as an "st_" slug from collectSiteTypes, is the image name that
                // buildSiteSelectIconExpression's match returns.
                String typeOfSite = sitesTypeIcon.get(i).getType();
                String pathOfSite = sitesTypeIcon.get(i).getIconPath();
                if (!TextUtils.isEmpty(pathOfSite)) {
                    site = MapUtil.loadIconBitmap(pathOfSite);
                    Logger.log("get customer site icon:%s", pathOfSite);
                } else {
                    site = null;
                }
                if (site != null) {
                    images.add(new Pair<>(typeOfSite, site));
                } else {
                    // Sites with no icon path, or an icon that fails to load, reuse the
                    // unknown-site bitmap, which may itself be null.
                    images.add(new Pair<>(typeOfSite, icon_id_site_unknown));
                }
            }
        } else {
            // Names match buildSiteSelectIconExpression's non-site-type branch: "icon_id_site" for
            // siteStatus "true", the unavailable dot otherwise.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, "st_dot_available"));
            Bitmap icon_unavailable = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, "st_dot_unavailable"));
            images.add(new Pair<>("icon_id_site", icon));
            images.add(new Pair<>("icon_id_site_unavailable", icon_unavailable));
        }
        // amenity type
        for (int i = 0; i < amenityTypeIcon.size(); i++) {
            Bitmap amenity;
            String typeOfAmenity = amenityTypeIcon.get(i).getType();
            String pathOfAmenity = amenityTypeIcon.get(i).getIconPath();
            if (!TextUtils.isEmpty(pathOfAmenity)) {
                Logger.log("get customer amenity icon:%s", pathOfAmenity);
                amenity = MapUtil.loadIconBitmap(pathOfAmenity);
            } else {
                amenity = null;
            }
            // Amenities with no icon path or a failed load get no image entry under their type
            // name.
            if (amenity != null) {
                images.add(new Pair<>(typeOfAmenity, amenity));
            }
        }
        return images;
    }

    /**
     * Returns a clone of the shared parameters so callers can change it without touching the
     * static copy; if cloning is refused, the shared instance itself is returned. Calling this
     * before setMapParam throws.
     */
    public static FacilityMapParam copyMapParam() {
        try {
            return (FacilityMapParam) mapParam.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mapParam;
    }

    /**
     * Replaces the parameters that every later buildSiteFeature call reads.
     */
    public static void setMapParam(FacilityMapParam siteDetailParam) {
        mapParam = siteDetailParam;
    }

    /**
     * Builds one feature per GENERAL_ATTRIBUTES set of each SITE item, adding the item's key and
     * label so bounds and tap handling can find the site again. The item's campsiteAvailabType
     * attribute, held in a separate AVAILABCTA_ATTRIBUTES set, is appended to the general list
     * first so buildSiteFeature can derive the status and channel.
     */
    public static FeatureCollection buildSiteFeatures(LocationMap result) {
        List<Feature> features = new ArrayList<>();

        for (MapAssets asset : result.getAssets()) {
            // Case-sensitive here, unlike isSiteAssets.
            if (!"SITE".equals(asset.getCategory())) {
                continue;
            }

            for (MapAssetsItem item : asset.getItems()) {
                List<AttributesSet> attributesSets = item.getAttributes();

                // Only the first availability set and the first campsiteAvailabType entry in it
                // are used.
                AttributesSet availabCtaSet = attributesSets.stream()
                        .filter(MapUtil::isAvailabilityCtaSet)
                        .findFirst()
                        .orElse(null);

                Attr channelAttr = null;
                if (availabCtaSet != null && !availabCtaSet.getAttributes().isEmpty()) {
                    channelAttr = availabCtaSet.getAttributes().stream()
                            .filter(MapUtil::isCampsiteAvailabilityAttr)
                            .findFirst()
                            .orElse(null);
                }

                for (AttributesSet attributeSet : attributesSets) {
                    if (!"GENERAL_ATTRIBUTES".equalsIgnoreCase(attributeSet.getCategory())) {
                        continue;
                    }
                    List<Attr> attributes = attributeSet.getAttributes();
                    if (channelAttr != null) {
                        // Appends into the item's own attribute list, so the channel entry stays
                        // in the model after this call.
                        attributes.add(channelAttr);
                    }

                    Feature feature = buildSiteFeature(attributes);
                    if (feature != null) {
                        // The key is written as text because computeBoundsForProducts compares it
                        // against product ids turned into strings.
                        feature.addStringProperty("key", item.getKey() + "");
                        feature.addStringProperty("label", item.getLabel());
                        features.add(feature);
                    }
                }
            }
        }

        return FeatureCollection.fromFeatures(features);
    }

    /**
     * Multiplies the size by the scale for the given style name; a blank style leaves the size
     * unchanged. For example, size 10 with scale 1.5 gives 15.
     */
    public static float scaleIconSize(float size, String originStyle) {
        if (StringUtils.isBlank(originStyle)) {
            return size;
        }
        float scale = MapIconScale.getIconScale(originStyle);
        BigDecimal bigDecimal = BigDecimal.valueOf(size);
        // new BigDecimal(float) takes the exact binary value of the scale, so the product may
        // carry float rounding before floatValue.
        return bigDecimal.multiply(new BigDecimal(scale)).floatValue();
    }

    // Expression
    public static Expression buildSiteSelectIconExpression(boolean isSiteType, ArrayList<SiteTypes> siteTypes) {
        if (!isSiteType) {
            return Expression.switchCase(
                    Expression.eq(Expression.get("selected"),
                            "true"), Expression.literal("icon_id_site_selected"),
                    Expression.eq(Expression.get("siteStatus"), "true"),
                    Expression.literal("icon_id_site"),
                    Expression.literal("icon_id_site_unavailable")
            );
        }
        // Should check the site type
        Set<SiteTypes> set = new TreeSet<>(new Comparator<SiteTypes>() {
            @Override
            public int compare(SiteTypes o1, SiteTypes o2) {
                return o1.getType().compareTo(o2.getType());
            }
        });
        set.addAll(siteTypes);
        ArrayList<SiteTypes> uniqueTypes = new ArrayList<>(set);
        int siteCount = uniqueTypes.size();
        Expression.Stop[] siteExpressions = new Expression.Stop[siteCount];
        for (int i = 0; i < siteExpressions.length; i++) {
            String originSite = uniqueTypes.get(i).getOriginalType();
            String originType = uniqueTypes.get(i).getType();
            // Each stop maps the slugged original type, as written to the feature's siteType, to
            // the type name used to register the bitmap in buildMapIcons.
            siteExpressions[i] = Expression.stop(originSite, originType);
        }
        return Expression.switchCase(
                Expression.eq(Expression.get("selected"),
                        "true"), Expression.literal("icon_id_site_selected"),
                Expression.neq(Expression.get("selected"), "true"),
                Expression.match(Expression.get("siteType"), Expression.literal("ICON_ID_SITE_UNKNOWN"), siteExpressions),
                Expression.literal("ICON_ID_SITE_UNKNOWN")
        );
    }

    /**
     * Chooses amenity icons: text-only markers get an empty icon name; others match their raw
     * "type" property to the slugged "ame_" type name, falling back to the generic marker composed
     * in buildMapIcons. The stop array is filled in the list's order, with no deduplication.
     */
    public static Expression buildSiteTypeIconExpression(ArrayList<SiteTypes> siteTypes) {
        Expression.Stop[] siteExpressions = new Expression.Stop[siteTypes.size()];
        int i = 0;
        for (SiteTypes type : siteTypes) {
            siteExpressions[i] = Expression.stop(type.getOriginalType(), type.getType());
            i++;
        }
        return Expression.switchCase(
                Expression.eq(Expression.get("textOnly"), Expression.literal(true)),
                Expression.literal(""),
                Expression.match(Expression.get("type"), Expression.literal("icon_general_marker"), siteExpressions)
        );
    }

    /**
     * Chooses the site background: selected first, then "true" and "false" from the siteStatus
     * flag written by buildSiteFeature; any other or missing value falls back to the available
     * background.
     */
    public static Expression buildSiteStatusIconExpression() {
        Expression siteStatusICon = Expression.get("siteStatus");
       return Expression.switchCase(
                Expression.eq(Expression.get("selected"),
                        "true"), Expression.literal("icon_id_site_selected"),
                Expression.eq(siteStatusICon, "true"),
                Expression.literal("ICON_SITE_BG_AVAILABLE"),
                Expression.eq(siteStatusICon,
                        "false"), Expression.literal("ICON_SITE_BG_UNAVAILABLE"),
                Expression.literal("ICON_SITE_BG_AVAILABLE")
        );
    }

    /**
     * Colours amenity markers by dataProperties.generalAvailability; text-only markers get colour
     * int 0, which is fully transparent, and unknown values use the same grey as "open".
     */
    public static Expression buildAvailabilityColorExpression() {
        Expression availIcon = Expression.get("generalAvailability", Expression.get("dataProperties"));
        return Expression.switchCase(
                Expression.eq(Expression.get("textOnly"), Expression.literal(true)),
                Expression.color(0),
                Expression.eq(availIcon, "open"),
                Expression.rgb(51, 51, 51),
                Expression.eq(availIcon, "closed"),
                Expression.rgb(215, 64, 53),
                Expression.eq(availIcon, "partiallyOpen"),
                Expression.rgb(104, 54, 184),
                Expression.eq(availIcon, "shutForMaintenance"),
                Expression.rgb(148,148,148),
                Expression.rgb(51, 51, 51)
        );
    }

    /**
     * Shows the dataProperties name only for the three label marker types that getAmenitySiteTypes
     * leaves out of the icon list; every other marker gets empty text.
     */
    public static Expression buildLabelNameExpression() {
        Expression locfBuilder = Expression.get("type");
        Expression sitesExpression = Expression.get("name", Expression.get("dataProperties"));
        return Expression.switchCase(
                Expression.eq(locfBuilder, "smallLabel"),
                sitesExpression,
                Expression.eq(locfBuilder, "mediumLabel"),
                sitesExpression,
                Expression.eq(locfBuilder, "largeLabel"),
                sitesExpression, Expression.literal("")
        );
    }

    /**
     * Text size per label type: 12 for small, 15 for medium, 20 for large, and 0 for anything
     * else, so non-label markers get no label text.
     */
    public static Expression buildLabelSizeExpression() {
        Expression zoomBuilder = Expression.get("type");
        return Expression.switchCase(
                Expression.eq(zoomBuilder, "smallLabel"),
                Expression.literal(12.0f),
                Expression.eq(zoomBuilder, "mediumLabel"),
                Expression.literal(15.0f),
                Expression.eq(zoomBuilder, "largeLabel"),
                Expression.literal(20.0f), Expression.literal(0.0f)
        );
    }

    /**
     * Matches each shape's shapeStyleId to the colour from the GIS shape styles, falling back to
     * #00ffff. A missing config or an exception while walking it keeps whatever stops were
     * gathered before the failure.
     */
    public static Expression buildShapeColorExpression() {
        Expression styleIdProperty = Expression.get("shapeStyleId");
        Expression defaultColor = Expression.color(Color.parseColor("#00ffff"));
        GISJsonConfig gisJsonConfig = RAApplication.getInstance().getGisConfig();
        List<Expression.Stop> styleExpressions = new ArrayList<>();

        try {
            gisJsonConfig.getGeoFeatures().shape.types.stream().forEach(type -> addShapeColorStyles(styleExpressions, type));
        } catch (Exception ignored) {

        }

        // toArray(new Expression.Stop[0]) sizes the array to the stops gathered, which may be
        // none.
        return Expression.match(styleIdProperty, defaultColor, styleExpressions.toArray(new Expression.Stop[0]));
    }

    /**
     * Same scheme as the colour expression but for opacity, with 1 as the default for unmatched or
     * unconfigured style ids.
     */
    public static Expression buildShapeOpacityExpression() {
        Expression styleIdProperty = Expression.get("shapeStyleId");
        Expression defOpacity = Expression.literal(1f);
        GISJsonConfig gisJsonConfig = RAApplication.getInstance().getGisConfig();
        List<Expression.Stop> styleExpressions = new ArrayList<>();

        try {
            gisJsonConfig.getGeoFeatures().shape.types.stream().forEach(type -> addOpacityStyles(styleExpressions, type));
        } catch (Exception ignored) {

        }

        return Expression.match(styleIdProperty, defOpacity, styleExpressions.toArray(new Expression.Stop[0]));
    }

    /**
     * Same scheme again for stroke width, defaulting to 2; the local is named like the opacity
     * default but holds the width.
     */
    public static Expression buildShapeWidthExpression() {
        Expression styleIdProperty = Expression.get("shapeStyleId");
        Expression defOpacity = Expression.literal(2f);
        GISJsonConfig gisJsonConfig = RAApplication.getInstance().getGisConfig();
        List<Expression.Stop> styleExpressions = new ArrayList<>();

        try {
            gisJsonConfig.getGeoFeatures().shape.types.stream().forEach(type -> addStrokeWeightStyles(styleExpressions, type));
        } catch (Exception ignored) {

        }

        return Expression.match(styleIdProperty, defOpacity, styleExpressions.toArray(new Expression.Stop[0]));
    }

    /**
     * Builds a filter that is true when a feature's shapeStyleId equals one of the chosen style
     * ids. With isVisible true it chooses styles not drawn as line strings; with false it chooses
     * those that are. Styles with id "mainView" are never included.
     */
    public static Expression buildLineStyleExpression(boolean isVisible) {
        List<Expression> styleIdLineExpressions = new ArrayList<>();
        Expression styleIdProperty = Expression.get("shapeStyleId");
        GISJsonConfig gisJsonConfig = RAApplication.getInstance().getGisConfig();
        try {
            gisJsonConfig.getGeoFeatures().shape.types.stream().forEach(type -> {
                addLineStyles(isVisible, styleIdLineExpressions, styleIdProperty, type);
            });
        } catch (Exception ignored) {

        }

        return Expression.any(styleIdLineExpressions.toArray(new Expression[0]));
    }

    /**
     * Adds a stop only for styles that define a colour; the colour text is converted by the map
     * engine at render time.
     */
    private static void addStrokeColorStyle(List<Expression.Stop> styleExpressions, com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Style style) {
        String color = style.getDef().color;
        if (color == null) {
            return;
        }

        String id = style.id;
        Expression.Stop geoExp = Expression.stop(id,
                Expression.toColor(Expression.literal(color)));
        styleExpressions.add(geoExp);
    }

    /**
     * Styles without an opacity add no stop and fall back to the expression's default.
     */
    private static void addOpacityStyle(List<Expression.Stop> styleExpressions, com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Style style) {
        Double opacity = style.getDef().opacity;
        if (opacity == null) {
            return;
        }

        String id = style.id;
        Expression.Stop geoExp = Expression.stop(id,
                Expression.literal(opacity));
        styleExpressions.add(geoExp);
    }

    /**
     * Styles without a weight add no stop and fall back to the expression's default width.
     */
    private static void addStrokeWeightStyle(List<Expression.Stop> styleExpressions, com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Style style) {
        Double weight = style.getDef().weight;
        if (weight == null) {
            return;
        }

        String id = style.id;
        Expression.Stop geoExp = Expression.stop(id,
                Expression.literal(weight));
        styleExpressions.add(geoExp);
    }

    private static void addLineStyles(boolean isVisible, List<Expression> styleIdLineExpressions, Expression styleIdProperty, Type type) {
        type.styles.stream().filter(style->isNotMainView(style)).forEach(style->{
            addLineStyleEntry(isVisible, styleIdLineExpressions, styleIdProperty, type, style);
        });
    }

    private static void addShapeColorStyles(List<Expression.Stop> styleExpressions, Type type) {
        type.styles.stream().forEach(style->addStrokeColorStyle(styleExpressions, style));
    }

    private static void addOpacityStyles(List<Expression.Stop> styleExpressions, Type type) {
        type.styles.stream().forEach(style->addOpacityStyle(styleExpressions, style));
    }

    private static void addStrokeWeightStyles(List<Expression.Stop> styleExpressions, Type type) {
        type.styles.stream().forEach(style->addStrokeWeightStyle(styleExpressions, style));
    }

    private static boolean isAvailabilityCtaSet(AttributesSet attributesSet) {
        return "AVAILABCTA_ATTRIBUTES".equalsIgnoreCase(attributesSet.getCategory());
    }

    private static boolean isCampsiteAvailabilityAttr(Attr attr) {
        return StringUtils.equals("campsiteAvailabType", attr.getKey());
    }

    /**
     * Every layer starts switched on, both in its checked state and its switch button.
     */
    private static void addLayerStyle(List<LayerStyle> layerTypes, String type, String name, String id, List<String> categoryIds, LayerType layerType) {
        LayerStyle layerStyle = new LayerStyle();
        layerStyle.setType(type);
        layerStyle.setName(name);
        layerStyle.setId(id);
        layerStyle.setChecked(true);
        layerStyle.setSwitchBtnChecked(true);
        layerStyle.setCategoryIds(categoryIds);
        layerStyle.setLayerType(layerType);
        layerTypes.add(layerStyle);
    }

    private static boolean matchesAmenityType(String amenityType, AmenityTypeConfig.AmenityType it) {
        // Case-insensitive comparison on the config's type.
        return it.getType().equalsIgnoreCase(amenityType);
    }

    private static void addAmenityLayer(List<LayerStyle> layerTypes, AmenityTypeConfig.AmenityType type) {
        addLayerStyle(layerTypes, type.getType(), type.getName(), type.getId(), type.getCategoryIds(), LayerType.MARKER);
    }

    private static boolean matchesMarkerStyle(String amenityType, Style markStyle) {
        return markStyle.getType().equalsIgnoreCase(amenityType);
    }

    private static void addMarkerLayer(List<LayerStyle> layerTypes, Style markerStyle) {
        addLayerStyle(layerTypes, markerStyle.getType(), markerStyle.getName(), markerStyle.getId(), markerStyle.getCategoryIds(), LayerType.MARKER);
    }

    /**
     * Adds at most one marker layer per amenity feature: from the contract's amenity config when
     * that config lists types, otherwise from the GIS marker styles. Features whose type matches
     * neither add nothing; repeated types add repeats that the distinct step in getCategoryLayers
     * works on.
     */
    private static void addAmenityLayerForFeature(AmenityTypeConfig amenityTypeConfig, List<LayerStyle> layerTypes, GISJsonConfig gisJsonConfig, Feature feature) {
        String amenityType = feature.getStringProperty("type");

        if (amenityTypeConfig == null || CollectionUtils.isEmpty(amenityTypeConfig.getAmenityTypes())) {
            gisJsonConfig.getGeoFeatures().getMarker().getStyles().stream().filter(markStyle -> {
                return matchesMarkerStyle(amenityType, markStyle);
            }).findFirst().ifPresent(markerStyle -> {
                addMarkerLayer(layerTypes, markerStyle);
            });
        } else {
            amenityTypeConfig.getAmenityTypes().stream().filter(it -> {
                return matchesAmenityType(amenityType, it);
            }).findFirst().ifPresent(type -> {
                addAmenityLayer(layerTypes, type);
            });
        }
    }

    private static void addAmenityLayers(AmenityTypeConfig amenityTypeConfig, List<LayerStyle> layerTypes, GISJsonConfig gisJsonConfig, List<Feature> amenityFeatures) {
        amenityFeatures.stream().forEach(feature -> addAmenityLayerForFeature(amenityTypeConfig, layerTypes, gisJsonConfig, feature));
    }

    private static boolean matchesShapeType(String shapeId, Type it) {
        return it.getId().equalsIgnoreCase(shapeId);
    }

    private static boolean matchesShapeStyle(String shapeStyleId, com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Style style) {
        return style.getId().equalsIgnoreCase(shapeStyleId);
    }

    private static void addShapeStyleLayer(List<LayerStyle> layerTypes, com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Style type) {
        addLayerStyle(layerTypes, type.getType(), type.getName(), type.getId(), type.getCategoryIds(), LayerType.SHAPE);
    }

    private static void addShapeLayerForStyleId(String shapeStyleId, List<LayerStyle> layerTypes, Type shapeType) {
        shapeType.getStyles().stream().filter(style -> {
            return matchesShapeStyle(shapeStyleId, style);
        }).findFirst().ifPresent(type -> {
            addShapeStyleLayer(layerTypes, type);
        });
    }

    /**
     * The feature's shapeId chooses the shape type and its shapeStyleId the style within it; a
     * miss at either step adds no layer.
     */
    private static void addShapeLayerForFeature(GISJsonConfig gisJsonConfig, List<LayerStyle> layerTypes, Feature feature) {
        String shapeId = feature.getStringProperty("shapeId");
        String shapeStyleId = feature.getStringProperty("shapeStyleId");
        gisJsonConfig.getGeoFeatures().getShape().getTypes().stream().filter(type -> {
            return matchesShapeType(shapeId, type);
        }).findFirst().
                ifPresent(shapeType -> {
                    addShapeLayerForStyleId(shapeStyleId, layerTypes, shapeType);
                });
    }

    private static void addShapeLayers(GISJsonConfig gisJsonConfig, List<LayerStyle> layerTypes, List<Feature> shapeFeatures) {
        shapeFeatures.stream().forEach(feature -> addShapeLayerForFeature(gisJsonConfig, layerTypes, feature));
    }

    private static boolean isSiteAssets(MapAssets asset) {
        // Case-insensitive, so "site" and "SITE" both count here.
        return asset.getCategory().equalsIgnoreCase("SITE");
    }

    private static boolean isGeneralAttributesSet(AttributesSet attr) {
        return attr.getCategory().equalsIgnoreCase("GENERAL_ATTRIBUTES");
    }

    private static boolean isSiteTypeAttr(Attr att) {
        return att.getKey().equalsIgnoreCase("siteType");
    }

    private static void storeAttrValue(AtomicReference<String> siteType, Attr originalSiteType) {
        siteType.set(originalSiteType.getValue());
    }

    private static void findSiteTypeValue(AtomicReference<String> siteType, AttributesSet attribute) {
        attribute.getAttributes().stream().filter(att -> {
            return isSiteTypeAttr(att);
        }).findFirst().ifPresent(originalSiteType -> {
            storeAttrValue(siteType, originalSiteType);
        });
    }

    /**
     * Adds one SITE layer per item, named by the siteType of its first GENERAL_ATTRIBUTES set; an
     * item without one gets an empty name and an empty slug. The item key becomes the layer id,
     * and the category list is empty because the "site" category picks SITE layers by layer type.
     */
    private static void addSiteLayer(List<LayerStyle> layerTypes, MapAssetsItem item) {
        // AtomicReference serves as a mutable holder the lambdas can write to.
        AtomicReference<String> siteType = new AtomicReference<>("");
        item.getAttributes().stream().filter(attr -> {
            return isGeneralAttributesSet(attr);
        }).findFirst().
                ifPresent(attribute -> {
                    findSiteTypeValue(siteType, attribute);
                });
        addLayerStyle(layerTypes, AppUtils.toSlug(siteType.get()), siteType.get(), String.valueOf(item.getKey()), new ArrayList<>(), LayerType.SITE);
    }

    private static void addSiteLayers(List<LayerStyle> layerTypes, MapAssets assets) {
        assets.getItems().stream().forEach(item -> {
            addSiteLayer(layerTypes, item);
        });
    }

    /**
     * Adds a clone of the style when it belongs to the category: the "site" category takes every
     * SITE layer, and any other category takes styles whose category ids contain the category id.
     * Cloning gives each category its own instance; a refused clone is logged and the style is
     * skipped.
     */
    private static void addLayerStyleToCategory(com.pelvivio.awo.mobile.ra.model.map.gis.category.Type type, List<LayerStyle> typesOfCategory, String categoryType, LayerStyle layerStyle) {
        try {
            LayerStyle each = (LayerStyle) layerStyle.clone();
            List<String> categoryIds = layerStyle.getCategoryIds();
            if (type.getId().equalsIgnoreCase("site") && layerStyle.getLayerType() == LayerType.SITE) {
                typesOfCategory.add(each);
            } else if (!CollectionUtils.isEmpty(categoryIds) && categoryIds.contains(categoryType)) {
                typesOfCategory.add(each);
            }
        } catch (CloneNotSupportedException e) {
                Logger.error(Log.getStackTraceString(e));
        }
    }

    private static boolean pathMatchesCategory(String categoryType, String path) {
        String uri = stripQuery(path);
        return StringUtils.contains(uri, categoryType);
    }

    /**
     * Builds one toggle group per category, switched on, with its matching styles kept in sorted
     * order and an icon path found by id; if no path matches, the icon is an empty string.
     */
    private static void addCategoryLayer(List<LayerStyle> sortedTypes, GISJsonConfig gisJsonConfig, List<SiteLayerVO> siteLayerVOS, com.pelvivio.awo.mobile.ra.model.map.gis.category.Type type) {
        SiteLayerVO siteLayerVO = new SiteLayerVO();
        String categoryType = type.getId();
        List<LayerStyle> typesOfCategory = new ArrayList<>();
        sortedTypes.stream().forEach(layerStyle -> addLayerStyleToCategory(type, typesOfCategory, categoryType, layerStyle));

        siteLayerVO.setSwitchChecked(true);
        siteLayerVO.setType(type);
        siteLayerVO.setLayerStyles(typesOfCategory);
        // Matching is a substring test on the path without its query, so category id "water"
        // matches ".../water.png?t=5".
        siteLayerVO.setIcon(gisJsonConfig.getCategoryPaths().stream().filter(path -> pathMatchesCategory(categoryType, path)).findFirst().orElse(""));
        siteLayerVOS.add(siteLayerVO);
    }

    private static boolean matchesAmenityTypeName(String originalType, AmenityTypeConfig.AmenityType type) {
        return originalType.equalsIgnoreCase(type.getType());
    }

    private static void applyAmenityType(SiteTypes siteTypes, AmenityTypeConfig.AmenityType type) {
        siteTypes.setIconPath(type.getIconPath());
        siteTypes.setName(type.getName());
    }

    /**
     * Creates a type entry for an amenity feature that has a non-blank type. The name is taken
     * from the contract amenity config if it lists the type, else from the matching marker style,
     * else the raw type; the icon path comes only from the contract config. The type becomes the
     * "ame_" slug used as the image name and match output.
     */
    private static void addAmenitySiteType(List<Style> markStyles, AmenityTypeConfig amenityTypeConfig, LinkedHashSet<SiteTypes> sitesOriginalType, Feature feature) {
        String originalType = feature.getStringProperty("type");
        if (StringUtils.isNotBlank(originalType)) {
            SiteTypes siteTypes = new SiteTypes();
            siteTypes.setName(originalType);
            if (!CollectionUtils.isEmpty(markStyles)) {
                markStyles.stream().filter(style -> {
                    return matchesStyleType(originalType, style);
                }).findFirst().ifPresent(style -> {
                    applyStyleName(siteTypes, style);
                });
            }
            siteTypes.setType(AppUtils.toSlug("ame_" + originalType));
            siteTypes.setOriginalType(originalType);
            if (amenityTypeConfig != null) {
                Collection<AmenityTypeConfig.AmenityType> amenityTypes = amenityTypeConfig.getAmenityTypes();
                if (!CollectionUtils.isEmpty(amenityTypes)) {
                    amenityTypes.stream().filter(type -> {
                        return matchesAmenityTypeName(originalType, type);
                    }).findFirst().ifPresent(type -> {
                        applyAmenityType(siteTypes, type);
                    });
                }
            }

            sitesOriginalType.add(siteTypes);
        }
    }

    private static boolean matchesStyleType(String originalType, Style style) {
        return originalType.equalsIgnoreCase(style.getType());
    }

    private static void applyStyleName(SiteTypes siteTypes, Style style) {
        siteTypes.setName(style.getName());
    }

    private static void addAmenitySiteTypes(List<Style> markStyles, AmenityTypeConfig amenityTypeConfig, LinkedHashSet<SiteTypes> sitesOriginalType, List<Feature> amenFeatures) {
        amenFeatures.stream().forEach(feature -> {
            addAmenitySiteType(markStyles, amenityTypeConfig, sitesOriginalType, feature);
        });
    }

    /**
     * Only GENERAL_ATTRIBUTES sets with a non-blank siteType yield an entry: the raw value as
     * name, its slug as originalType to match the feature's siteType, and the "st_" slug as image
     * name. The optional iconPath attribute becomes the icon to load.
     */
    private static void collectSiteTypes(LinkedHashSet<SiteTypes> sitesOriginalType, AttributesSet attrByKey) {
        if (StringUtils.equals("GENERAL_ATTRIBUTES", attrByKey.getCategory())) {
            Attr attrSiteType = findAttr(attrByKey.getAttributes(), "siteType");
            Attr attrImage = findAttr(attrByKey.getAttributes(), "iconPath");
            if (attrSiteType != null) {
                if (StringUtils.isNotBlank(attrSiteType.getValue())) {
                    SiteTypes siteTypes = new SiteTypes();
                    siteTypes.setName(attrSiteType.getValue());
                    siteTypes.setOriginalType(AppUtils.toSlug(attrSiteType.getValue()));
                    siteTypes.setType(AppUtils.toSlug("st_" + attrSiteType.getValue()));
                    if (attrImage != null) {
                        siteTypes.setIconPath(attrImage.getValue());
                    }
                    sitesOriginalType.add(siteTypes);
                }
            }
        }
    }

    private static void collectSiteTypesFromItem(LinkedHashSet<SiteTypes> sitesOriginalType, MapAssetsItem item) {
        item.getAttributes().stream().forEach(attributesSet -> {
            collectSiteTypes(sitesOriginalType, attributesSet);
        });
    }

    private static boolean isNotExcludedType(List<String> filterTypes, SiteTypes it) {
        return !filterTypes.contains(it.getOriginalType());
    }

    private static boolean isNotMainView(com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Style shapeStyle) {
        return !"mainView".equalsIgnoreCase(shapeStyle.id);
    }

    /**
     * A style's own renderAsLineString decides first; only when it is null does the shape type's
     * "lineString" setting decide. For example, a style with renderAsLineString false is chosen
     * when isVisible is true, whatever the type's shape type.
     */
    private static void addLineStyleEntry(boolean isVisible, List<Expression> styleIdLineExpressions, Expression styleIdProperty, Type type, com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Style shapeStyle) {
        Boolean lineString = shapeStyle.renderAsLineString;
        if (lineString != null) {
            if (isVisible && !lineString) {
                styleIdLineExpressions.add(Expression.eq(styleIdProperty, Expression.literal(shapeStyle.id)));
            }
            if (!isVisible && lineString) {
                styleIdLineExpressions.add(Expression.eq(styleIdProperty, Expression.literal(shapeStyle.id)));
            }
            return;
        }
        if (isVisible && !"lineString".equalsIgnoreCase(type.shapeType)) {
            styleIdLineExpressions.add(Expression.eq(styleIdProperty, Expression.literal(shapeStyle.id)));
        }
        if (!isVisible && "lineString".equalsIgnoreCase(type.shapeType)) {
            styleIdLineExpressions.add(Expression.eq(styleIdProperty, Expression.literal(shapeStyle.id)));
        }
    }

    /**
     * Returns the first attribute whose key equals the given key exactly, or null when none does;
     * the parameter is any key, despite its name.
     */
    private static Attr findAttr(List<Attr> attributes, String siteType) {
        AtomicReference<Attr> ref = new AtomicReference<>();
        attributes.stream().filter(attr -> {
            return hasAttrKey(siteType, attr);
        }).findFirst().ifPresent(ref::set);
        return ref.get();
    }

    private static boolean hasAttrKey(String siteType, Attr attr) {
        return StringUtils.equals(siteType, attr.getKey());
    }

}
