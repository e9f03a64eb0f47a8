/*
 * Holds one page of search results: the records, paging figures, a ResultsControl and
 * ActiveAdvantageInfo. totalRecords, totalPages, startIndex and endIndex are plain stored ints,
 * set independently and never computed from records, so they agree with the list only if the
 * caller sets them that way.
 */
package com.pelvivio.awo.mobile.ra.model.search.json;

import com.pelvivio.awo.mobile.ra.model.campsite.json.ActiveAdvantageInfo;
import com.pelvivio.awo.mobile.ra.model.common.ResultsControl;

import java.util.List;

public class SearchResults {
    private int totalRecords;
    private int totalPages;
    private ActiveAdvantageInfo actvAdvInfo;
    /**
     * Paired with endIndex to describe the page span; both default to 0 until set.
     */
    private int startIndex;
    /**
     * Null until setRecords runs, and the getter hands back the same list object, so changes to it
     * are seen by every holder.
     */
    private List<SearchResultItem> records;
    private ResultsControl control;
    private int endIndex;

    public ActiveAdvantageInfo getActvAdvInfo() {
        return actvAdvInfo;
    }

    public ResultsControl getControl() {
        return control;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public List<SearchResultItem> getRecords() {
        return records;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setActvAdvInfo(ActiveAdvantageInfo actvAdvInfo) {
        this.actvAdvInfo = actvAdvInfo;
    }

    public void setControl(ResultsControl control) {
        this.control = control;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setRecords(List<SearchResultItem> records) {
        this.records = records;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
