/*
 * Checks that ScopedProvider asks its delegate once and returns the same object afterwards, and
 * that wrapping an already scoped provider returns it unchanged. It also checks that
 * InstanceProvider rejects null with a NullPointerException.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;

public class ScopedProviderTest {

    @Test
    public void asksTheDelegateOnceAndWrapsOnlyOnce() {
        AtomicInteger calls = new AtomicInteger();
        // The cast makes the lambda a TypedProvider, the type the delegate is given as.
        Provider<Object> scoped = ScopedProvider.of((TypedProvider<Object>) () -> { calls.incrementAndGet(); return new Object(); });

        Object first = scoped.get();
        assertSame(first, scoped.get());
        assertEquals(1, calls.get());
        assertSame(scoped, ScopedProvider.of(scoped));
    }

    @Test(expected = NullPointerException.class)
    public void instanceProviderRejectsNull() {
        InstanceProvider.of(null);
    }
}
