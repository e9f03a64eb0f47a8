/*
 * Represents one named attribute of a site, which Simple XML reads from three required attributes
 * of its element. displaySequenceNumber is converted to an int.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element
public class SiteAttribute {

    @Attribute
    private String attributeValue;

    @Attribute
    private String attributeName;

    /**
     * Simple XML converts this attribute's text to an int, so a non-numeric value makes
     * deserialization fail. The field is 0 when never set.
     */
    @Attribute
    private int displaySequenceNumber;

    public String getAttributeName() {
        return this.attributeName;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }

    public int getDisplaySequenceNumber() {
        return this.displaySequenceNumber;
    }

    public void setAttributeName(final String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeValue(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setDisplaySequenceNumber(final int displaySequenceNumber) {
        this.displaySequenceNumber = displaySequenceNumber;
    }

    /**
     * Prints name, value and sequence number in that order, for example SiteAttribute
     * [attributeName=a, attributeValue=b, displaySequenceNumber=2].
     */
    @Override
    public String toString() {
        return
                "SiteAttribute [attributeName=" + this.attributeName + ", attributeValue="
                        + this.attributeValue + ", displaySequenceNumber=" + this.displaySequenceNumber
                        + "]";
    }

}
