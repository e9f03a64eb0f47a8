// Stand-in for Mapbox's native-binding support (com.mapbox.bindgen, shipped inside the native Mapbox SDKs, which
// can't run here): a value or an error.
package com.mapbox.bindgen;

public class Expected<V, E> {
    private final V value;
    private final E error;

    private Expected(V value, E error) {
        this.value = value;
        this.error = error;
    }

    public static <V, E> Expected<V, E> success(V value) {
        return new Expected<>(value, null);
    }

    public static <V, E> Expected<V, E> failure(E error) {
        return new Expected<>(null, error);
    }

    public boolean isValue() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public V getValue() {
        return value;
    }

    public E getError() {
        return error;
    }
}
