/*
 * Turns a list of ReservationItem objects into list rows, in one of two modes fixed at
 * construction: past reservations or current ones. getView inflates a row or reuses a recycled
 * one, caching its ViewHolder in the row tag. It then fills the facility name and image, a
 * colour-coded status line, a ticket section or a site-and-dates section depending on the item
 * type, the balance, group data and any primary-reservation link. Check-in and book-again clicks
 * are passed back to ReservationFragment, which receives the tapped item. setItems replaces the
 * contents of the list held here rather than the list itself.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.reservation.PrimaryReservationInfo;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.TourItemDateSummaryVO;
import com.pelvivio.awo.mobile.ra.model.reservation.TourItemSummaryVO;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReservationAdapter extends BaseAdapter {

    /**
     * The caller's list object; setItems changes it in place, so whoever else holds it sees the
     * same changes. When it is null, getCount reports 0.
     */
    private List<ReservationItem> items;
    private Context context;
    /**
     * Past mode shows the past label and the book-again button and hides the balance; current mode
     * shows the upcoming label and the balance.
     */
    private boolean showPast;
    private ReservationFragment fragment;

    public ReservationAdapter(final ReservationFragment fragment, Context context, List<ReservationItem> items, boolean showPast) {
        this.items = items;
        this.context = context;
        this.showPast = showPast;
        this.fragment = fragment;
    }

    /**
     * Hands the row's item to the fragment's selectReservation; the clicked view is passed in but
     * not read.
     */
    private void onCheckInClicked(final ReservationItem reservationItem, final View view) {
        fragment.selectReservation(reservationItem);
    }

    private void onBookAgainClicked(final ReservationItem reservationItem, final View view) {
        fragment.openReservation(reservationItem);
    }

    public List<ReservationItem> getItems() {
        return items;
    }

    /**
     * Copies the input before clearing, because the caller may pass the very list held here, and
     * clearing first would empty the source. A null argument leaves the contents unchanged. This
     * method makes no notifyDataSetChanged call.
     */
    public void setItems(List<ReservationItem> items) {
        if (items != null) {
            List<ReservationItem> i = new ArrayList<>(items.size());
            for (ReservationItem item : items) {
                i.add(item);
            }
            this.items.clear();
            this.items.addAll(i);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow positions rather than items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder = null;
        // Rows are recycled, so every view state set below has to be set again on each bind, or a
        // reused row keeps values from the item it showed before.
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.item_my_reservation, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        final ReservationItem item = items.get(position);
        if (item != null) {
            AppUtils.loadSquareOrWideImage(item.getPhotoURL(), holder.facilityIcon);
            holder.facilityName.setText(Html.fromHtml(item.getParkName()));

            // A null status becomes empty and gets no markup. Otherwise it is wrapped in coloured
            // italics. For example, a status equal to the cancelled string, say X, becomes <font
            // color="#FE3824"><i>(X) </i></font>. Confirmed and checked-in statuses get green, and
            // any other status gets grey.
            String status = item.getStatus() == null ? "" : item.getStatus();
            if (AppUtils.isNotBlank(status)) {
                if (StringUtils.equals(status, context.getString(R.string.cart_confirm_title)) || StringUtils.equals(status, context.getString(R.string.checked_in))) {
                    status = "<font color=\"#08AA18\"><i>(" + status + ") </i></font>";
                } else if (StringUtils.equals(status, context.getString(R.string.cancelled))) {
                    status = "<font color=\"#FE3824\"><i>(" + status + ") </i></font>";
                } else {
                    status = "<font color=\"#575757\"><i>(" + status + ") </i></font>";
                }
            }
            String stateCode = item.getStateCode() == null ? "" : item.getStateCode();
            // The reservation_info template receives three values: the reservation number, the
            // state code (or empty) and the status markup.
            String message = String.format(context.getString(R.string.reservation_info), item.getReservationNumber(), stateCode, status);
            holder.reservationInfo.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);

            // In past mode the past label is shown and the upcoming label is hidden. Otherwise the
            // upcoming label appears only when the item reports isUpcoming.
            if (showPast) {
                holder.past.setVisibility(showPast ? View.VISIBLE : View.GONE);
                holder.upComing.setVisibility(View.GONE);
            } else {
                holder.past.setVisibility(View.GONE);
                holder.upComing.setVisibility(item.isUpcoming() ? View.VISIBLE : View.GONE);
            }

            // Made visible again on every bind because the fallback branch below hides it for
            // unknown types on recycled rows.
            holder.reservationType.setVisibility(View.VISIBLE);

            String type = item.getType();
            // The type match ignores case, so "TICKETING" also takes the ticket branch.
            if ("Ticketing".equalsIgnoreCase(type)) {
                holder.siteInfo.setVisibility(View.GONE); // hide site for ticketing
                holder.dateInfo.setVisibility(View.GONE); // hide arrival and depart for ticketing
                holder.checkInBtn.setVisibility(View.GONE);
                holder.bookAgainBtn.setVisibility(View.GONE);
                holder.ticketInfo.setVisibility(View.GONE);
                // Cleared so that a recycled row does not keep the previous item's entry date when
                // this item has no date.
                holder.entryDate.setText("");

                holder.reservationType.setText("Ticket");
                // for Ticketing reservation show only one tour item for that reservation
                //  and show only one entry date
                List<TourItemSummaryVO> items = item.getTourItems();
                // Only the first tour item and its first date are shown. ticketInfo stays hidden
                // if the list or the first item is null. entryDate stays empty if the item has no
                // dates.
                if (items != null && items.size() > 0) {
                    TourItemSummaryVO tourItem = items.get(0);
                    if (tourItem != null) {
                        holder.ticketInfo.setVisibility(View.VISIBLE);
                        List<TourItemDateSummaryVO> dateSummaryVOS = tourItem.getTourDates();
                        if (dateSummaryVOS != null && dateSummaryVOS.size() > 0) {
                            TourItemDateSummaryVO dateSummaryVO = dateSummaryVOS.get(0);
                            holder.entryDate.setText(dateSummaryVO.getTourDate());
                        }
                    }
                }
            } else {
                // Marina and Camping get a label. Any other non-ticket type hides the label but
                // still shows site and date details.
                if ("Marina".equalsIgnoreCase(type)) {
                    holder.reservationType.setText("Marina");
                } else if ("Camping".equalsIgnoreCase(type)) {
                    holder.reservationType.setText("Camping");
                } else {
                    holder.reservationType.setVisibility(View.GONE);
                }
                holder.siteInfo.setVisibility(View.VISIBLE);
                holder.dateInfo.setVisibility(View.VISIBLE);
                holder.ticketInfo.setVisibility(View.GONE);

                // Falls back to the site name only when the site code is null; an empty code is
                // still used.
                String siteCode = item.getSiteCode() == null ? item.getSiteName() : item.getSiteCode();
                String lengthOfStay = (item.getLengthOfStayFormatted() != null ? item.getLengthOfStayFormatted() : "");
                // The link colour comes from the view's style, or from a fixed default when that
                // is empty.
                String tvColor = StyleHelper.getTextColorForView(holder.siteInfo);
                if (TextUtils.isEmpty(tvColor)) {
                    tvColor = "#1974ad";
                }
                String productType = item.getPurchaseType();
                // A blank purchase type is shown as "Site". For example, purchase type null, code
                // A12 and stay "2 nights" fill the template with ("Site", colour, "A12", "2
                // nights").
                String siteInfoStr = String.format(context.getString(R.string.site_info),
                        StringUtils.isBlank(productType) ? "Site" : productType, tvColor, siteCode,
                        lengthOfStay);
                holder.siteInfo.setText(Html.fromHtml(siteInfoStr));
                holder.arrivalDate.setText(item.getArrivalDateFormatted());
                holder.departDate.setText(item.getDepartureDateFormatted());

                // The button is hidden first and shown only when self check-in is allowed. The
                // listener is replaced each time the button is shown, so a click always uses this
                // row's current item.
                holder.checkInBtn.setVisibility(View.GONE);
                if (item.isSelfCheckInAllowed()) {
                    holder.checkInBtn.setVisibility(View.VISIBLE);
                    holder.checkInBtn.setText(R.string.check_in_);
                    holder.checkInBtn.setOnClickListener(view -> {
                        onCheckInClicked(item, view);
                    });
                }

                // The book-again button is set only in past mode and only for non-ticket rows.
                // Ticket rows hide it; non-past rows leave its earlier visibility and listener as
                // they were.
                if (showPast) {
                    // Book-again is offered only for camping reservations that are not long-term;
                    // marina and other types get it hidden.
                    if ("Camping".equalsIgnoreCase(type) && !item.isLongTermReserv()) {
                        holder.bookAgainBtn.setVisibility(View.VISIBLE);
                        holder.bookAgainBtn.setOnClickListener(view -> {
                            onBookAgainClicked(item, view);
                        });
                    } else {
                        holder.bookAgainBtn.setVisibility(View.GONE);
                    }
                }
            }

            // The balance appears only in current mode. A positive balance is drawn in red, and
            // zero or a negative balance uses the cart_banner_15_mins colour.
            if (!showPast) {
                if (item.getBalance() > 0) {
                    holder.balanceFee.setTextColor(Color.RED);
                } else {
                    int color = ContextCompat.getColor(context, R.color.cart_banner_15_mins);
                    holder.balanceFee.setTextColor(color);
                }

                holder.balanceFee.setText(item.getBalanceFormatted());
                holder.balanceTitle.setVisibility(View.VISIBLE);
                holder.balanceFee.setVisibility(View.VISIBLE);
            } else {
                holder.balanceTitle.setVisibility(View.GONE);
                holder.balanceFee.setVisibility(View.GONE);
            }

            // Reservation group data and Primary Res association
            if (item.isGroupSiteReservation()) {
                holder.groupName.setVisibility(View.VISIBLE);
                holder.groupName.setText(item.getGroupName());

                // Only the visibility changes here; the description's text is not set by this
                // adapter.
                holder.groupDescription.setVisibility(View.VISIBLE);
            } else {
                holder.groupName.setVisibility(View.GONE);
                holder.groupDescription.setVisibility(View.GONE);
            }

            PrimaryReservationInfo primaryResInfo = item.getPrimaryResInfo();
            // Hidden first, then shown only when the item carries primary-reservation info, so
            // recycled rows never keep an older association message.
            holder.associatedToRes.setVisibility(View.GONE);
            if (primaryResInfo != null) {
                holder.associatedToRes.setVisibility(View.VISIBLE);
                holder.associatedToRes.setText(primaryResInfo.getAssociationMessage());
            }
        }
        return rowView;

    }

    /**
     * An inner, non-static class, so every holder keeps a reference to its adapter. Its fields
     * have package access so the companion binding class can assign and clear them.
     */
    public class ViewHolder {
        @BindView(R.id.reservation_list_facility_icon)
        ImageView facilityIcon;
        @BindView(R.id.reservation_list_name)
        TextView facilityName;
        @BindView(R.id.arrivalDate)
        TextView arrivalDate;
        @BindView(R.id.departDate)
        TextView departDate;
        @BindView(R.id.balanceFee)
        TextView balanceFee;
        @BindView(R.id.balanceTitle)
        TextView balanceTitle;
        @BindView(R.id.reservationInfo)
        TextView reservationInfo;
        @BindView(R.id.siteInfo)
        TextView siteInfo;
        @BindView(R.id.ticketInfo)
        LinearLayout ticketInfo;
        @BindView(R.id.entryDate)
        TextView entryDate;
        @BindView(R.id.dateInfo)
        LinearLayout dateInfo;
        @BindView(R.id.upcomingLbl)
        TextView upComing;
        @BindView(R.id.pastLbl)
        TextView past;
        @BindView(R.id.reservationTypeLbl)
        TextView reservationType;
        @BindView(R.id.checkInBtn)
        TextView checkInBtn;
        @BindView(R.id.bookAgainBtn)
        TextView bookAgainBtn;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_desc)
        TextView groupDescription;
        @BindView(R.id.associatedToRes)
        TextView associatedToRes;


        public ViewHolder(View view) {
            // Binding must come first, because past and reservationType are null until it fills
            // them, and the style call needs both.
            ButterKnife.bind(this, view);
            StyleHelper.applyStyles(past, reservationType);
        }
    }
}
