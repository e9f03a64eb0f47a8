/*
 * Injects its dependencies, sets the layout and shows a FavoritesFragment in favorite_container
 * under FavoritesFragment.TAG.
 */
package com.pelvivio.awo.mobile.ra.modules.account.favorite;

import android.os.Bundle;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.FavoritesFragment;

/**
 * The favourites and lists opened from the account screen: it hosts the same FavoritesFragment as
 * the favourites tab.
 */
public class FavoriteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectFavorite(this);
        setContentView(R.layout.activity_favorite);
        // On recreation the fragment manager restores the earlier FavoritesFragment, so replacing
        // it again would throw away that instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.favorite_container, new FavoritesFragment(), FavoritesFragment.TAG)
                    .commit();
        }
    }
}
