/*
 * Holds the token as one opaque string; it is not parsed here.
 */
package com.pelvivio.awo.mobile.ra.model.passes;

/**
 * The signed token (JWT) that adds a pass to Google Pay.
 */
public class JWTResVO {
    private String jwt;

    public String getJwt() {
        return jwt;
    }
}
