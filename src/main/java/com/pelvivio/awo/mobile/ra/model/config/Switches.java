package com.pelvivio.awo.mobile.ra.model.config;

import lombok.Getter;

/**
 * A named toggle; value defaults to false, so a switch whose value was never set reads as off.
 */
public class Switches {
    /* Returns the toggle's id. */
    @Getter
    private String id;

    private boolean value;

    /* Returns the toggle's value. */
    public boolean getValue() {
        return value;
    }

    /* Sets the toggle's id. */
    public void setId(String id) {
        this.id = id;
    }

    /* Sets the toggle's value. */
    public void setValue(boolean value) {
        this.value = value;
    }
}
