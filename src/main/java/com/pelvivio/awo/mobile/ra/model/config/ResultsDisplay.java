package com.pelvivio.awo.mobile.ra.model.config;

import lombok.Getter;

/**
 * Display caps default to 0 when unset; internal and web records share one combined limit, while
 * contract records have their own.
 */
public class ResultsDisplay {
    /* Returns the maximum number of contract records displayed. */
    @Getter
    private int maxContract;

    /* Returns the maximum number of internal and web records combined displayed. */
    @Getter
    private int maxInternalAndWeb;

    /* Sets the maximum number of contract records displayed. */
    public void setMaxContract(int maxContract) {
        this.maxContract = maxContract;
    }

    /* Sets the maximum number of internal and web records combined displayed. */
    public void setMaxInternalAndWeb(int maxInternalAndWeb) {
        this.maxInternalAndWeb = maxInternalAndWeb;
    }
}
