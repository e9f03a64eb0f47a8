package di;

import i5.a_2;

/**
 * Marker type for providers; it adds no methods to a_2.
 */
public interface TypedProvider<T> extends a_2<T> {}
