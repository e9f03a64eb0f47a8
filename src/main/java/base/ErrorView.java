/*
 * Interface a presenter uses to reach its screen. The abstract methods supply a context and
 * navigation, and showMessage is a default built on getContext, so every implementer gets a
 * one-button dialog without writing one.
 */
package base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

/**
 * A screen that presenters report errors to: it can show a message, start another screen or
 * close itself.
 */
public interface ErrorView {

    Context getContext();

    void startActivity(Intent intent);

    void finish();

    /**
     * Shows the message with one button; the action runs when the button closes it.
     */
    default void showMessage(String buttonText, String message, Runnable action) {
        Context context = getContext();
        // Without a context no dialog appears and the action never runs.
        if (context == null) return;
        // The dialog is not cancelable, so the button is the only way to close it and the action
        // runs whenever it is closed.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (action != null) action.run();
                })
                .show();
    }
}
