/*
 * Supplies a TicketService by calling ActivityModule.provideTicketService with the current
 * ReservationApi, rejecting null. Each bare get() calls the module again. DaggerAppComponent
 * caches the result and passes it to FacilityDetailActivity.
 */
package app.di;

import app.api.ReservationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ticket.TicketService;

public final class ProvideTicketServiceFactory implements Factory<TicketService> {
  private final ActivityModule activityModule;

  private final Provider<ReservationApi> apiProvider;

  public ProvideTicketServiceFactory(ActivityModule activityModule, Provider<ReservationApi> apiProvider) {
    this.activityModule = activityModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public TicketService get() {
    // The API is resolved from the provider at each call.
    return provide(activityModule, apiProvider.get());
  }

  public static ProvideTicketServiceFactory create(ActivityModule activityModule,
      Provider<ReservationApi> apiProvider) {
    return new ProvideTicketServiceFactory(activityModule, apiProvider);
  }

  public static TicketService provide(ActivityModule instance, ReservationApi api) {
    return Preconditions.checkNotNull(instance.provideTicketService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
