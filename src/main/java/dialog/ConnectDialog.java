/*
 * Wraps an indeterminate ProgressDialog tied to one request's callback. Every show builds a new
 * dialog, dismiss drops it, and isShowing stays false before the first show and after dismiss.
 */
package dialog;

import android.app.ProgressDialog;
import android.content.Context;

import callback.ApiCallback;

/**
 * Loading dialog shown while a request runs. With showCancel it offers a cancel button (and Back),
 * which cancels the request's callback.
 */
public class ConnectDialog {

    private final Context context;
    private final ApiCallback callback;
    private final boolean showCancel;
    private final boolean cancelOnTouchOutside;
    private ProgressDialog dialog;

    public ConnectDialog(Context context, ApiCallback callback, boolean showCancel, boolean cancelOnTouchOutside) {
        this.context = context;
        this.callback = callback;
        this.showCancel = showCancel;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void show() {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // Back cancels only when showCancel is set; the cancel button and the cancel listener are
        // added in the same case below.
        dialog.setCancelable(showCancel);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (showCancel) {
            dialog.setButton(ProgressDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                    (d, which) -> cancelRequest());
            // The button and any cancel of the dialog both go to cancelRequest, so the request is
            // cancelled however the dialog is cancelled.
            dialog.setOnCancelListener(d -> cancelRequest());
        }
        dialog.show();
    }

    private void cancelRequest() {
        // A null callback is allowed; cancelling then only closes the dialog.
        if (callback != null) {
            callback.cancel();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes repeated dismiss calls do nothing and lets a later show
            // build a fresh dialog.
            dialog = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
