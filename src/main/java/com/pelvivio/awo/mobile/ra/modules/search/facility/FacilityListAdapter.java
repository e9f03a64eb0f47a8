/*
 * Fills facility rows for a list. setData supplies the facilities and whether availability is
 * shown. getView inflates or reuses a row and sets its image, name, first state, first agency,
 * distance, availability label, find buttons, rating and favourite marker. The find buttons hand
 * the row's facility to listeners that the owning fragment sets, and getView casts that fragment's
 * activity to BaseActivity to check web booking. The favourites setting is read once, in the
 * constructor.
 */
package com.pelvivio.awo.mobile.ra.modules.search.facility;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.common.CallToAction;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class FacilityListAdapter extends BaseAdapter {

    private Context context;
    private OnFindFirstListener findFirstListener;
    private OnFindNextListener findNextListener;
    /**
     * Set by setData; when false, no availability label or find-next button is shown.
     */
    private boolean availabilityEnabled;
    private boolean favoritesEnabled;

    /**
     * Null until setData; getCount then reports 0 rows, so getView is not asked for any.
     */
    private List<FacilityView> facilities;
    /**
     * Used only to reach the host activity for the web-booking check in getView.
     */
    private FacilityListFragment fragment;

    /**
     * Called with the row's facility when its find-first button is tapped.
     */
    public interface OnFindFirstListener {
        void onFind(FacilityView facility);
    }

    /**
     * Called with the row's facility when its find-next button is tapped.
     */
    public interface OnFindNextListener {
        void onFind(FacilityView facility);
    }

    /**
     * Stored as the row view's tag, so a reused row skips the id lookups.
     */
    class ViewHolder {
        @BindView(R.id.facility_icon) ImageView facilityIcon;
        @BindView(R.id.facility_name) TextView facilityName;
        @BindView(R.id.state_name) TextView stateName;
        @BindView(R.id.agency_name) TextView agencyName;
        @BindView(R.id.facility_availability) IconTextView availability;
        @BindView(R.id.facility_distance) TextView facilityDistance;
        @BindView(R.id.facilityRatingBar) RatingBar rating;
        @BindView(R.id.facility_item_layout) RelativeLayout itemView;
        @BindView(R.id.frameFacIcon) FrameLayout favIconLy;
        @BindView(R.id.facility_fav_icon) TextView favIcon;
        @BindView(R.id.facility_find_next) TextView findNextBtn;
        @BindView(R.id.facility_find_first) TextView findFirstBtn;
        ViewHolder(View view) {
            // Binding must come first, because the lines below use the bound fields.
            ButterKnife.bind(this, view);
            // Fixes the row height at 115dp and the image at 140 by 115dp, whatever size the row
            // layout gives them.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(115.0f)));
            facilityIcon.setLayoutParams(new RelativeLayout.LayoutParams(AppUtils.dpToPx(140.0f), AppUtils.dpToPx(115.0f)));
            StyleHelper.applyStyles(this.favIconLy);
            // The favourite marker starts hidden; getView decides per row whether to show it.
            this.favIconLy.setVisibility(View.GONE);
            this.favIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
        }
    }

    /**
     * The favourites flag is copied once, so an adapter that already exists keeps the value it
     * read here.
     */
    public FacilityListAdapter(Context context, FacilityListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        RAApplication app = RAApplication.getInstance();
        this.favoritesEnabled = app.isFavoritesEnabled();
    }

    /**
     * setFindFirstListener must have been called before any find-first button is tapped.
     */
    private void onFindFirstClick(FacilityView facility, View v) {
        findFirstListener.onFind(facility);
    }

    /**
     * setFindNextListener must have been called before any find-next button is tapped.
     */
    private void onFindNextClick(FacilityView facility, View v) {
        findNextListener.onFind(facility);
    }

    /**
     * The caller must call notifyDataSetChanged afterwards; the fragment's updateList does both.
     */
    public void setData(boolean availabilityEnabled, List<FacilityView> facilities) {
        this.availabilityEnabled = availabilityEnabled;
        this.facilities = facilities;
    }

    public void setFindFirstListener(OnFindFirstListener listener) {
        this.findFirstListener = listener;
    }

    public void setFindNextListener(OnFindNextListener listener) {
        this.findNextListener = listener;
    }

    @Override
    public int getCount() {
        return facilities == null ? 0 : facilities.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null before setData; an index outside the list throws.
        return facilities == null ? null : facilities.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable across data changes.
        return position;
    }

    /**
     * Recycled rows keep earlier text, so every field that can vary per row must be reset here;
     * state and agency are cleared first and only set when present.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The parent supplies layout params, but attachToRoot is false because the list adds
            // the row itself.
            convertView = inflater.inflate(R.layout.facility_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips all filling, and the row is returned as inflated or as it was last
        // filled.
        FacilityView facility = facilities.get(i);
        if (facility != null) {

            AppUtils.loadImage(
                    AppUtils.toThumbnailUrl(facility.getImageURL()),
                    holder.facilityIcon,
                    R.drawable.campsite_placeholder);
            long id = facility.getId();
            String contrCode = facility.getContrCode();

            final String facName = facility.getName();
            holder.facilityName.setText(facName);
            List<String> states = facility.getStateCodes();
            // Cleared first so that a reused row does not keep the previous facility's state.
            holder.stateName.setText(null);
            if (states != null && states.size() > 0) {
                holder.stateName.setText(states.get(0));
            }

            FacilityAffiliation affiliation = facility.getAffiliation();
            // Cleared for the same reason; only the first non-null agency of the affiliation is
            // shown.
            holder.agencyName.setText(null);
            if (affiliation != null) {
                List<Agency> agencies = affiliation.getAgencies();
                if (agencies != null && agencies.size() > 0) {
                    Agency agency = agencies.get(0);
                    if (agency != null) {
                        // The agency name is parsed as HTML, so markup in it is rendered rather
                        // than shown as text.
                        holder.agencyName.setText(Html.fromHtml(agency.getName()));
                    }
                }
            }
            String distTxt = AppUtils.formatMileText(facility.getProximity());
            // An empty distance makes the view INVISIBLE rather than GONE, so it keeps its space
            // and the layout does not shift.
            if (!TextUtils.isEmpty(distTxt)) {
                holder.facilityDistance.setVisibility(View.VISIBLE);
                holder.facilityDistance.setText(distTxt);
            } else {
                holder.facilityDistance.setVisibility(View.INVISIBLE);
            }

            holder.availability.setVisibility(View.GONE);
            if (availabilityEnabled) {
                // The helper returns a string resource id, which setText resolves to text.
                int avail = AppUtils.getAvailabilityLabel(facility, facility.getAvailability());
                holder.availability.setVisibility(View.VISIBLE);
                holder.availability.setText(avail);
            }
            // set up availability label
            CallToAction cta = facility.getCta();
            // A LISTING call-to-action blanks the label but leaves it visible, and a blank label
            // can never match the unavailable text below.
            if (cta != null && "LISTING".equalsIgnoreCase(cta.getType())) {
                holder.availability.setText(null);
            }

            // set up the find_first button
            holder.findFirstBtn.setVisibility(View.GONE);
            if (AppUtils.isBookableCamping(facility)) {
                holder.findFirstBtn.setVisibility(View.VISIBLE);
                holder.findFirstBtn.setOnClickListener(v -> onFindFirstClick(facility, v));
            }

            // set up the find_next button
            holder.findNextBtn.setVisibility(View.GONE);
            // This depends on the label text set above, so it must run after it. When availability
            // is on and the label reads as unavailable, the label is hidden and the find-next
            // button appears in its place.
            if (availabilityEnabled && StringUtils.equals(holder.availability.getText(), context.getString(R.string.avail_unavail))) {
                holder.availability.setVisibility(View.GONE);
                holder.findNextBtn.setVisibility(View.VISIBLE);
                holder.findNextBtn.setOnClickListener(v -> onFindNextClick(facility, v));
            }

            FragmentActivity activity = fragment.getActivity();
            // The fragment must be attached to a BaseActivity here; requireNonNull throws if
            // getActivity returns null.
            BaseActivity base = Objects.requireNonNull((BaseActivity)activity);
            if (base.isWebBookingFacility(facility)) {
                // Both buttons stay visible but stop taking taps for web-booking facilities.
                holder.findNextBtn.setClickable(false);
                holder.findFirstBtn.setClickable(false);
            }

            // set up the rating
            float rating = -1.0f;
            if (facility.isRatingSupport()) {
                FacilityView.Rating fExtRating = facility.getRating();
                if (fExtRating != null) {
                    rating = (float) fExtRating.getAverageValue();
                    if (rating > 5) {
                        rating = 5;
                    }
                }
            }
            if (rating > 0) {
                holder.rating.setVisibility(View.VISIBLE);
                holder.rating.setRating(rating);
            } else {
                holder.rating.setVisibility(View.INVISIBLE);
            }

            // The first VISIBLE is always overridden by the branch below, so the marker shows only
            // when favourites are enabled and this facility is a favourite.
            if (favoritesEnabled) {
                holder.favIconLy.setVisibility(View.VISIBLE);
                boolean isFavItem = AppUtils.isFavoriteItem(contrCode, id);
                if (isFavItem) {
                    holder.favIconLy.setVisibility(View.VISIBLE);
                } else {
                    holder.favIconLy.setVisibility(View.GONE);
                }
            } else {
                holder.favIconLy.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
