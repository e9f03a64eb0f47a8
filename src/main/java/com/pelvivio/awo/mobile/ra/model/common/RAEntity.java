/*
 * All three values are fixed in the constructor and no setter exists, so an entry never changes;
 * value stays a string, even for a fee amount.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * A named entry with an id and a value: a campsite type of the filter lists, a fee or tax line, a menu item.
 */
public class RAEntity {
    private int id;
    private String name;
    private String value;

    public RAEntity(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
