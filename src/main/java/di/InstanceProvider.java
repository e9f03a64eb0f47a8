package di;

import dagger.internal.Preconditions;

/**
 * A {@link TypedProvider} that always returns the same instance.
 *
 */
public final class InstanceProvider<T> implements TypedProvider<T> {

    /**
     * Holds null, which of() rejects, so it can only be built here.
     */
    private static final InstanceProvider<Object> NULL_INSTANCE = new InstanceProvider<>(null);
    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    /**
     * Creates a new instance provider.
     *
     * @param instance the instance
     * @param <T>      the instance type
     * @return a new instance provider
     */
    public static <T> TypedProvider<T> of(T instance) {
        // A null instance is rejected up front; every later get() returns this exact object.
        return new InstanceProvider<T>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
