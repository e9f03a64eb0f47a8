/*
 * Lets the user add one favorite facility to existing itinerary lists or to a new one, then
 * returns to the caller. onCreate injects the presenter, binds views, builds the list adapter and
 * registers for events. The favorite usually arrives as a sticky ItineraryFavorite event; the
 * header is then filled and the presenter is asked for itineraries. The presenter answers through
 * showItineraries or showItinerariesError. Ticked rows collect ids in the adapter, the continue
 * button sends them, and showAddedToItineraries closes the screen.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.AddFavoriteToItinerariesInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.Agency;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityAffiliation;
import com.pelvivio.awo.mobile.ra.model.favorite.Itineraries;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryForFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.joanzapata.iconify.widget.IconToggleButton;

import app.favorite.FavoritePresenter;
import dialog.ListNameDialog;
import app.favoriteview.FavoriteView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddListToFavoriteActivity extends BaseActivity implements FavoriteView {
    @BindView(R.id.facility_icon)
    ImageView facilityIcon;
    @BindView(R.id.facility_name)
    TextView facilityName;
    @BindView(R.id.state_name)
    TextView stateName;
    @BindView(R.id.agency_name)
    TextView agencyName;
    @BindView(R.id.list_count)
    TextView listCount;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.arrow_right)
    IconTextView rightArrow;
    @BindView(R.id.lists_view)
    RecyclerView listsView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.error_message_view)
    TextView errorMessageView;

    /**
     * Shared by the activity and its inner adapter: showItineraries refills it in place, and the
     * adapter reads rows from it by position.
     */
    private List<ItineraryForFavorite> itineraryList = new ArrayList<>();
    private FavoriteListAdapter listAdapter;

    @Inject
    FavoritePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ListNameDialog listNameDialog;

    /**
     * Null until showFavorite or the sticky event supplies it. Every caller that reads it either
     * checks for null first or runs only after such a check.
     */
    private ItineraryFavorite favorite;

    /**
     * Pluralises by count before formatting: null or empty gives "0 List", one gives "1 List",
     * three gives "3 Lists". bindFacility passes the result through Html.fromHtml, so the string
     * resource may contain markup.
     */
    private String buildListCountText(List<Itineraries> itineraries) {
        int count = itineraries == null ? 0 : itineraries.size();
        return String.format(getString(R.string.part_of_list_black), count + (count > 1 ? " Lists" : " List"));
    }

    private void setupListsView() {

        rightArrow.setVisibility(View.GONE);

        listsView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new FavoriteListAdapter();
        listsView.setAdapter(listAdapter);
    }

    /**
     * The fallback message carries the numeric code; for example, 404 fills the unknown-error
     * string with "404". Only 101 and 500 replace it with the network-error or server-error
     * string.
     */
    private void showError(int errorCode) {
        String message = String.format(getString(R.string.common_unknown_error), String.valueOf(errorCode));
        switch (errorCode) {
            case 101:
                message = getString(R.string.common_network_error);
                break;
            case 500:
                message = getString(R.string.common_server_error);
                break;
        }
        errorView.setVisibility(View.VISIBLE);
        errorMessageView.setText(message);
    }

    @Override
    public void showError(ServerException e) {
        handleServerError(e);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    private void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE: View.GONE);
        listsView.setVisibility(loading ? View.GONE: View.VISIBLE);
    }

    /**
     * Inner, so it binds rows directly from the activity's itineraryList. Its only state of its
     * own is the list of ids the user has ticked, which survives rebinding and scrolling.
     */
    class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.ViewHolder> {
        @NonNull
        private List<Long> selectedIds = new ArrayList<>();

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.content_view)
            LinearLayout contentView;
            @BindView(R.id.facility_icon)
            ImageView facilityIcon;
            @BindView(R.id.list_name)
            TextView listName;
            @BindView(R.id.list_count)
            TextView listCount;
            @BindView(R.id.item_check)
            IconToggleButton checkBox;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        public List<Long> getSelectedIds() {
            return selectedIds;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

            ItineraryForFavorite itineraryForFavorite = itineraryList.get(position);
            if (itineraryForFavorite != null) {
                final Itinerary itinerary = itineraryForFavorite.getItinerary();
                if (itinerary != null) {

                    if (itinerary.getItineraryInfo() != null) {
                        holder.listName.setText(itinerary.getItineraryInfo().getName());
                    }

                    List<ItineraryItem> items = itinerary.getLocations();

                    holder.listCount.setText(AppUtils.formatPlaceCount(items));

                    // Only the first stop's photo is used as the list thumbnail, and only when
                    // that stop has facility info with a photo.
                    if (items != null && items.size() > 0) {
                        ItineraryFacilityInfo facilityInfo = items.get(0).getFacilityInfo();
                        if (facilityInfo != null) {
                            PhotoInfo photoInfo = facilityInfo.getPhoto();
                            if (photoInfo != null) {
                                AppUtils.loadSquareOrWideImage(photoInfo.getPhotoURL(), holder.facilityIcon);
                            }
                        }
                    }

                    // Itineraries that already hold this favorite are shown ticked, disabled and
                    // in the locked colour. Their ticks come from this flag, not from selectedIds.
                    if (itineraryForFavorite.containsTheFavorite()) {
                        holder.checkBox.setTextColor(ContextCompat.getColor(getContext(), R.color.fav_list_locked));
                        holder.checkBox.setChecked(true);
                        holder.checkBox.setEnabled(false);
                        holder.listName.setEnabled(false);
                        holder.listCount.setEnabled(false);
                    } else {
                        holder.checkBox.setTextColor(ContextCompat.getColor(getContext(), R.color.fav_heart_tint));
                        // The cast makes the boxed value a Long, so contains can match the Long
                        // values added by the tap handler. This restores a row's tick after its
                        // holder is recycled.
                        holder.checkBox.setChecked(selectedIds.contains((long) itinerary.getId()));
                        holder.checkBox.setEnabled(true);
                        holder.listName.setEnabled(true);
                        holder.listCount.setEnabled(true);
                    }

                    holder.contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole row toggles the tick. A disabled checkbox marks a locked
                            // row, and the tap is ignored, so locked itineraries never enter
                            // selectedIds.
                            ToggleButton toggleButton = holder.checkBox;
                            final boolean isEnabled = toggleButton.isEnabled();
                            if (!isEnabled) {
                                return;
                            }
                            long id = itinerary.getId();
                            boolean checked = toggleButton.isChecked();
                            if (checked) {
                                toggleButton.setChecked(false);
                                // id is a primitive long, so it is boxed and remove(Object) is
                                // called; the value is removed rather than an index.
                                selectedIds.remove(id);
                            } else {
                                toggleButton.setChecked(true);
                                selectedIds.add(id);
                            }
                        }
                    });
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fav_item_list_check, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return itineraryList == null ? 0 : itineraryList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private void bindFacility() {
        ItineraryFacilityInfo facilityInfo = favorite.getFacilityInfo();
        if (facilityInfo != null) {
            facilityName.setText(facilityInfo.getFacilityName());
            facilityName.setMaxLines(1);
            List<String> stateCodes = facilityInfo.getStateCodes();
            stateName.setText(CollectionUtils.isEmpty(stateCodes) ? "" : stateCodes.get(0));
            FacilityAffiliation affiliation = facilityInfo.getAffiliation();
            if (affiliation != null) {
                List<Agency> agencies = affiliation.getAgencies();
                if (agencies != null && agencies.size() > 0) {
                    agencyName.setText(agencies.get(0).getName());
                }
            }

            listCount.setText(Html.fromHtml(buildListCountText(favorite.getItineraries())));
            PhotoInfo photoInfo = facilityInfo.getPhoto();
            if (photoInfo != null) {
                AppUtils.loadSquareOrWideImage(photoInfo.getPhotoURL(), facilityIcon);
            }

            // -1 marks "no rating". Ratings above 5 are capped, so 6.2 shows five stars. No rating
            // support, no rating, or an average of 0 or less hides the bar. INVISIBLE rather than
            // GONE keeps the bar's space in the header.
            float starsValue = -1;
            if (facilityInfo.isRatingSupport()) {
                FacilityView.Rating rating = facilityInfo.getRating();
                if (rating != null) {
                    starsValue = (float) rating.getAverageValue();
                    if (starsValue > 5) {
                        starsValue = 5f;
                    }
                }
            }
            if (starsValue > 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(starsValue);
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Follows the same order as the sticky event: header first, then the spinner, then the
     * itinerary request, whose answer returns through showItineraries or showItinerariesError.
     */
    @Override
    public void showFavorite(ItineraryFavorite favorite) {
        this.favorite = favorite;
        if (favorite != null) {
            bindFacility();
            showLoading(true);
            presenter.loadItineraries(favorite);
        }

    }

    @Override
    public void showItineraries(@NonNull List<ItineraryForFavorite> itineraries) {

        itineraryList.clear();
        itineraryList.addAll(itineraries);

        listAdapter.notifyDataSetChanged();
        showLoading(false);

    }

    @Override
    public void showItinerariesError(ServerException e) {
        showLoading(false);
        int errorCode = e.getCode();
        // A 401 goes to the base class's server-error handling instead of the in-page error panel.
        // Every other code goes to showError(int), whose panel offers a retry.
        if (errorCode == 401) {
            handleServerError(e);
        } else {
            showError(errorCode);
        }
    }

    @Override
    public void showAddedToItineraries(ItineraryFavorite favorite) {
        // Finishes with result code 8888. The same code is used when a changed route comes back in
        // onActivityResult.
        setResult(8888);
        finish();
    }

    @OnClick(R.id.create_new_list)
    public void createNewList() {
        if (favorite != null) {
            String title = getString(R.string.create_new_list);
            // The dialog opens with an empty name. Its callback checks favorite again because it
            // runs later; a blank name sends nothing, otherwise a new itinerary with that name is
            // requested for the favorite.
            listNameDialog = new ListNameDialog(this, title,
                    "", new ListNameDialog.NameInputCallback() {

                @Override
                public void onNameInput(String inputName) {
                    if (AppUtils.isNotBlank(inputName) && favorite != null) {
                        AddFavoriteToItinerariesInfo itinerariesInfo = new AddFavoriteToItinerariesInfo();
                        ItineraryInfo itineraryInfo = new ItineraryInfo(inputName);
                        itinerariesInfo.setNewItinerary(itineraryInfo);

                        presenter.addFavorite(favorite.getId(), itinerariesInfo);
                    }
                }
            });
            listNameDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1001, a returned "userChanged" extra set to true passes that Intent on to
        // this screen's caller and closes the screen. With no data, or with the flag false, the
        // itineraries are reloaded instead.
        if (requestCode == 1001) {
            boolean routeChanged = false;
            if (data != null) {
                routeChanged = data.getBooleanExtra("userChanged", false);
                if (routeChanged) {
                    setResult(8888, data);
                    finish();
                }
            }

            if (!routeChanged) {
                retryItineraries();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without adding reports RESULT_CANCELED; the continue button reuses this path
        // when nothing is ticked.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.continue_button)
    public void onClick() {
        AddFavoriteToItinerariesInfo itinerariesInfo = new AddFavoriteToItinerariesInfo();
        List<Long> selectedIds = listAdapter.getSelectedIds();
        // Only newly ticked itineraries are in selectedIds; for example, ticking ids 4 and 9 sends
        // [4, 9]. An empty selection or a missing favorite ends the screen as a cancel.
        if (selectedIds.size() > 0 && favorite != null) {
            itinerariesInfo.setExistingItineraryIDs(selectedIds);
            presenter.addToItineraries(favorite.getId(), itinerariesInfo);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before anything else, so presenter is set when setView is called below.
        buildApiComponent().injectAddListToFavorite(this);

        setContentView(R.layout.activity_add_list_to_favorite);
        ButterKnife.bind(this);

        setupToolbar(toolbar, getString(R.string.add_to_list));

        setupListsView();

        presenter.setView(this);
        // Registered last because EventBus delivers a stored sticky event during register, and
        // onEvent needs the bound views, the adapter and the presenter's view to be ready.
        EventBus.getDefault().register(this);

        applyStyles(R.id.continue_button);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        presenter.detach();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ItineraryFavorite favorite) {
        // Removing the sticky event stops it from being delivered again to later registrations.
        // The favorite is then handled exactly as in showFavorite.
        EventBus.getDefault().removeStickyEvent(favorite);
        this.favorite = favorite;
        if (favorite != null) {
            bindFacility();
            showLoading(true);
            presenter.loadItineraries(this.favorite);
        }
    }

    @OnClick(R.id.retry_load_itineraries)
    public void retryItineraries() {
        // Does nothing until a favorite is known. Otherwise it hides the error panel and repeats
        // the load; it is also the reload path from onActivityResult.
        if (favorite != null) {
            showLoading(true);
            errorView.setVisibility(View.GONE);
            presenter.loadItineraries(favorite);
        }
    }
}
