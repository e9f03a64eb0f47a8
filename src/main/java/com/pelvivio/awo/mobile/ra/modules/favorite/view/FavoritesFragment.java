/*
 * Favorites screen that shows one of two child fragments in fragment_container, switched by tabs:
 * position 0 shows a FavoriteViewFragment and position 1 a FavoriteListFragment. Login state
 * decides whether the sign-in panel or the data panel is visible. The inflated view is cached in
 * contentView and reused, so binding, tab setup and the first child run only when it is first
 * created. currentFragment tracks the visible child; hide/show changes and one activity result are
 * forwarded to it.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.FavoriteViewFragment;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavoriteListFragment;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * The Favorites Fragment
 */
public class FavoritesFragment extends BaseFragment {

    public static final String TAG = FavoritesFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.sign_title)
    TextView signTitle;

    @BindView(R.id.sign_button)
    TextView signButton;

    @BindView(R.id.sign_content)
    LinearLayout signContent;

    @BindView(R.id.data_content)
    LinearLayout dataContent;

    /**
     * The child last placed in fragment_container. It is null after onDestroyView until
     * onCreateView re-reads it or a tab switch sets it again.
     */
    BaseFragment currentFragment;

    /**
     * Required public no-arg constructor; uses the tag as the title.
     */
    public FavoritesFragment() {
        this.title = TAG;
    }

    @Override
    protected boolean shouldHideTitle() {
        return true;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // contentView outlives onDestroyView, so a later call skips inflation and binding and
        // reuses the bound views.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_favorites, container, false);
            ButterKnife.bind(this, contentView);
            setToolbarTitle(toolbar, getString(R.string.title_favorites));

            setupTabListener();
            showFavoriteView();
        } else {
            // The child fragments outlive the view, so the visible one is picked up again here.
            currentFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
        }
        // Remove from existing parent if there is one
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // Called here and in onStart so the panels follow a login or logout made while this screen
        // was away.
        updateSignState();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateSignState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 together with result code 8888 refreshes the child, by replaying
        // onHiddenChanged(false) as if it had just been shown.
        if (requestCode == 1001 && resultCode == 8888) {
            if (currentFragment != null) {
                currentFragment.onHiddenChanged(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared while no view exists; onCreateView looks it up again from the child fragment
        // manager.
        currentFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding or showing this fragment is passed on to the visible child.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    @OnClick(R.id.sign_button)
    public void onSignInClick(){
        openLogin();
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Positions other than 0 and 1 are ignored. Tapping the tab already selected
                // changes nothing, because onTabReselected is empty.
                switch (tab.getPosition()) {
                    case 0:
                        showFavoriteView();
                        break;
                    case 1:
                        showFavoriteList();
                        break;
                    default:
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private Fragment findChildFragmentByTag(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    private void showChildFragment(BaseFragment fragment) {
        // getActivity() is dereferenced, so this must run while attached; no swap happens once the
        // activity is finishing.
        if (!getActivity().isFinishing()) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            // Children are tagged with their getTitle(). The show methods look them up by TAG, so
            // an instance is reused only when its title equals its TAG.
            fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getTitle());
            // Allows the swap after state has been saved, at the cost of that swap not being in
            // the saved state.
            fragmentTransaction.commitAllowingStateLoss();

            // Set before the asynchronous commit has run, so currentFragment can name a child that
            // is not attached yet.
            currentFragment = fragment;
        }
    }

    private void updateSignState() {
        // Only the logged-out branch notifies the current child, always passing true to
        // onLoginStateChanged.
        if (AppUtils.isLoggedIn()) {
            signContent.setVisibility(View.GONE);
            dataContent.setVisibility(View.VISIBLE);
        } else {
            dataContent.setVisibility(View.GONE);
            signContent.setVisibility(View.VISIBLE);

            if (currentFragment != null) {
                currentFragment.onLoginStateChanged(true);
            }
        }
    }

    private void showFavoriteView() {

        FavoriteViewFragment favoriteViewFragment = (FavoriteViewFragment) findChildFragmentByTag(FavoriteViewFragment.TAG);
        // When no child with this tag exists yet, a new instance is created; the same applies in
        // showFavoriteList.
        if (favoriteViewFragment == null) {
            favoriteViewFragment = new FavoriteViewFragment();
        }

        showChildFragment(favoriteViewFragment);
    }

    private void showFavoriteList() {

        FavoriteListFragment favoriteListFragment = (FavoriteListFragment) findChildFragmentByTag(FavoriteListFragment.TAG);
        if (favoriteListFragment == null) {
            favoriteListFragment = new FavoriteListFragment();
        }

        showChildFragment(favoriteListFragment);
    }

}
