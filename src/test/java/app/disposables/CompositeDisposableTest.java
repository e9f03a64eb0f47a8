/*
 * Checks the composite's disposal contract using RxJava's ready-made disposables. Disposing the
 * composite disposes every item it holds, and any item added afterwards is disposed at once.
 * delete disposes only items the composite holds. A failure while disposing does not stop the
 * other items, and it is rethrown once all of them have run.
 */
package app.disposables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;

import org.junit.Test;

public class CompositeDisposableTest {

    @Test
    public void disposeDisposesEveryItemAndLaterAddsAreDisposedAtOnce() {
        CompositeDisposable composite = new CompositeDisposable();
        Disposable a = Disposables.empty();
        Disposable b = Disposables.empty();
        composite.add(a);
        composite.add(b);

        // After dispose the composite stays disposed, so add refuses the late item by returning
        // false and disposes it at once instead of holding it.
        composite.dispose();

        assertTrue(a.isDisposed() && b.isDisposed() && composite.isDisposed());
        Disposable late = Disposables.empty();
        assertFalse(composite.add(late));
        assertTrue(late.isDisposed());
    }

    @Test
    public void deleteDisposesOnlyAnItemThatWasAdded() {
        CompositeDisposable composite = new CompositeDisposable();
        Disposable added = Disposables.empty();
        Disposable other = Disposables.empty();
        composite.add(added);

        // delete returns true and disposes the item only when the composite held it; an item that
        // was never added gives false and is left undisposed.
        assertTrue(composite.delete(added));
        assertFalse(composite.delete(other));
        assertTrue(added.isDisposed());
        assertFalse(other.isDisposed());
    }

    @Test
    public void failuresWhileDisposingAreRethrownOnceAllItemsRan() {
        CompositeDisposable composite = new CompositeDisposable();
        IllegalStateException boom = new IllegalStateException("boom");
        Disposable last = Disposables.empty();
        // fromAction runs its action on dispose, so this item throws while the composite is being
        // disposed. last is added after it to show that the loop carries on past the failure.
        composite.add(Disposables.fromAction(() -> { throw boom; }));
        composite.add(last);
        try {
            composite.dispose();
            fail();
        } catch (IllegalStateException e) {
            // A single failure is rethrown as the very same exception object, not wrapped.
            assertSame(boom, e);
        }
        assertTrue(last.isDisposed());

        CompositeDisposable two = new CompositeDisposable();
        two.add(Disposables.fromAction(() -> { throw boom; }));
        two.add(Disposables.fromAction(() -> { throw new IllegalStateException("again"); }));
        try {
            two.dispose();
            fail();
        } catch (CompositeException e) {
            // With two failures, both are wrapped in one CompositeException, so its size is 2.
            assertEquals(2, e.size());
        }
    }
}
