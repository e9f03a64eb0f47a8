/*
 * Takes a scanned QR text and passes it to QrScanPresenter, then acts on what the presenter
 * reports through QrScanView. A code arrives either from the qrCode extra, which is scanned at
 * once, or from the input field on submit. reloadData repeats the current field text after
 * sign-in. The view methods send the user to sign in, show status lines, or turn the presenter's
 * results into a one-night SearchCriteria. That criteria goes to the base activity in
 * self-registration mode.
 */
package com.pelvivio.awo.mobile.ra.modules.scan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;

import java.util.Calendar;
import java.util.Date;

import qrscan.QrScanPresenter;
import qrscan.QrScanView;

/**
 * QR self-registration. The device camera cannot run here, so this screen takes the scanned text
 * (contract|facility[|loop]) from the "qrCode" extra or from its text field, and hands it to
 * QrScanPresenter, which checks the login, the self-registration status and searches one night.
 */
public class ScanQrCodeActivity extends BaseActivity implements QrScanView {

    /**
     * Intent extra key; its value is shown in the input and scanned exactly as given, without
     * trimming.
     */
    public static final String EXTRA_QR_CODE = "qrCode";

    private QrScanPresenter presenter;
    private EditText codeInput;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.scan_qr_title));
        codeInput = (EditText) findViewById(R.id.qr_code_input);
        statusText = (TextView) findViewById(R.id.qr_status);
        Button submit = findViewById(R.id.qr_submit);
        submit.setText(R.string.scan_qr_submit);
        // The lambda reads presenter at click time, so assigning the field below is still in time.
        submit.setOnClickListener(v -> presenter.onQrScanned(codeInput.getText().toString().trim()));

        // Built here with the application's api rather than injected; setView must follow before
        // any scan.
        presenter = new QrScanPresenter(RAApplication.getInstance().getCache().api());
        presenter.setView(this);
        String scanned = getIntent().getStringExtra(EXTRA_QR_CODE);
        if (scanned != null) {
            codeInput.setText(scanned);
            presenter.onQrScanned(scanned);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login screen: scan the same code again.
        if (requestCode == 1001 && resultCode == 8888) {
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        String code = codeInput.getText().toString().trim();
        // An empty field sends nothing, so returning from sign-in before any code was entered does
        // nothing.
        if (!code.isEmpty()) {
            presenter.onQrScanned(code);
        }
    }

    @Override
    public void showLogin() {
        openLogin();
    }

    @Override
    public void showCartCleared() {
        statusText.setText(R.string.scan_qr_cart_cleared);
    }

    @Override
    public void showCampsiteResults(CampsiteResults results, FacilityDetail facility) {
        // The stay that the presenter searched: the arrival date it stored, for one night.
        Date arrive = RAApplication.getInstance().getLastUpdate();
        Calendar calendar = Calendar.getInstance();
        // Departure is arrival plus one day, and Calendar rolls over month and year ends, so day
        // 31 of a 31-day month gives day 1 of the next month.
        calendar.setTime(arrive);
        calendar.add(Calendar.DATE, 1);
        SearchCriteria criteria = new SearchCriteria();
        criteria.setContractCode(facility.getContrCode());
        criteria.setFacilityID(facility.getId());
        criteria.setArriveDate(arrive);
        criteria.setDepartDate(calendar.getTime());
        // Set before the hand-over, so self-registration mode is already on when
        // onAvailabilityResults runs.
        RAApplication.getInstance().setSelfRegMode(true);
        onAvailabilityResults(criteria, results);
    }

    @Override
    public void onCartConflictCancelled() {
        statusText.setText(R.string.luyn_scanner_msg_cart_conflict);
    }
}
