/*
 * Renders up to four facility rows directly into a LinearLayout, without a RecyclerView, reusing
 * four row views and their holders for every render. The constructor passes createHolders to
 * AsyncUtils.execute. renderList retries every 50 ms until both caches hold the row it needs.
 * setFacilities stores a list and calls renderList, which clears the container and either adds and
 * binds the cached rows or shows the empty state. showLoading, showEmptyState and
 * showLocationPrompt replace the container's contents with a spinner or a placeholder. The first
 * two also null the list, so getItemCount returns 0 until setFacilities is called again. Row
 * clicks are forwarded to whichever listeners have been set.
 */
package com.pelvivio.awo.mobile.ra.modules.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.common.CallToAction;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.search.json.AvailabilityResult;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.home.HomeFragment;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.utils.LocationUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import favorite.FavoriteManager;

import app.api.LocationService;

import session.SessionManager;

import static com.pelvivio.awo.mobile.ra.utils.AppUtils.dpToPx;
import static com.pelvivio.awo.mobile.ra.utils.AppUtils.formatMileText;
import static com.pelvivio.awo.mobile.ra.utils.AppUtils.isBookableCamping;
import static com.pelvivio.awo.mobile.ra.utils.AppUtils.loadImageResized;

public class HomeFacilityAdapter {

    private Context context;
    private HomeFragment fragment;
    private LinearLayout container;

    private RALocation location;
    /**
     * Both caches are keyed by row index 0 to 3 and filled together by createHolders. The view at
     * index i is the one its holder at index i was bound to.
     */
    private SparseArrayCompat<ViewHolder> holders;
    private SparseArrayCompat<View> cachedViews;
    /**
     * Becomes null after showLoading or showEmptyState; getItemCount and refreshFavoriteIcons
     * check for that before indexing.
     */
    private List<FacilityView> facilities = new ArrayList<>();

    private ItemClickListener itemClickListener;
    private FindFirstListener findFirstListener;
    private FindNextListener findNextListener;

    public HomeFacilityAdapter(HomeFragment fragment, LinearLayout container) {
        holders = new SparseArrayCompat<>(4);
        cachedViews = new SparseArrayCompat<>(4);
        this.container = container;
        this.fragment = fragment;
        context = fragment.getContext();

        // Row views and holders may not exist yet when this returns; renderList handles that by
        // posting itself again.
        AsyncUtils.execute(this::createHolders);
        // showEmptyState nulls facilities, so an unready session starts with the empty state or
        // the location prompt instead of rows.
        if (!SessionManager.getInstance().isReady())
            showEmptyState();
    }

