/*
 * Shows itineraries in a grid whose first cell is an inline form for creating a new itinerary, and
 * reacts to presenter callbacks through ItineraryView. The fragment owns the itineraries list and
 * the inner adapter reads it directly, shifting every grid position by one to make room for the
 * form cell. Loads start in onActivityCreated, again whenever the fragment is unhidden, and after
 * returning from the detail screen; results come back through showItineraries, onItineraryCreated
 * and showRenamed. Tapping an itinerary asks the presenter to load it, and showItinerary hands it
 * to the detail activity as a sticky EventBus event. onCreate must inject the presenter before
 * onActivityCreated calls it.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.favorite.FavoritesForItinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;

import app.itinerary.ItineraryView;
import callback.ApiCallback;
import favorite.FavoriteComponent;
import favorite.FavoriteModule;
import app.core.MessageDialog;
import org.greenrobot.eventbus.EventBus;
import app.favorite.ItineraryPresenter2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavoriteListFragment extends BaseFragment implements ItineraryView {

    public static final String TAG = FavoriteListFragment.class.getSimpleName();
    @BindView(R.id.fav_listview)
    GridView favListView;

    @BindView(R.id.emptyView)
    TextView emptyView;

    /**
     * Shared with the adapter: the itinerary at index i is drawn at grid position i + 1. The field
     * is never reassigned, only cleared and refilled, so the adapter always reads the same list.
     */
    @NonNull private List<Itinerary> itineraries = new ArrayList<>();
    /**
     * Created once, on the first onCreateView; the callbacks that call notifyDataSetChanged on it
     * assume that has already happened.
     */
    private FavoriteListAdapter2 adapter;

    @Inject
    ItineraryPresenter2 presenter;
    private MessageDialog dialog;
    /**
     * Passed to loadItineraries in onActivityCreated. onCreateView sets it to true just before
     * that, so a false value only gets through if onLoginStateChanged runs in between.
     */
    private boolean shouldReload = true;

    public FavoriteListFragment() {
        title = TAG;
    }

    @Override
    public void onItineraryCreated(@NonNull Itinerary itinerary) {
        // Appends to the end, so the new itinerary shows as the last grid cell without another
        // load.
        itineraries.add(itinerary);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItineraries(List<Itinerary> itineraries, boolean isEmpty) {
        // When isEmpty is true the list is neither cleared nor refreshed; only the grid is hidden
        // and the empty text shown, so old entries remain in memory until the next non-empty
        // result.
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            favListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            favListView.setVisibility(View.VISIBLE);
            // The list is cleared before the null check, so a null argument with isEmpty false
            // leaves only the form cell in the grid.
            this.itineraries.clear();
            if (itineraries != null) {
                this.itineraries.addAll(itineraries);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLoggedIn) {
        shouldReload = isLoggedIn;
    }

    @Override
    public void showItinerary(Itinerary itinerary) {
        // The event is posted before the activity starts so that the detail screen's sticky
        // subscriber receives it when it registers; request code 4001 makes onActivityResult
        // reload the list on return.
        EventBus.getDefault().postSticky(itinerary);
        startActivityForResult(new Intent(getActivity(), FavListDetailActivity.class), 4001);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view must be attached before the load so the presenter has somewhere to deliver its
        // results.
        presenter.setView(this);
        presenter.loadItineraries(shouldReload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4001 is the code used by showItinerary; either code reloads with true, whatever the
        // result code.
        if (requestCode == 1001 || requestCode == 4001) {
            presenter.loadItineraries(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the presenter field; it has to run here, before onActivityCreated and the
        // adapter's listeners use the presenter.
        FavoriteComponent.builder()
                .apiComponent(getRAApplication().getCache())
                .favoriteModule(new FavoriteModule())
                .build()
                .injectFavoriteList(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in contentView and reused when the view is created again, so
        // inflation, view binding and adapter creation happen only once for each fragment
        // instance.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fav_fragment_list, container, false);
            ButterKnife.bind(this, contentView);

            adapter = new FavoriteListAdapter2(getContext());
            favListView.setAdapter(adapter);
        }

        ViewGroup parent = ((ViewGroup) contentView.getParent());
        // A reused view may still be attached to its old container, and Android throws if a view
        // that already has a parent is added to another one, so it is detached first.
        if (parent != null) parent.removeView(contentView);
        shouldReload = true;
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the superclass tears the fragment down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The confirmation dialog is dismissed and dropped together with the view, so it is not
        // left showing over a view that no longer exists.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showError(ServerException error) {
        handleServerError(error);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fires for hide and show transactions; the list reloads every time the fragment becomes
        // visible again.
        if (!hidden) {
            presenter.loadItineraries(true);
        }
    }

    @Override
    public void showFavoritesForItinerary(FavoritesForItinerary list) {

    }

    @Override
    public void showRenamed(int position, String itineraryId) {
        // Positions outside the list are ignored, but the grid is refreshed either way.
        if (position >= 0 && position < itineraries.size()) {
            itineraries.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    public void showDeleteDialog(int position) {
        String message = getString(R.string.delete_itinerary_confirmation);
        String title = getString(R.string.alert_title);
        String positive = getString(R.string.yes);
        dialog = null;

        // The dialog is kept in a field so that onDestroyView can dismiss it.
        dialog = new MessageDialog(getContext(), title, message, positive, new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                int position2 = position - 1; // -1 for the addPlaceView

                // position is a grid position, so tapping the menu on grid cell 3 gives list index
                // 2. The bounds check covers a list that shrank while the dialog was open.
                if (position2 >= 0 && position2 < itineraries.size()) {
                    Itinerary itinerary = itineraries.get(position2);
                    // Hands the presenter the list index together with the itinerary found at that
                    // index.
                    presenter.addItineraryItem(position2, itinerary);
                }
            }
        });

        dialog.show();
    }

    @Override
    public void showDirections(Direction direction) {

    }

    @Override
    public void showRouteError(ServerException error) {
        showError(error);
    }

    @Override
    public void showLoading(ApiCallback callback) {
        showDefaultLoadingDialog(callback);
    }

    @Override
    public void showLoadingWithCallback(ApiCallback callback) {
        showDefaultLoadingDialog(callback);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The grid has no pull-to-refresh.
    }

    /**
     * Draws a grid of itineraries.size() + 1 cells: position 0 is the create form, and every later
     * position p shows itineraries.get(p - 1).
     */
    private class FavoriteListAdapter2 extends BaseAdapter {

        private Context context;

        public FavoriteListAdapter2(Context context) {
            this.context = context;
        }

        /**
         * A null or empty list gives "Add Place"; otherwise 1 gives "(1 Place)" and 3 gives "(3
         * Places)".
         */
        @NonNull
        private String formatPlaceCount(List list) {
            if (list == null || list.size() <= 0) {
                return "Add Place";
            }
            int count = list.size();
            String suffix = count > 1 ? " Places" : " Place";
            return "(" + count + suffix + ")";
        }

        @Override
        public Itinerary getItem(int position) {
            // Position 0 is the form cell, which has no itinerary behind it, so it maps to null.
            if (position == 0) return null;
            return itineraries.get(position - 1); // substract it becasue of the addPlaceView
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // For example, two itineraries give three cells: the form plus two items.
            return itineraries.size() + 1; // add the addPlaceVIew
        }

        @Override
        public int getViewTypeCount() {
            // Two view types mean the grid recycles a convertView only into a cell of the same
            // type, so the tag cast in getView always finds the matching holder class.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return 0;
            return 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // Type 0 is only ever returned for position 0.
            final int type = getItemViewType(position);
            if (type == 0) { // view to add new itinerary.
                final AddPlaceViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.fav_layout_addplace_gv, parent, false);

                    holder = new AddPlaceViewHolder();

                    holder.addLabel = convertView.findViewById(R.id.tv_add_place);
                    holder.inputLayout = convertView.findViewById(R.id.ll_input_layout);
                    holder.editText = convertView.findViewById(R.id.et_place_name);
                    holder.confirmButton = convertView.findViewById(R.id.btn_create);
                    holder.cancelButton = convertView.findViewById(R.id.btn_cancel);

                    convertView.setTag(holder);
                } else {
                    holder = (AddPlaceViewHolder) convertView.getTag();
                }

                // Listeners are set again on every call because each one captures the holder
                // passed in for this call.
                holder.addLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.inputLayout.setVisibility(View.VISIBLE);
                        holder.addLabel.setVisibility(View.GONE);
                    }
                });

                holder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(@NonNull TextView v, int actionId, KeyEvent event) {
                        // Only the Done action submits. Returning false for any other action
                        // leaves it to the default handling.
                        boolean handled = false;
                        // done
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            onAddPlaceSubmit(holder, v);
                            handled = true;
                        }
                        return handled;
                    }
                });

                holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddPlaceSubmit(holder, v);
                    }
                });

                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.hideKeyboard(v);
                        holder.inputLayout.setVisibility(View.GONE);
                        holder.addLabel.setVisibility(View.VISIBLE);
                        holder.editText.setText(null);
                    }
                });

            } else {

                // Never null in this branch, because type 1 means position is at least 1.
                final Itinerary item = getItem(position); // get item for display


                ItineraryViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.fav_item_view_gv, parent, false);

                    holder = new ItineraryViewHolder();

                    holder.image = convertView.findViewById(R.id.np_list_background);
                    holder.menuButton = convertView.findViewById(R.id.menu_button);
                    holder.nameView = convertView.findViewById(R.id.place_name);
                    holder.countView = convertView.findViewById(R.id.place_count);

                    convertView.setTag(holder);
                } else {
                    holder = (ItineraryViewHolder) convertView.getTag();
                }

                if (item != null) {
                    ItineraryInfo info = item.getItineraryInfo();
                    List<ItineraryItem> locations = item.getLocations();

                    holder.nameView.setText(info.getName());
                    holder.countView.setText(formatPlaceCount(locations));

                    String url = AppUtils.findFirstFacilityImageUrl(locations);
                    // With no facility image, the image view is passed to Glide.clear instead of
                    // loading a new image.
                    if (url != null) {
                        AppUtils.loadSquareOrWideImage(url, holder.image);
                    } else {
                        Glide.clear(holder.image);
                    }

                    // The grid position, not the list index, is passed on; showDeleteDialog
                    // subtracts one.
                    holder.menuButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(position);
                        }
                    });
                }

                // Set on every call, recycled or not, so a reused cell always opens the item it
                // currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            presenter.loadItinerary(item);
                        }
                    }
                });

            }

            return convertView;
        }

        /**
         * Creates a new itinerary if the name is not blank.
         *
         * @param name the name of the itinerary.
         */
        private void submitNewItinerary(String name) {
            if (AppUtils.isNotBlank(name)) {
                presenter.createItinerary(name);
            }
        }

        /**
         * Submitting and cancelling both end the same way: the keyboard is hidden, the form
         * collapses back to its label, and the text is cleared.
         */
        private void onAddPlaceSubmit(@NonNull AddPlaceViewHolder holder, @NonNull View v) {
            AppUtils.hideKeyboard(v);
            submitNewItinerary(holder.editText.getText().toString());
            holder.inputLayout.setVisibility(View.GONE);
            holder.addLabel.setVisibility(View.VISIBLE);
            holder.editText.setText(null);
        }

        /**
         * Holds the views of the form cell, looked up once when the cell is inflated.
         */
        class AddPlaceViewHolder {
            TextView addLabel;
            EditText editText;
            IconTextView confirmButton;
            IconTextView cancelButton;
            LinearLayout inputLayout;
        }

        /**
         * Holds the views of an itinerary cell, looked up once when the cell is inflated.
         */
        class ItineraryViewHolder {
            ImageView image;
            IconTextView menuButton;
            TextView nameView;
            TextView countView;

        }
    }
}
