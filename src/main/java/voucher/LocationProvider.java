/*
 * Requests one page of vouchers from ReservationApi and passes the outcome to whichever
 * VoucherView is attached when the callback runs. setView must come before the response arrives,
 * or the result is dropped.
 */
package voucher;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.RAPageState;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherResults;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherVO;

import app.api.ReservationApi;

import callback.ApiCallback;

import java.util.List;

public class LocationProvider {

    ReservationApi repository;
    /**
     * Read inside the callbacks when they run rather than when the request is made, so a view set
     * to null before the response arrives receives nothing.
     */
    VoucherView view;


    public LocationProvider(ReservationApi repo) {
        this.repository = repo;

    }


    /**
     * Attaches the voucher view to this presenter.
     *
     * @param view The voucher view to attach.
     */
    public void setView(VoucherView view) {
        this.view = view;

    }

    public void onDestroy() {
        //no-op
    }


    public void loadPage(int indexLocation){
        // The page sent to the api and reported back to the view is one more than the argument, so
        // loadPage(0) requests and reports page 1.
        int pageIndex = indexLocation+1;


        RAPageState state = new RAPageState(pageIndex);

        repository.getVouchers(state, new ApiCallback<VoucherResults>() {
            @Override
            public void onError(ServerException th) {
                if (view != null) {
                    view.onLoadFailed(th);
                }
            }

            @Override
            public void onSuccess(VoucherResults voucherResults) {
                if (view != null) {
                    // The view gets the requested page number, not one taken from the response,
                    // together with the response's total page count and records.
                    int totalPages = voucherResults.getTotalPages();
                    List<VoucherVO> records = voucherResults.getRecords();
                    view.onVouchersLoaded(pageIndex, totalPages, records);

                }
            }
        });

    }
}
