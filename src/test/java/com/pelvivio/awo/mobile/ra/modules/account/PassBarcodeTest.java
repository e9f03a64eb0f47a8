package com.pelvivio.awo.mobile.ra.modules.account;

import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.call;
import static com.pelvivio.awo.mobile.ra.modules.cart.CartJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.passes.DiscountPassSummaryVO;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.api.ReservationApi;
import backend.BackendServer;
import barcode.BarcodeEncoder;
import callback.ApiCallback;
import mvp.DiscountPresenter;
import mvp.DiscountView;

/** Discount passes: the active passes load, and a pass's PDF417 barcode reads back as its number. */
@RunWith(RobolectricTestRunner.class)
public class PassBarcodeTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("ra.origin", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("ra.origin");
    }

    @Test
    public void activePassLoadsAndItsBarcodeEncodesThePassNumber() throws Exception {
        ReservationApi api = RAApplication.getInstance().getCache().api();
        call((ApiCallback<LoginProfile> cb) -> api.login("demo@example.com", "password", false, false, cb));
        final List<DiscountPassSummaryVO>[] shown = new List[1];
        DiscountPresenter presenter = new DiscountPresenter(api, RAApplication.getInstance().getCache().session());
        presenter.attachView(new DiscountView() {
            @Override public void showPasses(int page, int totalPage, List<DiscountPassSummaryVO> passes) { shown[0] = passes; }
            @Override public void appendPasses(int page, int totalPage, List<DiscountPassSummaryVO> passes) { }
            @Override public void onLoadError(ServerException exception) { throw new AssertionError(exception.getCode()); }
            @Override public void openGooglePay(String jwt) { }
        });
        presenter.loadPasses(true);
        waitUntil(() -> shown[0] != null);
        assertFalse(shown[0].isEmpty());
        String passNumber = shown[0].get(0).getPassNumber();

        Bitmap barcode = new BarcodeEncoder().encodeBitmap(passNumber, BarcodeFormat.PDF_417, 600, 200);
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)));
        assertEquals(passNumber, new PDF417Reader().decode(image).getText());
    }
}
