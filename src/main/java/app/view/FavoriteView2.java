/*
 * View interface for the favorites tab. It covers a loading dialog (showLoading, or startLoading
 * with a cancelable flag), the refresh state, errors, the CustomerFavorites list, removal of one
 * row by position and opening facility details.
 */
package app.view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;

import callback.ApiCallback;

/**
 * The favorites tab as FavoritePresenter2 sees it.
 */
public interface FavoriteView2 {

    void showLoading(ApiCallback callback);

    void startLoading(boolean cancelable, ApiCallback callback);

    void hideLoading();

    void setRefreshing(boolean refreshing);

    void showError(ServerException exception);

    void showFavorites(CustomerFavorites favorites);

    void removeFavoriteAt(int position);

    void openFacilityDetails();
}
