/*
 * Shows a list of RALocation entries as clickable rows whose text, icon, second line and padding
 * depend on each location's integer type. The adapter keeps the caller's list by reference, so
 * callers change that list and then call refresh to redraw. getItemCount and getLocationAt treat a
 * null list as empty. Each ViewHolder forwards a row click to the listener as the row's adapter
 * position.
 */
package com.pelvivio.awo.mobile.ra.modules.search.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import callbacks.LocationClickListener;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    private List<RALocation> locations;
    private Context context;
    private LocationClickListener listener;
    private int selectedPosition = -1;

    public LocationAdapter(Context context, List<RALocation> locations, LocationClickListener listener){
        this.locations = locations;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null for a null list or an out-of-range position (for example, position 5 in a list
     * of 5), so callers must check for null.
     */
    public RALocation getLocationAt(int position){
        if(locations != null && position >= 0 && position < getItemCount()){
            return locations.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View contactView = layoutInflater.inflate(R.layout.ra_list_item_location,parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RALocation location = getLocationAt(position);
        // A null location leaves the row's views as they were.
        if(location != null){
            Drawable d = null;
            int type = location.getType();
            // 2: city, 1: state, 3: device location, anything else: address or state
            if(type == 2) {
                // The address is rendered through Html.fromHtml, so markup in it is interpreted.
                // The state follows after a comma; for example, state "TX" shows ", TX".
                holder.textView.setText(Html.fromHtml(location.getAddress()));
                holder.stateView.setText(", "+location.getState());
                d = ContextCompat.getDrawable(context, R.drawable.ra_ic_location_city_black_26dp);
            }
            else if (type == 1) {
                String stateName = location.getState();
                holder.textView.setText(stateName);
                // The second view shows the literal label ", State" after the state name.
                holder.stateView.setText(", "+"State");
                d = ContextCompat.getDrawable(context, R.drawable.ra_ic_location_place_black_26dp);
            }
            else if(type == 3) {
                holder.textView.setText(location.getAddress());
                // The first-row state view is emptied and the state goes to the second-row text
                // instead.
                holder.stateView.setText("");
                holder.secondText.setText(location.getState());
                d = ContextCompat.getDrawable(context, R.drawable.ra_ic_location_place_black_26dp);
            }
            else {
                String stateName = null;
                String address = location.getAddress();
                stateName = location.getState();
                // A non-blank address gives the address-plus-state form. A blank or missing
                // address falls back to the state-name-plus-label form used for type 1.
                if (AppUtils.isNotBlank(address)) {
                    holder.textView.setText(Html.fromHtml(address));
                    holder.stateView.setText(", " + stateName);
                } else {
                    holder.textView.setText(stateName);
                    holder.stateView.setText(", State");
                }
                d = ContextCompat.getDrawable(context, R.drawable.ra_ic_location_place_black_26dp);
            }

            holder.locationIcon.setImageDrawable(d);
            // Only type 3 with a non-empty state shows the second row. In that case the rows split
            // the padding: 10dp above the first row and 10dp below the second. Every other case
            // hides the second row and gives the first row 15dp above and below. Because holders
            // are reused, each branch sets both the second row's visibility and the first row's
            // padding.
            if(type == 3){
                if(!TextUtils.isEmpty(location.getState())){
                    holder.secondRow.setVisibility(View.VISIBLE);
                    holder.firstRow.setPadding(0,AppUtils.dpToPx(10),0,AppUtils.dpToPx(0));
                    holder.secondRow.setPadding(0,AppUtils.dpToPx(0),0,AppUtils.dpToPx(10));
                }else{
                    holder.firstRow.setPadding(0,AppUtils.dpToPx(15),0,AppUtils.dpToPx(15));
                    holder.secondRow.setVisibility(View.GONE);
                }
            }else {
                holder.secondRow.setVisibility(View.GONE);
                holder.firstRow.setPadding(0,AppUtils.dpToPx(15),0,AppUtils.dpToPx(15));
            }
        }

    }

    /**
     * Redraws every row, since the adapter is not told which entries of the shared list changed.
     */
    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locations == null ? 0 : locations.size();
    }

    /**
     * A non-static inner class, so the click handler can reach the adapter's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.first_text)
        TextView textView;
        @BindView(R.id.secondary_text)
        TextView stateView;
        @BindView(R.id.location_icon)
        ImageView locationIcon;
        @BindView(R.id.google_power)
        ImageView googlePower;
        @BindView(R.id.first_row)
        View firstRow;
        @BindView(R.id.second_row)
        View secondRow;
        @BindView(R.id.second_text)
        TextView secondText;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the row layout must contain each
            // annotated id.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                    // not bound to a position. The check drops clicks in that window.
                    int pos = getAdapterPosition();
                    if(pos >= 0) {
                        listener.onLocationClick(pos);
                    }
                }
            });
        }
    }
}
