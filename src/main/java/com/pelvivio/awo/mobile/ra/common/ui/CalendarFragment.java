/*
 * Dialog or embedded page for picking an arrival and departure date on a Caldroid calendar hosted
 * as a child fragment. Arguments carry an initial range in epoch milliseconds, with 0 meaning
 * none, plus dialog and cart-flow flags; cart flow limits selectable days to bounds stored in
 * preferences. Taps drive a small state machine over arriveValue and departValue that updates the
 * labels and hands results to a DateSelectionListener. In dialog mode a range is reported only
 * when OK is pressed, while embedded mode reports single dates and ranges as soon as they are
 * picked.
 */
package com.pelvivio.awo.mobile.ra.common.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

import com.roomorama.caldroid.CaldroidListener;

/**
 * 选择入住日期和离开日期的对话框
 */
public class CalendarFragment extends DialogFragment {
    @BindView(R.id.arrive_title)
    TextView arriveTitle;
    @BindView(R.id.arrive_date)
    TextView arriveDate;
    @BindView(R.id.arrive_content)
    LinearLayout arriveContent;
    @BindView(R.id.depart_title)
    TextView departTitle;
    @BindView(R.id.depart_date)
    TextView departDate;
    @BindView(R.id.depart_content)
    LinearLayout departContent;
    @BindView(R.id.nights)
    TextView nightsView;
    @BindView(R.id.operate_body)
    LinearLayout operateBody;
    @BindView(R.id.ok)
    TextView okBtn;
    @BindView(R.id.cancel)
    TextView cancelBtn;

    /**
     * True shows the OK/Cancel bar and defers range reporting to the OK button.
     */
    private boolean isDialog;

    /**
     * Initial range from the arguments in epoch milliseconds; 0 means no date was given.
     */
    private long startTime;
    private long endTime;
    /**
     * Pending tap state: arriveValue holds the first tap of a range, and departValue is set only
     * while a range is being checked and is cleared again afterward.
     */
    private Date arriveValue;
    private Date departValue;

    private DateSelectionListener listener;

    /**
     * When false, OK still reports the range but leaves the dialog open.
     */
    private boolean canDismiss = true;

    private boolean fromCartFlow;

