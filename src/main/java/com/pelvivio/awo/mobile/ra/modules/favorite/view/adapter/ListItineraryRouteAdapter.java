/*
 * Shows an itinerary route as a vertical list of numbered stops. Each stop is a swipeable row with
 * a facility or waypoint name, an icon, an agency and the distance to the next stop. setItems
 * copies the caller's list into the adapter's own list, which onBindViewHolder reads and
 * onItemMove reorders in place while rows are dragged. When a drag ends, the holder passes the
 * reordered list to the ItineraryListener through onRoutesLoaded. Tapping a row's right-hand panel
 * reports that stop through onItemUpdated.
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
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryRouteItem;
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

public class ListItineraryRouteAdapter extends RecyclerSwipeAdapter<ListItineraryRouteAdapter.ViewHolderLocation> implements ItemMoveListener {


    private List<ItineraryRouteItem> items = new ArrayList<>();
    private ItineraryListener listener;
    private Context context;

    public ListItineraryRouteAdapter(Context context, ItineraryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Called with getAdapterPosition at tap time. The range check drops RecyclerView.NO_POSITION
     * (-1) and any index past the end of the list.
     */
    private void onItemClick(int position) {
        if (listener != null && position >= 0 && position < items.size()) {
            ItineraryRouteItem item = items.get(position);
            if (item != null) {
                listener.onItemUpdated(position, item.getItineraryItem());
            }
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Reorders the backing list in place, so later binds, tap lookups and the list passed to
        // onRoutesLoaded all follow the dragged order. For example, moving 1 to 2 turns [A, B, C]
        // into [A, C, B]. Every move is accepted.
        Collections.swap(this.items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderLocation holder, final int position) {
        // Set on every bind, so a recycled holder is configured the same way as a fresh one.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rightView);

        int itemsCount = getItemCount();

        // Example with three stops: position 0 hides its top line but shows the bottom line and
        // distance, position 1 shows everything, and position 2 shows only its top line. With one
        // stop, position 0 is also the last, and this first branch hides both the bottom line and
        // the distance.
        if (position == 0) {
            holder.startLine.setVisibility(View.INVISIBLE);
            holder.endLine.setVisibility(itemsCount == 1 ? View.GONE : View.VISIBLE);
            holder.distanceContent.setVisibility(itemsCount == 1 ? View.GONE : View.VISIBLE);
        } else if (position == itemsCount-1) {
            holder.startLine.setVisibility(View.VISIBLE);
            holder.endLine.setVisibility(View.GONE);
            holder.distanceContent.setVisibility(View.GONE);
        } else {
            holder.startLine.setVisibility(View.VISIBLE);
            holder.endLine.setVisibility(View.VISIBLE);
            holder.distanceContent.setVisibility(View.VISIBLE);
        }
        ItineraryRouteItem routeItem = items.get(position);
        if (routeItem != null) {
            ItineraryItem itineraryItem = routeItem.getItineraryItem();
            if (itineraryItem != null) {
                holder.pathIndexText.setText(String.valueOf(position+1));
                ItineraryItemType type = itineraryItem.getType();
                if (type == ItineraryItemType.FACILITY) {
                    ItineraryFacilityInfo facilityInfo = itineraryItem.getFacilityInfo();
                    if (facilityInfo != null) {
                        holder.facilityName.setText(AppUtils.formatFacilityName(facilityInfo));
                        // Cleared before the optional agency lookup, so a recycled row never keeps
                        // the previous stop's agency when this facility has none.
                        holder.agencyName.setText(null);
                        FacilityAffiliation affiliation = facilityInfo.getAffiliation();
                        if (affiliation != null) {
                            List<Agency> agencies = affiliation.getAgencies();
                            // Only the first agency is shown.
                            if (agencies != null && agencies.size() > 0) {
                                holder.agencyName.setText(agencies.get(0).getName());
                            }
                        }
                        PhotoInfo photoInfo = facilityInfo.getPhoto();
                        // Emptied before loading, so a recycled row shows no old picture while the
                        // new image loads or when there is no photo.
                        holder.facilityIcon.setImageDrawable(null);
                        if (photoInfo != null) {
                            AppUtils.loadSquareOrWideImage(photoInfo.getPhotoURL(), holder.facilityIcon);
                        }
                    }
                } else if (type == ItineraryItemType.WAYPOINT) {
                    ItineraryWayPointInfo wayPointInfo = itineraryItem.getWayPointInfo();
                    if (wayPointInfo != null) {
                        holder.facilityName.setText(Html.fromHtml(wayPointInfo.getPlaceName()));
                        holder.agencyName.setText(null);
                        holder.facilityIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fav_place_icon));
                    }
                }
                holder.distance.setText(routeItem.getDistance());
            }
        }

        // A fresh listener per bind reads the holder's current adapter position when tapped. A row
        // moved by dragging since it was bound therefore still reports its present index.
        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder.getAdapterPosition());
            }
        });

        // Hands the row to the swipe library's item manager, which locates the SwipeLayout by the
        // id from getSwipeLayoutResourceId and tracks its swipe state for this position.
        mItemManger.bind(holder.itemView, position);
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public ViewHolderLocation onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fav_route_item, viewGroup,
                        false);
        return new ViewHolderLocation(view);
    }

    /**
     * A null argument empties the list. The full refresh rebinds every row, which recalculates the
     * first-row and last-row line visibility.
     */
    public void setItems(List<ItineraryRouteItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    class ViewHolderLocation extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        @BindView(R.id.swipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.right_view)
        LinearLayout rightView;

        @BindView(R.id.start_line)
        View startLine;
        @BindView(R.id.end_line)
        View endLine;

        @BindView(R.id.path_index_text)
        TextView pathIndexText;

        @BindView(R.id.facility_icon)
        ImageView facilityIcon;
        @BindView(R.id.facility_name)
        TextView facilityName;
        @BindView(R.id.agency_name)
        TextView agencyName;

        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.distance_content)
        LinearLayout distanceContent;

        public ViewHolderLocation(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent, which removes the drag highlight. The listener then
            // receives the adapter's own list in dragged order; any exception it throws is logged,
            // not propagated.
            itemView.setBackgroundColor(0);
            if (listener != null) {
                try {
                    listener.onRoutesLoaded(items);
                } catch (Exception e) {
                    Log.e("Error", "Error: " +e.getMessage());
                }
            }
        }
    }
}
