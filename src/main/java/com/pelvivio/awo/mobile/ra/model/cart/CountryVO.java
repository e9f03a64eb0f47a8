package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

/**
 * Mirrors CountryVO.java in activenet project.
 * 
 * 
 * 
 */
/**
 * Country Classes
 */
public class CountryVO {
	/**
	 * The defaults stand for an unselected placeholder: an empty code, a "Please Select" label and
	 * id 0. They remain in place for any field the response leaves out.
	 */
	private String countryCode = "";
	private String countryName = "Please Select";
	private long id = 0;

	// Do not change this map name unless you change the JSON Server side
	// message which returns this value
	private List<StateCfg> states;

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return the countryName
	 */
	public String getCountryName() {
		return countryName;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the states
	 */
	public List<StateCfg> getStates() {
		return states;
	}

	/**
	 * @param countryCode
	 *            the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * @param countryName
	 *            the countryName to set
	 */
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param states
	 *            the states to set
	 */
	public void setStates(List<StateCfg> states) {
		this.states = states;
	}
}
