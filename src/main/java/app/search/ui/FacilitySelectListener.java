/*
 * Availability view that also switches loading and shows location results, flagged as local or
 * remote.
 */
package app.search.ui;

import com.pelvivio.awo.mobile.ra.model.RALocation;

import java.util.List;

import views.AvailabilityView;

public interface FacilitySelectListener extends AvailabilityView {
    void setLoading(boolean loading);

    void showResults(boolean fromLocal, List<RALocation> results);
}
