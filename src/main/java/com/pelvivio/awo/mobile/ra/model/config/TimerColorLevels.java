package com.pelvivio.awo.mobile.ra.model.config;

import lombok.Getter;

/**
 * One color level of a timer: levelClass applies once levelTime, in milliseconds, is reached.
 */
public class TimerColorLevels {
    /* The timer's color class. */
    @Getter
    private String levelClass;

    /* The time at which to display the timer's color level in ms. */
    @Getter
    private long levelTime;

    /* Sets the timer's color class. */
    public void setLevelClass(String levelClass) {
        this.levelClass = levelClass;
    }

    /* Sets the time at which to display the timer's color level in ms. */
    public void setLevelTime(long levelTime) {
        this.levelTime = levelTime;
    }
}
