/*
 * RecyclerView adapter that shows site groups as rows with a group name and a maximum number of
 * people. It inflates item_site_group for each new holder and fills the holder on bind. Position 0
 * is drawn bold, and a maximum of "0" is shown as a dash.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.json.SiteGroup;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SiteGroupAdapter extends RecyclerView.Adapter<SiteGroupAdapter.MyViewHolder> {

  /**
   * Held as passed in, not copied, and read directly by getItemCount and onBindViewHolder. A null
   * list fails on first use, and changes to the list show only after the adapter is notified.
   */
  private List<SiteGroup> siteGroups;


  public SiteGroupAdapter(List<SiteGroup> siteGroups) {
    this.siteGroups = siteGroups;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(SiteGroupAdapter.MyViewHolder holder, int position) {
    SiteGroup siteGroup = this.siteGroups.get(position);
    // Holders are recycled, so the style is reset to normal first. Without this, a holder that
    // once showed row 0 would stay bold at any later position.
    holder.groupNameView.setTypeface(Typeface.create(holder.groupNameView.getTypeface(), Typeface.NORMAL));
    holder.maxPeopleView.setTypeface(Typeface.create(holder.maxPeopleView.getTypeface(), Typeface.NORMAL));

    // Only the first row gets bold text, applied on top of the reset above.
    if (position == 0) {
      holder.groupNameView.setTypeface(holder.groupNameView.getTypeface(), Typeface.BOLD);
      holder.maxPeopleView.setTypeface(holder.maxPeopleView.getTypeface(), Typeface.BOLD);
    }

    holder.groupNameView.setText(siteGroup.getGroupName());

    String val = siteGroup.getMaxPeople();
    // StringUtils.equals is null-safe: only the exact string "0" becomes "-", while null or "00"
    // pass through unchanged.
    if (StringUtils.equals(val, "0")) {
      val = "-";
    }
    holder.maxPeopleView.setText(val);
  }

  @NonNull
  @Override
  public SiteGroupAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    // The cast requires the root of item_site_group to be a LinearLayout. attachToRoot is false
    // because RecyclerView adds the item view itself.
    LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_site_group, parent, false);
    return new MyViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return siteGroups.size();
  }

  public static class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView groupNameView;
    public TextView maxPeopleView;

    public MyViewHolder(@NonNull View itemView) {
      super(itemView);
      groupNameView = itemView.findViewById(R.id.group_name);
      maxPeopleView = itemView.findViewById(R.id.max_people);
    }
  }
}
