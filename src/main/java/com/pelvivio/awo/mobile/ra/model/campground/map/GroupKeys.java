/*
 * A loop key and a nonspecific group key attached to a MapItem; both stay null until set.
 */
package com.pelvivio.awo.mobile.ra.model.campground.map;

public class GroupKeys {
  private String loopKey;
  private String nonspecificGroupKey;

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
