/*
 * Searches for places as the user types and attaches the chosen one to an itinerary. Each
 * non-blank edit of the text box calls the presenter's searchPlaces, and the results come back
 * through showPredictions, which replaces the predictions list that the inner adapter draws.
 * Tapping a row passes that prediction, with the itinerary id from the launching intent, to
 * attachPlace. When the presenter replies with showItinerary, the itinerary is posted on EventBus
 * and the screen closes with RESULT_OK. The Google API client callbacks are implemented but do
 * nothing.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.PlacePresenter;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.view.PlaceView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.place.Prediction;
import com.pelvivio.awo.mobile.ra.model.favorite.place.Structured;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

import javax.inject.Inject;

public class AddGooglePlaceActivity extends BaseActivity implements PlaceView,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    PlacePresenter presenter;

    @BindView(R.id.place_list)
    RecyclerView mPlaceList;
    @BindView(R.id.place_text)
    EditText mPlaceText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private PlaceAdapter placeAdapter;
    private List<Prediction> predictions;
    /**
     * Read once from the launching intent's int extra. It is -1 when the extra is absent and is
     * passed on unchanged.
     */
    private int itineraryId;


    private void selectPrediction(int position) {
        Prediction prediction = predictions.get(position);
        presenter.attachPlace(itineraryId, prediction);
    }

    @Override
    public void showPredictions(List<Prediction> predictions) {
        // The whole list is replaced and redrawn. A null list shows no rows because getItemCount
        // then returns 0.
        this.predictions = predictions;
        placeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showItinerary(Itinerary itinerary) {
        EventBus.getDefault().post(itinerary);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(ServerException exception) {
        handleServerError(exception);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 reaches handleUserChange; other results go only to the base
        // class.
        if (requestCode == 1001) {
            handleUserChange(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so presenter exists before setView. ButterKnife.bind follows
        // setContentView so the ids can be found.
        this.buildApiComponent().injectAddGooglePlace(this);
        setContentView(R.layout.activity_add_place);
        ButterKnife.bind(this);
        setupToolbar(toolbar, getString(R.string.lists_add_google_place));
        presenter.setView(this);

        Intent intent = getIntent();
        itineraryId = intent.getIntExtra("itineraryId", -1);

        mPlaceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Every non-blank change sends a new search, one per keystroke. Blank text sends
                // none, so clearing the box leaves the last predictions on screen.
                if (AppUtils.isNotBlank(text)) {
                    presenter.searchPlaces(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPlaceList.setLayoutManager(new LinearLayoutManager(this));

        placeAdapter = new PlaceAdapter();
        mPlaceList.setAdapter(placeAdapter);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Draws one row per prediction, with its main text above its secondary text, both taken from
     * the structured formatting.
     */
    class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // predictions is non-null here because getItemCount reports 0 rows while it is null.
            Prediction prediction = predictions.get(position);
            Structured structured = prediction.getStructuredFormatting();
            if (structured != null) {
                holder.placeText.setText(structured.getMainText());
                holder.locationText.setText(structured.getSecondaryText());
            }
        }

        @NonNull
        @Override
        public PlaceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.place_text_cell, parent, false);
            return new PlaceAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return predictions == null ? 0 : predictions.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.place_text)
            TextView placeText;
            @BindView(R.id.location_text)
            TextView locationText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 (NO_POSITION) while the row is not bound
                        // to a current item, such as during a data refresh, so such taps are
                        // ignored.
                        int position = getAdapterPosition();
                        if (position >= 0) {
                            AddGooglePlaceActivity.this.selectPrediction(position);
                        }
                    }
                });
            }
        }
    }
}
