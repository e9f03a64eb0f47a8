/*
 * Shows amenity names in a RecyclerView and picks a header or a plain row layout for each item by
 * its position. Both layouts must contain amenity_text, because the same holder and the same
 * binding code serve both.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.facility.AmenityItem;

import java.util.List;

/**
 * Facility amenity data adapter
 */
public class AmenityAdapter extends RecyclerView.Adapter<AmenityAdapter.TextViewHolder> {

	public class TextViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.amenity_text)
		TextView amenityText;

		public TextViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	private List<AmenityItem> items;
	private Context context;

	public AmenityAdapter(Context ctx, List<AmenityItem> l) {
		context = ctx;
		items = l;
	}

	public boolean isHeaderAt(int pos) {
		// An item counts as a header only if at least one item follows it; for example, with 3
		// items, position 2 gives 3 > 3, which is false, so the last item is always a plain row.
		return (items != null && items.size() > pos + 1 && items.get(pos).isHeader());
	}

	@Override
	public void onBindViewHolder(TextViewHolder h, int pos) {
		AmenityItem i = items.get(pos);
		// Names are parsed as HTML, so markup and entities in them are rendered.
		Spanned text = Html.fromHtml(i.getName());
		h.amenityText.setText(text);
	}

	@Override
	public TextViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
		View iView = null;
		// View type 0 comes from getItemViewType for header items; any other value gets the plain
		// list row.
		if (vt == 0) {
			iView = LayoutInflater.from(context).inflate(R.layout.amenity_header_item, parent, false);
		} else {
			iView = LayoutInflater.from(context).inflate(R.layout.amenity_list_item, parent, false);
		}

		return new TextViewHolder(iView);
	}

	@Override
	public int getItemCount() {
		// A null list is shown as empty instead of throwing.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int pos) {
		return (isHeaderAt(pos)) ? 0 : 1;
	}

	@Override
	public long getItemId(int pos) {
		// The id is just the position, so an item's id changes whenever the items before it
		// change.
		return pos;
	}

}
