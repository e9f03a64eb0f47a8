/*
 * Carries one campsite lookup between parts of the app: the stay dates, facility and contract that
 * identify it, and the result and summary objects from the json model once they are filled in. Two
 * date pairs are kept, the current arrive/depart pair and a separate initial pair. Each is set on
 * its own through setters, and nothing here links or validates them.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductGroupSummary;

import java.util.Date;

public class CampsiteEvent {

	/**
	 * Dates are stored by reference, not copied, so changing a Date that was passed in also
	 * changes what this event returns.
	 */
	private Date arriveDate;
	private Date departDate;
	private long facilityID;
	private String contractCode;
	private String facilityName;
	private CampsiteResults results;
	private ProductGroupSummary summary;
	/**
	 * Stays false unless setNext changes it.
	 */
	private boolean next;
	private String loopId;
	private Date initArriveDate;
	private Date initDepartDate;
	
	/**
	 * Leaves every field at its default: null references, 0 for facilityID and false for next.
	 */
	public CampsiteEvent() {

	}

	public Date getInitArriveDate() {
		return initArriveDate;
	}

	public void setInitArriveDate(Date initArriveDate) {
		this.initArriveDate = initArriveDate;
	}

	public Date getInitDepartDate() {
		return initDepartDate;
	}

	public void setInitDepartDate(Date initDepartDate) {
		this.initDepartDate = initDepartDate;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public Date getDepartDate() {
		return departDate;
	}

	public void setDepartDate(Date departDate) {
		this.departDate = departDate;
	}

	public long getFacilityID() {
		return facilityID;
	}

	public void setFacilityID(long facilityID) {
		this.facilityID = facilityID;
	}

	public String getFacilityName() {
		return facilityName;
	}

	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	public CampsiteResults getResults() {
		return results;
	}

	public void setResults(CampsiteResults results) {
		this.results = results;
	}

	public ProductGroupSummary getSummary() {
		return summary;
	}

	public void setSummary(ProductGroupSummary summary) {
		this.summary = summary;
	}

	public boolean isNext() {
		return next;
	}

	public void setNext(boolean next) {
		this.next = next;
	}

	/**
	 * Sets only the five lookup keys. results, summary, next, loopId and the initial dates keep
	 * their defaults until their setters are called.
	 */
	public CampsiteEvent(Date arriveDate, Date departDate, long facilityID, String contractCode, String facilityName) {
		super();
		this.arriveDate = arriveDate;
		this.departDate = departDate;
		this.facilityID = facilityID;
		this.contractCode = contractCode;
		this.facilityName = facilityName;
	}

	public String getLoopId() {
		return loopId;
	}

	public void setLoopId(String loopId) {
		this.loopId = loopId;
	}
}
