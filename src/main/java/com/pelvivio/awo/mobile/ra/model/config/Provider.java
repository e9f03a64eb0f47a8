package com.pelvivio.awo.mobile.ra.model.config;

/**
 * Provider flags are plain booleans that default to false, so an unset flag reads as disabled;
 * getters use the get prefix instead of is.
 */
public class Provider {

    private boolean contract;

    private boolean internal;

    private boolean web;

    /* Returns the contract provider flag. */
    public boolean getContract() {
        return contract;
    }

    /* Returns the internal provider flag. */
    public boolean getInternal() {
        return internal;
    }

    /* Returns the web provider flag. */
    public boolean getWeb() {
        return web;
    }

    /* Sets the contract provider flag. */
    public void setContract(boolean contract) {
        this.contract = contract;
    }

    /* Sets the internal provider flag. */
    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    /* Sets the web provider flag. */
    public void setWeb(boolean web) {
        this.web = web;
    }
}
