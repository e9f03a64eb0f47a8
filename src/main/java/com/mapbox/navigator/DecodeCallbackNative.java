/*
 * Implements DecodeCallback in native code: the private constructor stores a long in peer, and
 * both run and finalize are native methods on that instance.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

import java.util.List;

final class DecodeCallbackNative implements DecodeCallback {
    private long peer;

    private DecodeCallbackNative(long peer) {
        this.peer = peer;
    }

    @Override
    protected native void finalize() throws Throwable;

    @Override
    public native void run(@NonNull List<Expected<Location, String>> results);

}
