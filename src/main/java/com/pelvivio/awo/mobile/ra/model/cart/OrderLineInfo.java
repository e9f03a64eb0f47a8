/*
 * Describes one line of order info as a section name, a type, and a list of OrderLineInfoParam
 * id-value pairs. parameters starts null, and setParameters stores the passed list itself, not a
 * copy.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class OrderLineInfo {
    private List<OrderLineInfoParam> parameters;
    private String section;
    private String type;

    public List<OrderLineInfoParam> getParameters() {
        return parameters;
    }

    public String getSection() {
        return section;
    }

    public String getType() {
        return type;
    }

    public void setParameters(List<OrderLineInfoParam> parameters) {
        this.parameters = parameters;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setType(String type) {
        this.type = type;
    }
}
