/*
 * Shows a modal confirm-or-cancel dialog inflated from layout_pop_update, with a title, an
 * HTML-formatted message and two buttons. A blank button label keeps the layout's default text.
 * Each button dismisses the dialog before calling its ActionListener method. The window width is
 * set to the screen width minus twice the 20 dp padding.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

public class UpdateDialog {

    private Context context;
    private ActionListener listener;
    private String title, message, confirmText, cancelText;
    private AlertDialog dialog;

    public UpdateDialog(Context context, String title, String message, String confirm, String cancel, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.message = message;
        this.title = title;
        this.confirmText = confirm;
        this.cancelText = cancel;
    }

    /**
     * Example: a 1080 px screen with 20 dp resolving to 60 px gives 1080 - 120 = 960 px.
     */
    private int computeDialogWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        float padding = context.getResources().getDimension(R.dimen.size_padding_20dp) * 2;
        return (int) (width - padding);
    }

    /**
     * Does nothing when no dialog exists; clearing the reference makes a second call a no-op.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_update, null);
        TextView titleContent = view.findViewById(R.id.titleContent);
        TextView messageContent = view.findViewById(R.id.messageContent);

        titleContent.setText(title);
        messageContent.setText(Html.fromHtml(message));

        Button buttonCancel = view.findViewById(R.id.buttonCancel);
        if (AppUtils.isNotBlank(cancelText)) {
            buttonCancel.setText(cancelText);
        }
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        Button buttonConfirm = view.findViewById(R.id.buttonContinue);
        if (AppUtils.isNotBlank(confirmText)) {
            buttonConfirm.setText(confirmText);
        }
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Each show builds a new dialog and replaces the stored reference.
        dialog = builder.create();
        // Back presses and outside touches cannot close it, so it ends only through a button or
        // dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The width is changed after show(); if the window is null, the default width stays.
        Window w = dialog.getWindow();
        if (w != null) {
            WindowManager.LayoutParams params = w.getAttributes();
            params.width = computeDialogWidth();
            w.setAttributes(params);
        }
    }

    /**
     * Each click reports confirm or cancel once, after the dialog has been dismissed.
     */
    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }
}
