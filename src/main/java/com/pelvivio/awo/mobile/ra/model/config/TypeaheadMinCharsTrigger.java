package com.pelvivio.awo.mobile.ra.model.config;

import lombok.Getter;

/**
 * Per-provider typeahead thresholds; each defaults to 0 if its setter is never called.
 */
public class TypeaheadMinCharsTrigger {
    /* Returns the minimum number of characters to trigger a typeahead search
     for the contract provider. */
    @Getter
    private int contract;

    /* Returns the minimum number of characters to trigger a typeahead search
     for the internal provider. */
    @Getter
    private int internal;

    /* Returns the minimum number of characters to trigger a typeahead search
     for the web provider. */
    @Getter
    private int web;

    /* Sets the minimum number of characters to trigger a typeahead search
     for the contract provider. */
    public void setContract(int contract) {
        this.contract = contract;
    }

    /* Sets the minimum number of characters to trigger a typeahead search
     for the internal provider. */
    public void setInternal(int internal) {
        this.internal = internal;
    }

    /* Sets the minimum number of characters to trigger a typeahead search
     for the web provider. */
    public void setWeb(int web) {
        this.web = web;
    }
}
