/*
 * Stores its texts and callback, then builds a new non-cancellable AlertDialog on every show. Each
 * button first dismisses the dialog and clears the field, then calls the matching callback method
 * when a callback was given.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Two-button prompt (title, description, confirm and cancel labels). Confirm runs
 * {@link PermissionDialogCallback#onConfirm()}, cancel {@link PermissionDialogCallback#onCancel()};
 * it cannot be dismissed any other way.
 */
public class PermissionDialog {

    private final Context context;
    private final String title;
    private final String description;
    private final String confirmText;
    private final String cancelText;
    private final PermissionDialogCallback callback;
    private AlertDialog dialog;

    public PermissionDialog(Context context, String title, String description, String confirmText, String cancelText,
                            PermissionDialogCallback callback) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.callback = callback;
    }

    public void show() {
        // Building in show rather than in the constructor means a dialog closed by either button
        // can be shown again with the same texts and callback.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(confirmText, (d, which) -> {
                    dismiss();
                    if (callback != null) callback.onConfirm();
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    dismiss();
                    if (callback != null) callback.onCancel();
                })
                .create();
        // Together with setCancelable(false) this leaves the two buttons as the user's only way to
        // close the dialog, so neither Back nor an outside touch skips the callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface PermissionDialogCallback {
        void onConfirm();

        void onCancel();
    }
}
