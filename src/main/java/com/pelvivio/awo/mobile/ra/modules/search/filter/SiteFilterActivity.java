/*
 * Edits the site-search filter for the screen that launched it, and returns the result as a new
 * RAFilter extra named "filter". onCreate reads the incoming filter into local fields with
 * loadFilter, then initViews pushes those fields into the widgets. The interest radio buttons and
 * the selected site type decide which sections are visible. Each section's visibility also decides
 * whether onApplyButtonClick copies its value, so a hidden section leaves that RAFilter field
 * unset. Dates come from a CalendarFragment placed in R.id.calendar_content, whose listener writes
 * straight into arriveDate and departDate.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.CalendarFragment;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RAGridView;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RadioGroupTableLayout;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.common.RAEntity;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconTextView;

import analytics.Analytics;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import presenter.FilterPresenter;
import presenter.FilterView;

/**
 * The view for FilterPresenter, which also receives site type picks from SiteTypeAdapter through
 * onSiteTypeSelected.
 */
public class SiteFilterActivity extends BaseActivity implements FilterView, SiteTypeAdapter.OnSiteTypeSelectedListener {
    @BindView(R.id.all) RadioButton all;
    @BindView(R.id.all_ava) RadioButton allAva;
    @BindView(R.id.all_online) RadioButton allOnline;
    @BindView(R.id.common_content) LinearLayout commonContent;
    @BindView(R.id.base_icon) IconTextView baseIcon;

    @BindView(R.id.cancel) TextView cancelText;
    @BindView(R.id.reset) TextView resetText;
    @BindView(R.id.occupant_title) TextView occupantTitle;
    @BindView(R.id.occupant_content) LinearLayout occupantContent;
    @BindView(R.id.ec_title) TextView ecTitle;
    @BindView(R.id.ec_radio_group) RadioGroup ecRadioGroup;
    @BindView(R.id.feet_length_title) TextView feetLengthTitle;
    @BindView(R.id.feet_content) RelativeLayout feetContent;

    // Facility Type
    @BindView(R.id.facility_type_view) RadioGroupTableLayout facilityTypeView;

    // Interests
    @BindView(R.id.interest_table_layout) RadioGroupTableLayout interestView;
    @BindView(R.id.ava_group) RadioGroupTableLayout avaGroup;

    @BindView(R.id.feet) SeekBar feetBar;
    @BindView(R.id.feet_bar_text) TextView feetText;
    @BindView(R.id.number_occupants) EditText numberOccupant;

    @BindView(R.id.site_content) LinearLayout siteContent;
    @BindView(R.id.site_types) RAGridView siteTypes;
    @BindView(R.id.site_type_icon) IconTextView siteTypeIcon;
    @BindView(R.id.site_type_line) View siteTypeLine;
    @BindView(R.id.amenity_content) LinearLayout amenityContent;
    @BindView(R.id.amenity_body_content) LinearLayout amenityBodyContent;
    @BindView(R.id.campground) RadioButton campground;

