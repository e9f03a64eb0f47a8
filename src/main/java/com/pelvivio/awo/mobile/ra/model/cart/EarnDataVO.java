package com.pelvivio.awo.mobile.ra.model.cart;

// Class member variables here map directly to JSON fields in the response.
// DO NOT CHANGE their names unless you want them to NOT be recognized

public class EarnDataVO {

	/**
	 * A primitive long, so a missing value reads as 0 points.
	 */
	private long points;

	/**
	 * May be null when the response names no program.
	 */
	private MembershipProgramVO program;

	/**
	 * 
	 * @return the points
	 */
	public long getPoints() {
		return points;
	}

	/**
	 * 
	 * @return the program
	 */
	public MembershipProgramVO getProgram() {
		return program;
	}

	/**
	 * 
	 * @param points
	 *            the points to set
	 */
	public void setPoints(final long points) {
		this.points = points;
	}

	/**
	 * 
	 * @param program
	 *            the program to set
	 */
	public void setProgram(final MembershipProgramVO program) {
		this.program = program;
	}
}
