/*
 * Shows short toasts with the application instance as context, from either a string resource id or
 * a given string.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.widget.Toast;

import com.pelvivio.awo.mobile.ra.RAApplication;

public class ToastUtils {
    /**
     * getString throws Resources.NotFoundException for an unknown id. Toasts must be shown from a
     * thread that has a Looper, such as the main thread.
     */
    public static void showToastFromResource(int resId) {
        String msg = RAApplication.getInstance().getResources().getString(resId);
        Toast.makeText(RAApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        Toast.makeText(RAApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
