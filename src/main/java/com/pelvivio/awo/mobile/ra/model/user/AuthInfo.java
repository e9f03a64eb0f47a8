/*
 * Both values are fixed in the constructor and there are no setters, so a changed sign-in needs a
 * new AuthInfo.
 */
package com.pelvivio.awo.mobile.ra.model.user;

/**
 * Saved sign-in of a user.
 */
public class AuthInfo {
    private String email;
    private String password;

    public AuthInfo(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
