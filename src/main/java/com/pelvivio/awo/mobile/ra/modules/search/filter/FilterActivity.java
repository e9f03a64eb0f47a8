/*
 * Shows a search filter screen that is filled from an RAFilter passed in the "filter" extra and
 * returns a new RAFilter as the activity result. onCreate injects the presenter and binds the
 * views. It then copies the incoming filter into plain fields (loadFilter), builds the adapters
 * and re-checks the matching controls (restoreSelections). While the user edits, listeners keep
 * those fields in step with the controls, and the interest and site type choices decide which
 * amenity sections are visible. On apply, only values whose section is visible go into the result,
 * which is also stored in HomeActivity.searchFilter; reset returns every field and control to its
 * default.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.CalendarFragment;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RAGridView;
import com.pelvivio.awo.mobile.ra.common.ui.widget.RadioGroupTableLayout;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.common.RAEntity;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.joanzapata.iconify.widget.IconTextView;

import analytics.Analytics;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import presenter.FilterPresenter;
import presenter.FilterView;

/**
 * Acts as the presenter's view and as the site type grid's listener, so picking a site type in the
 * grid calls back into onSiteTypeSelected.
 */
public class FilterActivity extends BaseActivity implements FilterView,
        SiteTypeAdapter.OnSiteTypeSelectedListener {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.resetText)
    TextView resetText;
    @BindView(R.id.cancelText)
    TextView cancelText;


    @BindView(R.id.baseIcon)
    IconTextView baseIcon;
    @BindView(R.id.commonContent)
    LinearLayout commonContent;
    /**
     * The three availability choices: all leaves avType unset, while allAva and allOnline map to
     * "all_av" and "online_av" in onApplyButtonClick and restoreSelections.
     */
    @BindView(R.id.all)
    RadioButton all;
    @BindView(R.id.allAva)
    RadioButton allAva;
    @BindView(R.id.allOnline)
    RadioButton allOnline;

    @BindView(R.id.avaGroup)
    RadioGroupTableLayout avaGroup;
    /**
     * The facility type choices map to the upper-case strings FEDERAL, STATE, REGIONAL, COUNTY and
     * PRIVATE; anyType leaves facilityType unset.
     */
    @BindView(R.id.federal)
    RadioButton federal;
    @BindView(R.id.state)
    RadioButton state;
    @BindView(R.id.regional)
    RadioButton regional;
    @BindView(R.id.county)
    RadioButton county;
    @BindView(R.id.privateType)
    RadioButton privateType;
    @BindView(R.id.anyType)
    RadioButton anyType;
    @BindView(R.id.facilityTypeView)
    RadioGroupTableLayout facilityTypeView;

    /**
     * The interest choices: campground shows the site type section, dayUse shows amenities with
     * the fixed site type 9001, and everything or tour hides both sections.
     */
    @BindView(R.id.everything)
    RadioButton everything;
    @BindView(R.id.campground)
    RadioButton campground;
    @BindView(R.id.dayUse)
    RadioButton dayUse;
    @BindView(R.id.tour)
    RadioButton tour;
    @BindView(R.id.interestView)
    RadioGroupTableLayout interestView;


    @BindView(R.id.amenityIcon)
    IconTextView amenityIcon;
    @BindView(R.id.amenityBodyContent)
    LinearLayout amenityBodyContent;


    @BindView(R.id.numberOccupant)
    EditText numberOccupant;
    @BindView(R.id.occupantTitle)
    TextView occupantTitle;
    @BindView(R.id.occupantContent)
    LinearLayout occupantContent;


    @BindView(R.id.feetText)
    TextView feetText;
    @BindView(R.id.feetLengthTitle)
    TextView feetLengthTitle;
    @BindView(R.id.feetBar)
    SeekBar feetBar;
    @BindView(R.id.feetContent)
    RelativeLayout feetContent;


    @BindView(R.id.ecTitle)
    TextView ecTitle;
    @BindView(R.id.ecRadioGroup)
    RadioGroup ecRadioGroup;
    /**
     * The four hook-up choices stand for the codes 3002, 3003, 3004 and 3005 in that order, both
     * in the listener set up by initControls and in checkEcRadio.
     */
    @BindView(R.id.fifteen)
    RadioButton fifteen;
    @BindView(R.id.twenty)
    RadioButton twenty;
    @BindView(R.id.thirty)
    RadioButton thirty;
    @BindView(R.id.fifty)
    RadioButton fifty;


    @BindView(R.id.ehGridView)
    RAGridView ehGridView;


    @BindView(R.id.siteTypeIcon)
    IconTextView siteTypeIcon;
    @BindView(R.id.siteTypeLine)
    View siteTypeLine;
    @BindView(R.id.siteContent)
    LinearLayout siteContent;
    @BindView(R.id.siteTypes)
    RAGridView siteTypes;
    @BindView(R.id.amenityContent)
    LinearLayout amenityContent;
    @BindView(R.id.amenityLine)
    View amenityLine;


    /**
     * Set by the calendar listener and by loadFilter; a single-date pick leaves departDate null.
     */
    private Date arriveDate;
    private Date departDate;

    /**
     * A siteType of 0 means no site type is selected; resetSiteType returns it to 0.
     */
    private int siteType = 0;
    private String interest;
    private String avType;

    /**
     * occupants is the value sent in the result; the numberOccupant text only displays it and is
     * rewritten on every change.
     */
    private int occupants = 0;
    private int feet = 0;
    private String facilityType;
    /**
     * Holds one of the hook-up codes 3002 to 3005, or 0 when no hook-up button is checked.
     */
    private int ecHookUp = 0;
    /**
     * Null means no extra campsite types are selected, both after loading and after a reset.
     */
    private List<String> ehTypes = null;

    private RAFilter filter;
    private SiteTypeAdapter siteTypeAdapter;
    private CheckBoxAdapter checkBoxAdapter;


    @Inject
    FilterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView below, or presenter is still null.
        buildApiComponent().injectFilter(this);

        setContentView(R.layout.activity_filter);
        // Views are bound before any listener setup or restore step touches them.
        ButterKnife.bind(this);
        presenter.attachView(this);
        setupClickListeners();
        // The filter may be absent, and loadFilter then leaves every field at its default.
        filter = getIntent().getParcelableExtra("filter");
        // loadFilter must come first because restoreSelections reads the fields it fills.
        loadFilter();
        restoreSelections();
        applyStyle(cancelText, resetText, findViewById(R.id.filterText),
                findViewById(R.id.applyButton));
    }

    @Override
    public void onDestroy() {
        // Detaches before super so the presenter stops addressing this view while it is being torn
        // down.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Shows the amenity section only for a real site type; for example, 0 after a reset hides it
     * and skips the four per-control checks, while any positive type shows it and then hides or
     * shows each control.
     */
    private void updateAmenityVisibility(final int siteType) {
        if (siteType <= 0) {
            amenityContent.setVisibility(View.GONE);
            amenityLine.setVisibility(View.GONE);
        } else {
            amenityContent.setVisibility(View.VISIBLE);
            amenityLine.setVisibility(View.VISIBLE);
            updateFeetVisibility(siteType);
            updateOccupantVisibility(siteType);
            updateEcVisibility(siteType);
            updateEhGridVisibility(siteType);
        }
    }

    private void updateEhGridVisibility(final int siteType) {
        // Arrays.binarySearch only works on an ascending array, so each array_show_* resource must
        // be sorted for the per-control visibility checks to work.
        final int[] indices = getResources().getIntArray(R.array.array_show_ehtypes);
        if (Arrays.binarySearch(indices, siteType) >= 0) {
            ehGridView.setVisibility(View.VISIBLE);
            final List<RAEntity> listWithContent = getCampsiteListForType(siteType);
            // The campsite choices are swapped to the list for this site type; when the grid is
            // hidden, its selection is cleared so that hidden picks cannot linger.
            checkBoxAdapter.updateEntities(listWithContent);
        } else {
            ehGridView.setVisibility(View.GONE);
            checkBoxAdapter.clearSelection();
        }
    }

    private void updateFeetVisibility(final int siteType) {
        final int[] indices = getResources().getIntArray(R.array.array_show_feet);
        if (Arrays.binarySearch(indices, siteType) >= 0) {
            feetLengthTitle.setVisibility(View.VISIBLE);
            feetContent.setVisibility(View.VISIBLE);
        } else {
            feetLengthTitle.setVisibility(View.GONE);
            feetContent.setVisibility(View.GONE);
        }
    }

    private void updateEcVisibility(final int siteType) {
        final int[] indices = getResources().getIntArray(R.array.array_show_ec);
        if (Arrays.binarySearch(indices, siteType) >= 0) {
            ecTitle.setVisibility(View.VISIBLE);
            ecRadioGroup.setVisibility(View.VISIBLE);
        } else {
            ecTitle.setVisibility(View.GONE);
            ecRadioGroup.setVisibility(View.GONE);
        }
    }

    private void updateOccupantVisibility(final int siteType) {
        final int[] indices = getResources().getIntArray(R.array.array_show_occupant);
        if (Arrays.binarySearch(indices, siteType) >= 0) {
            occupantTitle.setVisibility(View.VISIBLE);
            occupantContent.setVisibility(View.VISIBLE);
        } else {
            occupantTitle.setVisibility(View.GONE);
            occupantContent.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the hook-up button that matches a stored code; any other value, including 0, clears
     * the group, and the group listener then sets ecHookUp to 0.
     */
    private void checkEcRadio(int ecValue) {
        switch (ecValue) {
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
     * Toggles the site type grid and swaps the header icon between the collapsed (right) and
     * expanded (down) glyphs.
     */
    @OnClick(R.id.siteTypeHeader)
    public void onSiteTypeClick() {
        if (siteTypes.getVisibility() == View.VISIBLE) {
            siteTypeIcon.setText(getString(R.string.wpr_round_right));
            siteTypes.setVisibility(View.GONE);
        } else {
            siteTypeIcon.setText(getString(R.string.wpr_round_down));
            siteTypes.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.amenityHeader)
    public void onAmenityClick() {
        if (amenityBodyContent.getVisibility() == View.VISIBLE) {
            amenityIcon.setText(getString(R.string.wpr_round_right));
            amenityBodyContent.setVisibility(View.GONE);
        } else {
            amenityIcon.setText(getString(R.string.wpr_round_down));
            amenityBodyContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Day use has no site type picker, so the amenity controls are sized using the fixed type
     * 9001, the same value onApplyButtonClick writes as the site type for day use.
     */
    @OnCheckedChanged(R.id.dayUse)
    public void onDayUseChecked(final boolean checked) {
        if (checked) {
            amenityContent.setVisibility(View.VISIBLE);
            amenityLine.setVisibility(View.VISIBLE);
            siteContent.setVisibility(View.GONE);
            siteTypeLine.setVisibility(View.GONE);
            updateFeetVisibility(9001);
            updateOccupantVisibility(9001);
            updateEcVisibility(9001);
            updateEhGridVisibility(9001);
        }
    }

    /**
     * Restores the amenity section for whichever site type the adapter currently holds, so
     * switching back to camping brings back the earlier choice.
     */
    @OnCheckedChanged(R.id.campground)
    public void onCampingChecked(final boolean checked) {
        if (checked) {
            siteContent.setVisibility(View.VISIBLE);
            siteTypeLine.setVisibility(View.VISIBLE);
            updateAmenityVisibility(siteTypeAdapter.getSelectedType());
        }
    }

    /**
     * Only the checked event acts, because unchecking one interest button is followed by checking
     * another, whose handler sets the layout.
     */
    @OnCheckedChanged({R.id.everything, R.id.tour})
    public void onEverythingChecked(boolean checked) {
        if (checked) {
            amenityContent.setVisibility(View.GONE);
            amenityLine.setVisibility(View.GONE);
            siteContent.setVisibility(View.GONE);
            siteTypeLine.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.addIcon)
    public void onAddClick(View view) {
        // There is no upper bound, and the count only changes through these two buttons.
        occupants++;
        numberOccupant.setText(String.valueOf(occupants));
    }

    @OnClick(R.id.remove)
    public void onRemoveClick() {
        // Keeps the count from going below zero; pressing remove at 0 does nothing.
        if (occupants > 0) {
            occupants--;
            numberOccupant.setText(String.valueOf(occupants));
        }
    }

    @OnClick(R.id.baseHeader)
    public void onBaseFilterClick() {
        if (commonContent.getVisibility() == View.VISIBLE) {
            baseIcon.setText(getString(R.string.wpr_round_right));
            commonContent.setVisibility(View.GONE);
        } else {
            baseIcon.setText(getString(R.string.wpr_round_down));
            commonContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.applyButton)
    public void onApplyButtonClick() {
        Analytics.logEvent("SEARCH_FACILITY_BY_FILTER");
        // Exactly one date set is rejected, while none or both pass; for example, after
        // onSingleDateSelected the arrive date is set and the depart date is null, so the alert
        // shows until a range is chosen.
        final boolean invalid = (arriveDate != null && departDate == null)
                || (arriveDate == null && departDate != null);
        if (invalid) {
            showSimpleAlert(getString(R.string.generic_alert_title), getString(R.string.invalid_dates));
            return;
        }
        final RAFilter raFilter = new RAFilter();
        // The shared reference is assigned before the setters run, but it is the same object, so
        // HomeActivity.searchFilter ends up with every value set below.
        HomeActivity.searchFilter = raFilter;
        raFilter.setArriveDate(arriveDate);
        raFilter.setDepartDate(departDate);

        // A value is copied only while its control is visible, so controls hidden by the interest
        // or site type keep RAFilter's own defaults in the result.
        if (amenityContent.getVisibility() == View.VISIBLE) {

            if (feetContent.getVisibility() == View.VISIBLE) {
                raFilter.setFeet(feet);
            }

            if (occupantContent.getVisibility() == View.VISIBLE) {
                raFilter.setOccupants(occupants);
            }

            if (ecRadioGroup.getVisibility() == View.VISIBLE) {
                raFilter.setECHookUp(ecHookUp);
            }
        }

        if (siteContent.getVisibility() == View.VISIBLE) {
            // Reads the type from the adapter at apply time, so the siteType field only follows
            // the grid here.
            siteType = siteTypeAdapter.getSelectedType();
            raFilter.setSiteType(siteType);
        }

        if (amenityContent.getVisibility() == View.VISIBLE
                && ehGridView.getVisibility() == View.VISIBLE) {
            ehTypes = checkBoxAdapter.getSelectedValues();
            raFilter.setEhTypes(ehTypes);
        }

        switch (avaGroup.getCheckedRadioButtonId()) {
            case R.id.allAva:
                raFilter.setAvType("all_av");
                break;
            case R.id.allOnline:
                raFilter.setAvType("online_av");
                break;
            default:
                break;
        }

        switch (interestView.getCheckedRadioButtonId()) {
            case R.id.dayUse:
                raFilter.setInterest("dayuse");
                // Day use always sends site type 9001; siteContent is hidden for day use, so this
                // is the only site type written in that case.
                raFilter.setSiteType(9001);
                break;
            case R.id.tour:
                raFilter.setInterest("tour");
                break;
            case R.id.campground:
                raFilter.setInterest("camping");
                break;
            default:
                break;
        }

        switch (facilityTypeView.getCheckedRadioButtonId()) {
            case R.id.federal:
                raFilter.setFacilityType("FEDERAL");
                break;
            case R.id.state:
                raFilter.setFacilityType("STATE");
                break;
            case R.id.regional:
                raFilter.setFacilityType("REGIONAL");
                break;
            case R.id.county:
                raFilter.setFacilityType("COUNTY");
                break;
            case R.id.privateType:
                raFilter.setFacilityType("PRIVATE");
                break;
            default:
                break;
        }

        final Intent intent = new Intent();
        intent.putExtra("filter", raFilter);
        // The result goes back to the caller in the same "filter" extra that was read in onCreate.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSiteTypeSelected(final int type) {
        // Only camping lets the grid drive the amenity section; for day use it stays fixed at type
        // 9001.
        if (campground.isChecked()) {
            updateAmenityVisibility(type);
        }
    }

    private void setupClickListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });

        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Analytics.logEvent("CLICK_RESET_FILTER");
                // After a reset, the view scrolls back to the top so the cleared date picker is
                // visible.
                resetAll();
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    private void restoreSelections() {

        // The calendar is added through AsyncUtils.post instead of inline; it reads arriveDate and
        // departDate when it runs, which is after loadFilter.
        AsyncUtils.post(() -> showCalendarFragment());

        // Both adapters are built before any radio button is checked below, because the checked
        // handlers that may run use siteTypeAdapter and checkBoxAdapter.
        setupSiteTypeAdapter();
        initControls();

        // Matching ignores case, and a non-blank value that matches no option leaves the group as
        // it was.
        if (AppUtils.isNotBlank(avType)) {

            if ("all_av".equalsIgnoreCase(avType)) {
                avaGroup.setCheckedRaidoButton(allAva);
            } else if ("online_av".equalsIgnoreCase(avType)) {
                avaGroup.setCheckedRaidoButton(allOnline);
            }
        } else {
            avaGroup.setCheckedRaidoButton(all);
        }

        if (AppUtils.isNotBlank(facilityType)) {

            if ("FEDERAL".equalsIgnoreCase(facilityType)) {
                facilityTypeView.setCheckedRaidoButton(federal);
            } else if ("STATE".equalsIgnoreCase(facilityType)) {
                facilityTypeView.setCheckedRaidoButton(state);
            } else if ("REGIONAL".equalsIgnoreCase(facilityType)) {
                facilityTypeView.setCheckedRaidoButton(regional);
            } else if ("COUNTY".equalsIgnoreCase(facilityType)) {
                facilityTypeView.setCheckedRaidoButton(county);
            } else if ("PRIVATE".equalsIgnoreCase(facilityType)) {
                facilityTypeView.setCheckedRaidoButton(privateType);
            }
        } else {
            facilityTypeView.setCheckedRaidoButton(anyType);
        }

        if (AppUtils.isNotBlank(interest)) {

            if ("camping".equalsIgnoreCase(interest)) {
                // The site type is restored before campground is checked, so onCampingChecked
                // reads this type through getSelectedType.
                siteTypeAdapter.setSelectedType(siteType);
                interestView.setCheckedRaidoButton(campground);
                feetBar.setProgress(feet);
                feetText.setText(feet + " ft.");
                numberOccupant.setText(String.valueOf(occupants));
                checkEcRadio(ecHookUp);
                checkBoxAdapter.setSelectedValues(ehTypes);
            } else if ("dayuse".equalsIgnoreCase(interest)) {
                interestView.setCheckedRaidoButton(dayUse);
                numberOccupant.setText(String.valueOf(occupants));
                checkEcRadio(ecHookUp);
                checkBoxAdapter.setSelectedValues(ehTypes);
            } else if ("tour".equalsIgnoreCase(interest)) {
                interestView.setCheckedRaidoButton(tour);
            }
        } else {
            interestView.setCheckedRaidoButton(everything);
        }

        scrollView.smoothScrollTo(0, 0);
    }

    private void loadFilter() {
        if (filter != null) {
            arriveDate = filter.getArriveDate();
            departDate = filter.getDepartDate();
            feet = filter.getFeet();
            siteType = filter.getSiteType();
            occupants = filter.getOccupants();
            ecHookUp = filter.getECHookUp();
            ehTypes = filter.getEhTypes();
            avType = filter.getAvType();
            interest = filter.getInterest();
            facilityType = filter.getFacilityType();
        }
    }

    /**
     * Wires the feet slider and the hook-up group to their fields, and fills the campsite grid
     * with the full list before any site type narrows it.
     */
    private void initControls() {
        feetBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider position is used directly as the length; for example, progress 25
                // stores 25 and shows "25 ft.".
                feet = progress;
                feetText.setText(feet + " ft.");
            }
        });

        ecRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                        // clearCheck reports -1 to this listener, which lands here and sets the
                        // code back to 0.
                        ecHookUp = 0;
                        break;
                }

            }
        });

        final List<RAEntity> entities = RAApplication.getInstance().getConfiguration()
                .getCampsiteTypeList();
        checkBoxAdapter = new CheckBoxAdapter(getContext(), entities);
        ehGridView.setAdapter(checkBoxAdapter);

    }

    private void showCalendarFragment() {
        // The third argument is passed as false to newInstance; the fragment is seeded with the
        // current dates.
        final CalendarFragment calendarFragment = CalendarFragment.newInstance(arriveDate,
                departDate, false);

        calendarFragment.setListener(new CalendarFragment.DateSelectionListener() {
            @Override
            public void onSingleDateSelected(Date startDate) {
                arriveDate = startDate;
                departDate = null;
            }

            @Override
            public void onRangeSelected(Date startDate, Date endDate) {
                arriveDate = startDate;
                departDate = endDate;
            }

            @Override
            public void onError(String errorMessage) {
                showSimpleAlert(getString(R.string.calendar_error_title), errorMessage);
            }
        });

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The "CALENDAR" tag is how clearDates finds this fragment again.
        transaction.replace(R.id.calendarContent, calendarFragment, "CALENDAR");
        // This commits even after state has been saved, and the transaction can be lost if the
        // activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    private void setupSiteTypeAdapter() {
        final List<RAEntity> entities = RAApplication.getInstance().getConfiguration()
                .getSiteTypeList();
        siteTypeAdapter = new SiteTypeAdapter(getContext(), entities, this);
        siteTypes.setAdapter(siteTypeAdapter);
    }

    /**
     * Clears dates first, then the radio groups, then the site type, and last the field values.
     */
    private void resetAll() {
        clearDates();
        resetRadioSelections();
        resetSiteType();
        resetFields();
    }

    private void resetSiteType() {
        siteType = 0;
        // The null check covers a reset that runs before restoreSelections has built the adapter.
        if (siteTypeAdapter != null) {
            siteTypeAdapter.clearSelection();
        }
    }

    private void resetFields() {
        resetFeet();
        resetOccupants();
        resetEcHookUp();
        clearEhTypes();
    }

    private void clearEhTypes() {
        ehTypes = null;
        if (checkBoxAdapter != null) {
            checkBoxAdapter.clearSelection();
        }
    }

    // Picks the campsite type list offered for the given site type.
    private List<RAEntity> getCampsiteListForType(final int siteType) {
        if (siteType == 2003) {
            return RAApplication.getInstance().getConfiguration()
                    .getCampsiteType1List();
        } else if (siteType == 3001) {
            return RAApplication.getInstance().getConfiguration()
                    .getCampsiteType2List();
        } else if (siteType == 2004) {
            return RAApplication.getInstance().getConfiguration()
                    .getCampsiteType3List();
        } else if (siteType == 9001
                || siteType == 10001) {
            return RAApplication.getInstance().getConfiguration()
                    .getCampsiteType1List();
        }
        return RAApplication.getInstance().getConfiguration().getCampsiteTypeList();
    }

    private void resetEcHookUp() {
        ecHookUp = 0;
        // Clearing the group also fires the group listener, which sets ecHookUp to 0 again.
        ecRadioGroup.clearCheck();
    }

    private void resetOccupants() {
        occupants = 0;
        numberOccupant.setText(String.valueOf(occupants));
    }

    private void resetFeet() {
        feet = 0;
        // Setting progress to 0 may also fire the slider listener, which writes the same value and
        // label.
        feetBar.setProgress(feet);
        feetText.setText(feet + " ft.");
    }

    private void resetRadioSelections() {
        avType = null;
        interest = null;
        facilityType = null;

        // Each group is cleared and re-checked only when it is not already on its default button.
        if (interestView.getCheckedRadioButtonId() != R.id.everything) {
            interestView.clearCheckedButton();
            interestView.setCheckedRaidoButton(everything);
        }

        if (facilityTypeView.getCheckedRadioButtonId() != R.id.anyType) {
            facilityTypeView.clearCheckedButton();
            facilityTypeView.setCheckedRaidoButton(anyType);
        }

        if (avaGroup.getCheckedRadioButtonId() != R.id.all) {
            avaGroup.clearCheckedButton();
            avaGroup.setCheckedRaidoButton(all);
        }

    }

    private void clearDates() {
        arriveDate = null;
        departDate = null;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final CalendarFragment fragment = (CalendarFragment) fragmentManager
                .findFragmentByTag("CALENDAR");
        // The fragment can be missing if the posted showCalendarFragment has not run yet; the date
        // fields are cleared either way.
        if (fragment != null) {
            fragment.reset();
        }
    }
}