    @BindView(R.id.any_type) RadioButton anyType;
    @BindView(R.id.campsiteType) RAGridView ehGridView;
    @BindView(R.id.amenity_line) View amenityLine;
    @BindView(R.id.amenity_icon) IconTextView amenityIcon;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.day_use) RadioButton dayUse;

    @BindView(R.id.tour) RadioButton tour;
    @BindView(R.id.everything) RadioButton everything;

    @BindView(R.id.federal) RadioButton federal;
    @BindView(R.id.state) RadioButton state;
    @BindView(R.id.county) RadioButton county;
    @BindView(R.id.regional) RadioButton regional;
    @BindView(R.id.privateType) RadioButton privateType;

    @BindView(R.id.fifteen) RadioButton fifteen;
    @BindView(R.id.twenty) RadioButton twenty;
    @BindView(R.id.thirty) RadioButton thirty;
    @BindView(R.id.fifty) RadioButton fifty;

    @Inject FilterPresenter presenter;

    /**
     * Filter passed in by the caller; it is null when no "filter" extra was sent, and then every
     * local field keeps its default.
     */
    private RAFilter filter;
    /**
     * A value of 0 means no site type is chosen, and updateAmenityVisibility hides the whole
     * amenity block for any value of 0 or less.
     */
    private int siteType = 0;
    private Date arriveDate;
    private Date departDate;
    private int occupants = 0;
    private int feet = 0;
    /**
     * Holds one of the codes 3002 to 3005 set by the ec radio listener, or 0 when no hook-up is
     * checked.
     */
    private int ecHookUp = 0;
    /**
     * Null means nothing is selected; it is passed to checkBoxAdapter as the preselection and
     * refreshed from it on apply.
     */
    private List<String> ehTypes = null;
    private SiteTypeAdapter siteTypeAdapter;
    private CheckBoxAdapter checkBoxAdapter;
    /**
     * Read from the intent extra "FLAG_CAMPSITE"; when it equals that same string, apply refuses
     * to proceed without both dates.
     */
    private String campsiteFlag;
    private String interest;

    /**
     * Shows the campsite-type grid and reloads it with the list for this site type, or hides it
     * and clears the selection. It uses checkBoxAdapter, so setupListeners must already have run.
     */
    private void updateEhGridVisibility(int siteType) {
        // Arrays.binarySearch gives a defined answer only on ascending arrays, so the
        // show_eh_types resource must stay sorted; a result of 0 or more means the code is listed.
        boolean show = Arrays.binarySearch(getResources().getIntArray(R.array.show_eh_types), siteType) >= 0;
        if (show) {
            ehGridView.setVisibility(VISIBLE);
            List<RAEntity> tmpList = getCampsiteTypesFor(siteType);
            checkBoxAdapter.updateEntities(tmpList);
        } else {
            ehGridView.setVisibility(GONE);
            checkBoxAdapter.clearSelection();
        }
    }

    /**
     * Shows or hides the length title and slider together, based on the sorted show_feet_types
     * array.
     */
    private void updateFeetVisibility(int siteType) {
        boolean show = Arrays.binarySearch(getResources().getIntArray(R.array.show_feet_types), siteType) >= 0;
        if (show) {
            feetLengthTitle.setVisibility(VISIBLE);
            feetContent.setVisibility(VISIBLE);
        } else {
            feetLengthTitle.setVisibility(GONE);
            feetContent.setVisibility(GONE);
        }
    }

    /**
     * Same test against show_ec_types, this time for the hook-up title and radio group.
     */
    private void updateEcVisibility(int siteType) {
        boolean show = Arrays.binarySearch(getResources().getIntArray(R.array.show_ec_types), siteType) >= 0;
        if (show) {
            ecTitle.setVisibility(VISIBLE);
            ecRadioGroup.setVisibility(VISIBLE);
        } else {
            ecTitle.setVisibility(GONE);
            ecRadioGroup.setVisibility(GONE);
        }
    }

    /**
     * Same test against show_occupant_types, for the occupant title and counter.
     */
    private void updateOccupantVisibility(int siteType) {
        boolean show = Arrays.binarySearch(getResources().getIntArray(R.array.show_occupant_types), siteType) >= 0;
        if (show) {
            occupantTitle.setVisibility(VISIBLE);
            occupantContent.setVisibility(VISIBLE);
        } else {
            occupantTitle.setVisibility(GONE);
            occupantContent.setVisibility(GONE);
        }
    }

    // Picks the campsite type list that matches the site type code
    private List<RAEntity> getCampsiteTypesFor(int siteType) {
        // For example, 9001 (also forced for day use) picks getCampsiteType1List, while 0 or any
        // code not listed falls to the general list.
        switch (siteType) {
            case 2003:
            case 9001:
            case 10001:
                return RAApplication.getInstance().getConfiguration().getCampsiteType1List();

            case 3001:
                return RAApplication.getInstance().getConfiguration().getCampsiteType2List();

            case 2004:
                return RAApplication.getInstance().getConfiguration().getCampsiteType3List();

            default:
                return RAApplication.getInstance().getConfiguration().getCampsiteTypeList();
        }
    }

    /**
     * Wires the slider and the hook-up group to their fields, and creates checkBoxAdapter.
     * initViews and updateEhGridVisibility both use that adapter, so this must run before them.
     */
    private void setupListeners() {
        feetBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider progress is the length in feet, and the label is updated on every
                // change, including programmatic setProgress calls.
                feet = progress;
                feetText.setText(feet + " ft.");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ecRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked radio id into a code; for example, checking twenty stores
                // 3003. clearCheck reports id -1, which falls to default and stores 0.
                switch (checkedId) {
                    case R.id.fifteen:
                        ecHookUp = 3002;
                        break;
                    case R.id.twenty:
                        ecHookUp = 3003;
                        break;
                    case R.id.thirty:
                        ecHookUp = 3004;
                        break;
                    case R.id.fifty:
                        ecHookUp = 3005;
                        break;
                    default:
                        ecHookUp = 0;
                }
            }
        });

        // initialize checkbox
        List<RAEntity> types = RAApplication.getInstance().getConfiguration().getCampsiteTypeList();
        checkBoxAdapter = new CheckBoxAdapter(getContext(), types);
        ehGridView.setAdapter(checkBoxAdapter);
    }

    /**
     * Seeds the calendar with the current dates. Replacing under the "CALENDAR" tag keeps only one
     * fragment in the container, and commitAllowingStateLoss avoids an exception if state was
     * already saved.
     */
    private void showCalendarFragment() {
        CalendarFragment fragment = CalendarFragment.newInstance(arriveDate, departDate, false);
        fragment.setListener(new CalendarFragment.DateSelectionListener() {
            @Override public void onSingleDateSelected(Date date) {
                // Picking a single date clears departDate, so apply will then show the date error
                // until a range is chosen.
                arriveDate = date;
                departDate = null;
            }

            @Override public void onRangeSelected(Date firstDate, Date lastDate) {
                arriveDate = firstDate;
                departDate = lastDate;
            }

            @Override public void onError(String message) {
                showSimpleAlert(getString(R.string.error), message);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.calendar_content, fragment, "CALENDAR");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Cancel goes back without setting a result. Reset clears the site type and amenity values but
     * leaves the dates and interest radios as they are.
     */
    private void setupClickListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Analytics.logEvent("CLICK_RESET_FILTER");
                resetAllFilters();
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Order matters here. setupSiteTypes creates siteTypeAdapter before setSelectedType, and
     * setupListeners creates checkBoxAdapter before setSelectedValues. updateAmenityVisibility
     * runs last, so it sees the final siteType.
     */
    private void initViews() {
        // Opens the calendar through AsyncUtils.runAsync rather than inline.
        AsyncUtils.runAsync(this::openCalendar);
        setupSiteTypes();
        setupListeners();
        siteTypeAdapter.setSelectedType(siteType);
        interestView.setCheckedRaidoButton(campground);
        feetBar.setProgress(feet);
        feetText.setText(feet + " ft.");
        numberOccupant.setText(String.valueOf(occupants));
        checkEcHookUp(ecHookUp);
        checkBoxAdapter.setSelectedValues(ehTypes);

        // if day use, always choose
        if ("dayuse".equalsIgnoreCase(interest)) {
            siteTypeAdapter.setSelectedType(9001);
            siteType = 9001;
        }
        updateAmenityVisibility(siteType);
    }

    /**
     * Copies the incoming filter into fields only; the widgets are updated later by initViews, so
     * this must be called first.
     */
    private void loadFilter() {
        if(filter != null) {
            arriveDate = filter.getArriveDate();
            departDate = filter.getDepartDate();
            feet = filter.getFeet();
            siteType = filter.getSiteType();
            occupants = filter.getOccupants();
            ecHookUp = filter.getECHookUp();
            ehTypes = filter.getEhTypes();
            interest = filter.getInterest();
        }
    }

    private void setupSiteTypes() {
        List<RAEntity> types = RAApplication.getInstance().getConfiguration().getSiteTypeList();
        siteTypeAdapter = new SiteTypeAdapter(getContext(), types, this);
        siteTypes.setAdapter(siteTypeAdapter);
    }

    private void openCalendar() {
        showCalendarFragment();
    }

    /**
     * The null check lets this run even if checkBoxAdapter has not been created yet.
     */
    private void resetEhTypes(){
        ehTypes = null;
        if(checkBoxAdapter != null){
            checkBoxAdapter.clearSelection();
        }
    }

    private void resetFeet(){
        feet = 0;
        // setProgress also fires the slider listener, which writes feet and the label again with
        // the same 0.
        feetBar.setProgress(0);
        feetText.setText("0 ft.");
    }

    private void resetEcHookUp(){
        ecHookUp = 0;
        ecRadioGroup.clearCheck();
    }

    /**
     * Resets both the counter and its text, because apply reads the occupants field and not the
     * EditText.
     */
    private void resetOccupants(){
        occupants = 0;
        numberOccupant.setText(String.valueOf(0));
    }

    private void resetExceptSiteType(){
        resetFeet();
        resetOccupants();
        resetEcHookUp();
        resetEhTypes();
    }

    /**
     * Clears the site type first, so the amenity block is hidden before the values inside it are
     * zeroed.
     */
    private void resetAllFilters() {
        resetSiteType();
        resetExceptSiteType();
    }

    /**
     * With siteType 0, updateAmenityVisibility hides the amenity block, so apply sends no amenity
     * values until a type is picked again.
     */
    private void resetSiteType() {
        siteType = 0;
        if(siteTypeAdapter != null){
            siteTypeAdapter.clearSelection();
            siteTypeAdapter.setSelectedType(siteType);
            updateAmenityVisibility(siteType);
        }
        updateAmenityVisibility(siteType);
    }

    /**
     * Any value of 0 or less hides the block without touching its sub-sections. A positive code
     * shows it and re-checks feet, occupants, hook-up and the campsite grid against their resource
     * arrays.
     */
    private void updateAmenityVisibility(int siteType) {
        if (siteType <= 0) {
            amenityContent.setVisibility(GONE);
            amenityLine.setVisibility(GONE);
        } else {
            amenityContent.setVisibility(VISIBLE);
            amenityLine.setVisibility(VISIBLE);
            updateFeetVisibility(siteType);
            updateOccupantVisibility(siteType);
            updateEcVisibility(siteType);
            updateEhGridVisibility(siteType);
        }
    }

    /**
     * The reverse of the radio listener's mapping; for example, 3004 checks thirty, and 0 or any
     * unknown code clears the group.
     */
    private void checkEcHookUp(int hook) {
        switch(hook){
            case 3002:
                fifteen.setChecked(true);
                break;
            case 3003:
                twenty.setChecked(true);
                break;
            case 3004:
                thirty.setChecked(true);
                break;
            case 3005:
                fifty.setChecked(true);
                break;
            default:
                ecRadioGroup.clearCheck();
                break;
        }
    }

    /**
     * Selections only change the amenity sections while the campground interest is checked; under
     * day use the layout stays fixed to type 9001.
     */
    @Override public void onSiteTypeSelected(int siteType) {
        if (campground.isChecked()) {
            updateAmenityVisibility(siteType);
        }
    }

    /**
     * Occupants have no upper bound here, and the EditText just mirrors the counter.
     */
    @OnClick(R.id.add)
    public void onAddClick(View view) {
        occupants++;
        numberOccupant.setText(String.valueOf(occupants));
    }

    /**
     * Toggles the amenity body and swaps its arrow icon between right (collapsed) and down
     * (expanded).
     */
    @OnClick(R.id.amenity)
    public void onAmenityClick() {
        if (amenityBodyContent.getVisibility() == VISIBLE) {
            amenityIcon.setText(getString(R.string.fa_angle_right));
            amenityBodyContent.setVisibility(GONE);
        } else {
            amenityIcon.setText(getString(R.string.fa_angle_down));
            amenityBodyContent.setVisibility(VISIBLE);
        }
    }

    /**
     * Validates the dates, then builds a fresh RAFilter instead of changing the field filter.
     * Interest, av type and facility type are copied from the static HomeActivity.searchFilter
     * rather than from this screen's radios.
     */
    @OnClick(R.id.apply)
    public void onApplyButtonClick() {
        Analytics.logEvent("SEARCH_FACILITY_BY_FILTER");
        // In campsite mode both dates are required; for example, a flag with no dates shows
        // date_error and the screen stays open.
        boolean isOnlyFacilityLocal = StringUtils.equals(campsiteFlag, "FLAG_CAMPSITE")
                && arriveDate == null && departDate == null;
        // True when exactly one date is set; for example, arriveDate set with departDate null is
        // rejected.
        boolean errorDate = (arriveDate != null && departDate == null) || (arriveDate == null && departDate != null);
        if(errorDate || isOnlyFacilityLocal){
            showSimpleAlert(getString(R.string.alert_title), getString(R.string.date_error));
        }else{
            RAFilter filter = new RAFilter();
            filter.setInterest(HomeActivity.searchFilter.getInterest());
            filter.setAvType(HomeActivity.searchFilter.getAvType());
            filter.setFacilityType(HomeActivity.searchFilter.getFacilityType());
            filter.setArriveDate(arriveDate);
            filter.setDepartDate(departDate);

            // Each amenity value is copied only when both its own section and the enclosing block
            // are visible; hidden ones keep RAFilter's defaults.
            if (amenityContent.getVisibility() == VISIBLE) {
                if (feetContent.getVisibility() == VISIBLE) {
                    filter.setFeet(feet);
                }
                if (occupantContent.getVisibility() == VISIBLE) {
                    filter.setOccupants(occupants);
                }
                if (ecRadioGroup.getVisibility() == VISIBLE) {
                    filter.setECHookUp(ecHookUp);
                }
            }
            if (siteContent.getVisibility() == VISIBLE) {
                // Reads the adapter's current selection back into siteType, so it is sent only
                // while the site list section is shown.
                siteType = siteTypeAdapter.getSelectedType();
                filter.setSiteType(siteType);
            }
            // Campsite types are taken from the grid only when it is visible, which
            // updateEhGridVisibility controls per site type.
            if(amenityContent.getVisibility() == VISIBLE && ehGridView.getVisibility() == VISIBLE){
                ehTypes = checkBoxAdapter.getSelectedValues();
                filter.setEhTypes(ehTypes);
            }

            Intent data = new Intent();
            data.putExtra("filter", filter);

            // Returns RESULT_OK with the new filter and closes; the error branch above does
            // neither.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Toggles the common filter section and its arrow icon between right (collapsed) and down
     * (expanded).
     */
    @OnClick(R.id.base_filter)
    public void onBaseFilterClick() {
        if (commonContent.getVisibility() == VISIBLE) {
            baseIcon.setText(getString(R.string.fa_angle_right));
            commonContent.setVisibility(GONE);
        } else {
            baseIcon.setText(getString(R.string.fa_angle_down));
            commonContent.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the site list and re-evaluates the amenity sections for the adapter's current
     * selection. Unchecking does nothing here, because the handler of the newly checked radio
     * hides what it needs.
     */
    @OnCheckedChanged(R.id.campground)
    public void onCampingChecked(boolean isChecked) {
        if(isChecked) {
            siteContent.setVisibility(VISIBLE);
            siteTypeLine.setVisibility(VISIBLE);
            updateAmenityVisibility(siteTypeAdapter.getSelectedType());
        }
    }

    /**
     * Dependency injection comes before the presenter is attached, and setContentView comes before
     * ButterKnife.bind. Binding comes before any widget use, and loadFilter comes before
     * initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectSiteFilter(this);
        setContentView(R.layout.activity_site_filter);
        ButterKnife.bind(this);
        presenter.attachView(this);
        setupClickListeners();
        filter = getIntent().getParcelableExtra("filter");
        campsiteFlag = getIntent().getStringExtra("FLAG_CAMPSITE");
        loadFilter();
        initViews();
        applyStyle(cancelText, resetText, findViewById(R.id.filter_apply_holder),
                findViewById(R.id.apply));
    }

    /**
     * Day use shows the amenity block but hides the site list, then lays out the sub-sections as
     * if the type were 9001. Because siteContent is gone, apply does not send a site type.
     */
    @OnCheckedChanged(R.id.day_use)
    public void onDayUseChecked(boolean isChecked) {
        if (isChecked) {
            amenityContent.setVisibility(VISIBLE);
            amenityLine.setVisibility(VISIBLE);
            siteContent.setVisibility(GONE);
            siteTypeLine.setVisibility(GONE);
            updateFeetVisibility(9001);
            updateOccupantVisibility(9001);
            updateEcVisibility(9001);
            updateEhGridVisibility(9001);
        }
    }

    /**
     * Detaches the presenter before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Everything and tour hide both the site list and the amenity block, so apply sends only the
     * dates and the values copied from HomeActivity.
     */
    @OnCheckedChanged({R.id.everything, R.id.tour})
    public void onEverythingChecked(boolean isChecked) {
        if (isChecked) {
            amenityContent.setVisibility(GONE);
            amenityLine.setVisibility(GONE);
            siteContent.setVisibility(GONE);
            siteTypeLine.setVisibility(GONE);
        }
    }

    @OnClick(R.id.remove)
    public void onRemoveClick() {
        // The counter stops at 0, so it never goes negative.
        if (occupants > 0) {
            occupants--;
            numberOccupant.setText(String.valueOf(occupants));
        }
    }

    /**
     * Toggles the site type grid and its arrow icon between right (collapsed) and down (expanded).
     */
    @OnClick(R.id.site_type)
    public void onSiteTypeClick() {
        if (siteTypes.getVisibility() == VISIBLE) {
            siteTypeIcon.setText(getString(R.string.fa_angle_right));
            siteTypes.setVisibility(GONE);
        } else {
            siteTypeIcon.setText(getString(R.string.fa_angle_down));
            siteTypes.setVisibility(VISIBLE);
        }
    }
}
