/*
 * Pairs an access code with the vehicle information it belongs to, both held as Strings with plain
 * getters and setters.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class VehicleAccessCode {

	private String accessCode;

	private String vehicleInfo;

	public String getAccessCode() {
		return accessCode;
	}

	public String getVehicleInfo() {
		return vehicleInfo;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public void setVehicleInfo(String vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}
}
