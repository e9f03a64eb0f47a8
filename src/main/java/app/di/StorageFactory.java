/*
 * Exposes AppModule's ApiClient binding as a provider. Each get() calls provideStorage() through
 * the static proxy, which builds a new ApiClientImpl and throws NullPointerException if the result
 * is null.
 */
package app.di;

import app.api.ApiClient;
import dagger.internal.Preconditions;
import di.TypedProvider;

public final class StorageFactory implements TypedProvider<ApiClient> {
    private final AppModule module;
    public StorageFactory(final AppModule module) {
        super();
        this.module = module;
    }
    public static ApiClient proxyProvideStorage(final AppModule module) {
        return Preconditions.checkNotNull(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }
    public static StorageFactory create(final AppModule module) {
        return new StorageFactory(module);
    }
    @Override
    public ApiClient get() {
        return proxyProvideStorage(this.module);
    }
}
