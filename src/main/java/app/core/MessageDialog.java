/*
 * Shows a modal AlertDialog built from a custom layout with a title, an HTML-formatted message and
 * two buttons, sized to the screen width less a margin on each side. The constructors only record
 * settings; nothing is inflated until show(). Confirm dismisses the dialog and calls the listener.
 * The other button dismisses it and calls onPositive, which subclasses can override. Back presses
 * and outside touches do not close it.
 */
package app.core;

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
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

public class MessageDialog {

  private Context context;
  private AlertDialog dialog;
  private OnConfirmListener listener;
  private String message;
  private String title;
  private String positiveText;
  private String negativeText;
  private boolean compactLayout;

  /**
   * Leaves negativeText null, so the cancel button keeps the label from the layout.
   */
  public MessageDialog(Context context, String title, String message, String positiveText, OnConfirmListener listener) {
    this.context = context;
    this.listener = listener;
    this.message = message;
    this.title = title;
    this.positiveText = positiveText;
    this.compactLayout = false;
  }

  public MessageDialog(Context context,  String title, String message, String positiveText, String negativeText, OnConfirmListener listener) {
    this.context = context;
    this.listener = listener;
    this.message = message;
    this.title = title;
    this.positiveText = positiveText;
    this.negativeText = negativeText;
    this.compactLayout = false;
  }

  public MessageDialog(Context context, boolean compactLayout, String title, String message, String positiveText, String negativeText, OnConfirmListener listener) {
    this.context = context;
    this.listener = listener;
    this.message = message;
    this.title = title;
    this.positiveText = positiveText;
    this.negativeText = negativeText;
    this.compactLayout = compactLayout;
  }

  /**
   * Screen width minus twice the margin dimension; for a 1080 px screen and a 40 px margin the
   * dialog is 1000 px wide.
   */
  private int getDialogWidth() {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    int deviceWidth = wm.getDefaultDisplay().getWidth();
    float margin = context.getResources().getDimension(R.dimen.margin_double_xtra_large) * 2;
    return (int) (deviceWidth - margin);
  }

  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
      // Clearing the reference makes further dismiss calls no-ops until show() creates a new
      // dialog.
      dialog = null;
    }
  }

  public void onPositive() {
    // Called after the cancel button closes the dialog; does nothing by default
  }

  public void show() {
    View contentView;
    // Both layouts must contain txtMessage, txtTitle, cancel and confirm views, since they are
    // used without null checks.
    if (compactLayout) {
      contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message_compact, null);
    } else {
      contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
    }
    TextView txtMessage = contentView.findViewById(R.id.txtMessage);
    TextView txtTitle = contentView.findViewById(R.id.txtTitle);
    // The message is parsed as HTML, so its tags are rendered rather than shown as text.
    txtMessage.setText(Html.fromHtml(message));
    txtTitle.setText(title);

    Button cancel = contentView.findViewById(R.id.cancel);

    // A blank label keeps the text set in the layout.
    if (AppUtils.isNotBlank(negativeText)) {
      cancel.setText(negativeText);
    }

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MessageDialog.this.dialog.dismiss();

        MessageDialog.this.onPositive();
      }
    });

    Button confirm = contentView.findViewById(R.id.confirm);

    if (AppUtils.isNotBlank(positiveText)) {
      confirm.setText(positiveText);
    }

    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MessageDialog.this.dialog.dismiss();

        // A null listener is allowed; the dialog still closes.
        if (MessageDialog.this.listener != null) {
          MessageDialog.this.listener.onConfirm();
        }
      }
    });

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(contentView);
    dialog = builder.create();
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    StyleHelper.applyStyles(confirm);

    // The width is applied only after show(), and only if the dialog has a window; otherwise the
    // dialog keeps its default width.
    dialog.show();
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = getDialogWidth();
      window.setAttributes(params);
    }
  }

    public interface OnConfirmListener {
    void onConfirm();
  }
}
