/*
 * Per-fragment component contract; FavoriteComponent implements it by supplying the list
 * fragment's and the view fragment's presenters.
 */
package favorite;

import com.pelvivio.awo.mobile.ra.common.di.PerFragment;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.FavoriteViewFragment;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavoriteListFragment;

import dagger.Component;

@PerFragment
@Component
public interface FavoriteComponent2 {

    void injectFavoriteList(FavoriteListFragment favoriteListFragment);
    void injectFavoriteView(FavoriteViewFragment favoriteViewFragment);
    
}
