/*
 * One page of reservation results: the ReservationItem records plus start and end indexes, total
 * pages, total records and a ResultsControl. The numbers are stored as given and never checked
 * against the size of records.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import com.pelvivio.awo.mobile.ra.model.common.ResultsControl;

import java.util.List;

public class Reservations {

	/**
	 * The fields have package access, so classes in this package can read or write them directly
	 * without the setters.
	 */
	ResultsControl control;
	int endIndex;
	/**
	 * The elements are raw ReservationItem, so each record's details type is unknown and reads of
	 * getDetails need a cast.
	 */
	List<ReservationItem> records;
	int startIndex;
	int totalPages;
	int totalRecords;

	public ResultsControl getControl() {
		return control;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public List<ReservationItem> getRecords() {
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

	public void setRecords(List<ReservationItem> records) {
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
