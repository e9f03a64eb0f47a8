/*
 * Robolectric tests of the floating cart view that a screen places in its window. Two things
 * decide whether a CartView appears: the "isLogin" flag in PrefsUtils and the count held in the
 * application's FloatCart. The tests set both before starting a WebActivity, then search the
 * window's view tree. A down touch event followed by an up event acts as the tap, and the next
 * started intent shows where it leads.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.cart.FloatCart;
import com.pelvivio.awo.mobile.ra.modules.cart.CartView;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewActivity;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The floating cart of every screen: shown while a signed-in user holds items, a tap opens the cart
 * review; signed out it is not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingCartTest {

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * CartView found. It returns null when the tree has none, which is what the signed-out test
     * expects.
     */
    private static CartView find(View view) {
        if (view instanceof CartView) return (CartView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CartView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebActivity openScreen() {
        Intent start = new Intent(RAApplication.getInstance(), WebActivity.class).putExtra("url", "https://portal.example/");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, start).setup().get();
        // Idle so a cart view added after setup is attached before the tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Sets count, time and timestamp on the application-wide FloatCart. The screen reads this
     * state as it starts, so this must run before openScreen.
     */
    private static void holdItems(int count) {
        FloatCart cart = RAApplication.getInstance().getFloatCart();
        cart.setNum(count);
        cart.setTime(900);
        cart.setTimestamp(System.currentTimeMillis());
    }

    @Test
    public void heldItemsShowTheCartAndATapOpensTheReview() {
        // Being signed in and holding items are both set here, and both are needed for the cart to
        // be found.
        PrefsUtils.getInstance().put("isLogin", Boolean.TRUE);
        holdItems(2);
        WebActivity screen = openScreen();

        CartView cart = find(screen.getWindow().getDecorView());
        assertNotNull("no floating cart", cart);
        long now = SystemClock.uptimeMillis();
        // A down at (10,10) and an up at the same point 50 ms later form a tap on the cart view.
        cart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CartReviewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutThereIsNoCart() {
        // The login flag is not set in this test, so held items alone must not make the cart
        // appear.
        holdItems(2);
        WebActivity screen = openScreen();

        assertNull(find(screen.getWindow().getDecorView()));
    }
}
