/*
 * Contract for tracking disposables: add, remove, or remove and dispose, each returning success.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean add(Disposable d);
    boolean delete(Disposable d);
    boolean remove(Disposable d);
}
