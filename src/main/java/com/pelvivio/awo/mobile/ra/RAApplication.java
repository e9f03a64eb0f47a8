/*
 * Android application object that keeps a static reference to itself and holds app-wide state:
 * configuration parsed from asset JSON files, the floating cart saved in preferences, customer
 * session values and a stack of live activities. onCreate builds storage and the dependency
 * component first, then registers activity callbacks and hands crash handling, analytics, fonts,
 * config loading, cart restore and map services to a background task. Because of that order,
 * config getters can return null until the task finishes. Every base URL passes through atOrigin,
 * so the ra.origin system property can send all of them to one host.
 */
package com.pelvivio.awo.mobile.ra;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.pelvivio.awo.mobile.ra.common.ui.fontawesome.FontAwesomeDescriptor;
import com.pelvivio.awo.mobile.ra.model.cart.FloatCart;
import com.pelvivio.awo.mobile.ra.model.common.RAConfiguration;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.model.config.MainConfig;
import com.pelvivio.awo.mobile.ra.model.map.gis.GISJsonConfig;
import com.pelvivio.awo.mobile.ra.model.search.RAState;
import com.pelvivio.awo.mobile.ra.model.search.RAStateGeo;
import com.pelvivio.awo.mobile.ra.modules.CrashActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.utils.CryptoUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.pelvivio.awo.mobile.ra.utils.AppDatabase;
import com.blankj.utilcode.util.Utils;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import app.api.LocalService;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.AppModule;

import lifecycle.ActivityLifecycleHandler;

import analytics.Analytics;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;

import io.github.inflationx.viewpump.ViewPump;

import logging.Logger;

