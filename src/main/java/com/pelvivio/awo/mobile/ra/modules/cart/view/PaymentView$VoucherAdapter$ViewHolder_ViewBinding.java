/*
 * Connects a voucher row holder to its seven widgets: the constructor finds each one by id under
 * the row's root view and stores it, cast to its field type, in the holder. unbind clears every
 * field so the holder no longer refers to the row's views, and it works only once; repeating it
 * throws IllegalStateException.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentView$VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
   private PaymentView.VoucherAdapter.ViewHolder target;

   @UiThread
   public PaymentView$VoucherAdapter$ViewHolder_ViewBinding(PaymentView.VoucherAdapter.ViewHolder target, View source) {
      this.target = target;
      // A required lookup: if source has no view with this id, or that view is not a TextView, the
      // library throws and the message names the quoted field.
      target.numberView = Utils.findRequiredViewAsType(source, 2131297074, "field 'numberView'", TextView.class);
      target.expireDateView = Utils.findRequiredViewAsType(source, 2131296754, "field 'expireDateView'", TextView.class);
      target.nameView = Utils.findRequiredViewAsType(source, 2131297043, "field 'nameView'", TextView.class);
      target.amountView = Utils.findRequiredViewAsType(source, 2131296398, "field 'amountView'", TextView.class);
      target.remainingView = Utils.findRequiredViewAsType(source, 2131297234, "field 'remainingView'", TextView.class);
      target.redeemView = Utils.findRequiredViewAsType(source, 2131297220, "field 'redeemView'", Button.class);
      target.removeView = Utils.findRequiredViewAsType(source, 2131297239, "field 'removeView'", Button.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PaymentView.VoucherAdapter.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling this.target first is what makes a later unbind fail the check above.
         this.target = null;
         target.numberView = null;
         target.expireDateView = null;
         target.nameView = null;
         target.amountView = null;
         target.remainingView = null;
         target.redeemView = null;
         target.removeView = null;
      }
   }
}
