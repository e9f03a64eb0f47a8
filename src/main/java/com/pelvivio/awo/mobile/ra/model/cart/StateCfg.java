/*
 * Mutable record pairing a country code with a state code, name and numeric ID, set and read
 * through plain accessors that validate nothing.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class StateCfg {
	private String countryCode;
	private String stateCode;
	private String stateName;
	/**
	 * Explicitly 0 until setStateID runs; the three string fields start null.
	 */
	private long stateID = 0;

	public String getCountryCode() {
		return countryCode;
	}

	public String getStateCode() {
		return stateCode;
	}

	public long getStateID() {
		return stateID;
	}

	public String getStateName() {
		return stateName;
	}

	public void setCountryCode(final String countryCode) {
		this.countryCode = countryCode;
	}

	public void setStateCode(final String stateCode) {
		this.stateCode = stateCode;
	}

	public void setStateID(final long stateID) {
		this.stateID = stateID;
	}

	public void setStateName(final String stateName) {
		this.stateName = stateName;
	}
}
