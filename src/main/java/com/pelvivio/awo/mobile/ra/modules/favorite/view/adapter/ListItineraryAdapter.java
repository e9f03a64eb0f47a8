/*
 * Shows the stops of an itinerary as numbered, swipeable, drag-reorderable rows, each either a
 * facility or a waypoint. The adapter owns its list, which replaceItems refills. Drag moves swap
 * entries in place, and when a drag ends the holder reports the whole reordered list through
 * ItineraryListener.onItemsLoaded. A tap on the right swipe panel sends the row's current position
 * and item to onItemUpdated.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItemType;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryWayPointInfo;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import dragdrop.ItemMoveListener;
import dragdrop.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import favorite.ItineraryListener;

public class ListItineraryAdapter extends RecyclerSwipeAdapter<ListItineraryAdapter.ViewHolder> implements ItemMoveListener {
    /**
     * Owned list that is never reassigned. replaceItems copies entries into it, so later drag
     * moves do not reorder the caller's list.
     */
    private List<ItineraryItem> items = new ArrayList<>();
    private Context context;
    private final ItineraryListener listener;

    public ListItineraryAdapter(Context context, ItineraryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Positions outside the list, such as -1 from a click during removal, are ignored.
     */
    private void onItemDelete(int position) {
        if (listener != null && position >= 0 && position < items.size()) {
            ItineraryItem item = items.get(position);
            listener.onItemUpdated(position, item);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and reports a move, which matches the visible change for a step
        // between adjacent rows: moving 2 to 3 exchanges those two stops. Returning true accepts
        // the move. A position outside the list makes swap throw.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // show mode of swipe
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // attach right view to its drag edge
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rightView);

        ItineraryItem item = items.get(position);
        if (item != null) {
            // The number shown is one-based, so position 0 shows "1".
            holder.pathIndexText.setText(String.valueOf(position+1));
            ItineraryItemType type = item.getType();
            if (type == ItineraryItemType.FACILITY) {
                ItineraryFacilityInfo facilityInfo = item.getFacilityInfo();
                if (facilityInfo != null) {
                    holder.facilityName.setText(AppUtils.formatFacilityName(facilityInfo));

                    FacilityAffiliation affiliation = facilityInfo.getAffiliation();
                    // Cleared first so a recycled row shows no agency from its previous item when
                    // this facility has none.
                    holder.agencyName.setText(null);
                    if (affiliation != null) {
                        List<Agency> agencies = affiliation.getAgencies();
                        if (agencies != null && agencies.size() > 0) {
                            holder.agencyName.setText(agencies.get(0).getName());
                        }
                    }
                    PhotoInfo photoInfo = facilityInfo.getPhoto();
                    if (photoInfo != null) {
                        AppUtils.loadSquareOrWideImage(photoInfo.getPhotoURL(), holder.facilityIcon);
                    } else {
                        // Clears the icon so a recycled row does not keep the previous item's
                        // picture.
                        holder.facilityIcon.setImageDrawable(null);
                    }
                }
            } else if (type == ItineraryItemType.WAYPOINT) {
                ItineraryWayPointInfo wayPointInfo = item.getWayPointInfo();
                if (wayPointInfo != null) {
                    // Place names are parsed as HTML. Waypoints have no agency, and a fixed place
                    // icon replaces any photo.
                    holder.facilityName.setText(Html.fromHtml(wayPointInfo.getPlaceName()));
                    holder.agencyName.setText(null);
                    holder.facilityIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fav_place_icon));
                }
            }
        }

        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListItineraryAdapter.this.onItemDelete(holder.getAdapterPosition());
            }
        });
        // Lets the swipe manager track this row's open or closed state by position.
        mItemManger.bind(holder.itemView, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fav_item_itinerary, parent, false);
        return new ViewHolder(view);
    }

    public void replaceItems(List<ItineraryItem> items) {
        // Clearing and refilling keeps the same list object that drag moves and onItemClear use.
        // Null input leaves the list empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // A full refresh, because any row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @BindView(R.id.swipe)
        SwipeLayout swipeLayout;

        @BindView(R.id.right)
        LinearLayout rightView;
        @BindView(R.id.path_index)
        TextView pathIndexText;

        @BindView(R.id.facility_icon)
        ImageView facilityIcon;
        @BindView(R.id.facility_name)
        TextView facilityName;
        @BindView(R.id.agency)
        TextView agencyName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClear() {
            // 0 is fully transparent, undoing the light grey set by onItemSelected.
            itemView.setBackgroundColor(0);
            if (listener != null) {
                // The adapter's own list is passed, already in its new order. Any exception from
                // the listener is logged and swallowed so the end of the drag still completes.
                try {
                    listener.onItemsLoaded(items);
                } catch (Exception ex) {
                    Log.e("Error", "Error: " + ex.getMessage());
                }
            }
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is being dragged.
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }
}
