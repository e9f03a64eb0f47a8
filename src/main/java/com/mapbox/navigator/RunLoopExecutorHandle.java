/*
 * Wraps a native executor through the peer value set at construction; runOne and pollOne act on it
 * natively, with pollOne reporting a boolean.
 */
package com.mapbox.navigator;

public class RunLoopExecutorHandle {
    protected long peer;

    protected RunLoopExecutorHandle(long peer) {
        this.peer = peer;
    }

    static {
        // Load native library
        NavNativeStaticInitializer.loadRequiredDependencies();
    }

    protected native void finalize() throws Throwable;

    public native void runOne();

    public native boolean pollOne();

}
