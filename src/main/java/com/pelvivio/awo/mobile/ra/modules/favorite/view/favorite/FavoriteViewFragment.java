/*
 * Shows the user's saved favorites in a swipeable list, with an empty-state view and a search
 * button, and forwards user actions to an injected FavoritePresenter2 that reports back through
 * the FavoriteView2 methods. Injection runs in onCreate; the layout is inflated and bound once in
 * onCreateView and reused after that; the presenter gets its view and a first load in
 * onActivityCreated, and it is detached in onDestroy. Favorites are loaded again each time the
 * fragment is shown again, and on return from screens started with request codes 1001, 3001 or
 * 8001. The favorites list is shared with the adapter, and removeFavoriteAt and showFavorites keep
 * the two in step.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter.FavoriteListAdapter;
import com.daimajia.swipe.util.Attributes;

import app.core.MessageDialog;

import org.greenrobot.eventbus.EventBus;

import favorite.FavoriteComponent;
import favorite.FavoriteItemListener;
import favorite.FavoriteModule;

import app.favorite.FavoritePresenter2;

import app.view.FavoriteView2;
import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that lists all of the user's favorites and lets the user
 * open up a facility for details
 **/
public class FavoriteViewFragment extends BaseFragment implements FavoriteView2, FavoriteItemListener {

    public static final String TAG = FavoriteViewFragment.class.getSimpleName();
    private FavoriteListAdapter adapter;
    private MessageDialog dialog;
    /**
     * Starts empty so that initList can give the adapter a list before any load; showFavorites
     * later replaces this reference with the presenter's list.
     */
    private List<ItineraryFavorite> favorites = new ArrayList<>();
    /**
     * Reset to true on every onCreateView and read once in onActivityCreated; onLoginStateChanged
     * overwrites it with the current login state in between.
     */
    private boolean needsRefresh = true;

    @Inject
    FavoritePresenter2 presenter;

    @BindView(R.id.favList)
    RecyclerView favList;

    @BindView(R.id.searchBtn)
    Button searchBtn;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.empty_text_container)
    RelativeLayout emptyView;

    public FavoriteViewFragment() {
        // The class's simple name also serves as this fragment's title, through the title field of
        // BaseFragment.
        title = TAG;
    }

    private void initList() {
        favList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavoriteListAdapter(getContext(), favorites, this);
        // Single mode lets at most one row be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        favList.setAdapter(adapter);
    }

    @OnClick(R.id.searchBtn)
    public void onClick() {
        // Inside HomeActivity the search is started in place; from any other host, a new
        // HomeActivity is launched with the searchCampsite extra set to 1.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity){
            ((HomeActivity)activity).onSearch();
        } else {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("searchCampsite", 1);
            startActivity(intent);
        }
    }

    private void updateEmptyView() {
        // A null list is treated the same as an empty one, so the empty state shows in both cases.
        if (favorites == null || favorites.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to finish here, before onActivityCreated uses presenter; the component is
        // built on the application's cache.
        FavoriteComponent.builder()
                .apiComponent(getRAApplication().getCache())
                .favoriteModule(new FavoriteModule())
                .build()
                .injectFavoriteView(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // contentView outlives view destruction, so a fragment that comes back reuses the layout
        // it already inflated and bound instead of inflating it again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_favorite_view, container, false);
            ButterKnife.bind(this, contentView);
            initList();
        }
        // A reused contentView may still be attached to its old container; Android refuses to add
        // a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        needsRefresh = true;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is set before loading so that the presenter's results have somewhere to go.
        presenter.setView(this);
        presenter.loadFavorites(needsRefresh);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog that is still showing when the view is torn down gets dismissed and dropped, so
        // it does not outlive the view.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again through a fragment transaction, it forces a fresh
        // load, whatever needsRefresh holds.
        if (!hidden) {
            presenter.loadFavorites(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a screen that may have changed the favorites: reload them
        if (requestCode == 1001
                || requestCode == 3001
                || requestCode == 8001) {
            presenter.loadFavorites(true);
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLoggedIn) {
        needsRefresh = isLoggedIn;
    }

    @Override
    public void removeFavoriteAt(int position) {
        // position indexes both favorites and the adapter's rows, and it must be within the list
        // size, or remove throws IndexOutOfBoundsException.
        favorites.remove(position);
        adapter.closeItem(position);
        adapter.setFavorites(favorites);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void showFavorites(@NonNull CustomerFavorites favorites) {
        // Open swipe rows are closed before the data is swapped, so no row is left open over a
        // different favorite.
        adapter.closeAllItems();

        // From here on the fragment and the adapter share the presenter's list, so later removals
        // through removeFavoriteAt act on that same list.
        this.favorites = favorites.getFavorites();
        adapter.setFavorites(this.favorites);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void showError(ServerException error) {
        // The error's details are not shown; the user sees only a fixed title and message.
        showDialog(getString(R.string.server_error_title), getString(R.string.server_error_load_favorites));
    }

    @Override
    public void onFavoriteUpdated(final int position, @NonNull final ItineraryFavorite favorite) {
        final ItineraryFacilityInfo facilityInfo = favorite.getFacilityInfo();
        // A favorite without facility info gets no confirmation dialog, and nothing else happens.
        if (facilityInfo != null) {
            String message = String.format(getString(R.string.confirm_remove_favorite),
                    facilityInfo.getFacilityName());
            String title = getString(R.string.confirm);
            String positiveBtnText = getString(R.string.remove);
            dialog = null;
            // The dialog is stored in a field so onDestroyView can dismiss it; confirming sends
            // the row position and the facility key to presenter.addFavorite.
            dialog = new MessageDialog(
                    getContext(), title, message,
                    positiveBtnText, new MessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.addFavorite(position, facilityInfo.getFacilityKey());
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onFavoriteAdded(ItineraryFavorite favorite) {
        // The favorite is posted as a sticky event, so AddListToFavoriteActivity can still read it
        // after it starts; its return with request code 3001 triggers a reload.
        EventBus.getDefault().postSticky(favorite);
        startActivityForResult(new Intent(getActivity(), AddListToFavoriteActivity.class), 3001);
    }

    @Override
    public void onFavoriteRemoved(int position) {
        Analytics.logEvent("CLICK_FACILITY_ITEM_IN_FAVORITE");
        // position indexes the same favorites list that the adapter shows.
        ItineraryFavorite favorite = favorites.get(position);
        presenter.openFavorite(favorite);
    }

    @Override
    public void showLoading(ApiCallback callback) {
        // The loading hooks go to BaseFragment's dialog helpers, and each passes its callback
        // straight through.
        showDefaultLoadingDialog(callback);
    }

    @Override
    public void startLoading(boolean cancelable, ApiCallback callback) {
        showLoadingDialog(cancelable, callback);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // This tab has no pull-to-refresh.
    }

    /**
     * Opens the facility that openFavorite has just saved as the current location; returning
     * (8001) reloads the favorites.
     */
    @Override
    public void openFacilityDetails() {
        startActivityForResult(new Intent(getContext(), FacilityDetailActivity.class), 8001);
    }
}
