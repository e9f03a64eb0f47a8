/*
 * Connects a gift-card row holder to its widgets: the constructor looks up four views by id under
 * the row's root view and stores each one, cast to its field type, in the holder. unbind sets them
 * back to null and throws if it is called a second time.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentView$GiftCardAdapter$GiftCardViewHolder_ViewBinding implements Unbinder {
   private PaymentView.GiftCardAdapter.GiftCardViewHolder target;

   @UiThread
   public PaymentView$GiftCardAdapter$GiftCardViewHolder_ViewBinding(PaymentView.GiftCardAdapter.GiftCardViewHolder target, View source) {
      this.target = target;
      // Each lookup is required: an id missing from source, or a view of another type, makes the
      // library throw with the quoted field name in the message.
      target.giftNumberView = Utils.findRequiredViewAsType(source, 2131296848, "field 'giftNumberView'", TextView.class);
      target.applyAmount = Utils.findRequiredViewAsType(source, 2131296407, "field 'applyAmount'", TextView.class);
      target.remainingAmount = Utils.findRequiredViewAsType(source, 2131297235, "field 'remainingAmount'", TextView.class);
      target.removeGift = Utils.findRequiredViewAsType(source, 2131297240, "field 'removeGift'", Button.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PaymentView.GiftCardAdapter.GiftCardViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling this.target before the fields is what makes any later unbind fail the check
         // above.
         this.target = null;
         target.giftNumberView = null;
         target.applyAmount = null;
         target.remainingAmount = null;
         target.removeGift = null;
      }
   }
}
