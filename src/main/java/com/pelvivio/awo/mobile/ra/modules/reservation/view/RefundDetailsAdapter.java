/*
 * Shows one card per refund in a RecyclerView, with the amount, how the order was paid and how the
 * money is returned. Each holder sets its fixed labels once when it is created. onBindViewHolder
 * then fills the row from a WebRefundView: it maps the original and refund methods to
 * PaymentAndRefundTypes and gets their texts through translate, which tries the adapter's suffixed
 * key before the plain key. describeRefundNumber appends a gift card or voucher number in
 * parentheses when the type has a number id. Rows are numbered when there is more than one, and
 * the last row hides its divider.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.reservation.WebRefundView;
import com.pelvivio.awo.mobile.ra.utils.PaymentAndRefundTypes;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import app.core.UrlRegistry;

/**
 * refund details card for use with a RecyclerView
 *
 */
public class RefundDetailsAdapter extends RecyclerView.Adapter<RefundDetailsAdapter.MyViewHolder> {
    private String keySuffix;   // suffix appended to translation keys
    private List<WebRefundView> refunds;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        // the static labels are set only once, here
        public TextView amountText, origPayText, refundPayText, refundAmountLabel, paymentMethodLabel, refundMethodLabel,
                refundLabel;
        public View dividerView;

        public MyViewHolder(View view) {
            super(view);
            amountText = view.findViewById(R.id.refund_amount);
            origPayText = view.findViewById(R.id.payment_text);
            refundPayText = view.findViewById(R.id.refund_text);
            refundMethodLabel = view.findViewById(R.id.refund_method_label);
            paymentMethodLabel = view.findViewById(R.id.payment_label);
            refundAmountLabel = view.findViewById(R.id.refund_amount_label);
            refundLabel = view.findViewById(R.id.refund_label);
            dividerView = view.findViewById(R.id.divider);

            // Only these three labels are fixed here. refundLabel stays blank until bind, because
            // bind appends a row number to it.
            refundAmountLabel.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_refund_amount_label"));
            paymentMethodLabel.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_payment_method_label"));
            refundMethodLabel.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_refund_method_label"));
        }
    }

    /**
     * The list is used as given. type becomes the suffix used by translate.
     */
    public RefundDetailsAdapter(List<WebRefundView> refundsList, String type){
        refunds = refundsList;
        keySuffix = type;
    }

    /*
        Describes the gift card or voucher number in text format for display (or empty string if there is none)

        @return String— description of refund account with number, if exists
     */
    private String describeRefundNumber(String refundNumberId, WebRefundView refundView) {
        // Returns empty unless refundNumberId is non-blank, matches the gift card or voucher id,
        // and the refund has that number. For example, a gift card type with number 1234 gives "
        // (1234)", leading space included.
        String description = "";
        if(StringUtils.isNotBlank(refundNumberId)) {
            String giftCardNumber = refundView.getGiftCardNumber();
            if(StringUtils.equals(refundNumberId, PaymentAndRefundTypes.GIFT_CARD.getNumberId()) &&
                    StringUtils.isNotBlank(giftCardNumber)) {
                description = " (" + giftCardNumber + ")";
            }
            String voucherNumber = refundView.getVoucherNumber();
            if(StringUtils.equals(refundNumberId, PaymentAndRefundTypes.VOUCHER.getNumberId()) &&
                    StringUtils.isNotBlank(voucherNumber)) {
                description = " (" + voucherNumber + ")";
            }
        }
        return description;
    }


    /*
      Gets the translation with our special suffix, or the default if that doesn't exist
     */
    private String translate(String key) {
        // For key card with suffix points, this asks for card_points first.
        String keyToUse = key+"_"+ keySuffix;
        String message = UrlRegistry.getInstance().getUrl(keyToUse);
        // A result equal to the requested key is treated as no entry. In that case the plain key's
        // text is used instead.
        if(StringUtils.equals(keyToUse, message)) {
            message = UrlRegistry.getInstance().getUrl(key);
        }
        return message;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WebRefundView refund = refunds.get(position);

        // With three refunds the labels end in 1, 2 and 3; a single refund gets the bare label.
        String refundNum = "";
        int total = getItemCount();
        if (total > 1) {
            refundNum = refundNum + (position + 1);
        }
        holder.refundLabel.setText(UrlRegistry.getInstance().getUrl("myaccount_reservations_cancel_conf_refund_label") + refundNum);
        holder.amountText.setText(refund.getAmount());

        // The second argument is true for the original method and false for the refund method.
        // Either result may be null, and the code below handles that.
        PaymentAndRefundTypes origPayType = PaymentAndRefundTypes.getPaymentRefundType(refund.getOrigPayMethod(), true);
        PaymentAndRefundTypes refundPayType = PaymentAndRefundTypes.getPaymentRefundType(refund.getRefundPayMethod(), false);

        String origPayString = null;    // original payment description
        String numberInfo = "";         // associated gift card, voucher, etc number
        String refundNumber = "";     // e.g. gift card or voucher number

        // An unrecognised type shows the raw method string followed by a space and the gift card
        // number, or the voucher number when there is no gift card number, without the parentheses
        // that describeRefundNumber adds.
        if(origPayType == null) { // fallback: if payment type doesn't exist, refer to the string as-is (not translated)
            origPayString = refund.getOrigPayMethod();

            String giftCardNumber = refund.getGiftCardNumber();
            String voucherNumber = refund.getVoucherNumber();
            if(StringUtils.isNotEmpty(giftCardNumber)) {
                refundNumber = giftCardNumber;
            } else if (StringUtils.isNotEmpty(voucherNumber)){
                refundNumber = voucherNumber;
            }
            if (StringUtils.isNotEmpty(refundNumber)) {
                numberInfo = " " + refundNumber;
            }

        }
        // The two branches exclude each other. For a known type, a number is shown only if the
        // type has a number id.
        if(origPayType != null) {
            origPayString = translate(origPayType.getTranslationToken());
            numberInfo = describeRefundNumber(origPayType.getNumberId(), refund);
        }
        holder.origPayText.setText(origPayString + numberInfo);

        String refundPayString = null;
        String refundPayNumber = null;
        // The refund text is set only when the refund method maps to a known type.
        if(refundPayType != null) {
            refundPayString = translate(refundPayType.getTranslationToken());
            refundPayNumber = describeRefundNumber(refundPayType.getNumberId(), refund);
            holder.refundPayText.setText(refundPayString + refundPayNumber);
        }

        // divider for all except last in the group
        holder.dividerView.setVisibility(View.VISIBLE);
        // The VISIBLE reset above is needed because holders are reused. With 2 refunds, position 1
        // hides its divider, and the same holder may later show position 0.
        if(position+1 == getItemCount()) {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of card_refund_details to be a LinearLayout.
        LinearLayout layoutView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_refund_details, parent, false);
        return new MyViewHolder(layoutView);    }

    @Override
    public int getItemCount() {
        // This count sets the number of rows, and bind also uses it for row numbering and for
        // finding the last row.
        return refunds.size();
    }
}
