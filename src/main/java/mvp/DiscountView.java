/*
 * Receives pass pages, errors and the JWT from DiscountPresenter.
 */
package mvp;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.passes.DiscountPassSummaryVO;

import java.util.List;

/** The discount pass list: pages are zero-based. */
public interface DiscountView {
    void showPasses(int page, int totalPage, List<DiscountPassSummaryVO> passes);

    /**
     * Called for every page after the first; passes may be null and totalPage 0 when the result
     * was null.
     */
    void appendPasses(int page, int totalPage, List<DiscountPassSummaryVO> passes);

    void onLoadError(ServerException exception);

    /** Opens Google Pay's save page for the pass JWT. */
    void openGooglePay(String jwt);
}
