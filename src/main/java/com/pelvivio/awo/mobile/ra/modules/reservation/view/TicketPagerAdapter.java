/*
 * Builds one ViewPager page for each ticket in an internal list and fills that page's barcode and
 * text fields from the ticket's data. Tapping a page passes its index to a listener. The page view
 * itself serves as the pager's key object, and destroyItem and isViewFromObject both depend on
 * that.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.reservation.SingleTicketReviewData;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Owned copy that setTickets fills. It starts empty, so getCount is 0 until tickets are set.
     */
    private List<SingleTicketReviewData> tickets = new ArrayList<>();
    private OnTicketClickListener listener;

    /**
     * Replaces the contents rather than keeping the caller's list. A null argument makes addAll
     * throw. This method does not notify the pager, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setTickets(List<SingleTicketReviewData> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
    }

    public interface OnTicketClickListener {
        void onTicketClick(int position);
    }

    public TicketPagerAdapter(Context context, OnTicketClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works only because instantiateItem returns the inflated view itself as the object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, which matches the view-as-key scheme used by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with attachToRoot set to false and added later, so it is attached
        // only once.
        View view = inflater.inflate(R.layout.fragment_ticket_pager, container, false);

        ImageView barcode = view.findViewById(R.id.iv_ticket_barcode);
        TextView ticketNo = view.findViewById(R.id.label_ticketNo);
        TextView tour = view.findViewById(R.id.label_ticket_tour);
        TextView ticketDate = view.findViewById(R.id.label_ticket_date);
        TextView ticketTime = view.findViewById(R.id.label_ticket_time);
        TextView ticketType = view.findViewById(R.id.label_ticket_type);
        TextView name = view.findViewById(R.id.label_name);
        TextView orderId = view.findViewById(R.id.label_order_id);
        TextView ticketCombo = view.findViewById(R.id.label_ticket_combo);

        SingleTicketReviewData ticket = tickets.get(position);
        // For a null ticket the layout defaults stay in place, but the click handler is still
        // attached.
        if (ticket != null) {
            AppUtils.loadSquareOrWideImage(ticket.getBarcode(), barcode);
            tour.setText(ticket.getTourName());
            ticketDate.setText(ticket.getTourDate());
            ticketTime.setText(ticket.getTourTime());
            // getTicketType and getCustomerName below must be non-null, because toUpperCase is
            // called on them.
            ticketType.setText(ticket.getTicketType().toUpperCase() + " " + ticket.getTicketPrice());
            orderId.setText(Html.fromHtml(String.format(context.getString(R.string.label_zebra_order), ticket.getOrderNumber())));
            name.setText(ticket.getCustomerName().toUpperCase());
            ticketNo.setText(Html.fromHtml(String.format(context.getString(R.string.label_zebra_ticketNo), ticket.getTicketNumber())));

            ticketCombo.setVisibility(ticket.isCombo() ? View.VISIBLE : View.GONE);
            // A missing combo size becomes empty text. For example, a tour "Falls" with no size
            // shows just "Falls".
            String compSize = ticket.getComboSize() == null ? "" : ticket.getComboSize();
            ticketCombo.setText(ticket.getComboTourName() + compSize);
        }

        ((RelativeLayout) view.findViewById(R.id.ticket_view)).setOnClickListener(v -> {
            if (listener != null) {
                // The lambda captures position, so each page reports the index it was built for,
                // even after paging.
                listener.onTicketClick(position);
            }
        });
        // The view is added to the container here because the pager expects instantiateItem to
        // attach the view itself.
        container.addView(view);

        return view;
    }
}
