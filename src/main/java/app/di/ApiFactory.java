/*
 * Exposes AppModule's ReservationApi binding as a provider. Each get() calls provideApi() through
 * the static proxy, which builds a new RecAreaServiceImpl and throws if the result is null. The
 * factory keeps nothing between calls.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Preconditions;
import di.TypedProvider;

public final class ApiFactory implements TypedProvider<ReservationApi> {
    private final AppModule module;
    public ApiFactory(final AppModule module) {
        super();
        this.module = module;
    }
    public static ReservationApi proxyProvideApi(final AppModule module) {
        return Preconditions.checkNotNull(module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
    public static ApiFactory create(final AppModule module) {
        return new ApiFactory(module);
    }
    @Override
    public ReservationApi get() {
        return proxyProvideApi(this.module);
    }
}
