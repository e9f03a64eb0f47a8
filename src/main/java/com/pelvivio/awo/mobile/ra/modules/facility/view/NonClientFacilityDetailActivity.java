/*
 * Takes a sticky FacilityDetail from EventBus, fills the title, name, overview and nearby
 * instruction from it, and hands the nearby facilities to NonClientFacilityPresenter. A tap on one
 * of them comes back through the presenter's listener to openFacility. There handleFacilityView
 * may take the facility; otherwise its detail is fetched, posted as a new sticky event and shown
 * in FacilityDetailActivity. A sticky event is delivered during register, so registration must
 * come last in onCreate, after the views are bound.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.common.Note;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.facility.presenter.NonClientFacilityPresenter;
import com.pelvivio.awo.mobile.ra.modules.home.HomeFragmentComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import callback.ApiCallback;
import mapper.ResultMapper;

/**
 * Facility of a contract that is not booked here: its name and overview, and the nearby
 * facilities that are; a tapped one opens in the facility detail.
 */
public class NonClientFacilityDetailActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    LinearLayout toolbarView;
    TextView facilityName;
    TextView overview;
    LinearLayout facilityContainer;
    AdView adView;
    TextView nearbyInstruction;

    ResultMapper searchPresenter;

    /**
     * Created with the activity, not injected; it gets this activity through attach in onEvent.
     */
    private final NonClientFacilityPresenter facilityPresenter = new NonClientFacilityPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected fields from the application's cache component before the layout is
        // set.
        HomeFragmentComponent.newBuilder().setAppComponent(RAApplication.getInstance().getCache()).build()
                .injectNonClientFacilityDetailActivity(this);
        setContentView(R.layout.activity_non_client_facility_detail);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.screensb_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The tap position is ignored; only the tapped facility is passed on.
        facilityPresenter.setOnFacilityClickListener((facility, position) -> openFacility(facility));
        // Must stay last: a pending sticky FacilityDetail is delivered here on the main thread, so
        // every view field and the presenter listener must already be set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public LinearLayout getContainer() {
        return facilityContainer;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FacilityDetail detail) {
        toolbarTitle.setText(detail.getName());
        facilityName.setText(detail.getName());
        // Notes may be null. Every OVERVIEW note with content, matched ignoring case, overwrites
        // the text, so with two such notes the second one wins.
        if (detail.getNotes() != null) {
            for (Note note : detail.getNotes()) {
                if ("OVERVIEW".equalsIgnoreCase(note.getType()) && note.getContent() != null) {
                    overview.setText(Html.fromHtml(note.getContent()));
                }
            }
        }
        // When there is no nearby instruction, the view keeps whatever the layout gave it.
        if (detail.getNearbyInstruction() != null) {
            nearbyInstruction.setText(Html.fromHtml(detail.getNearbyInstruction().getDefaultContent()));
        }
        facilityPresenter.attach(this);
        facilityPresenter.setFacilities(detail.getNearbyFacilities());
        // The detail is taken once, so the nearby facility tapped here does not replace this one.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Web-booked facilities go to their site after a confirmation; the others are loaded and open
     * in the facility detail.
     */
    private void openFacility(FacilityView facility) {
        // A true result means handleFacilityView dealt with the facility, and nothing is loaded.
        if (handleFacilityView(facility)) {
            return;
        }
        // Fetched by contract code and facility id; the callback runs when the request completes.
        RAApplication.getInstance().getCache().api().getFacilityDetail(facility.getContrCode(), facility.getId(), new ApiCallback<FacilityDetail>() {
            @Override
            public void onSuccess(FacilityDetail result) {
                // A null result is dropped with no message, so the tap shows no effect.
                if (result == null) {
                    return;
                }
                // Posted sticky before the start, so FacilityDetailActivity receives it when it
                // registers. This activity no longer listens, so it does not receive its own post.
                EventBus.getDefault().postSticky(result);
                startActivity(new Intent(NonClientFacilityDetailActivity.this, FacilityDetailActivity.class));
            }

            @Override
            public void onError(ServerException error) {
                // Failures go to the base activity's shared server-error handling.
                handleServerError(error);
            }
        });
    }
}
