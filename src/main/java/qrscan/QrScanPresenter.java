/*
 * Drives the QR self-registration flow, ending with campsite results on screen. A scanned code is
 * parsed into the facility field. Login is then confirmed and the facility's self-registration
 * status fetched. Its arrival date is turned into a one-night search, and the results are shown.
 * Each step starts the next from its success callback, so the order is fixed: onQrScanned,
 * verifyLogin, checkSelfRegStatus, selectArrivalDate, searchCampsites. The view and facility
 * fields are shared state read later by callbacks, and the static accessors let the two callback
 * classes reach them. setView must be called before a scan, because several steps use view without
 * a null check.
 */
package qrscan;

import android.text.TextUtils;

import app.api.ReservationApi;
import app.core.MessageDialog;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.CommonError;
import com.pelvivio.awo.mobile.ra.model.facility.SelfRegStatus;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.scan.ScanQrCodeActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.ToastUtils;
import com.google.gson.Gson;

import callback.ApiCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class QrScanPresenter{
    /**
     * Async callbacks check this for null before use. Direct steps such as verifyLogin and
     * searchCampsites assume it is set.
     */
    private QrScanView view;
    private ReservationApi api;
    /**
     * Built from the last scanned code and reused by every later step. Its name starts as a
     * placeholder and is replaced from the status response when one is given.
     */
    private FacilityDetail facility;

    public QrScanPresenter(ReservationApi api) {
        this.api = api;
    }

    private void showInvalidQrCode() {
        if (view != null) view.showAlert(
                view.getContext().getString(R.string.app_name),
                "Invalid QR Code",
                this::reloadScreen
        );
    }

    public void setView(QrScanView view) {
        this.view = view;
    }

    // Expected QR content: contractCode|facilityId[|loopId]
    public void onQrScanned(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }

        // Text without any separator cannot hold a facility id, so it is rejected before
        // splitting.
        if (!qrCode.contains("|")) {
            showInvalidQrCode();
            return;
        }

        // StringUtils.split drops empty tokens, so "A||5" yields two parts, ["A","5"], and a code
        // made only of separators yields none.
        String[] params = org.apache.commons.lang3.StringUtils.split(qrCode, "|");
        String loopId = null;
        String facilityid = null;

        if (params.length == 2) {
            facilityid = params[1];

            if (org.apache.commons.lang3.StringUtils.isBlank(facilityid) || !TextUtils.isDigitsOnly(facilityid)) {
                showInvalidQrCode();
                return;
            }
        }

        // Three parts add a loop id that must be digits. Here the facility id is checked only by
        // parseLong below.
        if (params.length == 3) {
            facilityid = params[1];
            loopId = params[2];

            if (org.apache.commons.lang3.StringUtils.isBlank(loopId) || !TextUtils.isDigitsOnly(loopId)) {
                showInvalidQrCode();
                return;
            }
        }

        // With zero, one or more than three parts, facilityid stays null. Long.parseLong(null)
        // throws NumberFormatException, so those codes also reach the invalid-code alert.
        facility = new FacilityDetail();
        try {
            facility.setId(Long.parseLong(facilityid));
            facility.setLoopId(loopId);
        } catch (NumberFormatException e) {
            showInvalidQrCode();
            return;
        }
        // The contract code in params[0] is not validated. "Scanner" stays as the name until the
        // status response supplies one.
        facility.setContrCode(params[0]);
        facility.setName("Scanner");

        verifyLogin();
    }

    private void verifyLogin() {
        // A local logged-out state goes straight to login. Otherwise the server is asked for the
        // user, and only a user it reports as logged in moves on to the status check.
        if (!AppUtils.isLoggedIn()) {
            view.showLogin();
            return;
        }

        view.showLoading(false, null);
        api.getUser(new ApiCallback<RAUser>() {
            @Override
            public void onSuccess(RAUser raUser) {
                if (raUser != null && raUser.isLoggedIn()) {
                    if (view != null) {
                        view.dismissLoadingDialog();
                        checkSelfRegStatus();

                    }
                } else {
                    if (view != null) {
                        view.dismissLoadingDialog();
                        view.showLogin();
                    }
                }
            }

            @Override
            public void onError(ServerException e) {
                if (view != null) {
                    view.dismissLoadingDialog();
                    view.handleError(e, () -> view.reloadData());
                }
            }
        });
    }

    /**
     * Fetches the self-registration status for the scanned contract code and facility id. An
     * active status with a context moves on to the arrival date. An active status without a
     * context stops with the dialog dismissed. An inactive status shows an alert that finishes the
     * screen. This is also re-run after the cart is abandoned.
     */
    public void checkSelfRegStatus() {
        view.showLoading(false, null);
        api.getSelfRegStatus(facility.getContrCode(), facility.getId(), new ApiCallback<SelfRegStatus>() {
            @Override
            public void onSuccess(SelfRegStatus status) {
                if (view != null) {
                    view.dismissLoadingDialog();

                    if (status.isActive()) {
                        SelfRegStatus.ContextBean context = status.getContext();
                        if (context != null) {
                            String arrivalDate = context.getArrivalDate();
                            SelfRegStatus.ContextBean.FacilityBean facilityBean = context.getFacility();
                            if (facilityBean != null) {
                                facility.setName(facilityBean.getName());
                            }

                            selectArrivalDate(arrivalDate);
                        }

                    } else {

                        view.showAlert(
                                view.getContext().getString(R.string.research_error_dialog_title),
                                view.getContext().getString(R.string.luyn_enot093_msg_err_fail_get_arrive_date),
                                () -> view.finish()
                        );
                    }
                }
            }

            @Override
            public void onError(ServerException e) {
                // The loading dialog is dismissed first because handleSelfRegError may show its
                // own dialog and return early.
                if (view != null) view.dismissLoadingDialog();
                if (handleSelfRegError(e)) {
                    return;
                }

                if (view != null) {
                    view.dismissLoadingDialog();
                    view.handleError(e, () -> view.reloadData());
                }
            }
        });
    }

    /**
     * The callback is built from every argument so a refreshed session can repeat the identical
     * search, and the loading view receives it too. Filters come from the shared
     * HomeActivity.searchFilter, not from the scanned code.
     */
    private void searchCampsites(String loopId, long payId, String sortBy, String contractCode, long id, Date arrivalDate, Date departureDate, int retryCount) {
        CampsiteSearchCallback callback = new CampsiteSearchCallback(this, arrivalDate, departureDate, retryCount, loopId, payId, sortBy, contractCode, id);
        view.showLoadingWithCallback(callback);
        api.searchCampsites(contractCode, id, loopId, payId, arrivalDate, departureDate, 0, AppUtils.buildFilterParams(HomeActivity.searchFilter), callback);
    }

    /**
     * On success this resumes the flow at the status check rather than at login. A failure only
     * reports the error, and the flow stops.
     */
    private void clearCart() {
        view.showLoading(false, null);
        api.abandonCart(0L, new ApiCallback<ShoppingCartVO>() {
            @Override
            public void onSuccess(ShoppingCartVO shoppingCartVO) {
                if (view != null) {
                    view.dismissLoadingDialog();
                    view.showCartCleared();
                    ToastUtils.showToast(view.getContext().getString(R.string.luyn_enot003_msg_success_delete_item));
                    checkSelfRegStatus();
                }
            }

            @Override
            public void onError(ServerException e) {
                if (view != null) {
                    view.dismissLoadingDialog();
                    view.handleServerError(e);
                }
            }
        });
    }

    /**
     * Returns true once it has shown a dialog for a known self-registration fault, and false when
     * the caller should show its generic error. The message is parsed as a JSON CommonError, and
     * only the first fault's code is examined, ignoring case. SR0001 to SR0006 share one alert
     * that returns home. SR0007 reports the allowed time window, and SR0009 opens the
     * cart-conflict dialog. Any other code, an empty message, or text Gson cannot parse yields
     * false.
     */
    private boolean handleSelfRegError(ServerException e) {
        String message = e.getMessage();
        if (TextUtils.isEmpty(message)) return false;
        String[] errCodes = new String[]{"SR0001", "SR0002", "SR0003", "SR0004", "SR0005", "SR0006"};

        try {
            CommonError summary = new Gson().fromJson(message, CommonError.class);
            if (summary != null) {
                List<CommonError.Fault> faults = summary.getFaults();
                if (faults != null && faults.size() != 0) {
                    String faultsCode = faults.get(0).getCode();
                    boolean isErrorCode = false;

                    for (int i = 0; i < 6; i++) {
                        if (errCodes[i].equalsIgnoreCase(faultsCode)) {
                            isErrorCode = true;
                            break;
                        }
                    }

                    if (isErrorCode) {
                        view.showAlert(
                                view.getContext().getString(R.string.research_error_dialog_title),
                                view.getContext().getString(R.string.research_error_dialog_msg),
                                this::restartScan);
                        return true;
                    }

                    if ("SR0007".equalsIgnoreCase(faultsCode)) {
                        List<CommonError.Field> msgParams = faults.get(0).getMsgParams();
                        // An SR0007 fault without parameters is left to the generic error path.
                        if (msgParams == null || msgParams.size() == 0) return false;

                        Iterator<CommonError.Field> iterator = msgParams.iterator();
                        // A missing start or end field leaves an empty string in the message. If a
                        // name repeats, its last value wins.
                        String startTime = "";
                        String endTime = "";

                        while (iterator.hasNext()) {
                            CommonError.Field field = iterator.next();

                            if ("selfregstarttime".equalsIgnoreCase(field.getName())) {
                                startTime = field.getValue();
                            }

                            if ("selfregendtime".equalsIgnoreCase(field.getName())) {
                                endTime = field.getValue();
                            }
                        }

                        String msg = String.format(view.getContext().getString(R.string.luyn_enot093_msg_err_outside_selfreg_time), startTime, endTime);

                        view.showAlert(
                                view.getContext().getString(R.string.luyn_enot093_err_selfreg_time),
                                msg,
                                this::restartScanAfterTimeError);
                        return true;
                    }

                    if ("SR0009".equalsIgnoreCase(faultsCode)) {
                        showCartConflictDialog();
                        return true;
                    }

                }
            }
        } catch (Exception ignored) {
            // Not a structured error response; let the caller handle it.
        }

        return false;
    }

    /**
     * Both restart actions cast the view to ScanQrCodeActivity, so the attached view must be that
     * activity or a ClassCastException follows.
     */
    private void restartScan() {
        ((ScanQrCodeActivity) view).openHome();
    }

    private void restartScanAfterTimeError() {
        ((ScanQrCodeActivity) view).openHome();
    }

    private void reloadScreen() {
        view.reloadData();
    }

    /**
     * Parses the arrival date as yyyy-MM-dd in the default locale. A null or malformed value is
     * caught and shows an alert that closes the screen. The time part is stripped and the date
     * stored as the application's last update. Departure is the next day, also stripped, so a stay
     * from day D departs on D+1. The search then starts with pay id 0, a null sort key and retry
     * count 0.
     */
    private void selectArrivalDate(String dateStr) {
        Date arrivalDate;
        try {
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            arrivalDate=sdf.parse(dateStr);
        } catch (Exception e) {
            view.showAlert(
                    view.getContext().getString(R.string.research_error_dialog_title),
                    view.getContext().getString(R.string.luyn_enot093_msg_err_fail_get_arrive_date),
                    this::closeScreen
            );
            return;
        }

        Calendar calendar=Calendar.getInstance(Locale.getDefault());
        arrivalDate = AppUtils.stripTime(arrivalDate);
        RAApplication.getInstance().setLastUpdate(arrivalDate);
        calendar.setTime(arrivalDate);
        // Adding to Calendar.DATE rolls over month and year ends, so the last day of a month
        // departs on the first day of the next.
        calendar.add(Calendar.DATE ,1);
        Date departureDate=calendar.getTime();
        departureDate = AppUtils.stripTime(departureDate);

        searchCampsites(facility.getLoopId(), 0, null, facility.getContrCode(), facility.getId(), arrivalDate, departureDate, 0 );
    }

    private void closeScreen() {
        view.finish();
    }

    /**
     * Shown for fault SR0009. The confirm listener abandons the cart through clearCart. The
     * overridden positive action keeps the dialog's default behavior via super, then tells the
     * view the conflict was cancelled.
     */
    private void showCartConflictDialog() {
        final String message = view.getContext().getString(R.string.luyn_scanner_msg_cart_conflict);
        MessageDialog messageDialog = new MessageDialog(view.getContext(), view.getContext().getString(R.string.luyn_cmn_txt_conflict),
                message,"Continue","Abandon",
                new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        QrScanPresenter.this.clearCart();
                    }
                }) {
            @Override
            public void onPositive() {
                super.onPositive();
                QrScanPresenter.this.view.onCartConflictCancelled();
            }
        };
        messageDialog.show();

    }

    /**
     * These package-level accessors let the callback classes read this presenter's state and
     * restart a search. They return the current values, so pending callbacks see a view that was
     * replaced or cleared later.
     */
    static FacilityDetail getFacility(QrScanPresenter presenter) {
        return presenter.facility;
    }

    static ReservationApi getApi(QrScanPresenter presenter) {
        return presenter.api;
    }

    static QrScanView getView(QrScanPresenter presenter) {
        return presenter.view;
    }

    static void searchCampsitesFor(QrScanPresenter presenter, String loopId, long payId, String sortBy, String contractCode, long id, Date arrivalDate, Date departureDate, int retryCount) {
        presenter.searchCampsites(loopId, payId, sortBy, contractCode, id, arrivalDate, departureDate, retryCount);
    }
}
