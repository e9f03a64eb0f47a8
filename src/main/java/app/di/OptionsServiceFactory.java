/*
 * Supplies AppSettingHelper by calling ActivityModule.provideOptionsService with a local session
 * fetched from the provider on each get(). Unlike most factories here, it takes no API provider,
 * because the module method needs only the session. Nothing is cached, so each call builds a new
 * helper.
 */
package app.di;

import app.api.LocalService;
import di.TypedProvider;
import javax.inject.Provider;
import app.prefs.AppSettingHelper;
import dagger.internal.Preconditions;

public final class OptionsServiceFactory implements TypedProvider<AppSettingHelper> {
    private final ActivityModule module;
    private final Provider<LocalService> sessionProvider;
    public OptionsServiceFactory(final ActivityModule module, final Provider<LocalService> sessionProvider) {
        super();
        this.module = module;
        this.sessionProvider = sessionProvider;
    }
    public static OptionsServiceFactory create(final ActivityModule module, final Provider<LocalService> sessionProvider) {
        return new OptionsServiceFactory(module,sessionProvider);
    }
    public static AppSettingHelper proxyProvideOptionsService(final ActivityModule activityModule, final LocalService session) {
        // A null from the module surfaces here as a NullPointerException carrying this message.
        return Preconditions.checkNotNull(activityModule.provideOptionsService(session), "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public AppSettingHelper get() {
        return proxyProvideOptionsService(this.module,sessionProvider.get());
    }
}
