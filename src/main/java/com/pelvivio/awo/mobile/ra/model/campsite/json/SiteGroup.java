/*
 * Carries one site group's id, name, people limit and site count through plain getters and
 * setters; groupId and numSites start at 0, and the name and limit start at null when unset.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

public class SiteGroup {
    private long groupId;
    private String groupName;
    /**
     * The people limit is kept as text, not a number, so callers that need arithmetic on it must
     * parse it themselves.
     */
    private String maxPeople;
    private int numSites;

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMaxPeople() {
        return maxPeople;
    }

    public int getNumSites() {
        return numSites;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMaxPeople(String maxPeople) {
        this.maxPeople = maxPeople;
    }

    public void setNumSites(int numSites) {
        this.numSites = numSites;
    }
}
