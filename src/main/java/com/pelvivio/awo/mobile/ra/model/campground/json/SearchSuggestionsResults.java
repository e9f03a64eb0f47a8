/*
 * Wraps the list of search suggestions; getItems returns the stored list itself, or null if
 * setItems was never called.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

import java.util.List;

public class SearchSuggestionsResults {
    private List<SearchSuggestion> items;

    public List<SearchSuggestion> getItems() {
        return this.items;
    }

    public void setItems(List<SearchSuggestion> items) {
        this.items = items;
    }
}
