/*
 * Attaches the five row views of AddListToFavoriteActivity.FavoriteListAdapter.ViewHolder by id,
 * casting each to its field's type, and detaches them again in unbind.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconToggleButton;

public class AddListToFavoriteActivity$FavoriteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddListToFavoriteActivity.FavoriteListAdapter.ViewHolder target;

  @UiThread
  public AddListToFavoriteActivity$FavoriteListAdapter$ViewHolder_ViewBinding(
      AddListToFavoriteActivity.FavoriteListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the field name in the
    // message. The row layout must therefore hold all five ids with these types.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.listName = Utils.findRequiredViewAsType(source, R.id.list_name, "field 'listName'", TextView.class);
    target.listCount = Utils.findRequiredViewAsType(source, R.id.list_count, "field 'listCount'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'checkBox'", IconToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddListToFavoriteActivity.FavoriteListAdapter.ViewHolder target = this.target;
    // The holder reference is dropped before its fields are nulled, so a second unbind throws
    // rather than repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.facilityIcon = null;
    target.listName = null;
    target.listCount = null;
    target.checkBox = null;
  }
}
