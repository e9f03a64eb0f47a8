/*
 * Builds the barcode dialog in code rather than from a layout. A centered vertical column holds
 * the title, the barcode image, the footer and the expiry line in that order, and a tap anywhere
 * on the column dismisses the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows a pass barcode with its title, footer and expiry line; a tap closes it. */
public class BarcodeDialog extends Dialog {

    public BarcodeDialog(Context context, String title, String footer, String expiryDate, Bitmap barcode) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sixteen density-independent pixels converted to real pixels by the screen density; at
        // density 2.0 this gives 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        addText(root, title);
        ImageView image = new ImageView(context);
        image.setImageBitmap(barcode);
        root.addView(image);
        addText(root, footer);
        addText(root, expiryDate);
        root.setOnClickListener(v -> dismiss());
        setContentView(root);
    }

    private void addText(LinearLayout root, String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // Null or empty text makes the row GONE so it takes no space, leaving the image centered
        // between the rows that remain.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        root.addView(view);
    }
}
