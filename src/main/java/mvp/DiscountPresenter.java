/*
 * Loads discount passes page by page for the attached view, keeps the first page in local storage
 * as a fallback, and fetches a pass's Google Pay JWT. Every callback checks view before using it,
 * so a reply arriving after detachView is dropped. Server pages pass through show, which calls
 * showPasses for a fresh first page and appendPasses for later ones.
 */
package mvp;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.RAPageState;
import com.pelvivio.awo.mobile.ra.model.passes.DiscountPassSummaryVO;
import com.pelvivio.awo.mobile.ra.model.passes.JWTQueryVO;
import com.pelvivio.awo.mobile.ra.model.passes.JWTResVO;
import com.pelvivio.awo.mobile.ra.model.passes.PassResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.api.ApiClient;
import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;

/**
 * Discount passes: GET account/discountpasses page by page (the first page is kept in the local
 * virtual_passes store and shown from there when the request fails), and the Google Pay JWT of a pass.
 */
public class DiscountPresenter {
    private final ReservationApi api;
    private final LocalService session;
    /**
     * Null until attachView and after detachView; every callback tests it.
     */
    private DiscountView view;

    public DiscountPresenter(ReservationApi api, LocalService session) {
        this.api = api;
        this.session = session;
    }

    public void attachView(DiscountView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Always asks for page 0; isActive selects which of the two stored copies is used.
     */
    public void loadPasses(final boolean isActive) {
        api.getPasses(isActive, new RAPageState(0), new ApiCallback<PassResults>() {
            @Override
            public void onSuccess(PassResults result) {
                if (result != null) {
                    // Deleting and then saving keeps one stored first page per isActive value. A
                    // null result leaves the old copy in place but still reaches show, which
                    // passes a null list and 0 pages.
                    session.deleteVirtualPasses(isActive);
                    session.saveVirtualPasses(new com.google.gson.Gson().toJson(result), isActive);
                }
                show(result, 0, false);
            }

            @Override
            public void onError(ServerException error) {
                // Only page 0 is ever stored, so the fallback is always the first page; the error
                // reaches the view only when nothing is stored.
                PassResults cached = session.getVirtualPasses(isActive, 0);
                if (cached != null) {
                    show(cached, 0, false);
                } else if (view != null) {
                    view.onLoadError(error);
                }
            }
        });
    }

    /** Loads the page after currentPage and appends it. */
    public void loadMorePasses(boolean isActive, final int currentPage) {
        // Pages are zero-based, so after page 2 the request is for page 3.
        final int next = currentPage + 1;
        api.getPasses(isActive, new RAPageState(next), new ApiCallback<PassResults>() {
            @Override
            public void onSuccess(PassResults result) {
                // The page is appended as is, even when null (a null list and 0 pages); later
                // pages are never written to the local store.
                show(result, next, true);
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) {
                    view.onLoadError(error);
                }
            }
        });
    }

    private void show(PassResults result, int page, boolean append) {
        if (view == null) {
            return;
        }
        List<DiscountPassSummaryVO> passes = result == null ? null : result.getDiscountPassSummaries();
        int total = result == null ? 0 : result.getTotalPages();
        if (append) {
            view.appendPasses(page, total, passes);
        } else {
            view.showPasses(page, total, passes);
        }
    }

    /** Positions where a new group of passes (by contract name) starts, with the name to show over it. */
    public Map<Integer, String> getStateHeaders(List<DiscountPassSummaryVO> passes) {
        Map<Integer, String> headers = new HashMap<>();
        String last = null;
        for (int i = 0; i < passes.size(); i++) {
            String name = passes.get(i).getContractName();
            if (i == 0 || !Objects.equals(name, last)) {
                headers.put(i, name);
            }
            last = name;
        }
        return headers;
    }

    public void fetchGooglePayJwt(JWTQueryVO query) {
        // The JWT comes through the application's cached ApiClient, not through the injected api.
        ApiClient client = RAApplication.getInstance().getCache().storage();
        client.fetchPass(query, new ApiCallback<JWTResVO>() {
            @Override
            public void onSuccess(JWTResVO result) {
                // A missing result or JWT is ignored without telling the view.
                if (view != null && result != null && result.getJwt() != null) {
                    view.openGooglePay(result.getJwt());
                }
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) {
                    view.onLoadError(error);
                }
            }
        });
    }
}
