/*
 * Holds two string keys, a loop key and a nonspecific group key, each of which stays null until
 * its setter is called.
 */
package com.pelvivio.awo.mobile.ra.model.map;

public class GroupKeys {
    private String loopKey, nonspecificGroupKey;

    public String getLoopKey() {
        return loopKey;
    }

    public String getNonspecificGroupKey() {
        return nonspecificGroupKey;
    }

    public void setLoopKey(String loopKey) {
        this.loopKey = loopKey;
    }

    public void setNonspecificGroupKey(String nonspecificGroupKey) {
        this.nonspecificGroupKey = nonspecificGroupKey;
    }

}
