/*
 * Shows the booking form for one cart item that arrives as a sticky event, checks it and sends it
 * through the presenter. The presenter then calls back one of three view methods. Other details
 * open CartDiscountActivity, and a cart reply goes to onCartSaved. The presenter must be injected
 * and given this view before the event bus delivers the form.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.CartValidate;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.feedback.DynamicDataResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import app.cart.ui.CampsiteView;
import presenter.BookingPresenter;

/**
 * Booking details of a cart item (sticky BookingDetailsVO): the server's form is drawn, checked and
 * saved; when the server asks for other details their form opens next, otherwise the cart.
 */
public class CartDetailActivity extends CartBaseActivity implements CampsiteView {

    @Inject
    BookingPresenter presenter;

    private BookingDetailsVO details;
    private LinearLayout form;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.setView below, because the presenter field is empty
        // until then.
        buildApiComponent().injectCartDetail(this);
        setContentView(R.layout.activity_cart_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.booking_details_title));
        form = (LinearLayout) findViewById(R.id.detailForm);
        title = (TextView) findViewById(R.id.detailTitle);
        Button save = findViewById(R.id.detailSave);
        save.setText(R.string.save_details);
        save.setOnClickListener(v -> save());
        presenter.setView(this);
        // A pending sticky event is delivered during register, so this call comes after form and
        // title are found; otherwise showBookingDetails would touch null views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BookingDetailsVO event) {
        // Removing the sticky event means it is handled once and is not replayed to the next
        // screen that registers for the same type.
        EventBus.getDefault().removeStickyEvent(event);
        showBookingDetails(event);
    }

    private void save() {
        // Taps before the form has arrived do nothing.
        if (details == null) {
            return;
        }
        CartValidate validation = buildValidation();
        // On failure the alert lists the failing labels and nothing is sent.
        if (validation.isSomeMissing()) {
            showSimpleAlert(getString(R.string.validation_error_title), validation.getErrorMessage());
            return;
        }
        DynamicDataResponse response = new DynamicDataResponse();
        response.setResponses(validation.getParameters());
        // The item id and the arrival and departure dates come from the loaded details, and only
        // the answers come from the form.
        presenter.updateBooking(details.getCartItemID(), details.getArrive(), details.getDepart(), response);
    }

    @Override
    public void showBookingDetails(BookingDetailsVO bookingDetailsVO) {
        details = bookingDetailsVO;
        // The views and hosts are both cleared, so only the new form's fields are checked on save.
        form.removeAllViews();
        selectionHosts.clear();
        if (details == null) {
            return;
        }
        if (details.getCartOrder() != null) {
            title.setText(details.getCartOrder().getOrderType());
        }
        if (details.getBookingOptions() != null) {
            // The answers argument is null, so each field starts from the server's own input
            // value.
            addSections(form, details.getBookingOptions().getSections(), null);
        }
    }

    @Override
    public void showOtherDetails(BookingOtherDetailsVO bookingOtherDetailsVO) {
        // The sticky event waits for CartDiscountActivity to register for it.
        EventBus.getDefault().postSticky(bookingOtherDetailsVO);
        Intent intent = new Intent(this, CartDiscountActivity.class);
        // This screen finishes right away, so a result the caller is waiting for is forwarded to
        // the next screen. The flag is added only when there is such a caller.
        if (getCallingActivity() != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showCartSummary(ShoppingCartVO shoppingCartVO, boolean flag) {
        // A summary reply and a details reply are handled the same way: the cart is posted and
        // this screen closes.
        onCartSaved(shoppingCartVO);
    }

    @Override
    public void showCartDetails(ShoppingCartVO shoppingCartVO, boolean flag) {
        onCartSaved(shoppingCartVO);
    }
}
