/*
 * Keeps the texts and callback, and builds a new non-cancellable AlertDialog on each show, so its
 * single positive button is the user's only way out.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * One-button alert that the user must confirm: it cannot be cancelled by Back or an outside touch.
 * The callback, when given, runs after the button closes the dialog.
 */
public class ForceUpdateDialog {

    private final Context context;
    private final String title;
    private final String message;
    private final String buttonText;
    private final RequestCallback callback;
    private AlertDialog dialog;

    public ForceUpdateDialog(Context context, String title, String message, String buttonText, RequestCallback callback) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.callback = callback;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (d, which) -> {
                    // Dismissing first clears the field, so the callback already sees isShowing
                    // return false and can call show again.
                    dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .create();
        // setCancelable(false) on the builder blocks Back; this line also blocks touches outside
        // the window.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets dismiss be called more than once and keeps isShowing false
            // until the next show.
            dialog = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public interface RequestCallback {
        void onConfirm();
    }
}
