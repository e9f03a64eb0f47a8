/*
 * Subclasses supply getToken; peer starts at zero, and release runs through the native finalize.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

public abstract class SkuTokenSource {

    private long peer = 0;

    @NonNull
    public abstract String getToken();

    @Override
    protected native void finalize() throws Throwable;
}
