/*
 * Groups reservation attributes under a numeric group ID and a label. Each attribute is an
 * AttributesBean with an id, label, display text, value and restrictions, held as plain text. Both
 * classes are simple mutable holders with no validation.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.List;

public class ReservationAttribute {
    /**
     * Null until setAttributes is called. The setter keeps the caller's list object itself, not a
     * copy, so later changes to that list show through getAttributes.
     */
    private List<AttributesBean> attributes;
    private int groupID;
    private String groupLabel;

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setAttributes(List<AttributesBean> attributes) {
        this.attributes = attributes;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    /**
     * Being a static nested class, it can be created without a ReservationAttribute instance; id
     * is an int and reads 0 when never set.
     */
    public static class AttributesBean {
        private String displayText;
        private int id;
        private String label;
        private String restrictions;
        private String value;

        public String getDisplayText() {
            return displayText;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getRestrictions() {
            return restrictions;
        }

        public String getValue() {
            return value;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setRestrictions(String restrictions) {
            this.restrictions = restrictions;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
