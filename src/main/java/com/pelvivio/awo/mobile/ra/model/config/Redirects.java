package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

import lombok.Getter;

/**
 * A redirect entry pairing an id with its contracts; both stay null until their setters run.
 */
public class Redirects {
    /* Returns the list of contracts contained in the redirect. */
    @Getter
    private List<Contracts> contracts;

    /* Returns the redirects id. */
    @Getter
    private String id;

    /* Sets the list of contracts contained in the redirect. */
    public void setContracts(List<Contracts> contracts) {
        this.contracts = contracts;
    }

    /* Sets the redirect's id. */
    public void setId(String id) {
        this.id = id;
    }
}
