/*
 * Paging state for a list request: the current page, rows per page, totals and next/previous
 * flags. Every field is a boxed type, so anything not set stays null rather than 0 or false.
 * Nothing here derives one field from another; the caller must keep them consistent.
 */
package com.pelvivio.awo.mobile.ra.model.common;

public class RAPageState {
    private Boolean isNextActive;
    private Boolean isPrevActive;
    private Boolean lastDisplayPage;
    /**
     * Defaults to 20, so a new state asks for 20 rows per page unless changed.
     */
    private Integer numberOfRowsPerPage = 20;
    private Integer pageNumber;
    private Integer size;
    /**
     * Not computed from the row count: 45 rows at 20 per page would mean 3 pages, but the caller
     * must store that itself.
     */
    private Integer totalNumberOfPages;
    private Integer totalNumberOfRows;

    /**
     * Sets only the page number; the flags, size and totals start null.
     */
    public RAPageState(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Boolean getIsNextActive() {
        return isNextActive;
    }

    public Boolean getIsPrevActive() {
        return isPrevActive;
    }

    public Boolean getLastDisplayPage() {
        return lastDisplayPage;
    }

    public Integer getNumberOfRowsPerPage() {
        return numberOfRowsPerPage;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotalNumberOfPages() {
        return totalNumberOfPages;
    }

    public Integer getTotalNumberOfRows() {
        return totalNumberOfRows;
    }

    public void setIsNextActive(Boolean isNextActive) {
        this.isNextActive = isNextActive;
    }

    public void setIsPrevActive(Boolean isPrevActive) {
        this.isPrevActive = isPrevActive;
    }

    public void setLastDisplayPage(Boolean lastDisplayPage) {
        this.lastDisplayPage = lastDisplayPage;
    }

    public void setNumberOfRowsPerPage(Integer numberOfRowsPerPage) {
        this.numberOfRowsPerPage = numberOfRowsPerPage;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotalNumberOfPages(Integer totalNumberOfPages) {
        this.totalNumberOfPages = totalNumberOfPages;
    }

    public void setTotalNumberOfRows(Integer totalNumberOfRows) {
        this.totalNumberOfRows = totalNumberOfRows;
    }
}
