/*
 * Holds one lazily built LocalService, ReservationApi and ApiClient per component instance, each
 * made from the AppModule passed to the builder. Callers must set the module through
 * ComponentImplBuilder before build(). After that, session(), api() and storage() return the
 * cached object from their provider.
 */
package app.di;

import app.api.ApiClient;
import app.api.LocalService;
import app.api.ReservationApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  private Provider<LocalService> sessionProvider;

  private Provider<ReservationApi> apiProvider;

  private Provider<ApiClient> storageProvider;

  private AppComponentImpl(AppModule appModuleParam) {

    initialize(appModuleParam);
  }

  public static ComponentImplBuilder builder() {
    return new ComponentImplBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {

    // DoubleCheck runs the wrapped factory on the first get() only and returns that same object on
    // later calls, including calls from other threads.
    this.sessionProvider = DoubleCheck.provider(SessionFactory.create(appModuleParam));

    this.apiProvider = DoubleCheck.provider(ApiFactory.create(appModuleParam));

    this.storageProvider = DoubleCheck.provider(StorageFactory.create(appModuleParam));
  }

  @Override
  public LocalService session() {
    return sessionProvider.get();
  }

  @Override
  public ApiClient storage() {
    return storageProvider.get();
  }

  @Override
  public ReservationApi api() {
    return apiProvider.get();
  }

  public static final class ComponentImplBuilder {
    private AppModule appModule;

    private ComponentImplBuilder() {
    }

    public ComponentImplBuilder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule(...) was never called, so initialize() never
      // receives a null module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }
}