    /**
     * Adds a 20 dp bold title row containing the location's address. renderList calls it only
     * after isTypeTwoLocation has confirmed that location is non-null.
     */
    private void addHeader() {
        TextView header = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(20));
        lp.topMargin = dpToPx(7);
        lp.bottomMargin = dpToPx(3);
        lp.leftMargin = dpToPx(5);
        header.setLayoutParams(lp);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setText(Html.fromHtml("<b>" + "Camping spots near " + location.getAddress() + "</b>"));
        header.setTextColor(Color.BLACK);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        container.addView(header);
    }

    /**
     * Holders are reused across renders, so every field must be set or hidden here; state and
     * agency text are cleared first and only set when present.
     */
    private void bindItem(ViewHolder holder, final int position) {
        // position is always below getItemCount here, because renderList passes only those
        // indices.
        final FacilityView facility = facilities.get(position);
        holder.facilityName.setText(facility.getName());

        holder.stateName.setText(null);
        holder.agencyName.setText(null);
        List<String> states = facility.getStateCodes();
        if (states != null && states.size() > 0) {
            holder.stateName.setText(states.get(0));
        }

        FacilityAffiliation affiliation = facility.getAffiliation();
        if (affiliation != null) {
            List<Agency> agencies = affiliation.getAgencies();
            if (agencies != null && agencies.size() > 0) {
                Agency agency = agencies.get(0);
                if (agency != null && !TextUtils.isEmpty(agency.getName())) {
                    holder.agencyName.setText(Html.fromHtml(agency.getName()));
                }
            }
        }

        // The distance view is made INVISIBLE rather than GONE, so the row keeps its layout when
        // formatMileText returns empty text.
        String mileText = formatMileText(facility.getProximity());
        if (!TextUtils.isEmpty(mileText)) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(mileText);
        } else {
            holder.distance.setVisibility(View.INVISIBLE);
        }

        // -1 stays when ratings are unsupported or the rating is null. An average above 5 is
        // capped, for example 6.2 becomes 5. Any result of 0 or below hides the bar, including a
        // real average of 0.
        float likes = -1;
        if (facility.isRatingSupport()) {
            FacilityView.Rating rating = facility.getRating();
            if (rating != null) {
                likes = (float) rating.getAverageValue();
                if (likes > 5)
                    likes = 5;
            }
        }
        if (likes > 0) {
            holder.rating.setVisibility(View.VISIBLE);
            holder.rating.setRating(likes);
        } else {
            holder.rating.setVisibility(View.INVISIBLE);
        }

        // The same 140 x 115 dp pixel sizes written to the layout params are passed to
        // loadImageResized as the target size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.ivPreview.getLayoutParams();
        lp.height = dpToPx(115);
        lp.width = dpToPx(140);
        loadImageResized(facility.getImageURL(), holder.ivPreview, lp.width, lp.height);


        AvailabilityResult availability = facility.getAvailability();
        // Hidden by default and shown only when the search filter has an arrive date. Its text
        // comes from the string resource id returned by getAvailabilityLabel.
        holder.availability.setVisibility(View.GONE);
        if (HomeActivity.searchFilter.getArriveDate() != null) {
            int availabilityId = AppUtils.getAvailabilityLabel(facility, availability);
            holder.availability.setVisibility(View.VISIBLE);
            holder.availability.setText(context.getString(availabilityId));
        }

        // A LISTING call to action blanks the label text but leaves its visibility as set above.
        CallToAction cta = facility.getCta();
        if (cta != null && "LISTING".equalsIgnoreCase(cta.getType())) {
            holder.availability.setText(null);
        }

        // The lambda captures this render's position, so each rebind replaces the previous
        // listener.
        holder.itemView.setOnClickListener(v -> onItemClicked(facility, position, v));

        // Binding also registers the facility's key with FavoriteManager, so every render adds
        // keys for the favorite facilities it shows.
        if (RAApplication.getInstance().isFavoritesEnabled() && facility.isFavorite()) {
            holder.favIconLy.setVisibility(View.VISIBLE);
            FavoriteManager.getInstance().addFacilityKey(new FacilityKey(facility.getContrCode(), facility.getId()));
        } else {
            holder.favIconLy.setVisibility(View.GONE);
        }
        holder.findFirstBtn.setVisibility(View.GONE);
        if (isBookableCamping(facility)) {
            holder.findFirstBtn.setVisibility(View.VISIBLE);
            holder.findFirstBtn.setOnClickListener(v -> onFindFirstClicked(facility, v));
        }

        holder.findNextBtn.setVisibility(View.GONE);
        // This compares the text currently shown, so it sees the result of the LISTING blanking
        // above. When it matches the fill string, the find-next button takes the label's place.
        if (HomeActivity.searchFilter.getArriveDate() != null && StringUtils.equals(holder.availability.getText(), context.getString(R.string.fill))) {
            holder.availability.setVisibility(View.GONE);
            holder.findNextBtn.setVisibility(View.VISIBLE);
            holder.findNextBtn.setOnClickListener(v -> onFindNextClicked(facility, v));
        }

        // Throws if the fragment is detached. A facility that passes isWebBookingFacility has both
        // find buttons made unclickable, after their listeners were set above.
        if (((BaseActivity) Objects.requireNonNull(fragment.getActivity())).isWebBookingFacility(facility)) {
            holder.findNextBtn.setClickable(false);
            holder.findFirstBtn.setClickable(false);
        }

    }

    /**
     * Each of the three click handlers forwards only when its listener has been set, so clicks
     * before the setter is called are dropped.
     */
    private void onFindFirstClicked(FacilityView facility, View v) {
        if (findFirstListener != null) {
            findFirstListener.onFindFirst(facility);
        }
    }

    private void onFindNextClicked(FacilityView facility, View v) {
        if (findNextListener != null) {
            findNextListener.onFindNext(facility);
        }
    }

    private void onItemClicked(FacilityView facility, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(facility, position);
        }
    }

    /**
     * The rows are inflated with a null parent, so their layout params are set here: full width,
     * 115 dp high, 2 dp bottom margin. The view and its holder are stored under the same index.
     */
    private void createHolders() {
        for (int i = 0; i < 4; i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_home_facility, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(115));
            lp.bottomMargin = dpToPx(2);
            v.setLayoutParams(lp);
            cachedViews.put(i, v);
            ViewHolder holder = new ViewHolder(v);
            holders.put(i, holder);
        }
    }

    /**
     * A null location counts as not type 2, so no header is added.
     */
    private boolean isTypeTwoLocation() {
        return location != null && location.getType() == 2;
    }

    /**
     * Opens the system location-source settings when location services are off. Otherwise it opens
     * this app's details page, built from a package: URI of the context's package name. Both use
     * request code 0.
     */
    private void openLocationSettings(View v){
        if(!LocationUtils.isLocationEnabled(RAApplication.getInstance())){
            Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
            fragment.startActivityForResult(intent,0);
        }else{
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            fragment.startActivityForResult(intent, 0);
        }
    }

    private void renderList() {
        // With no container there is nothing to render and the call does nothing.
        if (container == null) return;
        // The cached row views are reused on every render. Removing them here detaches them, so
        // the addView below does not fail on a view that still has a parent.
        container.removeAllViews();
        // An empty or null list shows the empty state and reports 0 results to the fragment.
        if (getItemCount() == 0) {
            showEmptyState();
            fragment.updateResults(0);
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            // For a type 2 location the order is row 0, then the header, then rows 1 to 3.
            if (i == 1 && isTypeTwoLocation())
                addHeader();
            View child = cachedViews.get(i);
            // Item views are inflated asynchronously; retry until they are ready
            if (child == null) {
                // The retry restarts the whole render, and removeAllViews at the top discards any
                // rows already added in this pass.
                container.postDelayed(this::renderList, 50);
                return;
            }
            container.addView(child);
            ViewHolder holder = holders.get(i);
            if (holder == null) {
                container.postDelayed(this::renderList, 50);
                return;
            }
            bindItem(holder, i);
        }
    }

    /**
     * The result is capped at the four cached rows: 7 facilities give 4, 2 give 2, and a null list
     * gives 0.
     */
    public int getItemCount() {
        if (facilities == null)
            return 0;
        if (facilities.size() < 4)
            return facilities.size();
        return 4;
    }

    /**
     * Updates only the favorite icon of each shown row, without a full rebind. It checks
     * AppUtils.isFavoriteItem rather than the facility's own favorite flag.
     */
    public void refreshFavoriteIcons() {
        if (holders == null || holders.size() == 0 || facilities == null || facilities.size() == 0)
            return;
        for (int i = 0; i < getItemCount(); i++) {
            ViewHolder holder = holders.get(i);
            if (holder == null)
                continue;
            FacilityView facility = facilities.get(i);
            if (AppUtils.isFavoriteItem(facility.getContrCode(), facility.getId()))
                holder.favIconLy.setVisibility(View.VISIBLE);
            else holder.favIconLy.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are filled by ButterKnife from a row view inflated by createHolders.
     */
    static class ViewHolder {
        @BindView(R.id.facility_preview)
        ImageView ivPreview;
        @BindView(R.id.facility_name)
        TextView facilityName;
        @BindView(R.id.state_name)
        TextView stateName;
        @BindView(R.id.agency_name)
        TextView agencyName;
        @BindView(R.id.rating)
        RatingBar rating;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.item_view)
        View itemView;
        @BindView(R.id.availability)
        TextView availability;

        @BindView(R.id.favorite_ly)
        FrameLayout favIconLy;
        @BindView(R.id.favorite_icon)
        TextView favIcon;
        @BindView(R.id.find_next_btn)
        TextView findNextBtn;
        @BindView(R.id.find_first_btn)
        TextView findFirstBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            StyleHelper.hideUnlessDebug(favIconLy);
            // Set to GONE whatever hideUnlessDebug did; bindItem then decides visibility for each
            // row.
            favIconLy.setVisibility(View.GONE);
            favIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
        }
    }

    /**
     * Stores the list reference as given and renders it at once; only the first four entries are
     * shown.
     */
    public void setFacilities(List<FacilityView> facilities, int size) {
        this.facilities = facilities;
        renderList();
    }

    public void setFindFirstListener(FindFirstListener findFirstListener) {
        this.findFirstListener = findFirstListener;
    }

    public void setFindNextListener(FindNextListener findNextListener) {
        this.findNextListener = findNextListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Stores the location without re-rendering; it affects the header on the next renderList.
     */
    public void setLocation(RALocation location) {
        this.location = location;
    }

    /**
     * Nulling the list makes getItemCount 0 and makes refreshFavoriteIcons return early while the
     * 20 dp spinner is shown.
     */
    public void showLoading() {
        facilities = null;
        container.removeAllViews();
        ProgressBar loading = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.home_loading, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(20), dpToPx(20));
        lp.topMargin = dpToPx(50);
        lp.bottomMargin = dpToPx(50);
        lp.gravity = Gravity.CENTER;
        loading.setLayoutParams(lp);
        container.addView(loading);
    }
    /**
     * The middle phrase is colored orange_location and the rest black. A tap on the hint goes to
     * openLocationSettings.
     */
    public void showLocationPrompt(){
        fragment.updateSpotsKeyword();
        container.removeAllViews();
        View loading = LayoutInflater.from(context).inflate(R.layout.home_empty_loc_off, null);
        TextView locationHint = loading.findViewById(R.id.turn_on_location);
        locationHint.setText(new SpanUtils()
                .append("Turn on").setForegroundColor(Color.BLACK).append(" Location Services ").setForegroundColor(context.getResources().getColor(R.color.orange_location)).append("to see results near you").setForegroundColor(Color.BLACK).create());
        locationHint.setOnClickListener( v-> openLocationSettings(v));
        container.addView(loading);
    }

    public void showEmptyState() {
        facilities = null;
        // The filter hint is shown only when location is enabled and permission is granted.
        // Otherwise the location prompt replaces it.
        if(LocationUtils.isLocationEnabled(context) && LocationService.hasLocationPermission()){
            fragment.updateSpotsKeyword();
            container.removeAllViews();
            View loading = LayoutInflater.from(context).inflate(R.layout.home_empty_state, null);
            TextView editFilters = loading.findViewById(R.id.edit_filters);
            // The hint's text from the layout is parsed again as HTML, so markup inside the string
            // resource is rendered.
            editFilters.setText(Html.fromHtml(editFilters.getText().toString()));
            container.addView(loading);
        }else{
            showLocationPrompt();
        }
    }

    public interface ItemClickListener {
        void onItemClick(FacilityView facility, int position);
    }

    public interface FindNextListener {
        void onFindNext(FacilityView facility);
    }

    public interface FindFirstListener {
        void onFindFirst(FacilityView facility);
    }

}
