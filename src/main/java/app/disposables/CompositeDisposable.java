/*
 * Collects disposables so that one dispose call releases all of them, and once disposed it
 * disposes any later addition at once instead of keeping it. A volatile flag is read outside the
 * lock as a fast path and read again inside it, so add, remove and dispose agree on whether the
 * list still exists. Dispose marks the container and detaches the list under the lock, then
 * disposes the members outside it.
 */
package app.disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created on the first add and set back to null by dispose; every read or write of it happens
     * while holding this object's monitor.
     */
    List<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the incoming resource is
        // released rather than left open; false tells the caller it was not kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        // Only a disposable that was actually found and removed from the list is disposed; one
        // that was never tracked is left untouched and false is returned.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            // LinkedList.remove drops only the first matching entry, so a disposable added twice
            // is still tracked once after one remove.
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    void disposeAll(List<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Every member is disposed even when an earlier one throws; fatal errors escape at once,
        // the rest are collected and thrown after the loop, a single one rethrown or wrapped and
        // two or more as a CompositeException.
        for (Disposable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        // Runs outside the synchronized block, so member dispose code never executes while this
        // monitor is held.
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
