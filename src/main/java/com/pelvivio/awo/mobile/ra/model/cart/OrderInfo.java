/*
 * Pairs a type string with an ordered list of OrderLineInfo lines, each holding a section, a type
 * and its parameters; lines starts null.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class OrderInfo {
    private List<OrderLineInfo> lines;
    private String type;

    public List<OrderLineInfo> getLines() {
        return lines;
    }

    public String getType() {
        return type;
    }

    public void setLines(List<OrderLineInfo> lines) {
        this.lines = lines;
    }

    public void setType(String type) {
        this.type = type;
    }
}
