/*
 * Unlike most models here it has a setter for every field, so callers can build or change summary
 * entries themselves as well as read them from a response.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

/**
 * One product group (site type) of a search with the number of its sites.
 */
public class ProductGroupSummaryItem {
    private long id;
    private String name;
    private int count;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
