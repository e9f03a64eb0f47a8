package com.pelvivio.awo.mobile.ra.model.reservation;

/**
 * Event to ask to refresh the data for permit or reservation data.
 */
public class RefreshReservationEvent {

    //Left intentionally blank
}
