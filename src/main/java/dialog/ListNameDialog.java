/*
 * Unlike the other dialogs here, the AlertDialog is built once in the constructor, so show and
 * dismiss reuse the same dialog and the text field keeps whatever was typed between showings.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for a list name: a text field filled with the current name, OK and cancel. OK hands the
 * typed text to the callback.
 */
public class ListNameDialog {

    private final AlertDialog dialog;

    public ListNameDialog(Context context, String title, String initialText, final NameInputCallback callback) {
        final EditText input = new EditText(context);
        // Single-line text input that capitalises the first letter of each sentence.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setSingleLine(true);
        input.setText(initialText);
        // Places the cursor after the initial text so typing appends to it; a null initialText
        // leaves the field empty.
        input.setSelection(input.getText().length());
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            // The text is passed as typed, neither trimmed nor checked, so it may
                            // be empty; the dialog closes by itself after the click.
                            callback.onNameInput(input.getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface NameInputCallback {
        void onNameInput(String name);
    }
}
