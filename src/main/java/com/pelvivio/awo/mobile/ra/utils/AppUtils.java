/*
 * Static helpers used across the app for input validation (phone, postal code, card number with a
 * Luhn checksum, CVV, email, dates), date, money and distance formatting, Glide image loading,
 * Gson parsing of reservation items, search request parameters, dialogs and pickers, and
 * assembling an SVG site map. The class has no fields. Many methods read global state through
 * RAApplication.getInstance(), HomeActivity.searchFilter, PrefsUtils, UrlRegistry and the main
 * configuration, so the application must be initialised before they run. The helpers also call one
 * another: isBlank underlies most string checks, loadImage and isEmptyImageUrl choose between a
 * placeholder and a remote fetch, and buildMapSvg delegates to parseSvgWidth and markSvgMatch
 * while filling arrays the caller owns.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.KeyguardManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.campsite.TranslateEvent;
import com.pelvivio.awo.mobile.ra.model.cart.CampsiteOccupantsVO;
import com.pelvivio.awo.mobile.ra.model.cart.OccupQuantityVO;
import com.pelvivio.awo.mobile.ra.model.cart.OccupTypeVO;
import com.pelvivio.awo.mobile.ra.model.cart.OrderVehicleVO;
import com.pelvivio.awo.mobile.ra.model.cart.PetQuantityVO;
import com.pelvivio.awo.mobile.ra.model.cart.PetTypeVO;
import com.pelvivio.awo.mobile.ra.model.cart.WebCampingOrderVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.config.Contracts;
import com.pelvivio.awo.mobile.ra.model.config.Redirects;
import com.pelvivio.awo.mobile.ra.model.dynamic.Constraint;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItemType;
import com.pelvivio.awo.mobile.ra.model.map.DisGeoPoint;
import com.pelvivio.awo.mobile.ra.model.map.GeoPoint;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import com.pelvivio.awo.mobile.ra.model.map.MapAssets;
import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;
import com.pelvivio.awo.mobile.ra.model.reservation.CampingReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.MarinaReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.PermitReservation;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.TourReservation;
import com.pelvivio.awo.mobile.ra.model.search.json.AvailabilityResult;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import app.core.MessageDialog;
import app.core.UrlRegistry;
import dialog.ForceUpdateDialog;
import dialog.PermissionDialog;
import favorite.FavoriteManager;
import session.SessionManager;
import base.ErrorView;

public class AppUtils {

    /**
     * Builds bounds from one fixed northeast corner and one fixed southwest corner. It returns a
     * camera update that fits the map to those bounds, and nothing moves until a map applies the
     * update.
     */
    public static CameraUpdate getUsaCameraUpdate() {
        LatLng northeast = new LatLng(49.38, -66.94);
        LatLng southwest = new LatLng(25.82, -124.39);

        LatLngBounds bounds =
                new LatLngBounds.Builder()
                        .include(northeast)
                        .include(southwest)
                        .build();

        // Space in pixels kept between the bounds and the map edge.
        int padding = 10;
        return CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    /**
     * Negation of isBlank, so null, empty and whitespace-only strings all give false.
     */
    public static boolean isNotBlank(String data) {
        return !isBlank(data);
    }


    /**
     * Multiplies by the application's display density and adds 0.5 before truncating, which rounds
     * to the nearest pixel. For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
     * becomes 26.
     */
    public static int dpToPx(float dp) {
        float density = RAApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The whole string must match: optional leading plus signs, an optional 1-3 digit prefix, a
     * 2-3 digit group that may sit in parentheses, then 3 digits and 4-5 digits, with dot, dash or
     * space allowed between groups. "(555) 123-4567" passes. Null returns false.
     */
    public static boolean isValidPhone(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.matches("[+]*([0-9]{1,3})?[-. ]*\\(?([0-9]{2,3})\\)?[-. ]?([0-9]{3})[-. ]?([0-9]{4,5})")) {
            return true;
        }

        return false;
    }


    /**
     * True only when all of these hold: the global search filter has no arrival date, the facility
     * has a call-to-action whose type is not LISTING, and the facility types include the text of
     * ReservationsEnum.Camping, ignoring case. HomeActivity.searchFilter is dereferenced directly,
     * so it must be non-null.
     */
    public static boolean isBookableCamping(FacilityView facilityViewModel) {
        return HomeActivity.searchFilter.getArriveDate() == null
                && facilityViewModel.getCta() != null
                && !StringUtils.equals(facilityViewModel.getCta().getType(), "LISTING") &&
                containsIgnoreCase(ReservationsEnum.Camping.toString(), facilityViewModel.getFacilityTypes());
    }

    /**
     * Passes a null country, which isValidPostalCodeFor treats as blank, so this returns true for
     * any zip code.
     */
    public static boolean isValidPostalCode(String zipCode) {
        return isValidPostalCodeFor(zipCode, null);
    }


    /**
     * Pairs each candidate with its distance in meters from current and sorts the pairs in
     * ascending order. It keeps at most numberOfPlaces of them and returns the bare points. With a
     * count of 2 and candidates at 5 km, 1 km and 3 km, the result is the 1 km point, then the 3
     * km point.
     */
    public static List<GeoPoint> getNearestPoints(GeoPoint current, List<GeoPoint> candidates, int numberOfPlaces) {
        List<DisGeoPoint> disGeoPoints = new ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            float geoPointDistance = distanceMeters(current, candidates.get(i));
            DisGeoPoint disGeoPoint = new DisGeoPoint();
            disGeoPoint.setDistance(geoPointDistance);
            disGeoPoint.setGeoPoint(candidates.get(i));
            disGeoPoints.add(disGeoPoint);
        }

        // Collections.sort is stable, so candidates at equal distance keep their input order.
        Collections.sort(disGeoPoints, (geoPoint, geoPoint2) ->
                AppUtils.compareDistance(geoPoint, geoPoint2));

        // subList gives a view backed by the sorted list, which is only read below. A negative
        // numberOfPlaces makes subList throw IllegalArgumentException.
        if (disGeoPoints.size() > numberOfPlaces) {
            disGeoPoints = disGeoPoints.subList(0, numberOfPlaces);
        }

        List<GeoPoint> geoPointList = new ArrayList();
        for (int i = 0; i < disGeoPoints.size(); i++) {
            geoPointList.add(disGeoPoints.get(i).getGeoPoint());
        }

        return geoPointList;
    }

    /**
     * A blank country skips validation entirely. For USA the code needs five digits, optionally
     * followed by a dash or whitespace and four more, as in 12345-6789. For CAN it needs five or
     * six letter-digit characters with no space, because the pattern has none.
     */
    public static boolean isValidPostalCodeFor(String zipCode, String country) {
        if (isBlank(country)) {
            return true;
        }

        String regex = null;
        if (zipCode != null) {
            // Upper-casing first lets lower-case Canadian input such as "k1a0b1" match the
            // capital-letter classes.
            zipCode = zipCode.toUpperCase();
        }

        // Country codes are compared exactly and case-sensitively, so "usa" gets no pattern and is
        // accepted.
        if ("USA".equals(country)) {
            regex = "\\d{5}(?:[-\\s]\\d{4})?";
        } else if ("CAN".equals(country)) {
            regex = "[ABCEGHJKLMNPRSTVXY][0-9][ABCEGHJKLMNPRSTVWXYZ]?[0-9][ABCEGHJKLMNPRSTVWXYZ][0-9]";
        }

        // Countries other than USA and CAN have no rule, so any zip code is accepted there; a
        // null zipCode is rejected for USA and CAN.
        if (regex == null) {
            return true;
        }
        boolean matches = zipCode != null && zipCode.matches(regex);
        return matches;
    }

    /**
     * Pads or trims the fraction by where the dot sits relative to the end. "12.5" gains a zero
     * and becomes "12.50". "12.345" loses its last character and becomes "12.34", which truncates
     * rather than rounds. "12.3456" passes through unchanged. Input with no dot gains ".00".
     * amount must be non-null.
     */
    public static String formatCurrencyAmount(String amount, String symbol) {

        int zeroIndex = amount.length();
        int decimalIndex = StringUtils.indexOf(amount, ".");

        // decimalIndex equal to length minus 1 means the dot is the last character, which is
        // routed to the else branch together with the no-dot case.
        if (decimalIndex != -1 && decimalIndex != (zeroIndex - 1)) {
            if (decimalIndex == amount.length() - 2) {
                amount += "0";
            } else if (decimalIndex == amount.length() - 4) {
                amount = amount.substring(0, amount.length() - 1);
            }
        } else {
            amount += ".00";
        }
        // The dollar sign is added only when symbol is blank. A non-blank symbol adds no prefix at
        // all.
        if(StringUtils.isBlank(symbol)) {
            amount = "$" + amount;
        }

        return amount;
    }

    /**
     * Substring test, so "/profile" anywhere in the URL counts, including inside a query string.
     */
    public static boolean isProfileUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("/profile");
    }



    /**
     * Converts yyyy-MM-dd text to MM-dd-yyyy. Blank input, and text that fails to parse, are
     * returned unchanged, and a parse error is logged. The default lenient parsing rolls
     * out-of-range fields over rather than rejecting them.
     */
    public static String reformatDateYmdToMdy(String dateString) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat fmtOut = new SimpleDateFormat("MM-dd-yyyy", Locale.US);

        if (isNotBlank(dateString)) {
            try {
                Date date = fmt.parse(dateString);
                dateString = fmtOut.format(date);
            } catch (ParseException pe) {
                Log.e("Error", "Error: " + pe.getMessage());
            }
        }

        return dateString;
    }


    /**
     * Returns the two dates formatted and joined with " - " when both are set. If either is null,
     * it returns the localized "not set" label.
     */
    public static String formatDateRange(Date arrivalDate, Date departureDate) {
        if (arrivalDate != null && departureDate != null) {
            // No Locale is passed, so the month abbreviations follow the device's default
            // language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            return simpleDateFormat.format(arrivalDate) + " - " + simpleDateFormat.format(departureDate);
        } else {
            return RAApplication.getInstance().getString(R.string.label_date_range_not_set);
        }
    }

    /**
     * Float.compare orders ascending and places NaN after every other value, so the sort
     * comparator stays consistent.
     */
    private static int compareDistance(DisGeoPoint d1, DisGeoPoint d2) {
        return Float.compare(d1.getDistance(), d2.getDistance());
    }


    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds HALF_UP to 2.68
     * at two places, where the raw binary value would round to 2.67. A null num throws on
     * unboxing.
     */
    public static Double roundDouble(Double num, int decimalPlace) {
        BigDecimal bd = BigDecimal.valueOf(num.doubleValue());
        bd = bd.setScale(decimalPlace, RoundingMode.HALF_UP);
        return Double.valueOf(bd.doubleValue());
    }



    /**
     * Substring test, so "/signin" anywhere in the URL matches. A null url throws.
     */
    public static boolean isSigninUrl(String url) {
        return url.contains("/signin");
    }

    /**
     * Splits a duration in seconds into whole days, the hours left after those days and the
     * minutes left after those hours. It appends only the non-zero parts, each with a singular or
     * plural unit and a trailing space. 90061 seconds gives "1 day 1 hour 1 min ". Leftover
     * seconds are not shown, and anything under a minute yields an empty string.
     */
    public static String formatDuration(Double timeInSeconds) {
        // Holds whole seconds, since longValue drops any fraction (59.9 becomes 59). Every
        // TimeUnit call below converts from SECONDS.
        long milliseconds = BigDecimal.valueOf(timeInSeconds).longValue();
        StringBuilder sb = new StringBuilder();

        int days = (int) TimeUnit.SECONDS.toDays(milliseconds);
        long hours = TimeUnit.SECONDS.toHours(milliseconds) - (days * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(milliseconds) - (TimeUnit.SECONDS.toHours(milliseconds) * 60);
        long seconds = TimeUnit.SECONDS.toSeconds(milliseconds) - (TimeUnit.SECONDS.toMinutes(milliseconds) * 60);

        if (days > 0) {
            sb.append(days);
            if (days == 1) {
                sb.append(" day ");
            }

            if (days > 1) {
                sb.append(" days ");
            }
        }

        if (hours > 0) {
            sb.append(hours);

            if (hours == 1) {
                sb.append(" hour ");
            }

            if (hours > 1) {
                sb.append(" hours ");
            }
        }

        if (minutes > 0) {
            sb.append(minutes);

            if (minutes == 1) {
                sb.append(" min ");
            }

            if (minutes > 1) {
                sb.append(" mins ");
            }
        }

        return sb.toString();
    }



    /**
     * Substring test against the application's configured base URL. Null or empty input gives
     * false.
     */
    public static boolean containsBaseUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains(RAApplication.getInstance().getReserveAmericaUrl());
    }



    /**
     * Values are rounded by formatting and parsing again. US symbols are used so the text always
     * has a dot that parseDouble accepts.
     */
    public static double roundTo4Decimals(double value) {
        // The "#.0000" pattern always writes four fraction digits, rounds with DecimalFormat's
        // default HALF_EVEN mode and omits a leading zero. So 0.123456 is written ".1235", which
        // parseDouble still reads as 0.1235.
        DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        double d = 0;

        try {
            d = Double.parseDouble(df.format(value));

        } catch (Exception ex) {
            // Any failure to read the formatted text back is logged and the method returns 0.
            Log.e("Error", "Error: " + ex.getMessage());
            d = 0;
        }

        return d;
    }



    /**
     * True only for the read-write mounted state. Read-only media report a different state and
     * give false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }



    /**
     * Looks for a placeholder of the form "${label {url}}" and turns it into an anchor. For
     * example, "See ${terms {url}} now" becomes a paragraph holding "See ", a link labelled
     * "terms" to url, then " now". An empty url becomes "#". A null content throws.
     */
    public static String buildHtmlLink(String content, String url) {
        if(TextUtils.isEmpty(url)) {
            url = "#";
        }

        // The greedy .+ runs to the last whitespace that is followed by "{", so the match covers
        // "${", the label and " {" but not "url}}".
        Pattern pattern = Pattern.compile("\\$\\{.+\\s\\{");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            MatchResult result = matcher.toMatchResult();
            // The matched prefix is swapped for a temporary "(link)" marker, and the remaining
            // "url}}" tail is deleted.
            String finalContent = matcher.replaceFirst("(link)").replace("url}}", "");
            // result was captured before replaceFirst, and the matcher still holds the same match
            // afterwards, so start and end refer to the original content.
            String labelText = content.substring(result.start(), matcher.end());
            // Dropping two characters from each end removes "${" and " {", leaving only the label.
            labelText = labelText.substring(2, labelText.length() - 2);
            finalContent = finalContent.replace("(link)", "<a style=\"text-decoration: none;color: blue;\" href=\"" + url + "\">" + labelText + "</a>");
            finalContent = "<p>" + finalContent + "</p>";

            return finalContent;
        } else {
            // Without a placeholder, every literal occurrence of "url" is replaced, including one
            // inside a longer word.
            return content.replace("url", url);
        }
    }



    /**
     * With tours enabled the list holds only Ticketing. Otherwise it holds Camping, Marina and
     * Permits, in that order, as the enum constants' toString text.
     */
    public static List getReservationTypes(boolean isTourEnabled) {
        List types = new ArrayList();
        if (isTourEnabled) {
            types.add(ReservationsEnum.Ticketing.toString());
        } else {
            types.add(ReservationsEnum.Camping.toString());
            types.add(ReservationsEnum.Marina.toString());
            types.add(ReservationsEnum.Permits.toString());
        }
        return types;
    }



    /**
     * Divides meters by meters per mile and formats with grouping and exactly one decimal, then
     * appends " mi,". There is no minimum integer digit, so 804 meters gives ".5 mi,". Separators
     * follow the default locale.
     */
    public static String formatMiles(double meters) {
        final DecimalFormat df = new DecimalFormat("#,###.0");
        BigDecimal miles = BigDecimal.valueOf(meters / 1609.3440057765);
        return df.format(miles) + " mi,";
    }




    /**
     * Whole-string match of three or four digits. A null cvv throws.
     */
    public static boolean isValidCvv(String cvv) {
        return cvv.matches("[0-9]{3,4}");
    }



    /**
     * Always writes two decimals and at least one integer digit, rounding HALF_EVEN by default. So
     * 5 gives "$5.00" and 0.125 gives "$0.12". The decimal separator follows the default locale.
     */
    public static String formatDollars(double number2Truncate) {
        DecimalFormat df2 = new DecimalFormat("#0.00");
        String truncatedString = null;

        try {
            truncatedString = "$" + df2.format(number2Truncate);
        } catch (Exception ex) {
            Log.e("Error", "Error: " + ex.getMessage());
        }

        return truncatedString;
    }


    /**
     * Only input of twelve or more characters reaches luhnCheck, and that check accepts digits
     * alone. A null number throws.
     */
    public static boolean isValidCardNumber(String number2Val) {

        // This pattern rejects only strings made entirely of characters other than digits, dashes
        // and whitespace, such as "abcd". Mixed input falls through to the later checks.
        if (number2Val.matches("[^0-9-\\s]+")) {
            return false;
        }

        // The length counts every character, including spaces and dashes.
        if (number2Val.length() < 12) {
            return false;
        }

        return luhnCheck(number2Val);
    }

    /**
     * Current instant plus exactly 24 hours. The time of day is kept, not reset to midnight.
     */
    public static Date getTomorrow() {
        return addDays(new Date(), 1);
    }

    /**
     * Requires non-blank text that BigDecimal can parse and whose value is not zero at any scale,
     * since compareTo ignores scale: "0.00" gives false and "0.01" gives true. BigDecimal does not
     * trim, so text with surrounding spaces or non-numeric text throws NumberFormatException.
     */
    public static boolean isNonZeroNumber(String str) {
        return StringUtils.isNotBlank(str) && new BigDecimal(str).compareTo(BigDecimal.ZERO) != 0;
    }

    /**
     * Counts whole 24-hour periods from start to end, truncated toward zero: 36 hours gives 1, and
     * an end before the start gives a negative count. Either date being null returns -1.
     */
    public static int daysBetween(Date startDate, Date endDate) {
        if (startDate != null && endDate != null) {
            long time1 = startDate.getTime();
            long time2 = endDate.getTime();
            long diff = time2 - time1;
            long days = diff / (1000*60*60*24);
            // Converting the long through its decimal text into Integer.parseInt throws
            // NumberFormatException if the count exceeds the int range.
            String strDays = String.valueOf(days);
            return Integer.parseInt(strDays);
        }

        return -1;
    }


    /**
     * Suffix test on the whole string, so anything after "welcome.do", such as a query string,
     * makes it false.
     */
    public static boolean isWelcomeUrl(String url) {
        return url.endsWith("welcome.do");
    }

    /**
     * Prefers the JVM's http.agent property. If that is unset, API 17 and later use the WebView
     * default user agent, and older releases build a Dalvik-style string from the SDK version
     * name, device model and build id.
     */
    public static String getUserAgent() {
        String userAgent = System.getProperty("http.agent");
        if (userAgent == null) {
            if (Build.VERSION.SDK_INT >= 17) {
                userAgent = WebSettings.getDefaultUserAgent(RAApplication.getInstance());
            } else {
                String adr = com.blankj.utilcode.util.DeviceUtils.getModel();
                userAgent = String.format("Dalvik/2.1.0 (Linux; U; Android %s; %s Build/%s)", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName(), adr, Build.ID);
            }
        }

        // Appended only when missing, so the returned agent always contains "Mobile".
        if (!userAgent.contains("Mobile")) {
            userAgent += "; Mobile";
        }

        return userAgent;
    }



    /**
     * Returns a list whose first entry is the label stored under "labels_cart_payment_month" in
     * UrlRegistry, used as both name and value, followed by the configured months in configuration
     * order. Every getter in the configuration chain is dereferenced without a null check, so the
     * configuration must be loaded.
     */
    public static List<Parameter> getPaymentMonthParameters() {
        List<String> monthList = RAApplication.getInstance().getMainConfig().getPaymentConfig().getCreditCard().getMonthsList();

        List<Parameter> paymentMonthParams = new ArrayList<>();

        // Uses the same UrlRegistry that registerLabels fills, so labels must be registered first
        // for this entry to have text.
        String selectedMonth = UrlRegistry.getInstance().getUrl("labels_cart_payment_month");
        paymentMonthParams.add(new Parameter(selectedMonth, selectedMonth));

        for (String month : monthList) {
            paymentMonthParams.add(new Parameter(month, month));
        }

        return paymentMonthParams;
    }



    /**
     * After the label entry, years run from the current year through currentYear + displayYears +
     * 1. So displayYears of 10 in year Y gives 12 entries, Y to Y+11.
     */
    public static List<Parameter> getPaymentYearParameters() {
        int displayYears = RAApplication.getInstance().getMainConfig().getPaymentConfig().getCreditCard().getDisplayYears();

        List<Parameter> paymentYearParams = new ArrayList<>();

        String selectedYear = UrlRegistry.getInstance().getUrl("labels_cart_payment_year");
        paymentYearParams.add(new Parameter(selectedYear, selectedYear));

        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // The loop bound is inclusive of displayYears + 1, which yields displayYears + 2 years.
        for (int i = 0; i <= displayYears + 1; i++) {
            int year = currentYear + i;
            String val = String.valueOf(year);
            paymentYearParams.add(new Parameter(val, val));
        }

        return paymentYearParams;
    }

    /**
     * False for null or empty text and for len 0, so those never count as too short. "123" with
     * len 4 gives true.
     */
    public static boolean isLengthBelow(String number2Val, int len) {
        return !TextUtils.isEmpty(number2Val) && len != 0 && number2Val.length() < len;
    }

    /**
     * Non-positive distances return null.
     */
    public static String formatMileText(double distance) {
        if (distance <= 0) {
            return null;
        }

        // "#.00" always shows two decimals but no leading zero, so 0.5 gives ".50 mile". Exactly 1
        // gives "1.00 mile", because only values above 1 take the plural.
        DecimalFormat df = new DecimalFormat("#.00");
        String distanceString = df.format(distance);

        if (distance > 1) {
            distanceString += " miles";
        } else {
            distanceString += " mile";
        }

        return distanceString;
    }




    /**
     * Reads the whole asset into one buffer, decodes it as UTF-8 and returns the text. If the
     * asset cannot be opened or read, the error is logged and null is returned.
     */
    public static String readAssetFile(String fileName) {
        String json = null;
        try {
            InputStream is = RAApplication.getInstance().getAssets().open(fileName);
            // The buffer size comes from available(), and a single read call is used to fill it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.e("Error", ex.getMessage());
        }

        return json;
    }

    /**
     * Null, blank and the no-photo placeholder path give null. A URL ending in .jpg has every
     * "180x120" replaced by "540x360". Any other URL is treated as a base path and gets
     * "/540x360.jpg" appended.
     */
    public static String toLargeImageUrl(String url) {
        if (url != null && isNotBlank(url) && !url.endsWith("/images/nophoto.jpg")) {
            if (url.endsWith(".jpg"))
            {
                return url.replaceAll("180x120", "540x360");
            } else {
                return url + "/540x360.jpg";
            }
        }

        return null;
    }

    /**
     * Chooses the placeholder by the view's shape: a square measure uses the square placeholder,
     * and any other shape uses the wide one.
     */
    public static void loadSquareOrWideImage(String url, ImageView imageView) {
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the view's own preferred
        // size, not its final layout size.
        imageView.measure(0, 0);

        if (imageView.getMeasuredWidth() == imageView.getMeasuredHeight()) {
            loadImage(url, imageView, R.drawable.bg_no_one_image);
        } else {

            // For an empty URL in a wide view, the image is centred over a solid background.
            // isDarkMode returns a constant false, so the light colour is the one applied.
            if (TextUtils.isEmpty(url)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (isDarkMode()) {
                    imageView.setBackgroundColor(Color.parseColor("#08152d"));
                } else {
                    imageView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                }
            }

            loadImage(url, imageView, R.drawable.bg_no_wide_image);
        }
    }

    /**
     * Uses the same null, blank and placeholder rules as toLargeImageUrl. Otherwise every "80x53"
     * becomes "180x120", and a URL without that text comes back unchanged.
     */
    public static String toThumbnailUrl(String url) {
        if (url != null && isNotBlank(url) && !url.endsWith("/images/nophoto.jpg")) {
            return url.replaceAll("80x53", "180x120");
        }

        return null;
    }

    /**
     * Shows the placeholder for empty image URLs and otherwise loads the image from the network
     * through Glide.
     */
    public static void loadImage(String url, ImageView imageView, int placeHolder) {
        Context context = imageView.getContext();
        // Clearing the view's Glide request before setting the placeholder stops an earlier
        // request from replacing it when the view is reused.
        if (isEmptyImageUrl(url)) {
            Glide.clear(imageView);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, placeHolder));
        } else {
            // Relative paths get the configured web base URL prefixed. Full http or https URLs
            // load as given.
            if (!URLUtil.isNetworkUrl(url)) {
                url = RAApplication.getInstance().getReserveAmericaWebUrl() + url;
            }
            // DiskCacheStrategy.ALL caches both the downloaded source and the cropped result, so
            // later loads at the same size skip the network.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(placeHolder)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Returns the large-size URL of the first FACILITY item whose photo URL is not empty. Items of
     * other types, and facilities with no info or no photo, are skipped. A null list or no match
     * gives null.
     */
    public static String findFirstFacilityImageUrl(List<ItineraryItem> items) {
        String imageUrl = null;
        if (items != null) {
            for (ItineraryItem item : items) {
                if (item.getType() == ItineraryItemType.FACILITY) {
                    ItineraryFacilityInfo facilityInfo = item.getFacilityInfo();
                    if (facilityInfo != null) {
                        PhotoInfo photoInfo = facilityInfo.getPhoto();
                        if (photoInfo != null && !isEmptyImageUrl(photoInfo.getPhotoURL())) {
                            imageUrl = toLargeImageUrl(photoInfo.getPhotoURL());
                            break;
                        }
                    }
                }
            }
        }
        return imageUrl;
    }

    /**
     * Shows the wide placeholder for empty image URLs and otherwise loads the image decoded at the
     * given size.
     */
    public static void loadImageResized(String url, ImageView imageView, int width, int height) {
        Context context = imageView.getContext();
        if (isEmptyImageUrl(url)) {
            Glide.clear(imageView);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_no_wide_image));
        } else {
            // Unlike loadImage, the base URL is prefixed unconditionally, so url must be a
            // relative path.
            url = RAApplication.getInstance().getReserveAmericaWebUrl() + url;
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.bg_no_wide_image)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * The name and first state code pass through Html.fromHtml, so entities such as &amp; come out
     * as plain characters.
     */
    public static String formatFacilityName(@NonNull ItineraryFacilityInfo facilityInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append(facilityInfo.getFacilityName());

        List<String> stateCodes = facilityInfo.getStateCodes();
        // Only the first state code is appended. "Pine Lake" with codes [AA, BB] gives "Pine Lake,
        // AA", and a null or empty list leaves just the name.
        if (stateCodes != null && stateCodes.size() > 0) {
            builder.append(", ");
            builder.append(stateCodes.get(0));
        }

        // The HTML decoding also turns any tags inside the name into plain text.
        return Html.fromHtml(builder.toString()).toString();
    }

    /**
     * Same as loadImage, using the generic default drawable as placeholder.
     */
    public static void loadImageDefault(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.img_default);
    }

    /**
     * Creates a new Typeface from the assets on every call. Nothing is cached here.
     */
    public static Typeface getFontAwesomeTypeface() {
        return Typeface.createFromAsset(RAApplication.getInstance().getAssets(), "fonts/fontawesome-webfont.ttf");
    }

    /**
     * Loads the URL exactly as given with Glide defaults: no placeholder, crop, cache setting or
     * base-URL prefix.
     */
    public static void loadImageRaw(String url, ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * month is zero-based as in Calendar, so (y, 0, 5) formats as 01-05-y. The calendar is
     * lenient, so month 12 rolls over to January of year + 1. The current time of day remains in
     * the fields but does not show in this date-only output.
     */
    public static String formatDateMdy(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(year, month, day);
        Date date = calendar.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        return formatter.format(date);
    }

    /**
     * Strict MM/dd/yyyy check. Null gives false.
     */
    public static boolean isValidDate(String dateString) {
        if (dateString == null)
            return false;

        // Leniency is off so impossible dates such as February 30 throw instead of rolling over.
        // Text after a valid date is not examined, because parse stops at the end of the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        sdf.setLenient(false);

        try {
            //if not valid, this will throw ParseException
            Date date = sdf.parse(dateString);
        } catch (ParseException e) {
            return false;
        }

        return true;
    }

    /**
     * Luhn checksum: walking from the rightmost digit, every second digit is doubled, and the
     * number is valid when the total is a multiple of 10. "79927398713" sums to 70 and passes.
     */
    private static boolean luhnCheck(String ccNumber){
        int sum = 0;
        boolean alternate = false;
        for (int i = ccNumber.length() - 1; i >= 0; i--){
            // Every character must be a digit, so a space or dash in the input returns false.
            int n = Character.digit(ccNumber.charAt(i), 10);
            if (n < 0) {
                return false;
            }
            if (alternate){
                n *= 2;
                if (n > 9){
                    // For doubled values 10 to 18, (n % 10) + 1 equals the digit sum, so 16
                    // becomes 7.
                    n = (n % 10) + 1;
                }
            }

            sum += n;
            alternate = !alternate;
        }

        return (sum % 10 == 0);
    }

    /**
     * Same calendar handling as formatDateMdy, including the zero-based month and rollover, but
     * formatted as yyyy-MM-dd.
     */
    public static String formatDateIso(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(year, month, day);
        Date date = calendar.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(date);
    }

    /**
     * First tries a store intent for a fixed package id. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context such as the application start it.
     */
    public static void openAppStore(Context context, String appPackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.pelvivio.awo.mobile.ra"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(intent);
        } catch (Exception anfe) {
            // If no activity handles the store intent, or starting it fails for any other reason,
            // a dialog offers to open the store's web page instead. A failure there is swallowed.
            new ForceUpdateDialog(context, context.getString(R.string.label_app_update_title), context.getString(R.string.label_app_update_message), context.getString(R.string.title_update_now), new ForceUpdateDialog.RequestCallback() {
                @Override
                public void onConfirm() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.pelvivio.awo.mobile.ra"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }).show();
        }
    }




    /**
     * hour is 0-23 and sets the AM or PM label through the calendar. (9, 5) gives "09 : 05 AM" and
     * (14, 30) gives "2 : 30 PM". Hour 12 prints "12 : .. PM", and hour 0 prints "00 : .. AM".
     */
    public static String formatTime(int hour, int minute) {
        StringBuilder builder = new StringBuilder();
        String AM_PM ;

        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hour);
        datetime.set(Calendar.MINUTE, minute);

        if (datetime.get(Calendar.AM_PM) == Calendar.AM) {
            AM_PM = "AM";
        } else if (datetime.get(Calendar.AM_PM) == Calendar.PM) {
            AM_PM = "PM";
        } else {
            AM_PM = "";
        }

        // The zero pad is decided on the original 24-hour value, before 12 is subtracted below.
        if (hour < 10) {
            builder.append("0");
        }

        if (hour > 12) {
            hour = hour - 12;
        }
        builder.append(hour);
        builder.append(" : ");

        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute);

        builder.append(" ");
        builder.append(AM_PM);

        return builder.toString();
    }

    /**
     * Picks a Gson TypeToken by reservationType, ignoring case: Ticketing, Marina and Permit map
     * to their own classes, and any other value, including null, maps to CampingReservation. Empty
     * json returns null. Malformed json is printed and also gives null.
     */
    public static <T> ReservationItem<T> parseReservationItem(String json, String reservationType)
    {
        if(TextUtils.isEmpty(json))
        {
            return null;
        }
        Gson gson = new Gson();
        ReservationItem<T> reservationItem = null;
        Type type ;
        try {

            if ("Ticketing".equalsIgnoreCase(reservationType)) {
                // The anonymous TypeToken subclasses keep the generic argument at runtime, so Gson
                // builds details with the concrete class. The assignment is unchecked, so T is not
                // verified against the chosen class.
                type = new TypeToken<ReservationItem<TourReservation>>() {
                }.getType();

                reservationItem = gson.fromJson(json, type);
            } else if ("Marina".equalsIgnoreCase(reservationType)) {
                type = new TypeToken<ReservationItem<MarinaReservation>>() {
                }.getType();
                reservationItem = gson.fromJson(json, type);
            } else if ("Permit".equalsIgnoreCase(reservationType)) {
                type = new TypeToken<ReservationItem<PermitReservation>>() {
                }.getType();
                reservationItem = gson.fromJson(json, type);
            } else {
                type = new TypeToken<ReservationItem<CampingReservation>>() {
                }.getType();
                reservationItem = gson.fromJson(json, type);
            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }

        return reservationItem;
    }


    /**
     * Returns the default display's width minus list_padding on each side. getDimension already
     * returns pixels, and the difference is truncated to int.
     */
    public static int getContentWidthPx() {
        Context ctx = RAApplication.getInstance();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return (int) (wm.getDefaultDisplay().getWidth() - (ctx.getResources().getDimension(R.dimen.list_padding)) * 2);
    }

    /**
     * Turns dashes into underscores, removes spaces, slashes and backslashes, then lower-cases in
     * the default locale. "Day-Use / Area" becomes "day_usearea". Blank input returns null.
     */
    public static String toSlug(String label) {
        if (StringUtils.isNotBlank(label)) {
            return StringUtils.replace(label, "-", "_").
                    replaceAll(" ", "").
                    replaceAll("/", "").
                    replaceAll("\\\\", "").toLowerCase();
        }
        return null;
    }

    /**
     * If dateText fails to parse, the error is logged and the calendar keeps the current time, so
     * the result is now plus numDays.
     */
    public static Date addDaysToParsedDate(String dateText, String dateFormat, int numDays) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateText));
        } catch (ParseException pe) {
            Log.e("Error", pe.getMessage());
        }
        calendar.add(Calendar.DATE, numDays);
        Date futureDate = calendar.getTime();

        return futureDate ;
    }

    /**
     * Builds the name from a timestamp to the second in the device time zone, so two calls within
     * the same second return the same name.
     */
    public static String generatePhotoFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        return imageFileName;
    }

    // Parses "key: value" entries separated by ",\n" and stores them in the registry.
    public static void registerLabels(String text) {
        if (isNotBlank(text)) {
            String[] entries = text.split(",\n");
            if (entries != null) {
                for (String entry : entries) {
                    // Splitting with a limit of 2 breaks only at the first colon, and
                    // sanitizeString then trims and removes quotes. So "\"link\": \"a:b\"" stores
                    // key link with value a:b. Entries are separated only by a comma followed by a
                    // newline, so a lone comma stays inside a value.
                    String[] pair = StringUtils.split(entry, ":", 2);
                    if (pair.length >= 2) {
                        String key = sanitizeString(pair[0]);
                        String value = sanitizeString(pair[1]);
                        UrlRegistry.getInstance().putUrl(key, value);
                    }
                }
            }
        }
    }

    /**
     * Adds whole 24-hour spans of milliseconds, not calendar days, so across a daylight-saving
     * change the wall-clock time shifts by an hour. The product days * 86400 is computed in int
     * before the 1000L widens it, which stays in range up to about 24,855 days.
     */
    public static Date addDays(Date date, int days) {
        return new Date(date.getTime() + days * 24 * 60 * 60 * 1000L);
    }

    /**
     * Only a BitmapDrawable can be cast here; any other Drawable throws ClassCastException. PNG is
     * lossless, so the quality argument of 100 has no effect.
     */
    public static byte[] drawableToPng(Drawable drawable) {

        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();

    }

    /**
     * Trims the ends, then removes every double quote, newline and carriage return anywhere in the
     * text. A null word throws.
     */
    public static String sanitizeString(String word) {
        return word.trim().replaceAll("\"|\\n|\\r", "");
    }




    public static boolean isValidEmail(String email) {
        return email.matches("(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))");
    }

    /**
     * Text must follow the pattern EEE MMM dd yyyy with English names. On failure, the logged
     * error is followed by returning the current date and time.
     */
    public static Date parseDateEeeMmm(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
        Date toDate = new Date();
        try {
            toDate = sdf.parse(dateStr);
        } catch (ParseException pe) {
            Log.e("Error", pe.getMessage());
        }

        return toDate;
    }

    /**
     * A non-null availability result takes precedence and goes through getAvailabilityStringRes.
     * Without one, the facility's own flag chooses between the web-available and closed labels, so
     * call and field availability come only from a result.
     */
    public static int getAvailabilityLabel(FacilityView facilityViewModel, AvailabilityResult facilityAvailability ) {
        if(facilityAvailability != null) {
            return getAvailabilityStringRes(facilityAvailability.getReservableType(), facilityAvailability.isAvailable());
        } else {
            if(facilityViewModel.isAvailable()) {
                return R.string.availability_web_available;
            } else {
                return R.string.availability_closed;
            }
        }
    }

    /**
     * A null date is formatted as tomorrow via getTomorrow rather than failing.
     */
    public static String formatIsoDate(Date arrivalDate) {
        if (arrivalDate == null) {
            arrivalDate = getTomorrow();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(arrivalDate);
    }

    /**
     * Scans the main config's redirects for the entry with id "orderRedirect" and returns the
     * first contract with a matching code that admits facilityId. If none matches, it returns
     * null.
     */
    public static Contracts findContract(String contractCode, long facilityId, String locationType) {

        // Only the empty string short-circuits to a new contract with a fixed redirect URL. A null
        // code goes on to the scan, since StringUtils.equals(null, "") is false.
        if(StringUtils.equals(contractCode, "")) {
            Contracts bookUrl = new Contracts();
            bookUrl.setContractCode("");
            bookUrl.setRedirectURL("https://booking.example");

            return bookUrl;
        }


        List<Redirects> redirects = RAApplication.getInstance().getMainConfig().getRedirects();

        for (Redirects loop : redirects) {
            if(StringUtils.equals(loop.getId(), "orderRedirect")) {
                List<Contracts> contracts = loop.getContracts();
                if(!CollectionUtils.isEmpty(contracts)) {
                    for (Contracts contract : contracts) {
                        if (StringUtils.equals(contractCode, contract.getContractCode())) {

                            List<String> inclusionList = contract.getFacilityInclusionList();
                            List<String> exclusionLst = contract.getFacilityExclusionList();

                            boolean includeContract = true;
                            // A non-empty inclusion list decides alone. Otherwise a non-empty
                            // exclusion list rejects the facilities it lists, and with neither
                            // list the contract applies to every facility. Ids are compared as
                            // decimal text, so 42 matches "42" but not "042".
                            if (!CollectionUtils.isEmpty(inclusionList)) {
                                includeContract = inclusionList.contains(String.valueOf(facilityId));

                            } else if (!CollectionUtils.isEmpty(exclusionLst)) {
                                includeContract = !exclusionLst.contains(String.valueOf(facilityId));

                            }

                            if (includeContract) {
                                return contract;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only the three known keys, matched ignoring case, map to their own labels, and only when
     * available is true. Unknown keys and any unavailable result fall back to the closed label.
     */
    public static int getAvailabilityStringRes(String key, boolean available) {
        if (available) {
            if ("WEB_AVAILABLE".equalsIgnoreCase(key)) {
                return R.string.availability_web_available;
            } else if ("CALL_AVAILABLE".equalsIgnoreCase(key)) {
                return R.string.availability_call_availability;
            } else if ("FIELD_AVAILABLE".equalsIgnoreCase(key)) {
                return R.string.availability_field_availability;
            }
        }

        return R.string.availability_closed;
    }



    /**
     * Reads the stored login flag, defaulting to false when it was never written.
     */
    public static boolean isLoggedIn() {
        return PrefsUtils.getInstance().getBoolean("isLogin", false);
    }

    /**
     * Removing both stored keys before clearing the in-memory session means isLoggedIn reports
     * false from then on.
     */
    public static void clearUserSession() {
        PrefsUtils p = PrefsUtils.getInstance();
        p.remove("isLogin");
        p.remove("RAUser");

        SessionManager.getInstance().clear();
    }

    /**
     * Converts yyyy-MM-dd text to "MMM dd yyyy" with English month abbreviations. Unlike
     * reformatDateYmdToMdy, blank or unparsable input returns null rather than the input.
     */
    public static String formatMonDdYyyyy(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);

        String formattedDate = null;

        if(isNotBlank(dateString)) {
            try {
                Date date = inputFormat.parse(dateString);
                formattedDate = outputFormat.format(date);
            } catch (ParseException e) {
                Log.e("Error", "Error: " + e.getMessage());
            }
        }

        return formattedDate;
    }

    /**
     * Seeds the dialog from text, then shows it and returns it so the caller can adjust it, for
     * example with applyDateConstraints. Empty text, or a non-numeric part, falls back to today's
     * date.
     */
    public static DatePickerDialog showDatePicker(Context context, String text, DatePickerDialog.OnDateSetListener onDateSetListener) {
        int year = 0,  month = 0,  day = 0;
        Calendar c = Calendar.getInstance(Locale.getDefault());

        if(TextUtils.isEmpty(text)) {
            year= c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] val = text.split("-");

            if (val.length == 3) {
                try {
                    // A first part above 1000 is read as a year, giving year-month-day. A smaller
                    // first part, such as a two-digit month, gives month-day-year. In both cases
                    // the month is made zero-based for DatePickerDialog.
                    boolean isIsoStandard = Integer.parseInt(val[0]) > 1000;

                    if (isIsoStandard) {
                        year = Integer.parseInt(val[0]);
                        month = Integer.parseInt(val[1]) - 1;
                        day = Integer.parseInt(val[2]);
                    } else {
                        year = Integer.parseInt(val[2]);
                        month = Integer.parseInt(val[0]) - 1;
                        day = Integer.parseInt(val[1]);
                    }
                } catch (NumberFormatException e) {
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                }
            }
        }

        DatePickerDialog personalizeddlg = new DatePickerDialog(context,onDateSetListener, year, month, day);
        personalizeddlg.show();

        return  personalizeddlg;
    }

    /**
     * Parses with US symbols in the given pattern. On failure it logs and returns the current date
     * and time.
     */
    public static Date parseDate(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Date toDate = new Date();
        try {
            toDate = sdf.parse(dateStr);
        } catch (ParseException pe) {
            Log.e("Error", pe.getMessage());
        }

        return toDate;
    }


    /**
     * Orders by date parsed as "E MMM dd yyyy", then by site name ignoring case when the dates are
     * equal. A blank date string or a parse failure gives 0. A null site name on equal dates
     * throws inside the try and also ends with 0.
     */
    public static int compareDates(String dateString1, String dateString2, String site1Name, String site2Name) {
        int result = 0;
        if (isNotBlank(dateString1) && isNotBlank(dateString2)) {
            SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd yyyy", Locale.US);
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = sdf.parse(dateString1);
                date2 = sdf.parse(dateString2);

                result = date1.compareTo(date2);

                if (result == 0) {
                    result = site1Name.compareToIgnoreCase(site2Name);
                }
            } catch (Exception ex) {
                Log.e("Error", "Error: " + ex.getMessage());
            }
        }

        return result;
    }


    /**
     * Width in pixels from the application resources' display metrics.
     */
    public static int getScreenWidth() {
        return RAApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Makes the view visible in every case. A TextInputLayout is enabled and shows text as its
     * error, a plain TextView gets the text as its content, and any other view is only made
     * visible.
     */
    public static void showError(View view, String text) {
        view.setVisibility(View.VISIBLE);

        // For text input layouts, set the error text.
        if (view instanceof TextInputLayout) {
            TextInputLayout til = (TextInputLayout) view;
            til.setEnabled(true);
            til.setError(text);
        } else if (view instanceof TextView) {
            TextView txtView = (TextView) view;
            txtView.setText(text);
        }

    }


    /**
     * Exact case-insensitive match on "Camping". A null list gives false, and null entries never
     * match.
     */
    public static boolean containsCamping(List<String> facilityTypes) {
        if(facilityTypes != null) {
            for (String ftype : facilityTypes) {
                if ("Camping".equalsIgnoreCase(ftype)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Writes one line per vehicle, joined with <br> for HTML display: the type name, a space, then
     * the plate if present. Two vehicles give "Car ABC123<br>Truck ". An empty list gives an empty
     * string, and a null list throws.
     */
    public static String formatVehicles(List<OrderVehicleVO> list) {
        StringBuilder vehicleBuffer = new StringBuilder();
        for(int i = 0; i < list.size(); i++) {
            OrderVehicleVO vo = list.get(i);
            String typeName = vo.getTypeName();
            String plate = vo.getPlate();

            vehicleBuffer.append(typeName).append(" ");
            if(StringUtils.isNotEmpty(plate)) {
                vehicleBuffer.append(plate);
            }

            if(i != list.size() - 1) {
                vehicleBuffer.append("<br>");
            }
        }

        return vehicleBuffer.toString();
    }

    /**
     * Shows the network-problem text through showRetryDialog.
     */
    public static void showNetworkError(ErrorView errorView) {
        showRetryDialog(errorView, errorView.getContext().getString(R.string.message_network_problem));
    }


    /**
     * An empty or null list gives false. A null element throws NullPointerException when it is
     * compared.
     */
    public static boolean containsIgnoreCase(String key, List<String> list) {
        if(CollectionUtils.isEmpty(list)) {
            return false;
        }

        for (String iterable_element : list) {
            if(iterable_element.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The action passed for the OK button is the empty noOp, so pressing it runs no further code
     * from here.
     */
    public static void showRetryDialog(ErrorView errorView, String message) {
        String buttonText = errorView.getContext().getString(R.string.button_ok);
        errorView.showMessage(buttonText, message, () -> noOp());
    }



    /**
     * Counts as blank when null, or when trim leaves nothing, which covers every character up to
     * and including space.
     */
    public static boolean isBlank(String data) {
        return data == null || data.trim().length() == 0;
    }


    /**
     * Blank URLs and the two known placeholder paths count as empty, so callers show a local
     * drawable instead of fetching them. The no-photo path is matched at the end of the URL and
     * the no-image path at the start.
     */
    public static boolean isEmptyImageUrl(String imageUrl) {
        return !isNotBlank(imageUrl) ||
                imageUrl.endsWith("/images/nophoto.jpg") ||
                imageUrl.startsWith("/images/no_image_available");

    }

    /**
     * Location.distanceBetween writes the distance in meters to index 0 and the initial bearing to
     * index 1 when the array has room for it.
     */
    private static float distanceMeters(GeoPoint g1, GeoPoint g2){

        float[] d = new float[2];
        Location.distanceBetween(g1.getLat(), g1.getLon(), g2.getLat(), g2.getLon(), d);

        return d[0];

    }




    /**
     * Reads the year, month and day, clears every field, then sets those three again, so the hour,
     * minute, second and millisecond become zero in the default time zone.
     */
    public static Date stripTime(Date input) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(input);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        // reset hour, minutes, seconds and millis
        cal.clear();

        // Now reset date.
        cal.set(year, month, day);

        return cal.getTime();
    }



    /**
     * Counts characters after the first dot: "1.234" with scale 2 gives true and "1.23" gives
     * false. Empty text, scale 0 and text without a dot all give false.
     */
    public static boolean hasTooManyDecimals(String str, int scale) {
        if (TextUtils.isEmpty(str) || scale == 0) {
            return false;
        }

        if (!str.contains(".")) {
            return false;
        }

        boolean retVal = str.length() - (str.indexOf(".") + 1) > scale;

        return retVal;
    }

    /**
     * Confirming opens this app's system details screen, found through a package URI built from
     * the context's package name. Cancel does nothing.
     */
    public static void showAppSettingsDialog(Context context, String message) {
        new PermissionDialog(context, "Alert", message, "OK", "cancel", new PermissionDialog.PermissionDialogCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * The input method normally shows the keyboard only for a view that currently has focus.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Uses the view's window token, so any view in the same window can hide the keyboard.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A null list counts as 0, and only counts above 1 take the plural, so 0 gives "(0 Place)" and
     * 3 gives "(3 Places)".
     */
    @NonNull
    public static String formatPlaceCount(List list) {
        int count;
        if (list == null) {
            count = 0;
        } else {
            count = list.size();
        }
        return "(" + count + (count > 1 ? " Places" : " Place") + ")";
    }

    /**
     * Scales the item's rectangle by zoomLevel and then chooses a scroll offset for each axis
     * separately. No scroll is needed while the item's near edge lies in the first half of the
     * viewport.
     */
    public static TranslateEvent computeTranslate(float left, float top, float right, float bottom, float viewportWidth,  float viewportHeight,  float zoomLevel) {

        float displayedLeft = left * zoomLevel;
        float displayedTop = top * zoomLevel;
        float displayedRight = right * zoomLevel;
        float displayedBottom = bottom * zoomLevel;

        int scrollX = 0;
        int scrollY = 0;

        // Past the halfway point, an item narrower than half the viewport has its far edge aligned
        // with the viewport's far edge, and a wider item has its near edge moved to the centre.
        // With zoom 2 and width 1000, left 600 and right 650 give scrollX = 1300 - 1000 = 300.
        // Left 300 and right 600 give 600 - 500 = 100.
        if(displayedLeft < viewportWidth / 2f) {
            // Don't need to scroll left.
            scrollX = 0;
        } else {
            float displayedWidth = displayedRight - displayedLeft;

            if(displayedWidth < viewportWidth / 2f) {
                scrollX = (int) (displayedRight - viewportWidth);
            } else {
                scrollX =  (int) (displayedLeft - viewportWidth / 2f);
            }
        }


        if(displayedTop < viewportHeight / 2f) {
            // Don't need to scroll top.
            scrollY = 0;
        } else {
            float displayedHeight = displayedBottom - displayedTop;

            if(displayedHeight < viewportHeight / 2f) {
                scrollY = (int) (displayedBottom - viewportHeight);
            } else {
                scrollY = (int) (displayedTop - viewportHeight / 2f);
            }
        }

        return  new TranslateEvent(scrollX, scrollY);
    }

    /**
     * Parses json once into a tree, then reads the item from the tree as a raw ReservationItem.
     * The item's type then selects the class used for "details". Unknown or null types fall back
     * to CampingReservation.
     */
    public static ReservationItem parseReservationItemWithDetails(String json) {
        ReservationItem reservationItem = null;
        if (isNotBlank(json)) {
            try {
                Gson gson = new Gson();
                JsonElement root = gson.fromJson(json, JsonElement.class);
                reservationItem = gson.fromJson(root, ReservationItem.class);
                String type = reservationItem.getType();
                // details is read from the tree and set on the item, replacing whatever the raw
                // parse produced. If this step fails, the error is logged and the item is returned
                // without typed details. Malformed json or a non-object root gives null.
                JsonElement details = root.getAsJsonObject().get("details");

                if ("Ticketing".equalsIgnoreCase(type)) {
                    reservationItem.setDetails(gson.fromJson(details, TourReservation.class));
                } else if ("Marina".equalsIgnoreCase(type)) {
                    reservationItem.setDetails(gson.fromJson(details, MarinaReservation.class));
                } else if ("Permit".equalsIgnoreCase(type)) {
                    reservationItem.setDetails(gson.fromJson(details, PermitReservation.class));
                } else {
                    reservationItem.setDetails(gson.fromJson(details, CampingReservation.class));
                }
            } catch (Exception ex) {
                Log.e("Error", "Error: " + ex.getMessage());
            }
        }
        return reservationItem;
    }

    /**
     * Empty action used as a dialog button callback.
     */
    private static void noOp() {
    }


    /**
     * Appends a fixed build suffix to the version_android string resource.
     */
    public static String getAppVersionString() {
        String version = RAApplication.getInstance().getString(R.string.version_android);
        return version + "_4.16.0.11_Android_ALL";
    }

    /**
     * Applies each constraint's min and max dates in list order, so a later constraint overrides
     * an earlier one rather than narrowing it. Dates are yyyy-MM-dd at local midnight, and
     * unparsable ones are skipped. An empty or null list, or a null picker, does nothing.
     */
    public static void applyDateConstraints(List<Constraint> constraintList, DatePickerDialog picker) {
        if(CollectionUtils.isEmpty(constraintList) || picker == null) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date minDt = null, maxDt = null;
        DatePicker datePicker = picker.getDatePicker();

        for (Constraint c : constraintList) {
            String minDate = c.getMinDate();
            String maxDate = c.getMaxDate();

            if(!TextUtils.isEmpty(minDate)) {
                try {
                    minDt = sdf.parse(minDate);
                    datePicker.setMinDate(minDt.getTime());
                } catch (ParseException ignore) {

                }
            }

            if(!TextUtils.isEmpty(maxDate)) {
                try {
                    maxDt = sdf.parse(maxDate);
                    datePicker.setMaxDate(maxDt.getTime());
                } catch (ParseException ignore) {
                }
            }
        }
    }



    /**
     * The checks short-circuit, so FavoriteManager is consulted only when favourites are enabled
     * and the user is logged in.
     */
    public static boolean isFavoriteItem(String itemType, long locationId) {
        return RAApplication.getInstance().isFavoritesEnabled() && isLoggedIn() &&
                FavoriteManager.getInstance().containsFacility(itemType, locationId);
    }

    /**
     * Builds plain text that starts with blank lines, then lists the app version, the device name
     * lower-cased and then capitalized, the model, the manufacturer, and the OS release with its
     * API level, one per line.
     */
    public static String getDeviceInfo() {
        return String.format("\n\n\n\n\nApp version: %s\n", "4.16.0.11")
                + String.format("Device: %s\n", StringUtils.capitalize(Build.DEVICE.toLowerCase()))
                + String.format("Model: %s\n", Build.MODEL)
                + String.format("Manufacturer: %s\n", Build.MANUFACTURER)
                + String.format("OS: %s\n", Build.VERSION.RELEASE + " (API " + Integer.toString(Build.VERSION.SDK_INT) + ")");
    }

    /**
     * The stored preference is read first, so the hardware check runs only when the user has
     * turned the feature on.
     */
    public static boolean isFingerprintEnabled() {
        return PrefsUtils.getInstance().getBoolean("fingerStatus", false) && isFingerprintAvailable();
    }

    /**
     * False for null or empty text and for len 0. "12345" with len 4 gives true.
     */
    public static boolean isLengthAbove(String number2Val, int len) {
        return !TextUtils.isEmpty(number2Val) && len != 0 && number2Val.length() > len;
    }

    /**
     * Text that is empty or already contains am or pm in any case is returned unchanged. Otherwise
     * spaces are removed and the text must split into exactly two parts at the colon. Hours 12-23
     * become PM, with 12 subtracted above 12 and a zero pad below 10: "13:05" gives "01 : 05 PM"
     * and "12:00" gives "12 : 00 PM". A non-numeric hour returns the space-stripped text.
     */
    public static String formatTimeAmPm(String time) {
        if(TextUtils.isEmpty(time) || time.toLowerCase().contains("am") || time.toLowerCase().contains("pm")) {
            return time;
        }

        time = time.replaceAll(" ", "");
        String[] sTime = time.split(":");
        if (sTime.length != 2) {
            return time;
        }

        try {
            int hour = Integer.parseInt(sTime[0]);
            // Hours 0 through 11 are labelled AM and keep their original digits, except that hour
            // 0 is shown as 12, so "00:30" becomes "12 : 30 AM".
            if (hour < 12) {
                return (hour == 0 ? "12" : sTime[0]) + " : " + sTime[1] + " AM";
            } else {
                if (hour > 12) {
                    hour = hour - 12;
                }
                String sHour =   hour < 10 ? "0" + hour : "" + hour;
                return sHour + " : " + sTime[1] + " PM";
            }
        } catch (NumberFormatException e) {
        }

        return time;
    }

    /**
     * Reads text in the form formatTimeAmPm produces, drops AM, PM and spaces, splits at the
     * colon, and converts to 24-hour values, so "01 : 05 PM" opens the picker at 13:05. Empty
     * text, or text that does not split into two parts, opens at 00:00.
     */
    public static void showTimePicker(Context context, String text, TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        int hour = 0, minute = 0;

        if (!TextUtils.isEmpty(text)) {
            boolean isPM = text.contains("PM");
            String[] sTime = text.replaceAll("AM", "").replaceAll("PM", "").replaceAll(" ", "").split(":");
            try {
                if(sTime.length == 2) {
                    hour = Integer.parseInt(sTime[0]);
                    // Twelve is added for PM hours below 12, and "12" in AM text means hour 0.
                    if(isPM && hour < 12) {
                        hour += 12;
                    } else if (!isPM && hour == 12) {
                        hour = 0;
                    }
                    minute = Integer.parseInt(sTime[1]);
                }

            } catch (NumberFormatException ignore) {
                ignore.printStackTrace();

            }
        }

        // The false argument selects the 12-hour display, which matches the AM/PM text this method
        // reads.
        TimePickerDialog personalizeddlg = new TimePickerDialog(context, onTimeSetListener, hour, minute,false);
        personalizeddlg.show();
    }

    public static String requiredFieldMessage(String fieldName) {
        return String.format("%s field is required", fieldName);
    }

    /**
     * Runs three checks in order: the USE_FINGERPRINT permission is granted, the device has a
     * secure lock screen, and the fingerprint hardware is present with at least one enrolled
     * fingerprint. Any exception from the fingerprint service counts as unavailable. The
     * class-based getSystemService calls need API 23.
     */
    public static boolean isFingerprintAvailable() {

        Context appContext = RAApplication.getInstance();
        if (ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        KeyguardManager keyguardManager = appContext.getSystemService(KeyguardManager.class);

        // A null KeyguardManager or a lock screen without a PIN, pattern or password ends the
        // check with false.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            return false;
        }

        try {
            FingerprintManager fingerprintManager = appContext.getSystemService(FingerprintManager.class);

            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() &&
                    fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            }

        } catch (Exception fpAccqSskEx) {
            Log.e("Error", "Error: " + fpAccqSskEx.getMessage());
            return  false;
        }


        return false;

    }

    public static boolean isEnabledFlag() {
        return true;
    }
    public static boolean isDisabledFlag() {
        return false;
    }

    /**
     * Booking a site needs the signed-in user confirmed by the server first.
     */
    public static boolean isUserCheckRequired() {
        return true;
    }
    public static boolean isTestMode() {
        return false;
    }


    /**
     * Returns a constant false, which also fixes isKsConfig to false.
     */
    public static boolean isDarkMode() {
        return false;
    }

    /** Build flavour of the state list (RAApplication.loadConfigs): ks and ms pair with StyleHelper's configs. */
    public static boolean isCityStateConfig() {
        // With both delegates returning constant false, this always returns true.
        return !isKsConfig() && !isMsConfig();
    }

    /**
     * Delegates to isDarkMode, so it is always false.
     */
    public static boolean isKsConfig() {
        return isDarkMode();
    }

    /**
     * Delegates to isTestMode, so it is always false.
     */
    public static boolean isMsConfig() {
        return isTestMode();
    }

    /**
     * Always uses the itinerary-delete confirmation text with Delete and Cancel buttons.
     * callback::run is handed to the dialog as its confirm action.
     */
    public static void showConfirmDialog(Context context, Runnable callback) {
        final Resources resources = context.getResources();

        final MessageDialog dlg = new MessageDialog(context,
                resources.getString(R.string.title_confirmation),
                resources.getString(R.string.label_itinerary_delete_item_confirmation),
                resources.getString(R.string.title_delete),
                resources.getString(R.string.button_cancel),
                callback::run);

        dlg.show();
    }

    /**
     * Copies each set filter value into its own request key. Strings are added only when non-blank
     * and numbers only when above zero, so unset values add nothing. A null filter gives an empty
     * map, and each call returns a new mutable map.
     */
    public static Map<String,String> buildFilterParams(RAFilter filter) {
        Map<String,String> params = new HashMap<>();

        if(filter != null) {
            String facilityTypeInterest = filter.getInterest();
            if (isNotBlank(facilityTypeInterest)) {
                params.put("interest", facilityTypeInterest);
            }

            String facilityType = filter.getFacilityType();
            if (isNotBlank(facilityType)) {
                params.put("fct", facilityType);
            }

            String availabilityType = filter.getAvType();
            if (isNotBlank(availabilityType)) {
                params.put("fav", availabilityType);
            }

            int campingSiteType = filter.getSiteType();
            if (campingSiteType > 0) {
                params.put("pa99999", String.valueOf(campingSiteType));
            }

            int feet = filter.getFeet();
            if (feet > 0) {
                params.put("pa109", String.valueOf(feet));
            }

            int occupants = filter.getOccupants();
            if (occupants > 0) {
                params.put("pa12", String.valueOf(occupants));
            }

            int campingSiteQuantity = filter.getECHookUp();
            if (campingSiteQuantity > 0) {
                params.put("pa218", String.valueOf(campingSiteQuantity));
            }


            // Each recognised attribute code sets its own key: 3008 sends the code itself as the
            // value, and the others send "true". Unrecognised codes are skipped, and a repeated
            // code rewrites the same key.
            List<String> attrCodes = filter.getEhTypes();
            if (attrCodes != null) {
                for (String attrCode : attrCodes) {
                    if ("3008".equals(attrCode)) {
                        params.put("pa13", attrCode);
                    } else if ("3011".equals(attrCode)) {
                        params.put("pa24", "true");
                    } else if ("3006".equals(attrCode)) {
                        params.put("pa32", "true");
                    } else if ("3007".equals(attrCode)) {
                        params.put("pa33", "true");
                    } else if ("3009".equals(attrCode)) {
                        params.put("pa104", "true");
                    } else if ("3010".equals(attrCode)) {
                        params.put("pa220", "true");
                    }
                }
            }
        }

        return params;
    }

    /**
     * Always sets the page number under "rcp". It then adds location keys by location type, the
     * same filter keys as buildFilterParams, and finally the dates. A null location adds no
     * location keys.
     */
    public static Map<String,String> buildSearchParams(RAFilter filter, RALocation location, int page) {
        Map<String,String> params = new HashMap<>();
        params.put("rcp", String.valueOf(page));

        if(location != null) {
            // Types 0, 3 and 4 search near the latitude and longitude. Type 1 is a state search by
            // contract code, sorted by name. Any other type searches near one facility, given by
            // contract code and facility id.
            switch (location.getType()) {
                case 0:
                    params.put("stype", "nearby");
                    params.put("lat", String.valueOf(location.getLatitude()));
                    params.put("lng", String.valueOf(location.getLongitude()));
                    break;

                case 1:
                    params.put("stype", "state");
                    params.put("tstc", location.getContractCode());
                    params.put("srto", "NAME");
                    break;
                case 3:
                case 4:
                    params.put("stype", "nearby");
                    params.put("lat", String.valueOf(location.getLatitude()));
                    params.put("lng", String.valueOf(location.getLongitude()));
                    break;
                default:
                    params.put("stype", "nearby");
                    params.put("ctcd", location.getContractCode());
                    params.put("pid", String.valueOf(location.getFacilityId()));
                    break;
            }


        }

        if(filter != null) {
            String facilityTypeInterest = filter.getInterest();
            if (isNotBlank(facilityTypeInterest)) {
                params.put("interest", facilityTypeInterest);
            }

            String facilityType = filter.getFacilityType();
            if (isNotBlank(facilityType)) {
                params.put("fct", facilityType);
            }

            String availabilityType = filter.getAvType();
            if (isNotBlank(availabilityType)) {
                params.put("fav", availabilityType);
            }

            int campingSiteType = filter.getSiteType();
            if (campingSiteType > 0) {
                params.put("pa99999", String.valueOf(campingSiteType));
            }

            int feet = filter.getFeet();
            if (feet > 0) {
                params.put("pa109", String.valueOf(feet));
            }

            int occupants = filter.getOccupants();
            if (occupants > 0) {
                params.put("pa12", String.valueOf(occupants));
            }

            int campingSiteQuantity = filter.getECHookUp();
            if (campingSiteQuantity > 0) {
                params.put("pa218", String.valueOf(campingSiteQuantity));
            }


            List<String> attrCodes = filter.getEhTypes();
            if (attrCodes != null) {
                for (String attrCode : attrCodes) {
                    if ("3008".equals(attrCode)) {
                        params.put("pa13",  attrCode);
                    } else if ("3011".equals(attrCode)) {
                        params.put("pa24", "true");
                    } else if ("3006".equals(attrCode)) {
                        params.put("pa32", "true");
                    } else if ("3007".equals(attrCode)) {
                        params.put("pa33", "true");
                    } else if ("3009".equals(attrCode)) {
                        params.put("pa104", "true");
                    } else if ("3010".equals(attrCode)) {
                        params.put("pa220", "true");
                    }
                }
            }

        }

        // The arrival date is sent as yyyy-MM-dd. The stay length is the whole-day count from
        // daysBetween, so a departure three days after arrival at the same clock time gives "3".
        if (filter != null) {
            Date arrivalDate = filter.getArriveDate();
            if(arrivalDate != null) {
                params.put("arv", formatIsoDate(arrivalDate));

            }

            Date departureDate = filter.getDepartDate();
            if(departureDate != null) {
                params.put("lsy", String.valueOf(daysBetween(arrivalDate, departureDate)));
            }
        }


        return params;
    }


    /**
     * Wraps text in a minimal HTML page whose CSS loads a font from the app assets, sets the text
     * colour and line height, and scales images to the container width. text is inserted as-is, so
     * it may carry its own markup.
     */
    public static String wrapHtml(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><style type=\"text/css\">@font-face {\n");
        sb.append("    font-family: RegularFont;\n");
        sb.append("    src: url(\"file:///android_asset/fonts/ProximaNova-Reg.otf\")\n");
        sb.append("} \n");
        sb.append("body{ margin: 0; padding: 0; font-family: RegularFont; color:#686872; line-height:1.4;} \n");
        sb.append("img{display: inline; height: auto; max-width: 100%;}</style>");
        sb.append("</head><body>");
        sb.append(text);
        sb.append("</body></html>");
        return sb.toString();
    }


    /**
     * Joins stateCodes with ", " and appends the second list in parentheses: [CA, NV] and [OR]
     * give "CA, NV (OR)". The parenthesised part is added whenever the second list is non-null,
     * even when it is empty.
     */
    public static String joinWithParens(List<String> stateCodes, List<String> orderFacilityStateCodes) {
        StringBuffer buff = new StringBuffer();
        String separator = ", ";

        if(stateCodes != null) {
            for (int i = 0; i < stateCodes.size(); i++) {
                if (i > 0) buff.append(separator);

                buff.append(stateCodes.get(i));
            }
        }

        if(orderFacilityStateCodes != null) {
            buff.append(" (");
            for (int i = 0; i < orderFacilityStateCodes.size(); i++) {
                if (i > 0) buff.append(separator);

                buff.append(orderFacilityStateCodes.get(i));
            }
            buff.append(")");
        }

        return buff.toString();
    }


    /**
     * Lists each occupant type as "Name: quantity", separated by commas without spaces, as in
     * "Adult: 2,Child: 1". When there is no occupants object, no list, or the built text is blank,
     * the order's total occupant count is returned as text instead.
     */
    public static String formatOccupants(WebCampingOrderVO orderVO) {
        CampsiteOccupantsVO o = orderVO.getOccupants();
        if(o != null) {
            List<OccupQuantityVO> occupants = o.getOccupants();
            if(occupants != null) {
                // Build from standard occupants.
                StringBuffer buffer = new StringBuffer();
                for(int i = 0, ni = occupants.size(); i < ni; i++) {
                    OccupQuantityVO qVO = occupants.get(i);
                    OccupTypeVO oVO = qVO.getOccupantType();

                    if(oVO != null) {
                        buffer.append(oVO.getName());
                        buffer.append(": ");
                        buffer.append(qVO.getQuantity());

                        if(i < ni - 1) {
                            buffer.append(",");
                        }
                    }
                }

                String occupantsText =  buffer.toString();
                if(isNotBlank(occupantsText)) {
                    return occupantsText;
                }
            }
        }

        // Default.
        return String.valueOf(orderVO.getNumberOfOccupants());

    }


    /**
     * Whole-string match requiring an http or https scheme, an optional www prefix, and one of
     * three fixed host beginnings. The trailing .*? lets any rest of the URL follow. A null url
     * throws.
     */
    public static boolean isRecGovUrl(String url) {
        String pattern = "((http|https)://)(www.)?(uwprec|uat-recgov|recreation.gov){1}.*?";
        return Pattern.compile(pattern).matcher(url).matches();
    }
    /**
     * Counts whole 24-hour periods between the dates, truncated, and accepts at most 365. A
     * check-out 365 days after check-in passes, and 366 does not.
     */
    public static boolean isWithinYear(Date checkIn, Date checkOut) {
        return (int) ((checkOut.getTime() - checkIn.getTime()) / 86400000L) <= 365;
    }


    /**
     * Same "Name: quantity" comma-joined form as formatOccupants, but with no fallback: an order
     * with no pets gives an empty string.
     */
    public static String formatPets(WebCampingOrderVO orderVO) {
        StringBuffer buffer = new StringBuffer();
        List<PetQuantityVO> pets = orderVO.getPets();

        if(pets != null) {
            for(int i = 0, ni = pets.size(); i < ni; i++) {
                PetQuantityVO qVO = pets.get(i);
                PetTypeVO vo = qVO.getPetType();
                if(vo != null) {
                    buffer.append(vo.getName());
                    buffer.append(": ");
                    buffer.append(qVO.getQuantity());

                    if(i < ni - 1) {
                        buffer.append(",");
                    }
                }
            }
        }

        return buffer.toString();
    }



    /**
     * Formats as "EEE, MMM dd, yyyy" with English names. A null input throws.
     */
    public static String formatDateLong(Date input) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);
        return sdf.format(input);
    }

    public static boolean isDeleteUserInitiated(String url) {
        String pattern = "deleteUser=initiated";
        return url.contains(pattern);
    }

    /**
     * Commas become dots before parsing, so "4,5" reads as 4.5. Blank text gives 0, and any parse
     * failure is logged and gives 0: "1,234.5" turns into "1.234.5", which fails.
     */
    public static double parseDoubleSafe(String doubleStr) {
        double rating = 0d;
        if (isNotBlank(doubleStr)) {
            try {
                doubleStr = doubleStr.replace(',', '.');
                rating = Double.parseDouble(doubleStr);
            } catch (Exception ne) {
                Log.e("Error", "Error: " + ne.getMessage());
            }
        }

        return rating;

    }

    /**
     * Same content as formatDateLong but with the day of month before the month: "EEE, dd MMM
     * yyyy".
     */
    public static String formatDateWithDay(Date date) {
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
        return  format.format(date);
    }

    /**
     * Rebuilds the map by cutting its SVG before the last closing svg tag, appending each asset
     * item's SVG, and closing it again. SITE items are also marked and cached by key in
     * mapItemArray, so the caller's array and width slot are filled as a side effect. A blank
     * definition returns an empty string and touches neither.
     */
    public static String buildMapSvg(@NonNull LocationMap locationMap, LongSparseArray<MapAssetsItem> mapItemArray, List<Long> matchingIds, float[] baseWidths, boolean highlightMatches) {
        StringBuilder builder = new StringBuilder();
        String svgDefinition = locationMap.getSvgDefinition();

        if(isNotBlank(svgDefinition)) {
            // The closing svg element from the map definition is removed.
            int index = svgDefinition.lastIndexOf("</svg>");
            // The definition must contain "</svg>", since an index of -1 would make substring
            // throw.
            svgDefinition = svgDefinition.substring(0, index);
            builder.append(svgDefinition);

            // Add the assets of the map to the root.
            List<MapAssets> mapAssets = locationMap.getAssets();
            for (MapAssets assets : mapAssets) {
                List<MapAssetsItem> assetItems = assets.getItems();

                for (int j = 0; j < assetItems.size(); j++) {
                    MapAssetsItem item = assetItems.get(j);
                    String itemDefinition = item.getSvgDefinition();

                    // The first item of each SITE group writes its width into baseWidths[0], so
                    // with several SITE groups the last one's value remains.
                    if ("SITE".equalsIgnoreCase(assets.getCategory())) {
                        long siteId = item.getKey();

                        // Reads the width of the first item into baseWidths.
                        parseSvgWidth(j, itemDefinition, baseWidths);

                        // Marks the site as matching or not matching.
                        itemDefinition = markSvgMatch(itemDefinition, siteId, matchingIds);

                        // Cache off the site
                        mapItemArray.put(siteId, item);
                    }

                    builder.append(itemDefinition);
                }
            }

            // Add back the closing bracket.
            builder.append("</svg>");
        }

        return builder.toString();
    }

    /**
     * Acts only for index 0. It takes the text between width=" and the next quote and parses it as
     * a float into baseWidths[0], so width="12.5" stores 12.5. A missing attribute leaves the slot
     * as it was, and a non-numeric value is logged and also leaves it unchanged.
     */
    private static void parseSvgWidth(int i, String itemDefinition, float[] baseWidths) {
        if ( i == 0) {
            int widthStartIndex = itemDefinition.indexOf("width=\"");
            if (widthStartIndex > -1) {
                int widthEndIndex = itemDefinition.indexOf("\"", widthStartIndex + "width=\"".length());
                if (widthEndIndex > -1 && widthStartIndex < widthEndIndex) {
                    String width = itemDefinition.substring(widthStartIndex + "width=\"".length(), widthEndIndex);
                    try {
                        baseWidths[0] = Float.valueOf(width);
                    } catch (NumberFormatException ne) {
                        Log.e("Error", "Error: " + ne.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Given a non-empty id list, inserts "match " or "noMatch " at the start of the first class
     * attribute that follows the first <path, so class="site" becomes class="match site".
     * Otherwise the svg is returned unchanged.
     */
    private static String markSvgMatch(String svg, long siteId, List<Long> matchingIds) {
        boolean isMatchEmpty = matchingIds == null || matchingIds.size() == 0;
        if(!isMatchEmpty) {
            int index = svg.indexOf("<path");
            // The test is greater than zero, so an svg that begins with <path, like one with no
            // <path at all, is left unmarked.
            if(index > 0) {
                String classMatch;
                String startForClassNameString = "class=\"";
                if(matchingIds.contains(siteId)) {
                    // Add the matching class name
                    classMatch = "match";
                } else {
                    // Add the no match class name
                    classMatch = "noMatch";
                }

                return (svg.substring(0, index) + svg.substring(index).replaceFirst(startForClassNameString, startForClassNameString + classMatch + " "));
            }
        }

        return svg;
    }

}
