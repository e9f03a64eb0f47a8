/*
 * Top-level holder whose single results field provides the AppsResult containing the linked app
 * list.
 */
package com.pelvivio.awo.mobile.ra.model.apps;

public class JSONResult {
    private AppsResult results;

    public AppsResult getResults() {
        return results;
    }

    public void setResults(AppsResult results) {
        this.results = results;
    }
}
