/*
 * Lets the user pick saved favorites and attach them to an itinerary. The favorites and the
 * itinerary id arrive as a sticky EventBus FavoritesForItinerary event, which fills the favorites
 * list that the inner adapter draws. Tapping a row toggles its id in the adapter's selection, and
 * the save button sends that selection as a ManyToOne request through the injected presenter. When
 * the presenter answers with showItinerary, the itinerary is reposted on the bus and the screen
 * closes with result code 8888; back closes it with 0. The bus registration and the presenter's
 * view last from onCreate to onDestroy.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.ItineraryLoadPresenter;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.view.ItineraryLoadView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.widget.EmptyRecyclerView;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.favorite.FavoritesForItinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ManyToOne;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.joanzapata.iconify.widget.IconButton;
import com.joanzapata.iconify.widget.IconToggleButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFavoriteToListActivity extends BaseActivity implements ItineraryLoadView {

    @BindView(R.id.app_campgrounds_btn)
    IconButton backBtn;
    @BindView(R.id.lists_view)
    EmptyRecyclerView listsView;
    @BindView(R.id.save_to_list)
    Button saveToList;
    @BindView(R.id.empty_view)
    TextView emptyView;

    @Inject
    ItineraryLoadPresenter presenter;

    private FavoriteListAdapter listAdapter;
    private FavoritesForItinerary favoritesForItinerary;
    /**
     * Shared with the adapter. It stays null until the event arrives, so getItemCount returns 0
     * and the save button stays hidden.
     */
    private List<ItineraryFavorite> favorites;

    private void initBackButton() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        applyStyleToObjects(backBtn);
    }

    private void initList() {
        listsView.setLayoutManager(new LinearLayoutManager(this));

        listAdapter = new FavoriteListAdapter();
        listsView.setAdapter(listAdapter);
        listsView.setEmptyView(emptyView);
    }

    /**
     * Save is shown only when there are favorites and enabled only when at least one is selected.
     * For example, three favorites with none chosen give a visible but disabled button, and zero
     * favorites hide it.
     */
    private void updateSaveButton() {
        boolean showList = favorites != null && favorites.size() > 0;

        if (showList) {
            saveToList.setVisibility(View.VISIBLE);

            boolean enabled = listAdapter.getSelectedIds().size() > 0;

            saveToList.setEnabled(enabled);
        } else {
            saveToList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItinerary(Itinerary itinerary) {
        // Posts the updated itinerary on the default bus for any subscribers, then finishes with
        // result code 8888, which differs from the 0 set on back.
        EventBus.getDefault().post(itinerary);
        setResult(8888);
        finish();
    }

    @Override
    public void showError(ServerException exception) {
        handleServerError(exception);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            handleUserChange(data);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        finish();
    }

    @OnClick(R.id.save_to_list)
    public void onClick() {
        // An empty selection sends nothing; the button is also disabled then, so this is a second
        // guard. A non-empty selection means onEvent has already set favoritesForItinerary, since
        // rows exist only after it.
        List<Long> selectedIds = listAdapter.getSelectedIds();
        if (selectedIds.size() > 0) {
            long itineraryId = favoritesForItinerary.getItinerary();
            ManyToOne request = new ManyToOne(itineraryId, selectedIds);
            presenter.loadItinerary(itineraryId, request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter is used below. ButterKnife.bind must follow
        // setContentView so the ids can be found.
        this.buildApiComponent().injectAddFavoriteToList(this);
        setContentView(R.layout.activity_add_favorites_to_list);
        ButterKnife.bind(this);

        initBackButton();
        initList();

        presenter.setView(this);
        // Registering after initList matters. A pending sticky event is delivered during register
        // on the main thread, and onEvent then needs listAdapter.
        EventBus.getDefault().register(this);
        applyStyles(R.id.save_to_list);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detach();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FavoritesForItinerary favoritesForItinerary) {
        // Removing the sticky event stops any later registration, such as a recreated activity,
        // from receiving the same favorites again.
        EventBus.getDefault().removeStickyEvent(favoritesForItinerary);
        this.favoritesForItinerary = favoritesForItinerary;

        if (favoritesForItinerary != null) {
            favorites = favoritesForItinerary.getFavorites();
            listAdapter.notifyDataSetChanged();
            updateSaveButton();
        }
    }

    /**
     * Draws the activity's favorites and keeps the ids the user has ticked. The list itself is
     * read from the enclosing activity's field, not held here.
     */
    class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.ViewHolder> {

        @NonNull
        private List<Long> selectedIds = new ArrayList<>();

        @NonNull
        public List<Long> getSelectedIds() {
            return selectedIds;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ItineraryFavorite favorite = favorites.get(position);
            if (favorite != null) {
                ItineraryFacilityInfo facility = favorite.getFacilityInfo();
                if (facility != null) {
                    holder.facilityName.setText(AppUtils.formatFacilityName(facility));

                    FacilityAffiliation facilityAffiliation = facility.getAffiliation();
                    // Clearing first keeps a recycled row from showing the previous row's agency
                    // when this facility has none. Only the first agency is shown.
                    holder.agencyName.setText("");
                    if (facilityAffiliation != null) {
                        List<Agency> agencies = facilityAffiliation.getAgencies();
                        if (agencies != null && agencies.size() > 0) {
                            holder.agencyName.setText(agencies.get(0).getName());
                        }
                    }

                    PhotoInfo facilityPhoto = facility.getPhoto();
                    if (facilityPhoto != null) {
                        AppUtils.loadSquareOrWideImage(facilityPhoto.getPhotoURL(), holder.facilityIcon);
                    }
                }

                // The checkbox is set from selectedIds on every bind, so a recycled row shows the
                // state of its current favorite, not its old one.
                final boolean selected = selectedIds.contains(favorite.getId());
                holder.checkBox.setChecked(selected);
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long id = favorite.getId();
                        ToggleButton toggle = holder.checkBox;
                        // Reads the checkbox's current state instead of the value captured at bind
                        // time, because earlier taps on this row have already changed it.
                        boolean selected = toggle.isChecked();

                        if (selected) {
                            toggle.setChecked(false);
                            // id is a primitive long, so this call cannot match remove(int). It
                            // boxes to remove(Object) and deletes the id by value, not by index.
                            selectedIds.remove(id);
                        } else {
                            toggle.setChecked(true);
                            selectedIds.add(id);
                        }

                        // Keeps the save button's enabled state in step with the selection after
                        // each tap; updateSaveButton does this only when the event arrives.
                        getActivity().saveToList.setEnabled(selectedIds.size() > 0);
                    }
                });
            }
        }

        @NonNull
        @Override
        public AddFavoriteToListActivity.FavoriteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.qr_list_item_layout, parent, false);
            return new AddFavoriteToListActivity.FavoriteListAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return favorites == null ? 0 : favorites.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_view)
            LinearLayout contentView;
            @BindView(R.id.facility_icon)
            ImageView facilityIcon;
            @BindView(R.id.facility_name)
            TextView facilityName;
            @BindView(R.id.agency_name)
            TextView agencyName;
            @BindView(R.id.check_box)
            IconToggleButton checkBox;

            ViewHolder(@NonNull View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }

        final AddFavoriteToListActivity getActivity() {
            return AddFavoriteToListActivity.this;
        }
    }
}
