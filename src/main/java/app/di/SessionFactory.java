/*
 * Exposes AppModule's LocalService binding as a provider. Each get() goes through the static
 * proxy, which calls provideSession(); that call builds a new LocalService from the application's
 * helper and rejects a null result.
 */
package app.di;

import app.api.LocalService;
import dagger.internal.Preconditions;
import di.TypedProvider;

public final class SessionFactory implements TypedProvider<LocalService> {
    private final AppModule module;
    public SessionFactory(final AppModule module) {
        super();
        this.module = module;
    }
    public static LocalService proxyProvideSession(final AppModule module) {
        return Preconditions.checkNotNull(module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
    }
    public static SessionFactory create(final AppModule module) {
        return new SessionFactory(module);
    }
    @Override
    public LocalService get() {
        return proxyProvideSession(this.module);
    }
}
