package com.pelvivio.awo.mobile.ra.model.config;

/**
 * Booking redirect block of the main configuration.
 */
public class BookingRedirect {
}
