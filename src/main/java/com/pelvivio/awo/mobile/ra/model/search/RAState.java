/*
 * Holds the list of RAStateGeo entries; the list stays null until setStates assigns one.
 */
package com.pelvivio.awo.mobile.ra.model.search;

import java.util.List;

public class RAState {
    private List<RAStateGeo> states;

    public List<RAStateGeo> getStates() {
        return states;
    }

    public void setStates(List<RAStateGeo> states) {
        this.states = states;
    }
}
