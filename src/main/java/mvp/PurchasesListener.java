/*
 * Drives the My purchases screen: each open call fetches page 0 of one list and hands the result,
 * or the server error, to the attached view.
 */
package mvp;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.RAPageState;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherResults;

import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;

/** My purchases: loads the first page of active discount passes (GET account/discountpasses) or of vouchers (GET account/vouchers). */
public class PurchasesListener {
    private final ReservationApi api;
    private final LocalService session;
    /**
     * Stays set once attached; callbacks skip the view only while it is null, before attachView.
     */
    private PurchasesView view;

    public PurchasesListener(ReservationApi api, LocalService session) {
        this.api = api;
        this.session = session;
    }

    public void attachView(PurchasesView view) {
        this.view = view;
    }

    public void openPasses() {
        // Passing true restricts the request to active passes; only the first page is fetched, and
        // the result is passed on unchanged.
        api.getPasses(true, new RAPageState(0), new ApiCallback<PassResults>() {
            @Override
            public void onSuccess(PassResults result) {
                if (view != null) view.showDiscountPasses(result);
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.handleServerError(error);
            }
        });
    }

    public void openVouchers() {
        // Vouchers need no active flag; as in openPasses, both outcomes go to the view only if one
        // is attached.
        api.getVouchers(new RAPageState(0), new ApiCallback<VoucherResults>() {
            @Override
            public void onSuccess(VoucherResults result) {
                if (view != null) view.showVouchers(result);
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.handleServerError(error);
            }
        });
    }
}
