/*
 * Implements DecodePointsCallback with no Java logic: the private constructor only stores a long
 * in peer, while run and finalize are native methods.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

import java.util.List;

final class DecodePointsCallbackNative implements DecodePointsCallback {
    private long peer;

    private DecodePointsCallbackNative(long peer) {
        this.peer = peer;
    }

    @Override
    protected native void finalize() throws Throwable;

    @Override
    public native void run(@NonNull List<Expected<List<OpenLRPointLocationInfo>, String>> results);

}
