/*
 * Groups what a login needs: email, password, a remember flag and the resulting RAUser. It holds
 * data only and performs no login itself.
 */
package com.pelvivio.awo.mobile.ra.model.user;

public class LoginProfile {

    /**
     * The field is named isRemember while its accessors are isRemember() and setRemember(), so
     * property-name-based mapping sees the property as remember.
     */
    private boolean isRemember;
    private String email;
    private String password;
    private RAUser user;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public RAUser getUser() {
        return user;
    }

    public boolean isRemember(){
        return isRemember;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemember(boolean remember) {
        isRemember = remember;
    }

    public void setUser(RAUser user) {
        this.user = user;
    }


}
