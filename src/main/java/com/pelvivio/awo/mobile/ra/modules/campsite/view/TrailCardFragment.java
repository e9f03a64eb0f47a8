/*
 * Full-screen dialog that shows one map trail feature as a card. newInstance stores the feature,
 * and onViewCreated calls readFeatureProperties to turn its properties into display strings.
 * bindText then writes each string to its row, hiding the row when the string is empty, and a
 * background task builds the status-tinted icon and posts it back to the UI thread. Trail-type and
 * status ids are turned into display names through the application's GIS config. The views are
 * bound in onCreateView, and onViewCreated depends on that having already happened.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.map.gis.GISJsonConfig;
import com.pelvivio.awo.mobile.ra.model.map.gis.geoAttrNew.Type;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Feature;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class TrailCardFragment extends DialogFragment {

    /**
     * The feature is held in a field and also kept as JSON in arguments, so a fragment recreated by
     * the system can restore it in readFeatureProperties.
     */
    public static TrailCardFragment newInstance(Feature feature) {
        TrailCardFragment cardFragment = new TrailCardFragment();
        cardFragment.feature = feature;
        Bundle args = new Bundle();
        args.putString("feature", feature.toJson());
        cardFragment.setArguments(args);
        return cardFragment;
    }

    @BindView(R.id.trailName)
    TextView trailName;
    @BindView(R.id.trailDescription)
    TextView trailDescription;

    @BindView(R.id.trailType)
    TextView trailType;
    @BindView(R.id.trailTypeTitle)
    TextView trailTypeTitle;

    @BindView(R.id.trailStatus)
    TextView trailStatus;
    @BindView(R.id.trailStatusTitle)
    TextView trailStatusTitle;

    @BindView(R.id.trailNote)
    TextView trailNote;
    @BindView(R.id.trailNoteTitle)
    TextView trailNoteTitle;

    @BindView(R.id.trailIcon)
    ImageView trailIcon;

    /**
     * Raw generalAvailability value of the feature. It picks the icon tint in getStatusColorRes
     * and is also the id looked up for the status label.
     */
    private String statusCode;
    private String statusLabel;
    private String cardName;
    private String cardDescription;
    private String cardTypes;
    private String cardNote;
    private Feature feature;

    // color resource for the trail's availability status
    private int getStatusColorRes() {
        // A null or empty code, and any code other than the three listed, falls through to the
        // open color.
        if (!TextUtils.isEmpty(this.statusCode)) {
            switch (statusCode) {
                case "shutForMaintenance":
                    return R.color.trail_status_maintenance;
                case "partiallyOpen":
                    return R.color.trail_status_partially_open;
                case "closed":
                    return R.color.trail_status_closed;
            }
        }

        return R.color.trail_status_open;
    }

    /**
     * Returns the name of the first configured type whose id matches typeId, ignoring case. With
     * no match, or if the lookup throws, it returns "" when emptyDefault is set and typeId
     * otherwise. For example, an unmatched "x" gives "" for the status label but "x" in the
     * trail-type list.
     */
    private String resolveTypeName(String typeId, boolean emptyDefault) {
        String resolvedText = emptyDefault ? "" : typeId;

        if (TextUtils.isEmpty(typeId)) {
            return resolvedText;
        }

        GISJsonConfig config = RAApplication.getInstance().getGisConfig();
        // Any exception from the config chain is caught, and the fallback text is kept.
        try {
            List<Type> list = config.getGeoAttributeNew().getTypes().stream().filter(e -> {
                return e.getId().equalsIgnoreCase(typeId);
            }).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(list)) {
                resolvedText = list.get(0).getName();
            }
        } catch (Exception e) {
        }

        return resolvedText;
    }

    /**
     * Each name is followed by ", ", and readFeatureProperties trims the last separator after the
     * loop.
     */
    private void appendTypeName(StringBuilder builder, JsonElement jsonElement) {
        String typeId = jsonElement.getAsString();
        builder.append(resolveTypeName(typeId, false));
        builder.append(", ");
    }

    private void readFeatureProperties() {
        // A recreated fragment has a null field, so the feature is parsed again from the JSON that
        // newInstance put into the arguments.
        if (feature == null && getArguments() != null && getArguments().getString("feature") != null) {
            feature = Feature.fromJson(getArguments().getString("feature"));
        }
        String nameText = feature.getStringProperty("name");
        // A missing or empty name shows as "Trails".
        nameText = TextUtils.isEmpty(nameText) ? "Trails" : nameText;
        String descriptionText = feature.getStringProperty("description");
        String typeText = "";
        if (feature.hasNonNullValueForProperty("trailType")) {
            StringBuilder builder = new StringBuilder();

            // The trailType property is read as a JSON array of string ids.
            JsonArray jsonElements = feature.getProperty("trailType").getAsJsonArray();
            jsonElements.iterator().forEachRemaining(jsonElement -> appendTypeName(builder, jsonElement));
            // Drops the final ", ". For ids resolving to "Dirt" and "Paved", the builder holds
            // "Dirt, Paved, ", which becomes "Dirt, Paved". An empty array leaves the builder
            // empty, so this step is skipped.
            if(builder.length() > 2) {
                builder.delete(builder.length() - 2, builder.length());
            }
            typeText = builder.toString();
        }

        String noteText = feature.getStringProperty("note");
        this.statusCode = feature.getStringProperty("generalAvailability");
        // An unknown status resolves to "", so bindText hides the whole status row.
        this.statusLabel = resolveTypeName(this.statusCode, true);

        this.cardName = nameText;
        this.cardDescription = descriptionText;
        this.cardTypes = typeText;
        this.cardNote = noteText;
    }

    /**
     * Empty or null text hides both the label and the value view, and a null label is skipped.
     * Otherwise only the text is set; visibility is not restored.
     */
    private void bindText(TextView labelView, TextView valueView, String value) {
        if (TextUtils.isEmpty(value)) {
            Optional.ofNullable(labelView).ifPresent(TrailCardFragment::hideLabelView);
            Optional.ofNullable(valueView).ifPresent(TrailCardFragment::hideValueView);
        } else {
            valueView.setText(value);
        }
    }

    private static void hideLabelView(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    private static void hideValueView(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    private void setIconBitmap(Bitmap bitmap) {
        trailIcon.setImageBitmap(bitmap);
    }

    // tints the marker base with the status color and overlays the trail icon on it
    private void buildTintedIcon() {
        Activity activity = getActivity();
        // The fragment may be detached before the task runs; in that case no icon is set.
        if (activity == null) {
            return;
        }
        // The decoded resource is copied as mutable ARGB_8888 because a Canvas can only draw into
        // a mutable bitmap.
        Bitmap sourceBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.st_bg_available).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, getStatusColorRes()), PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(sourceBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        Bitmap iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_trail).copy(Bitmap.Config.ARGB_8888, true);

        sourceBitmap = com.mapbox.mapboxsdk.utils.BitmapUtils.mergeBitmap(sourceBitmap, iconBitmap, 14, 10);

        // The lambda needs an effectively final reference, and sourceBitmap is reassigned above.
        Bitmap finalBitmap = sourceBitmap;
        // Views may only be touched on the UI thread. The activity is taken once at the start, so
        // a later detach does not leave it null here.
        activity.runOnUiThread(() -> setIconBitmap(finalBitmap));
    }

    private void loadIconAsync() {
        AsyncUtils.execute(this::buildTintedIcon);
    }

    @OnClick(R.id.topPanel)
    void clickTopView() {
        // Tapping the top panel dismisses the dialog if one exists.
        Optional.ofNullable(getDialog()).ifPresent(Dialog::dismiss);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window may be missing, so the animation style is set only when both the dialog
            // and its window exist.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.TrailCardAnimation;
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title feature has to be requested before the dialog gets content, which is why it is
        // done here while the dialog is being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trail_card, container, false);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to the full screen, and the ColorDrawable(0) background
            // makes it transparent, so only the card layout shows.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must run before the bindText calls, because it fills the fields they read.
        readFeatureProperties();

        bindText(null, trailName, this.cardName);
        bindText(null, trailDescription, this.cardDescription);
        bindText(trailTypeTitle, trailType, this.cardTypes);
        bindText(trailStatusTitle, trailStatus, this.statusLabel);
        bindText(trailNoteTitle, trailNote, this.cardNote);

        // The icon is built last, after statusCode has been set by readFeatureProperties.
        loadIconAsync();
    }
}
