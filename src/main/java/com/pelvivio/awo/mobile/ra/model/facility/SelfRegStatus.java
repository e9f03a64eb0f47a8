/*
 * Models a self-registration status as a tree of nested mutable beans: an active flag with a
 * context, the context holding an arrival date, registration start and end times and a facility,
 * and the facility holding its identity, timezone, map visibility and coordinates. Every level has
 * only the default constructor and getter/setter pairs. Object fields therefore stay null, and
 * numeric and boolean fields stay zero or false, until they are set.
 */
package com.pelvivio.awo.mobile.ra.model.facility;

public class SelfRegStatus {

	private boolean active;
	/**
	 * Null until setContext is called, so callers reading nested facility data must null-check
	 * each level on the way down.
	 */
	private ContextBean context;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public ContextBean getContext() {
		return context;
	}

	public void setContext(ContextBean context) {
		this.context = context;
	}

	public static class ContextBean {

		/**
		 * Dates and times are held as raw strings; nothing in this class parses or validates them
		 * or checks that the start comes before the end.
		 */
		private String arrivalDate;
		private FacilityBean facility;
		private String regEndTime;
		private String regStartTime;

		public String getArrivalDate() {
			return arrivalDate;
		}

		public void setArrivalDate(String arrivalDate) {
			this.arrivalDate = arrivalDate;
		}

		public FacilityBean getFacility() {
			return facility;
		}

		public void setFacility(FacilityBean facility) {
			this.facility = facility;
		}

		public String getRegEndTime() {
			return regEndTime;
		}

		public void setRegEndTime(String regEndTime) {
			this.regEndTime = regEndTime;
		}

		public String getRegStartTime() {
			return regStartTime;
		}

		public void setRegStartTime(String regStartTime) {
			this.regStartTime = regStartTime;
		}

		public static class FacilityBean {

			private String contrCode;
			private CoordinatesBean coordinates;
			private boolean hiddenOnMap;
			private int id;
			private String name;
			/**
			 * The timezone is kept as a plain string; none of the time strings above is converted
			 * with it in this class.
			 */
			private String timezone;

			public String getContrCode() {
				return contrCode;
			}

			public void setContrCode(String contrCode) {
				this.contrCode = contrCode;
			}

			public CoordinatesBean getCoordinates() {
				return coordinates;
			}

			public void setCoordinates(CoordinatesBean coordinates) {
				this.coordinates = coordinates;
			}

			public boolean isHiddenOnMap() {
				return hiddenOnMap;
			}

			public void setHiddenOnMap(boolean hiddenOnMap) {
				this.hiddenOnMap = hiddenOnMap;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getTimezone() {
				return timezone;
			}

			public void setTimezone(String timezone) {
				this.timezone = timezone;
			}

			public static class CoordinatesBean {

				/**
				 * Each coordinate is held once as a double and in two string forms; the setters
				 * are independent, so nothing keeps the three values in agreement.
				 */
				private double latitude;
				private String latitudeDec;
				private String latitudeDegMinSec;
				private double longitude;
				private String longitudeDec;
				private String longitudeDegMinSec;

				public double getLatitude() {
					return latitude;
				}

				public void setLatitude(double latitude) {
					this.latitude = latitude;
				}

				public String getLatitudeDec() {
					return latitudeDec;
				}

				public void setLatitudeDec(String latitudeDec) {
					this.latitudeDec = latitudeDec;
				}

				public String getLatitudeDegMinSec() {
					return latitudeDegMinSec;
				}

				public void setLatitudeDegMinSec(String latitudeDegMinSec) {
					this.latitudeDegMinSec = latitudeDegMinSec;
				}

				public double getLongitude() {
					return longitude;
				}

				public void setLongitude(double longitude) {
					this.longitude = longitude;
				}

				public String getLongitudeDec() {
					return longitudeDec;
				}

				public void setLongitudeDec(String longitudeDec) {
					this.longitudeDec = longitudeDec;
				}

				public String getLongitudeDegMinSec() {
					return longitudeDegMinSec;
				}

				public void setLongitudeDegMinSec(String longitudeDegMinSec) {
					this.longitudeDegMinSec = longitudeDegMinSec;
				}
			}
		}
	}
}
