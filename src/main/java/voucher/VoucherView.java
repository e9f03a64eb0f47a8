package voucher;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherVO;

import base.ErrorView;

import java.util.List;

/**
 * Definition of the voucher view.
 */
public interface VoucherView extends ErrorView {

    /**
     * Called when a page of vouchers was loaded.
     *
     * @param page The page index the returned vouchers are for.
     * @param totalPages The total number of expected pages.
     * @param results The vouchers to return.
     */
    void onVouchersLoaded(int page, int totalPages, List<VoucherVO> results);

    /**
     * Called when voucher loading failed.
     *
     * @param error The voucher loading error.
     */
    void onLoadFailed(ServerException error);
}
