/*
 * Goes through the account screens to the signed-in user's passes, opens the barcode dialog for a
 * pass, and decodes the dialog's image with ZXing to compare it with the pass number from the
 * list's adapter. A backend is started once for the class, and its URL is published in the
 * ra.origin system property. Sign-in, opening the account tab, following started activities and
 * polling come from helpers in other test classes. Views are found by walking the view tree
 * recursively: rows by their visible text, the barcode as the first image in the dialog.
 */
package com.pelvivio.awo.mobile.ra.modules.account;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivityTest.next;
import static com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivityTest.openAccount;
import static com.pelvivio.awo.mobile.ra.modules.notification.AVNotificationActivityTest.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.passes.DiscountPassSummaryVO;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesActivity;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.discount.DiscountActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import dialog.BarcodeDialog;

/** Account › My purchases › Passes › "Show barcode": the pass's PDF417 barcode reads back as its number. */
@RunWith(RobolectricTestRunner.class)
public class PassBarcodeTest {

    /**
     * Shared by every test in the class; started before the first and stopped after the last.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Clearing the property keeps the URL from reaching test classes that run later in the
        // same JVM.
        System.clearProperty("ra.origin");
    }

    /** Taps the row of the account list whose title reads the text. */
    private static void tapRow(Activity screen, int listId, String title) throws InterruptedException {
        ViewGroup list = screen.findViewById(listId);
        // Polls because the rows can appear after the screen is shown; once the wait succeeds, the
        // second lookup finds the same row.
        waitUntil(() -> find(list, title) != null);
        find(list, title).performClick();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string, or null if there is none; contentEquals compares characters, so styled text
     * matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ImageView under the view, or null.
     */
    private static ImageView image(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = image(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showBarcodeShowsThePassNumberAsPdf417() throws Exception {
        signIn();
        HomeActivity home = openAccount();
        tapRow(home, R.id.rv_accounts, home.getString(R.string.my_purchases));
        PurchasesActivity purchases = next(home, PurchasesActivity.class);
        tapRow(purchases, R.id.rvSocial, "Passes");
        DiscountActivity passes = next(purchases, DiscountActivity.class);

        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) passes.findViewById(R.id.cart_list)).getRefreshableView();
        waitUntil(() -> list.findViewById(R.id.showBarCode) != null);
        // The expected number comes from the adapter item at position 1 and is read before the
        // button is tapped.
        String passNumber = ((DiscountPassSummaryVO) list.getItemAtPosition(1)).getPassNumber();
        TextView showBarcode = list.findViewById(R.id.showBarCode);
        assertEquals("Show barcode", showBarcode.getText().toString());
        showBarcode.performClick();

        // Both conditions are needed: the latest dialog has to be a BarcodeDialog, and it has to
        // be showing before its image is read.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BarcodeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Bitmap barcode = ((BitmapDrawable) image(dialog.getWindow().getDecorView()).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied row by row, with a stride equal to the width, into
        // the array the luminance source reads. HybridBinarizer thresholds them, and PDF417Reader
        // throws if it finds no PDF417 symbol, which fails the test.
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        String number = new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)))).getText();
        assertEquals(passNumber, number);
    }
}
