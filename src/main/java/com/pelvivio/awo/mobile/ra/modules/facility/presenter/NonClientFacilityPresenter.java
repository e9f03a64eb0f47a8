/*
 * Inflates one item row per nearby facility into a container taken from the detail activity and
 * fills each row from the facility's details. attach must run first because setFacilities needs
 * the container and bindFacility needs the context. Binding reads the shared HomeActivity search
 * filter to decide whether to show availability, and it registers favourite facilities with
 * FavoriteManager. Row clicks are forwarded to an optional OnFacilityClickListener with the
 * facility and its list index.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.presenter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.common.CallToAction;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.search.json.AvailabilityResult;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.List;

import com.pelvivio.awo.mobile.ra.modules.facility.view.NonClientFacilityDetailActivity;

import favorite.FavoriteManager;

/**
 * Binds nearby facilities to item layouts inside the given LinearLayout.
 */

public class NonClientFacilityPresenter {
	private LinearLayout container;
	private NonClientFacilityDetailActivity fragment;

	private Context context;

	private List<FacilityDetail.NearbyFacility> facilities;
	/**
	 * Holders are keyed by the facility's list index.
	 */
	private SparseArrayCompat<ViewHolder> holders = new SparseArrayCompat<>();

	private OnFacilityClickListener listener;

	static class ViewHolder {

		@BindView(R.id.ivPreview)
		ImageView ivPreview;

		@BindView(R.id.facilityName)
		TextView facilityName;

		@BindView(R.id.stateName)
		TextView stateName;

		@BindView(R.id.agencyName)
		TextView agencyName;

		@BindView(R.id.rating)
		RatingBar rating;

		@BindView(R.id.distance)
		TextView distance;

		@BindView(R.id.facility_item_ly)
		View itemView;

		@BindView(R.id.availability)
		TextView availability;

		@BindView(R.id.favorite_local_ly)
		FrameLayout favIconLy;

		@BindView(R.id.favorite_local)
		TextView favIcon;

		ViewHolder(View view) {
			// ButterKnife fills the @BindView fields through the matching binding class; they must
			// be set before the next two lines use them.
			ButterKnife.bind(this, view);
			favIconLy.setVisibility(View.GONE);
			favIcon.setTypeface(AppUtils.getFontAwesomeTypeface());
		}
	}

	private void bindFacility(final ViewHolder h, final int position) {
		FacilityDetail.NearbyFacility nF = facilities.get(position);
		FacilityView fac = nF.getDetails();
		// With no details the row keeps its layout defaults and gets no click listener.
		if (fac == null) return;
		h.facilityName.setText(fac.getName());

		List<String> stateCodes = fac.getStateCodes();
		if (stateCodes != null && stateCodes.size() > 0) {
			// Only the first state code is shown.
			h.stateName.setText(stateCodes.get(0));
		}

		FacilityAffiliation fa = fac.getAffiliation();
		if (fa != null) {
			List<Agency> la = fa.getAgencies();
			if (la != null && la.size() > 0) {
				Agency ag = la.get(0);
				if (ag != null) {
					// The agency name may contain HTML markup, so it goes through Html.fromHtml
					// instead of being set as plain text.
					h.agencyName.setText(Html.fromHtml(ag.getName()));
				}
			}
		}

		String formattedMiles = AppUtils.formatMileText(nF.getProximity());
		if (!TextUtils.isEmpty(formattedMiles)) {
			h.distance.setText(formattedMiles);
		} else {
			// INVISIBLE, not GONE, keeps the row's layout spacing when there is no distance text.
			h.distance.setVisibility(View.INVISIBLE);
		}

		// The -1 start means the rating stays hidden when rating support is off or no rating
		// exists; for example, an average of 6.2 is capped to 5 and shown, and 0 is hidden.
		float rate = -1;
		boolean showRating = fac.isRatingSupport();
		if (showRating) {
			FacilityView.Rating facRate = fac.getRating();
			if (facRate != null) {
				rate = (float) facRate.getAverageValue();
				if (rate > 5) {
					rate = 5;
				}
			}
		}
		if (rate > 0) {
			h.rating.setVisibility(View.VISIBLE);
			h.rating.setRating(rate);
		} else {
			h.rating.setVisibility(View.INVISIBLE);
		}

		// The cast requires the preview's parent to be a RelativeLayout; the 140 by 115 dp size is
		// written to the view and also passed to the loader, so the image is resized to match.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) h.ivPreview.getLayoutParams();
		rl.height = AppUtils.dpToPx(115f);
		rl.width = AppUtils.dpToPx(140f);
		AppUtils.loadImageResized(
				fac.getImageURL(),
				h.ivPreview,
				rl.width,
				rl.height);

		h.availability.setVisibility(View.GONE);
		AvailabilityResult avail = fac.getAvailability();
		// Availability text appears only while the shared search filter has an arrival date;
		// otherwise the label stays GONE.
		if (HomeActivity.searchFilter.getArriveDate() != null) {
			int availLabel = AppUtils.getAvailabilityLabel(fac, avail);
			h.availability.setVisibility(View.VISIBLE);
			h.availability.setText(context.getString(availLabel));
		}

		// A "LISTING" cta clears the availability label
		CallToAction cta = fac.getCta();
		if (cta != null) {
			String ctaType = cta.getType();
			if ("LISTING".equalsIgnoreCase(ctaType)) {
				h.availability.setText(null);
			}
		}

		// The lambda captures this row's facility and index, so each row reports its own item.
		h.itemView.setOnClickListener(view -> notifyFacilityClick(fac, position, view));

		boolean isFav = fac.isFavorite();
		if (isFav == true) {
			h.favIconLy.setVisibility(View.VISIBLE);
			// Every favourite facility that is bound adds its key to the shared FavoriteManager.
			FavoriteManager.getInstance().addFacilityKey(new FacilityKey(fac.getContrCode(), fac.getId()));
		} else {
			h.favIconLy.setVisibility(View.GONE);
		}
	}

	private void notifyFacilityClick(FacilityView f, int p, View view) {
		// The listener is read when a click happens, so a listener set after binding still gets
		// clicks; with none set, the click is dropped.
		if (listener != null) {
			listener.onFacilityClick(f, p);
		}
	}

	public void attach(NonClientFacilityDetailActivity f) {
		fragment = f;
		container = f.getContainer();
		context = f.getContext();
	}

	public void setFacilities(List<FacilityDetail.NearbyFacility> l) {
		// A null or empty list leaves the earlier facilities and rows unchanged.
		if (l == null || l.size() == 0) return;
		facilities = l;
		for (int i = 0; i < l.size(); i++) {
			View iView = LayoutInflater
					.from(container.getContext())
					.inflate(R.layout.facility_list_item, null);
			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(115f));
			layoutParams.bottomMargin = AppUtils.dpToPx(2f);
			iView.setLayoutParams(layoutParams);
			container.addView(iView);
			ViewHolder vh = new ViewHolder(iView);
			bindFacility(vh, i);
			holders.put(i, vh);
		}
	}

	public interface OnFacilityClickListener {
		void onFacilityClick(FacilityView f, int p);
	}

	public void setOnFacilityClickListener(OnFacilityClickListener l) {
		listener = l;
	}
}
