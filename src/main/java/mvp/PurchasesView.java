/*
 * Gets the results of PurchasesListener: the first page of either list, passed on exactly as
 * received.
 */
package mvp;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherResults;

/** The "My purchases" section: opens the vouchers or the discount passes once loaded. */
public interface PurchasesView {
    void showVouchers(VoucherResults results);

    void showDiscountPasses(PassResults results);

    void handleServerError(ServerException exception);
}
