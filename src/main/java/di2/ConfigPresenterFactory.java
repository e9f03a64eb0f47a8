/*
 * Supplies an AppSettingHelper by fetching a LocalService from its provider and passing it to
 * FragmentModule.provideConfigPresenter. ComponentBuilder wraps it in a ScopedProvider and injects
 * the result into PurchasesFragment as its setting helper.
 */
package di2;

import app.api.LocalService;
import app.prefs.AppSettingHelper;

import dagger.internal.Preconditions;
import di.TypedProvider;

import javax.inject.Provider;

public final class ConfigPresenterFactory implements TypedProvider<AppSettingHelper> {
  private final FragmentModule module;

  private final Provider<LocalService> serviceProvider;

  public ConfigPresenterFactory(FragmentModule module, Provider<LocalService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static ConfigPresenterFactory create(FragmentModule module,
      Provider<LocalService> serviceProvider) {
    return new ConfigPresenterFactory(module, serviceProvider);
  }

  public static AppSettingHelper provideConfigPresenter(FragmentModule instance,
      LocalService session) {
    // checkNotNull turns a null module result into an exception carrying the given message.
    return Preconditions.checkNotNull(instance.provideConfigPresenter(session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppSettingHelper get() {
    return provideConfigPresenter(module, serviceProvider.get());
  }
}