    /**
     * Null dates become 0, which onCaldroidViewCreated treats as no initial range; for example a
     * null start with a set end preselects nothing.
     */
    public static CalendarFragment newInstance(
            Date start, Date end, boolean isDialog) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putLong("startDate", start == null ? 0 : start.getTime());
        args.putLong("endDate", end == null ? 0 : end.getTime());
        args.putBoolean("isDialog", isDialog);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes without notifying the listener; allowing state loss avoids an exception if state was
     * already saved.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            startTime = getArguments().getLong("startDate");
            endTime = getArguments().getLong("endDate");
            isDialog = getArguments().getBoolean("isDialog", false);
            fromCartFlow = getArguments().getBoolean("fromCartFlow", false);
        }
    }

    /**
     * Adds fromCartFlow to the arguments created by newInstance; onCreate reads it back with a
     * default of false.
     */
    public static CalendarFragment newInstanceFromCart(
            Date start, Date end, boolean isDialog, boolean status) {
        CalendarFragment fragment = newInstance(start, end, isDialog);
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            bundle.putBoolean("fromCartFlow", status);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_calendar, container, false);
        ButterKnife.bind(this, view);
        setupCalendar();
        return view;
    }

    /**
     * Dialog mode only: sizes the window to 90% of screen width, for example 972 pixels on a
     * 1080-pixel display, with wrap-content height and a transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(isDialog){
            Dialog dialog = this.getDialog();
            if(dialog != null){
                Window window = dialog.getWindow();
                if(window != null){
                    DisplayMetrics dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    window.setLayout((int) (dm.widthPixels * 0.9f), LinearLayout.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        }
    }

    public void dismissDialog() {
        this.dismissAllowingStateLoss();
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so showing after the host saved its state
     * does not throw; an IllegalStateException from the manager is only logged, and the dialog is
     * then not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("CalendarFragment", "Exception", e);
        }
    }

    /**
     * Resets labels to their unselected text; in dialog mode it also disables OK and drops its
     * click listener so a previously picked range cannot be confirmed.
     */
    public void clearSelection() {
        arriveContent.setSelected(false);
        arriveDate.setSelected(false);
        departContent.setSelected(false);
        departDate.setSelected(false);
        arriveDate.setText(R.string.label_select_date);
        departDate.setText(R.string.label_select_date);
        nightsView.setText(null);
        if (isDialog) {
            setOkEnabled(false);
            okBtn.setOnClickListener(null);
        }
    }

    /**
     * Clears the pending dates, the labels and the calendar widget, which moves back to today.
     */
    public void reset() {
        arriveValue = null;
        departValue = null;
        clearSelection();
        restoreCalendar();
    }

    public void setDismissable(boolean value) {
        this.canDismiss = value;
    }

    public void setListener(DateSelectionListener value) {
        this.listener = value;
    }

    private void notifyError(String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }

    /**
     * Shows a single picked arrival; in selfRegMode the departure box is deselected and a
     * different nights prompt is used.
     */
    private void updateArriveOnly(Date date) {
        arriveContent.setSelected(true);
        arriveDate.setSelected(true);
        arriveDate.setText(AppUtils.formatDateWithDay(date));
        departDate.setText(R.string.label_select_date);
        nightsView.setText(R.string.label_night_selected);

        RAApplication app = RAApplication.getInstance();
        if (app.selfRegMode) {
            departContent.setSelected(false);
            nightsView.setText(R.string.label_night_selected_multiple);
        }
    }

    /**
     * Nights text comes from AppUtils.daysBetween: a result of 1 gives "1 night selected" and 3
     * gives "3 nights selected".
     */
    private void updateRange(Date range1, Date range2) {
        arriveContent.setSelected(true);
        arriveDate.setSelected(true);
        departContent.setSelected(true);
        departDate.setSelected(true);

        arriveDate.setText(AppUtils.formatDateWithDay(range1));
        departDate.setText(AppUtils.formatDateWithDay(range2));

        int days = AppUtils.daysBetween(range1, range2);
        nightsView.setText(days + " night" + (days > 1 ? "s" : "") + " selected");
    }

    private void notifyRange(Date range1, Date range2) {
        if (listener != null) {
            listener.onRangeSelected(range1, range2);
        }
    }

    /**
     * In dialog mode a lone date must not be confirmable, so OK is disabled; embedded mode reports
     * the date to the listener at once.
     */
    private void onSingleDate(Date date) {
        updateArriveOnly(date);
        if (isDialog) {
            setOkEnabled(false);
            okBtn.setOnClickListener(null);
        } else if (listener != null) {
            listener.onSingleDateSelected(date);
        }
    }

    /**
     * Dialog mode wires OK to the range captured here, so each new range replaces the previous
     * click listener; OK checks isEnabled before reporting and dismisses only when canDismiss is
     * true.
     */
    private void onRangeSelected(final Date range1, final Date range2) {
        updateRange(range1, range2);
        if (isDialog) {
            this.setOkEnabled(true);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okBtn.isEnabled()) {
                        notifyRange(range1, range2);
                        if (canDismiss) {
                            dismissAllowingStateLoss();
                        }
                    }
                }
            });
        } else {
            notifyRange(range1, range2);
        }
    }

    /**
     * Looks up the child by the CALENDAR_WIDGET tag given in setupCalendar and does nothing if it
     * has not been added yet.
     */
    private void restoreCalendar() {
        CaldroidFragment calendar = (CaldroidFragment) getChildFragmentManager()
                .findFragmentByTag("CALENDAR_WIDGET");
        if (calendar != null) {
            calendar.clearSelectedDates();
            calendar.moveToDate(new Date());
            calendar.refreshView();
        }
    }

    /**
     * Must run after ButterKnife.bind, since it writes to bound views and its listener callbacks
     * use them.
     */
    private void setupCalendar() {
        nightsView.setText(getResources()
                .getString(R.string.label_night_not_selected));
        if (isDialog) {
            operateBody.setVisibility(View.VISIBLE);
        } else {
            operateBody.setVisibility(View.GONE);
        }

        final CaldroidFragment caldroidFragment = new CaldroidFragment();
        Bundle bundle = new Bundle();
        // Days before today cannot be picked unless cart flow overrides minDate below.
        bundle.putString("minDate",
                AppUtils.formatIsoDate(new Date()));
        bundle.putBoolean("squareTextViewCell", false);
        bundle.putBoolean("disableLeftSwipeInFront", true);
        bundle.putBoolean("enableClickOnDisabledDates", false);

        // Limit the selectable range to the child site dates in cart flow
        if (fromCartFlow) {
            String minDate = PrefsUtils.getInstance().getString("CHILD_SITE_START_DATE", null);
            bundle.putString("minDate", minDate);
            String maxDate = PrefsUtils.getInstance().getString("CHILD_SITE_END_DATE", null);
            bundle.putString("maxDate", maxDate);
        }

        // selfRegMode and lastUpdate are read once here, so later changes are not seen by this
        // calendar's taps.
        final boolean selfRegMode = RAApplication.getInstance().selfRegMode;

        caldroidFragment.setArguments(bundle);
        final Date lastUpdate = RAApplication.getInstance().getLastUpdate();
        caldroidFragment.setCaldroidListener(new CaldroidListener() {

            @Override
            public void onCaldroidViewCreated() {
                if (caldroidFragment != null) {
                    // Restores the initial range only when both ends are set; dialog mode goes
                    // through onRangeSelected so OK is armed, while embedded mode only updates the
                    // labels without calling the listener.
                    if(startTime > 0 && endTime > 0){
                        Date start = new Date(startTime);
                        Date end = new Date(endTime);
                        caldroidFragment.clearSelectedDates();
                        caldroidFragment.setSelectedDates(start, end);
                        caldroidFragment.moveToDate(start);
                        caldroidFragment.refreshView();
                        if (isDialog) {
                            onRangeSelected(start, end);
                        } else {
                            updateRange(start, end);
                        }
                    }
                }
            }

            @Override
            public void onSelectDate(final Date date, View view) {
                // Every tap starts from a blank calendar and blank labels; the branches below
                // redraw what should stay selected.
                caldroidFragment.clearSelectedDates();
                CalendarFragment.this.clearSelection();

                // In selfRegMode the arrival is pinned to lastUpdate, so each tap chooses only the
                // departure.
                if (selfRegMode) {
                    arriveValue = lastUpdate;
                }

                // Set the from date if it is null
                if (arriveValue == null) {
                    arriveValue = date;
                    departValue = null;
                    caldroidFragment.setSelectedDate(arriveValue);
                    onSingleDate(arriveValue);
                } else if (departValue != null && !selfRegMode) {
                    // A complete range exists, so start a new one from the selected date
                    arriveValue = date;
                    departValue = null;
                    caldroidFragment.setSelectedDate(arriveValue);
                    onSingleDate(arriveValue);
                } else if (arriveValue.getTime() == date.getTime()) {
                    // Check whether the date is equal to from date
                    caldroidFragment.setSelectedDate(arriveValue);
                    // Tapping the arrival again keeps it as a single date rather than forming a
                    // zero-night range.
                    onSingleDate(arriveValue);
                } else {
                    if (arriveValue.after(date)) {
                        // The selected To Date is before From Date so we need
                        // to set from date to the To Date and To date to the
                        // From Date
                        departValue = arriveValue;
                        arriveValue = date;
                    } else {
                        departValue = date;
                    }

                    // An accepted range is drawn and reported, then both values are cleared so the
                    // next tap starts a new range.
                    if (AppUtils.isWithinYear(arriveValue, departValue)) {
                        caldroidFragment.setSelectedDates(arriveValue, departValue);
                        onRangeSelected(arriveValue, departValue);

                        arriveValue = null;
                        departValue = null;
                    } else {
                        // A range failing isWithinYear keeps the arrival, drops the departure and
                        // reports label_max_stay through onError; the return skips refreshView.
                        departValue = null;
                        notifyError(getString(R.string.label_max_stay));
                        return;
                    }
                }

                caldroidFragment.refreshView();
            }
        });

        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        // Replacing with the CALENDAR_WIDGET tag lets restoreCalendar find this child later;
        // committing with state loss avoids an exception if state was already saved.
        transaction.replace(R.id.content, caldroidFragment, "CALENDAR_WIDGET");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only the enabled flag and background change; the click handler set in onRangeSelected checks
     * isEnabled.
     */
    private void setOkEnabled(boolean enabled) {
        if (enabled) {
            okBtn.setEnabled(true);
            okBtn.setBackgroundResource(R.drawable.shape_pure_blue_solid_bg);
            okBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            okBtn.setEnabled(false);
            okBtn.setBackgroundResource(R.drawable.shape_light_blue_solid_bg);
            okBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * onSingleDateSelected is called only in embedded mode, onRangeSelected either directly or
     * from OK, and onError when a range fails isWithinYear.
     */
    public interface DateSelectionListener {
        void onSingleDateSelected(Date value);

        void onRangeSelected(Date range1, Date range2);

        void onError(String value);
    }

}
