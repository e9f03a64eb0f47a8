/*
 * Shows favourite facilities as swipeable rows and turns taps on a row into calls on a
 * FavoriteItemListener. The favourites list is held by reference and read at bind time and again
 * on each click, where the row's current adapter position picks the entry. Each bind fills the
 * state, facility name, first agency, list count, photo and a capped rating from the facility
 * info. It then wires the click handlers and registers the row with the base adapter's swipe
 * manager. A new list passed to setFavorites shows only after the adapter is notified of the
 * change.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

import favorite.FavoriteItemListener;

public class FavoriteListAdapter extends RecyclerSwipeAdapter<FavoriteListAdapter.ViewHolder> {
    private List<ItineraryFavorite> favorites;
    private Context context;
    private FavoriteItemListener listener;
    /**
     * Format string read once from resources in the constructor and filled by formatListCount for
     * every row.
     */
    private String countFormat;

    public FavoriteListAdapter(@NonNull Context context, List<ItineraryFavorite> favorites, FavoriteItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.favorites = favorites;
        countFormat = context.getString(R.string.part_of_list);
    }

    private void onFavoriteClick(int position) {
        // Positions outside the list are dropped, including -1 for a row that no longer has an
        // adapter position. A tap on the left panel hands the entry to onFavoriteAdded.
        if (listener != null && position >= 0 && position < favorites.size()) {
            ItineraryFavorite itineraryFavorite = favorites.get(position);
            listener.onFavoriteAdded(itineraryFavorite);
        }
    }

    private String formatListCount(@NonNull String countFormat, List favoriteLists) {
        // A null list counts as zero, and only counts above one take the plural. So 0 gives "0
        // List", 1 gives "1 List" and 3 gives "3 Lists", which String.format inserts into the
        // format.
        int count = (favoriteLists == null) ? 0 : favoriteLists.size();
        String listWord = count > 1 ? " Lists" : " List";
        return String.format(countFormat, count + listWord);
    }

    private void onDeleteClick(int position) {
        // Uses the same bounds check as onFavoriteClick and passes the entry with its position to
        // onFavoriteUpdated. Both the heart icon and the right swipe panel reach this method.
        if (listener != null && position >= 0 && position < favorites.size()) {
            ItineraryFavorite itineraryFavorite = favorites.get(position);
            listener.onFavoriteUpdated(position, itineraryFavorite);
        }
    }

    private void onSurfaceClick(int position) {
        // The position goes to onFavoriteRemoved as is, with no range check.
        if (listener != null) {
            listener.onFavoriteRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView rather than a crash.
        return favorites == null ? 0 : favorites.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // show mode of swipe
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // attach left and right view to their drag edges
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.leftView);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rightView);

        ItineraryFavorite favorite = favorites.get(position);
        if (favorite != null) {
            ItineraryFacilityInfo facilityInfo = favorite.getFacilityInfo();
            if (facilityInfo != null) {
                List<String> stateCodes = facilityInfo.getStateCodes();
                // Only the first state code is shown. A null or empty list sets the text to "", so
                // a recycled row keeps no earlier state.
                holder.stateName.setText(CollectionUtils.isEmpty(stateCodes) ? "" : stateCodes.get(0));
                holder.facilityName.setText(facilityInfo.getFacilityName());

                FacilityAffiliation affiliation = facilityInfo.getAffiliation();
                if (affiliation != null) {
                    List<Agency> agencies = affiliation.getAgencies();
                    if (!CollectionUtils.isEmpty(agencies)) {
                        holder.agencyName.setText(agencies.get(0).getName());
                    }
                }
                // The formatted count is parsed as HTML, so any markup in the part_of_list string
                // shows as styling.
                holder.listCount.setText(Html.fromHtml(formatListCount(countFormat, favorite.getItineraries())));
                PhotoInfo photoInfo = facilityInfo.getPhoto();
                if (photoInfo != null) {
                    // The placeholder drawable is passed along with the URL. With no photo info,
                    // no load is started.
                    AppUtils.loadImage(photoInfo.getPhotoURL(), holder.facilityIcon, R.drawable.fav_photo_placeholder);
                }
                // -1 marks "no rating" and stays when ratings are unsupported or missing. Averages
                // above 5 are capped, so 6.2 becomes 5.0 to fit a five-star bar.
                float count = -1f;
                if (facilityInfo.isRatingSupport()) {
                    FacilityView.Rating rating = facilityInfo.getRating();
                    if (rating != null) {
                        count = (float) rating.getAverageValue();
                        count = count > 5f ? 5f : count;
                    }
                }
                // An average of 0 or less is hidden like a missing one. INVISIBLE keeps the bar's
                // space, so the row layout does not shift.
                if (count > 0) {
                    holder.rating.setVisibility(View.VISIBLE);
                    holder.rating.setRating(count);
                } else {
                    holder.rating.setVisibility(View.INVISIBLE);
                }
            }
            // tint the fav icon
            holder.favIcon.setColorFilter(context.getResources().getColor(R.color.fav_heart_tint));
        }
        // Each handler reads getAdapterPosition at tap time instead of capturing position, because
        // rows can move or be removed after binding.
        holder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteListAdapter.this.onDeleteClick(holder.getAdapterPosition());
            }
        });

        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteListAdapter.this.onDeleteClick(holder.getAdapterPosition());
            }
        });

        holder.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteListAdapter.this.onFavoriteClick(holder.getAdapterPosition());
            }
        });

        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteListAdapter.this.onSurfaceClick(holder.getAdapterPosition());
            }
        });
        // Lets the swipe manager track this row's open or closed state by position, using the id
        // from getSwipeLayoutResourceId.
        mItemManger.bind(holder.itemView, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fav_item_favorite, parent, false);
        return new FavoriteListAdapter.ViewHolder(v);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, so the position is ignored.
        return R.id.swipe;
    }

    public void setFavorites(List<ItineraryFavorite> favorites) {
        // Replaces only the reference. The caller must notify the adapter for the rows to redraw.
        this.favorites = favorites;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays tied to an item only while the list order is
        // unchanged.
        return position;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so none may be read before it runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.facility_icon)
        ImageView facilityIcon;
        @BindView(R.id.facility_name)
        TextView facilityName;
        @BindView(R.id.agency)
        TextView agencyName;
        @BindView(R.id.state_name)
        TextView stateName;
        @BindView(R.id.rating)
        RatingBar rating;
        @BindView(R.id.listCount)
        TextView listCount;
        @BindView(R.id.favIcon)
        ImageView favIcon;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.add_to_list)
        TextView addToList;
        @BindView(R.id.left)
        LinearLayout leftView;
        @BindView(R.id.right)
        LinearLayout rightView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both the photo and the whole item get a fixed height of 115 dp, and the photo is 140
            // dp wide. The item's inflated layout params are replaced by LinearLayout ones.
            int height = AppUtils.dpToPx(115f);
            facilityIcon.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(140f), height));
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
