package com.pelvivio.awo.mobile.ra.model.config;

import lombok.Getter;

/**
 * Timer alert settings. alertTime is a long but displayLength an int, both in milliseconds.
 */
public class TimerAlerts {
    /* The time at which to display the timer alert in ms. */
    @Getter
    private long alertTime;

    /* The timer alert's body text default value. */
    @Getter
    private String defaultTokenBody;

    /* The timer alert's header text default value. */
    @Getter
    private String defaultTokenHeader;

    /* The length of time to display the timer alert in ms. */
    @Getter
    private int displayLength;

    /* The timer alert's display type. */
    @Getter
    private String displayType;

    /* The timer alert's body text translation token. */
    @Getter
    private String translationTokenBody;

    /* The timer alert's header text translation token. */
    @Getter
    private String translationTokenHeader;

    /* Sets the time at which to display the timer alert in ms. */
    public void setAlertTime(long alertTime) {
        this.alertTime = alertTime;
    }

    /* Sets the timer alert's body text default value. */
    public void setDefaultTokenBody(String defaultTokenBody) {
        this.defaultTokenBody = defaultTokenBody;
    }

    /* Sets the timer alert's header text default value. */
    public void setDefaultTokenHeader(String defaultTokenHeader) {
        this.defaultTokenHeader = defaultTokenHeader;
    }

    /* Sets the length of time to display the timer alert in ms. */
    public void setDisplayLength(int displayLength) {
        this.displayLength = displayLength;
    }

    /* Sets the timer alert's display type. */
    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /* Sets the timer alert's body text translation token. */
    public void setTranslationTokenBody(String translationTokenBody) {
        this.translationTokenBody = translationTokenBody;
    }

    /* Sets the timer alert's header text translation token. */
    public void setTranslationTokenHeader(String translationTokenHeader) {
        this.translationTokenHeader = translationTokenHeader;
    }
}
