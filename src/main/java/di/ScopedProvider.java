/*
 * Wraps a provider so that the first get stores the delegate's result and later calls read it from
 * a volatile field without taking the lock.
 */
package di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * A provider that asks its delegate for a value only once, under a lock, and then
 * returns the cached value on every later call.
 */
public final class ScopedProvider<T> implements Provider<T> {

    private static final Object UNSET = new Object();
    /**
     * UNSET, not null, marks the empty state, so a null result is cached as well.
     */
    private volatile Object value = UNSET;
    private volatile Provider<T> provider;

    private ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P provider) {
        Preconditions.checkNotNull(provider);
        if (provider instanceof ScopedProvider) {
            return provider;
        }

        return new ScopedProvider<>(provider);
    }

    public static Object checkResult(Object result, Object newResult) {
        // Throws only when a value was already stored and differs by identity from the new one,
        // which can happen when the delegate's get calls back into this provider.
        if ((result != UNSET) && (result != newResult)) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + result
                            + " & "
                            + newResult
                            + ". This is likely due to a circular dependency.");
        }

        return newResult;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                // Read again under the lock, since another thread may have stored the value
                // meanwhile.
                result = value;
                if (result == UNSET) {
                    result = provider.get();
                    value = checkResult(value, result);
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
