/*
 * Runs a countdown inside a started service and sends an app-private UPDATE_TIME broadcast every
 * second and once more at the end, then stops itself. onStartCommand reads the "startTime" extra
 * as seconds and replaces any timer already running; onDestroy cancels it. The broadcasts carry no
 * extras, so receivers must get the remaining time some other way.
 */
package com.pelvivio.awo.mobile.ra.modules.cart;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

public class CartTimerService extends Service {
    private CountDownTimer timer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        // Missing extra defaults to 0, giving a zero-length timer that finishes at once with a
        // single broadcast before stopping.
        long mills = intent.getLongExtra("startTime", 0);
        // A restart replaces the running countdown instead of leaving it ticking
        if (timer != null) timer.cancel();
        // Seconds become milliseconds, ticking every 1000 ms; e.g. startTime 300 counts down
        // 300000 ms.
        timer = new CountDownTimer(mills * 1000, 1000) {
            @Override
            public void onFinish() {
                tickUpdate(CartTimerService.this);
                CartTimerService.this.stopSelf();
            }

            @Override
            public void onTick(long l) {
                tickUpdate(CartTimerService.this);
            }
        };
        timer.start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendTimeUpdate() {
        // setPackage limits delivery of the broadcast to receivers inside this app's own package.
        sendBroadcast(new Intent("com.pelvivio.awo.mobile.ra.modules.cart.UPDATE_TIME").setPackage(getPackageName()));
    }

    private static void tickUpdate(CartTimerService service) {
        service.sendTimeUpdate();
    }
}
