/*
 * Shows the other-details form for the current step of a cart item, which arrives as a sticky
 * event. The form is checked and then sent with that step through the presenter. The presenter
 * calls back one of three methods: a new other-details form redraws this screen, booking details
 * go back to CartDetailActivity, and a cart goes to onCartSaved. Views must be found and the
 * presenter injected before the event bus is registered.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.cart.BookingDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsRequest;
import com.pelvivio.awo.mobile.ra.model.cart.BookingOtherDetailsVO;
import com.pelvivio.awo.mobile.ra.model.cart.CartValidate;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import app.cart.ui.CartDetailsView;
import presenter.OtherDetailsPresenter;

/**
 * Other details of a cart item (passes, discounts; sticky BookingOtherDetailsVO): the server's form
 * for the current step is drawn, checked and saved, then the cart shows.
 */
public class CartDiscountActivity extends CartBaseActivity implements CartDetailsView {

    @Inject
    OtherDetailsPresenter presenter;

    private BookingOtherDetailsVO details;
    private LinearLayout form;
    private TextView title;
    private TextView headText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.setView, because the presenter field is empty until
        // then.
        buildApiComponent().injectCartDiscount(this);
        setContentView(R.layout.activity_cart_discount);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.other_details_title));
        form = (LinearLayout) findViewById(R.id.discountForm);
        title = (TextView) findViewById(R.id.discountTitle);
        headText = (TextView) findViewById(R.id.discountHeadText);
        Button save = findViewById(R.id.discountSave);
        save.setText(R.string.save_details);
        save.setOnClickListener(v -> save());
        presenter.setView(this);
        // A pending sticky event is delivered during register, so form, title and headText must
        // already be found.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BookingOtherDetailsVO event) {
        // The event is removed after handling, so a later registration does not redraw the same
        // step.
        EventBus.getDefault().removeStickyEvent(event);
        showOtherDetails(event);
    }

    private void save() {
        // Taps before the form has arrived do nothing.
        if (details == null) {
            return;
        }
        CartValidate validation = buildValidation();
        // On failure the failing labels are shown and no request is made.
        if (validation.isSomeMissing()) {
            showSimpleAlert(getString(R.string.validation_error_title), validation.getErrorMessage());
            return;
        }
        BookingOtherDetailsRequest request = new BookingOtherDetailsRequest();
        request.setResponses(validation.getParameters());
        // The step of the form on screen goes back with its answers, together with the item id
        // from the loaded details.
        request.setStep(details.getStep());
        presenter.fetchOtherDetails(details.getCartItemID(), request);
    }

    @Override
    public void showOtherDetails(BookingOtherDetailsVO bookingOtherDetailsVO) {
        details = bookingOtherDetailsVO;
        // Old views and hosts are cleared before the new step is drawn, so only the new step's
        // fields are validated.
        form.removeAllViews();
        selectionHosts.clear();
        if (details == null) {
            return;
        }
        if (details.getTitle() != null) {
            title.setText(details.getTitle().getDefaultContent());
        }
        if (details.getHeadText() != null && details.getHeadText().getDefaultContent() != null) {
            // Html.fromHtml renders the head text's markup as styled text.
            headText.setText(Html.fromHtml(details.getHeadText().getDefaultContent()));
        }
        if (details.getBookingOptions() != null) {
            // The answers argument is null, so each field starts from the server's input value.
            addSections(form, details.getBookingOptions().getSections(), null);
        }
    }

    @Override
    public void showBookingDetails(BookingDetailsVO bookingDetailsVO) {
        // The sticky event waits for CartDetailActivity to register.
        EventBus.getDefault().postSticky(bookingDetailsVO);
        Intent intent = new Intent(this, CartDetailActivity.class);
        // Added always, unlike the forward from CartDetailActivity, so a pending result passes to
        // the booking screen because this one finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCartSummary(ShoppingCartVO shoppingCartVO, boolean flag) {
        onCartSaved(shoppingCartVO);
    }

    @Override
    public void showCartDetails(ShoppingCartVO shoppingCartVO, boolean flag) {
        onCartSaved(shoppingCartVO);
    }
}