public class RAApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the framework has created the
     * application.
     */
    private static RAApplication instance;
    /**
     * Filled by initServices, or on demand by getPlacesApiKey when that is called first; both
     * decrypt the same value.
     */
    private static String placesApiKey;
    private String customerId;
    private String customerToken;
    /**
     * Starts as a fresh FloatCart and is replaced in initServices when preferences hold a saved
     * cart.
     */
    public FloatCart floatCart = new FloatCart();

    private MainConfig mainConfig;
    private GISJsonConfig gisConfig;
    private AppDatabase gisHelper;

    private RAConfiguration configuration;
    private Date lastUpdate;
    private RAState state;


    public boolean selfRegMode = false;
    public boolean searchEnabled = false;

    /**
     * Created on the first addActivity call and null until then.
     */
    private Stack<Activity> activityStack;

    /**
     * Dependency component built in initStorage; loadConfigs stores the default map icons through
     * its session.
     */
    private AppComponent cache;
    public long lastActiveTime;

    private void initServices() {

        // Installed before the other services, so a crash during the rest of startup opens
        // CrashActivity without showing error details.
        initCrashHandler();

        new Analytics.Builder()
                .setLogLevel(3).setLogEnabled(false)
                .build(this, "YOUR_ANALYTICS_API_KEY");

        initFonts();

        // Relies on initStorage having already set gisHelper and cache, which onCreate guarantees
        // by calling it before scheduling this method.
        loadConfigs();

        String jsonFloatCart = PrefsUtils.getInstance().getString("floatCart", null);

        // A blank or missing saved value keeps the freshly constructed cart.
        if(AppUtils.isNotBlank(jsonFloatCart))
            floatCart = new Gson().fromJson(jsonFloatCart, FloatCart.class);


        // Utils.init builds an Activity (and so a Handler), which needs the main thread's Looper.
        AsyncUtils.post(() -> Utils.init(this));
        String ksh = CryptoUtils.decrypt("ntqbF3F9FuVk7aMN1ydk+ukZpwnr9aEjLSFx1EVTeNZXCUI/qnwmuzyqOWeWHtp2njI4FW22DlkSzAhaFmUlmi==");
        // Stored so that later getPlacesApiKey calls return it without decrypting again.
        placesApiKey = ksh;
        Places.initialize(this, ksh);
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);
    }

    private void saveFloatCart() {

        // Writes only fields marked with Gson's Expose annotation, while the restore in
        // initServices uses a plain Gson that reads whatever fields the stored JSON contains.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String jsonFloatCart = gson.toJson(floatCart);

        PrefsUtils.getInstance().put("floatCart", jsonFloatCart);
    }

    public static String getHostUrl() {
        return atOrigin("https://app-host.example");
    }

    /**
     * The Java system property "ra.origin" (e.g. "http://127.0.0.1:8089/"), when set, points every
     * base URL at that one origin; a value without a trailing "/" keeps none.
     */
    private static String atOrigin(String url) {
        String origin = System.getProperty("ra.origin");
        if (origin == null || origin.isEmpty())
            return url;
        origin = origin.replaceAll("/+$", "");
        return url.endsWith("/") ? origin + "/" : origin;
    }

    /**
     * With "ra.origin" set, an absolute URL of an outside service goes to that origin instead,
     * keeping its path and query ("|" is sent as %7C, which a strict server requires).
     */
    public static String toOrigin(String url) {
        String origin = System.getProperty("ra.origin");
        if (origin == null || origin.isEmpty())
            return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return origin.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path).replace("|", "%7C"));
    }

    public static String getPlacesApiKey() {

        // Covers calls made before the background initServices task has stored the key.
        if (placesApiKey == null) {
            placesApiKey = CryptoUtils.decrypt("ntqbF3F9FuVk7aMN1ydk+ukZpwnr9aEjLSFx1EVTeNZXCUI/qnwmuzyqOWeWHtp2njI4FW22DlkSzAhaFmUlmi==");
        }
        return placesApiKey;
    }

    public static String getApiUrl() {
        return atOrigin("https://gateway.example/");
    }

    /**
     * Returns the same value as getApiUrl.
     */
    public static String getBaseUrl() {
        return getApiUrl();
    }

    public static RAApplication getInstance() {
        return instance;
    }

    private void loadConfigs() {
        String jsonDataTypes = AppUtils.readAssetFile("config/dataTypes.json");
        // This parse has no try, so a failure here ends loadConfigs and skips everything after it
        // in initServices.
        configuration = new Gson().fromJson(jsonDataTypes, RAConfiguration.class);

        // At most one state file is loaded, chosen by the first check that matches; when none
        // matches, state stays null and getStates returns null.
        if(AppUtils.isCityStateConfig()) {
            String jsonAllCountries = AppUtils.readAssetFile("config/city_state.json");
            state = new Gson().fromJson(jsonAllCountries, RAState.class);
        } else if(AppUtils.isKsConfig()) {
            String jsonAllCountries = AppUtils.readAssetFile("config/ks_state.json");
            state = new Gson().fromJson(jsonAllCountries, RAState.class);
        } else if(AppUtils.isMsConfig()) {
            String jsonAllCountries = AppUtils.readAssetFile("config/ms_state.json");
            state = new Gson().fromJson(jsonAllCountries, RAState.class);
        }

        String rawStrings = AppUtils.readAssetFile("config/en_US.json");
        AppUtils.registerLabels(rawStrings);

        String jsonMainConfig = AppUtils.readAssetFile("config/main.json");

        // A main.json that fails to parse is only logged, and mainConfig keeps its earlier value,
        // which is null unless setMainConfig ran first.
        try {
            mainConfig = new Gson().fromJson(jsonMainConfig, MainConfig.class);
        } catch (Exception ex) {
            Log.e("Error", "Config issue");
        }

        try {
            String jsonGisConfig = AppUtils.readAssetFile("config/gis_config.json");
            setGisConfig(new Gson().fromJson(jsonGisConfig, GISJsonConfig.class));

            // Needs gisHelper from initStorage; the stored icon count it reports decides whether
            // the defaults below are written.
            LocalService localService = new LocalService(gisHelper);

            Integer gisIconCount = localService.getGisIconCount();
            Logger.debug("gis Icon Count:%s", gisIconCount);

            // Seed the default GIS icons when none are stored yet
            if(gisIconCount <= 0 && gisConfig != null) {

                // Each bundled drawable is converted to PNG bytes and saved through the
                // component's session under its resource name, with "0" as the second argument.
                cache.session().saveGisIcon("st_unknown", "0",
                        AppUtils.drawableToPng(ContextCompat.getDrawable(instance, R.drawable.st_unknown)));

                cache.session().saveGisIcon("st_bg_available", "0",
                        AppUtils.drawableToPng(ContextCompat.getDrawable(instance, R.drawable.st_bg_available)));

                cache.session().saveGisIcon("st_bg_unavailable", "0",
                        AppUtils.drawableToPng(ContextCompat.getDrawable(instance, R.drawable.st_bg_unavailable)));

                cache.session().saveGisIcon("st_dot_selected", "0",
                        AppUtils.drawableToPng(ContextCompat.getDrawable(instance, R.drawable.st_dot_selected)));

                cache.session().saveGisIcon("cat_icon_category", "0",
                        AppUtils.drawableToPng(ContextCompat.getDrawable(instance, R.drawable.cat_icon_category)));
            }
        }catch (Exception ex) {
            // Any failure in this block, whether JSON parsing, the icon count or the seeding, is
            // logged with this one message and startup continues.
            Logger.error("gis config json parse issue");
        }
    }

    private void initCrashHandler() {
        CustomActivityOnCrash.setErrorActivityClass(CrashActivity.class);
        CustomActivityOnCrash.setShowErrorDetails(false);

        CustomActivityOnCrash.install(this);
    }

    private void initFonts() {
        Iconify.with(new FontAwesomeModule())
                .with(new FontAwesomeDescriptor());

        // Installs an inflation interceptor so views without their own font use the bundled
        // ProximaNova file.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(new CalligraphyInterceptor(
                                new CalligraphyConfig.Builder()
                                        .setDefaultFontPath("fonts/ProximaNova-Reg.otf")
                                        .setFontAttrId(2130969095)
                                        .build()))
                        .build());
    }

    private void initStorage() {
        // Created before cache and before initServices is scheduled, so loadConfigs can find it.
        gisHelper = new AppDatabase();

        // These four sync keys are removed at every launch, so none carry over into a new process.
        PrefsUtils.getInstance().remove("reservationSyncingCurrent");
        PrefsUtils.getInstance().remove("reservationSyncingPast");
        PrefsUtils.getInstance().remove("ticketSyncingCurrent");
        PrefsUtils.getInstance().remove("ticketSyncingPast");

        // Built last in initStorage; loadConfigs later uses its session to seed icons.
        cache = AppComponentImpl.builder().appModule(new AppModule(this)).build();
    }

    public MainConfig getMainConfig() {
        return mainConfig;
    }

    public void setMainConfig(MainConfig mainConfig) {
        this.mainConfig = mainConfig;
    }

    public void setGisConfig(GISJsonConfig gisConfig) {
        this.gisConfig = gisConfig;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setSelfRegMode(boolean selfRegMode) {

        this.selfRegMode = selfRegMode;

        if(!this.selfRegMode) // reset this in shared preferences
        {
            PrefsUtils.getInstance().put("in_self_reg_mode", false);
        }
    }

    public void updateFloatCart(int qty, long minutes) {
        // Each update is written to preferences at once through saveFloatCart. Example:
        // updateFloatCart(2, 90000) stores 2 items and a time of 90 seconds.
        floatCart.setNum(qty);
        floatCart.setTime(minutes / 1000); // callers pass the cart timer's milliseconds; FloatCart counts seconds
        floatCart.setTimestamp(Calendar.getInstance().getTimeInMillis());
        saveFloatCart();
    }

    /**
     * Unlike updateFloatCart, this does not save; the new position reaches preferences only with
     * the next updateFloatCart.
     */
    public void setFloatCartPosition(int x, int y) {
        floatCart.setPX(x);
        floatCart.setPY(y);
    }

    public RAConfiguration getConfiguration() {
        return configuration;
    }

    public AppDatabase getGisHelper() {
        // Creates a database if called before initStorage has set one.
        if(gisHelper == null)
            gisHelper = new AppDatabase();

        return gisHelper;
    }

    public FloatCart getFloatCart() {

        return floatCart;
    }

    public GISJsonConfig getGisConfig() {
        return gisConfig;
    }

    public String getReserveAmericaUrl() {
        return atOrigin("https://portal.example/");
    }

    public String getWebUrl() {
        return atOrigin("https://portal.example/");
    }

    public String getWebBaseUrl() {
        return getWebUrl();
    }

    public String getReserveAmericaWebUrl() {
        return getWebUrl();
    }

    public static String getPsApiUrl() {
        return atOrigin("https://service-backend.example/");
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Assigned before the other steps so that code reaching getInstance during them gets this
        // object.
        instance = this;

        initStorage();

        // Registered here, before any activity starts, so the activity stack sees every one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());

        // initServices is handed to AsyncUtils.execute, so until it completes, mainConfig,
        // configuration, state and a restored cart may not be set yet.
        AsyncUtils.execute(this::initServices);
        StyleHelper.loadStylesAsync();
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public List<RAStateGeo> getStates() {
        return (state != null ? state.getStates() : null);
    }

    public AppComponent getCache() {
        return cache;
    }
    /**
     * Checks for network connectivity
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // A null active network means there is no connection at all.
        return (ni != null && ni.isConnected());
    }

    public boolean isFavoritesEnabled() {
        ConfigJson.Functionbean functionBean = StyleHelper.getFunctionBean();
        // A missing function bean counts as enabled, so favorites are on unless either the style
        // config or the local favorite_feature preference turns them off.
        boolean exteralFlag = functionBean != null ? functionBean.isFavoritesEnable() : true;
        boolean internalFlag = PrefsUtils.getInstance().getBoolean("favorite_feature", true);

        return exteralFlag && internalFlag;
    }

    public void addActivity(Activity act) {
        Log.d("RAApplication", "RAApplication addActivity =" + act);
        if (null == activityStack) {
            activityStack = new Stack<>();
        }
        activityStack.add(act);
    }

    public void removeActivity(Activity act) {
        if (null != act) {
            activityStack.remove(act);
        }
    }

    public boolean hasActivities() {
        return activityStack != null && activityStack.size() > 0;
    }

    public void finishAllActivities() {

        if (activityStack != null) {
            int num = activityStack.size();
            // Walks from the bottom of the stack up to the size read before the loop, skipping
            // null entries, and empties the stack only afterwards.
            for (int i = 0; i < num; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can be loaded when onCreate runs.
        MultiDex.install(this);
    }
}
