/*
 * Holds the signed-in user's id, names and a logged-in flag; there are setters only for loggedIn,
 * so the id and names are filled by other means.
 */
package com.pelvivio.awo.mobile.ra.model.user;

public class RAUser {
    private String userID;
    private String firstName;
    private String lastName;
    private boolean loggedIn;

    public String getUserID() {
        return userID;
    }

    /**
     * Joins the two names with one space using string concatenation, so a null part prints as the
     * word null; for example, firstName Ana with lastName null yields "Ana null".
     */
    public String getUserName(){
        return firstName+" "+lastName;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
