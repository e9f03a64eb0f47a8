/*
 * Holds one page of pass summaries together with paging numbers and a ResultsControl. Nothing ties
 * the counters to one another or to the list size. For example, totalPages is not computed from
 * totalRecords, so each value must be set by the caller.
 */
package com.pelvivio.awo.mobile.ra.model.passes;

import com.pelvivio.awo.mobile.ra.model.common.ResultsControl;

import java.util.ArrayList;
import java.util.List;

public class PassResults {

    private ResultsControl control;
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until the setter is
     * given null.
     */
    private List<DiscountPassSummaryVO> discountPassSummaries = new ArrayList<>();
    /**
     * The int counters default to 0 when never set.
     */
    private int endIndex ;
    private int startIndex;
    private int totalPages;
    private int totalRecords;

    public ResultsControl getControl() {
        return control;
    }

    public List<DiscountPassSummaryVO> getDiscountPassSummaries() {
        return discountPassSummaries;
    }

    public int getEndIndex() {
        return endIndex;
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

    public void setControl(ResultsControl control) {
        this.control = control;
    }

    /**
     * Replaces the list reference outright rather than copying into the existing list.
     */
    public void setDiscountPassSummaries(List<DiscountPassSummaryVO> discountPassSummaries) {
        this.discountPassSummaries = discountPassSummaries;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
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
