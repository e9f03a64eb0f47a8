package com.pelvivio.awo.mobile.ra.model.cart;

public class MembershipProgramVO {

	/**
	 * A primitive long, so a missing id reads as 0.
	 */
	private long programID;
	private String programName;

	/**
	 * @return the programID
	 */
	public long getProgramID() {
		return programID;
	}

	/**
	 * @return the programName
	 */
	public String getProgramName() {
		return programName;
	}

	/**
	 * @param programID
	 *            the programID to set
	 */
	public void setProgramID(long programID) {
		this.programID = programID;
	}

	/**
	 * @param programName
	 *            the programName to set
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}
}
