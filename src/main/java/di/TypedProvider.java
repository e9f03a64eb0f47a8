package di;

import javax.inject.Provider;

/**
 * Marker type for providers; it adds no methods to Provider.
 */
public interface TypedProvider<T> extends Provider<T> {}
