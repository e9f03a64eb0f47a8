/*
 * Loads a JSON style config from the app assets on a background thread and turns each styles entry
 * into a list of rules stored per view resource id. applyStyles later looks up each view's id and
 * hands its rules to the UIConfig stylers, and the colour getters and applyOverlayTint read the
 * same table. Registration and lookup go through the class lock because parsing runs off the
 * calling thread. Styles exist only once loadStylesAsync has finished, so views styled earlier
 * find no rules. Both parsing and applying are skipped while AppUtils.isEnabledFlag() is true.
 */
package com.pelvivio.awo.mobile.ra.modules.style;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StyleHelper {

    /**
     * -1 means the tint has not been resolved yet; applyOverlayTint fills it once and reuses it.
     */
    private static int cachedTintColor = -1;

    private static void applyRule(View target, MetaData metaData) {
        // A pressed rule such as "#FF0000|#00FF00" is always split into two codes for
        // BackgroundStyler. A foreground rule is split only if it contains "|", so a single colour
        // takes the one-code path.
        switch (metaData.type) {
            case MetaData.RULE_COLOR_BACKGROUND:
                new UIConfig.BackgroundColorStyler().applyBackgroundColor(target, metaData.value);
                break;
            case MetaData.RULE_COLOR_BORDER:
                new UIConfig.BorderColorStyler().applyStrokeColor(target, metaData.value);
                break;
            case MetaData.RULE_COLOR_FOREGROUND:
                // Text colour and font apply only to TextViews; other views skip the rule
                // silently.
                if (!(target instanceof TextView))
                    return;
                UIConfig.TextColorStyler colorStyler = new UIConfig.TextColorStyler();
                String value = metaData.value;
                if (value.contains("|")) {
                    String[] colors = value.split("\\|");
                    colorStyler.applyTextColor((TextView) target, colors);
                } else {
                    colorStyler.applyTextColor((TextView) target, value);
                }
                break;
            case MetaData.RULE_FONT:
                if (!(target instanceof TextView))
                    return;
                UIConfig.FontStyler fontStyler = new UIConfig.FontStyler();
                fontStyler.applyFont((TextView) target, metaData.value);
                break;
            case MetaData.RULE_COLOR_PRESSED:
                UIConfig.BackgroundStyler backgroundStyler = new UIConfig.BackgroundStyler();
                backgroundStyler.applyBackground(target, metaData.value.split("\\|"));
                break;
        }
    }

    private static synchronized void registerStyle(String androidID, ConfigJson.StylesBean stylesBean) {
        RAApplication application = RAApplication.getInstance();
        // Turns the configured id name into a resource id. getIdentifier returns 0 when no such id
        // exists, so unknown names are logged and dropped.
        int id = application.getResources().getIdentifier(androidID, "id", application.getPackageName());
        if (id <= 0) {
            Log.e("StyleHelper", "generateStyleRule ,id :" + androidID + " not found ,pls check!");
            return;
        }
        List<MetaData> styleRules = new ArrayList<>();
        String pressedColor = stylesBean.getPressedColor();
        // A pressed colour takes precedence. It produces one pressed rule holding
        // "pressed|background", and no separate background rule is added. For example, pressed
        // "#FF0000" and background "#00FF00" give "#FF0000|#00FF00".
        if (!TextUtils.isEmpty(pressedColor)) {
            MetaData metaData = MetaData.create(MetaData.RULE_COLOR_PRESSED, pressedColor + "|" + stylesBean.getBackgroundColor());
            styleRules.add(metaData);
        } else {
            String backgroundColor = stylesBean.getBackgroundColor();
            if (!TextUtils.isEmpty(backgroundColor)) {
                MetaData metaData = MetaData.create(MetaData.RULE_COLOR_BACKGROUND, backgroundColor);
                styleRules.add(metaData);
            }
        }
        String selectedTextColor = stylesBean.getSelectedTextColor();
        // Text follows the same pattern: a selected colour yields "selected|normal", otherwise the
        // plain text colour is used alone.
        if (!TextUtils.isEmpty(selectedTextColor)) {
            MetaData metaData = MetaData.create(MetaData.RULE_COLOR_FOREGROUND, selectedTextColor + "|" + stylesBean.getTextColor());
            styleRules.add(metaData);
        } else {
            String textColor = stylesBean.getTextColor();
            if (!TextUtils.isEmpty(textColor)) {
                MetaData metaData = MetaData.create(MetaData.RULE_COLOR_FOREGROUND, textColor);
                styleRules.add(metaData);
            }
        }
        String borderColor = stylesBean.getBorderColor();
        if (!TextUtils.isEmpty(borderColor)) {
            MetaData metaData = MetaData.create(MetaData.RULE_COLOR_BORDER, borderColor);
            styleRules.add(metaData);
        }
        String fontFamily = stylesBean.getFontFamily();
        if (!TextUtils.isEmpty(fontFamily)) {
            MetaData metaData = MetaData.create(MetaData.RULE_FONT, fontFamily);
            styleRules.add(metaData);
        }
        // Replaces any earlier list for this id, so when several entries name the same id, the
        // last one parsed wins. Rules later run in the order added: background or pressed, then
        // text colour, border and font.
        stylesById.put(id, styleRules);
    }

    private static SparseArray<List<MetaData>> stylesById = new SparseArray<>();

    /**
     * Synchronized like registerStyle, so a reader never sees the array while a worker is
     * inserting into it.
     */
    private static synchronized List<MetaData> rulesFor(int id) {
        return stylesById.get(id);
    }

    /**
     * Returns the first plain background rule parsed to an int, or 0 when there is none. A view
     * configured with a pressed colour has no such rule and gets 0.
     */
    public static int getBackgroundColorById(int id) {
        List<MetaData> rules = rulesFor(id);
        if (rules == null || rules.size() == 0) return 0;
        for (MetaData rule : rules) {
            if (rule.type == MetaData.RULE_COLOR_BACKGROUND) {
                return Color.parseColor(rule.value);
            }
        }
        return 0;
    }

    /**
     * Returns the raw stored string, which may be a "selected|normal" pair rather than a single
     * colour.
     */
    public static String getTextColorById(int id) {
        List<MetaData> rules = rulesFor(id);
        if (rules == null || rules.size() == 0) return null;
        for (MetaData rule : rules) {
            if (rule.type == MetaData.RULE_COLOR_FOREGROUND) {
                return rule.value;
            }
        }
        return null;
    }

    public static String getTextColorForView(View view) {
        return getTextColorById(view.getId());
    }

    private static ConfigJson config;
    private static String configPath;

    public static ConfigJson.Functionbean getFunctionBean(){
        // Null until a config has parsed successfully.
        if(config == null) return null;
        return config.getFunction();
    }

    /**
     * Stores the parse result in config as well as returning it. A null string from readConfigJson
     * makes Gson return null. On a syntax error the exception is printed and config keeps its
     * earlier value.
     */
    private static ConfigJson loadConfig() {
        Gson gson = new Gson();
        try {
            config = gson.fromJson(readConfigJson(), ConfigJson.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return config;
    }

    public static void hideUnlessDebug(View view) {
        // Hides the view whenever isFavoritesEnabled is false; nothing here makes it visible
        // again.
        if (!RAApplication.getInstance().isFavoritesEnabled()) {
            view.setVisibility(View.GONE);
        }
    }

    public static void loadStylesAsync(){
        // Hands parseStyles to AsyncUtils, so this call returns before any style is registered.
        AsyncUtils.execute(StyleHelper::parseStyles);
    }

    private static void parseStyles() {
        if (AppUtils.isEnabledFlag()) return;
        configPath = RAApplication.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator +
                "Prod" + File.separator +
                "Config.json";
        ConfigJson configJson = loadConfig();
        // Stops quietly when no config asset is selected or the JSON doesn't parse.
        if(configJson == null) return;
        List<ConfigJson.StylesBean> stylesBeans = configJson.getStyles();
        if (stylesBeans == null || stylesBeans.size() == 0) return;
        for (ConfigJson.StylesBean stylesBean : stylesBeans) {
            List<String> androidIDs = stylesBean.getAndroidID();
            // Entries without id names are skipped. Every name in an entry gets a rule list built
            // from that same entry.
            if (androidIDs == null || androidIDs.size() == 0) continue;
            for (String androidID : androidIDs) {
                registerStyle(androidID, stylesBean);
            }
        }
    }

    public static void applyStyles(View... views) {
        if (AppUtils.isEnabledFlag()) return;
        long start = System.currentTimeMillis();
        for (View v : views) {
            int id = v.getId();
            List<MetaData> rules = rulesFor(id);
            // Views whose id has no registered rules are left untouched.
            if (rules == null || rules.size() == 0) continue;
            for (MetaData rule : rules) {
                applyRule(v, rule);
            }
        }
        // Logs the elapsed milliseconds for the whole batch.
        Log.e("StyleHelper", "processStyle consume: " + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Dark mode and test mode each pick a file, and test mode wins when both are set. With neither
     * set, asset stays null and null is returned.
     */
    private static String readConfigAsset() {
        String asset = null;
        if (AppUtils.isDarkMode()) {
            asset = "config/ks_config.json";
        }
        if (AppUtils.isTestMode()) {
            asset = "config/ms_config.json";
        }
        if (asset == null) return null;
        InputStream input = null;
        try {
            // Reads the whole asset into memory and decodes it as UTF-8. An IO failure yields
            // null, and the stream is closed on every path.
            input = RAApplication.getInstance().getAssets().open(asset);
            byte[] bytes = IOUtils.toByteArray(input);
            return new String(bytes, "utf-8");
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(input);
        }
    }

    private static String readConfigJson() {
        return readConfigAsset();
    }

    public static void applyOverlayTint(Object target) {
        // The first use resolves the tint from the text colour rule registered for R.id.icon_tint.
        // If no such rule exists, the call returns without caching, so later calls try again.
        if(cachedTintColor == -1) {
            String colorStr = getTextColorById(R.id.icon_tint);
            if (TextUtils.isEmpty(colorStr)) return;
            cachedTintColor = Color.parseColor(colorStr);
        }
        // A resolved colour of 0, fully transparent, turns tinting off.
        if(cachedTintColor == 0) return;
        // Image views and drawables get a MULTIPLY filter, which scales each pixel's channels by
        // the tint; text views take the tint as their text colour.
        if (target instanceof ImageView) {
            ((ImageView) target).setColorFilter(cachedTintColor, PorterDuff.Mode.MULTIPLY);
        }
        if (target instanceof TextView) {
            ((TextView) target).setTextColor(cachedTintColor);
        }
        if(target instanceof Drawable){
            ((Drawable)target).setColorFilter(cachedTintColor,PorterDuff.Mode.MULTIPLY);
        }
    }
}
