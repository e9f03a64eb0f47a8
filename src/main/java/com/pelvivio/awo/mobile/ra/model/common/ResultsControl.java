/*
 * Only the current page number; it reads 0 when absent.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * Paging block of a result list.
 */
public class ResultsControl {
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }
}
