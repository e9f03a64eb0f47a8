/*
 * Builds the favorite presenter on demand: get() reads the current ReservationApi and then the
 * LocalService from their providers and passes both with the module to the static provide method.
 * That method delegates to FavoriteModule.provideFavoriteViewModel and rejects a null result with
 * an exception.
 */
package favorite;

import app.api.LocalService;
import app.api.ReservationApi;
import app.favorite.FavoritePresenter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoriteViewModelFactory implements Factory<FavoritePresenter2> {
  private final FavoriteModule favoriteModule;
  private final Provider<ReservationApi> primaryProvider;
  private final Provider<LocalService> secondaryProvider;

  public FavoriteViewModelFactory(FavoriteModule favoriteModule, Provider<ReservationApi> primaryProvider, Provider<LocalService> secondaryProvider) {  
    this.favoriteModule = favoriteModule;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static FavoriteViewModelFactory create(FavoriteModule favoriteModule, Provider<ReservationApi> primaryProvider, Provider<LocalService> secondaryProvider) {  
    return new FavoriteViewModelFactory(favoriteModule, primaryProvider, secondaryProvider);
  }

  public static FavoritePresenter2 provideFavoriteViewModel(FavoriteModule favoriteModule, ReservationApi primary, LocalService secondary) {  
    return Preconditions.checkNotNull(
        favoriteModule.provideFavoriteViewModel(primary, secondary), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FavoritePresenter2 get() {  
    // Each call builds a new presenter; FavoriteComponent wraps this factory in DoubleCheck so
    // that one instance is reused.
    return provideFavoriteViewModel(favoriteModule, primaryProvider.get(), secondaryProvider.get());
  }
}
