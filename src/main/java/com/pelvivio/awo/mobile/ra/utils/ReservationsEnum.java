/*
 * Plain constants with no fields; name() gives the type string.
 */
package com.pelvivio.awo.mobile.ra.utils;

/**
 * The kinds of reservation the account lists; the names are the server's reservation types.
 */
public enum ReservationsEnum {
    Ticketing, Camping, Marina, Permits
}
