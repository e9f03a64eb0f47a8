package com.pelvivio.awo.mobile.ra.model.config;

import lombok.Getter;

/**
 * Pairs a vendor name with embed markup for its logo; both default to null.
 */
public class SiteSecurityLogos {
    /* Returns the embed html for the vendor logo. */
    @Getter
    private String embed;

    /* Returns the name of the vendor. */
    @Getter
    private String name;

    /* Sets the embed html for the vendor logo. */
    public void setEmbed(String embed) {
        this.embed = embed;
    }

    /* Sets the name of the vendor. */
    public void setName(String name) {
        this.name = name;
    }
}
