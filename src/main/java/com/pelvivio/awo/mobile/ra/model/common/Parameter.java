/*
 * Name/value pair with an optional list of values and an optional Input it came from. Equality and
 * hashing use only the name. compareTo also merges flags: when two parameters share a name and
 * either value is "true", both become "true".
 */
package com.pelvivio.awo.mobile.ra.model.common;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.model.dynamic.Input;

import java.util.List;

public class Parameter implements Comparable<Parameter> {
    private String name;
    private String value;
    private List<String> valueList;
    private Input self;

    public Parameter(String value) {
        this.value = value;
    }

    public Parameter() {
    }

    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Parameter(String name, String value, Input self) {
        this.name = name;
        this.value = value;
        this.self = self;
    }

    public String getName() {
        return name;
    }

    public Input getSelf() {
        return self;
    }

    public String getValue() {
        return value;
    }

    public List<String> getValueList() {
        return valueList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelf(Input self) {
        this.self = self;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }

    @NonNull
    @Override
    public String toString() {
        // Only name and value are printed; valueList and self are left out.
        return "Parameter{" +
        "name='" + name + '\'' +
        ", value='" + value + '\'' +
    '}';
    }

    @Override
    public int compareTo(@NonNull Parameter o) {
        if (name != null && name.equals(o.getName())) {
                if ("true".equals(value) || "true".equals(o.value)) {
                    value = "true";
                    o.value = "true";
                }
                return 0;
        }
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        // Compares names only and ignores value; a Parameter with a null name equals nothing, not
        // even itself.
        if (name != null && o instanceof Parameter) {
            return name.equals(((Parameter) o).getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the name, so equal parameters land in the same bucket.
        return name != null ? name.hashCode() : 0;
    }
}
