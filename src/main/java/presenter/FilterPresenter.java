/*
 * Keeps a reference to the attached FilterView until detachView sets it back to null.
 */
package presenter;

import app.api.ReservationApi;

/**
 * Presenter of the filter screens. The filters are chosen locally, so it only holds the screen
 * between attach and detach.
 */
public class FilterPresenter {

    private final ReservationApi api;
    private FilterView view;

    public FilterPresenter(ReservationApi api) {
        this.api = api;
    }

    public void attachView(FilterView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
