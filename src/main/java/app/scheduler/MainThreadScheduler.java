/*
 * Supplies a Scheduler bound to the main Looper through the RxAndroidPlugins hooks. The initial
 * scheduler is passed through initMainThreadScheduler, so an installed init handler can replace
 * it. Each mainThread() call then applies onMainThreadScheduler, so a handler installed later
 * still takes effect.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainThreadScheduler {

    private static final class MainSchedulerHolder {
        /**
         * The holder class is initialized, and the Handler created, only when the Callable below
         * first reads it; messages from this scheduler are not marked asynchronous.
         */
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    private static final Scheduler mainScheduler
            = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }
}
