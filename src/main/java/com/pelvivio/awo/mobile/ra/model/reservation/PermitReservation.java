/*
 * Adds nothing to CampingReservation; it inherits every field, getter and setter.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class PermitReservation extends CampingReservation {
}
