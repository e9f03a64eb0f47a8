/*
 * Static native factory for run-loop executor handles; the static block loads native libraries
 * first, and both build and buildManual return a handle annotated non-null.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

public class RunLoopExecutorFactory {
    protected long peer;

    protected RunLoopExecutorFactory(long peer) {
        this.peer = peer;
    }

    static {
        // Load native library
        NavNativeStaticInitializer.loadRequiredDependencies();
    }

    @NonNull
    public static native RunLoopExecutorHandle build();

    @NonNull
    public static native RunLoopExecutorHandle buildManual();

    protected native void finalize() throws Throwable;
}
