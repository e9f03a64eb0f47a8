/*
 * Provides static wrappers for running work. runAsync and runInBackground both hand the task to
 * the inherited execute. startThread creates a new unpooled thread on each call. post and
 * runDelayed queue the task on the main looper.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.os.Handler;
import android.os.Looper;

import executor.AsyncExecutor;

/**
 * Runs work on the shared background pool (execute, runAsync, runInBackground), on a thread of its
 * own (startThread) or on the main thread (post, runDelayed).
 */
public class AsyncUtils extends AsyncExecutor {

    /**
     * Bound to the main looper when the class loads, so posted tasks run on the UI thread
     * whichever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void startThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
