/*
 * Holds one page of voucher records together with its paging figures (start and end index, page
 * count, total record count) and a results-control object, all exposed through plain getters and
 * setters.
 */
package com.pelvivio.awo.mobile.ra.model.voucher;

import com.pelvivio.awo.mobile.ra.model.common.ResultsControl;

import java.util.ArrayList;
import java.util.List;

public class VoucherResults {
    ResultsControl control;
    int endIndex;
    /**
     * Starts as an empty list, so getRecords returns an empty list rather than null until
     * setRecords replaces it, and setRecords may store null.
     */
    List<VoucherVO> records = new ArrayList<>();
    int startIndex;
    int totalPages;
    int totalRecords;

    public ResultsControl getControl() {
        return control;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public List<VoucherVO> getRecords() {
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

    public void setControl(ResultsControl control) {
        this.control = control;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setRecords(List<VoucherVO> records) {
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
