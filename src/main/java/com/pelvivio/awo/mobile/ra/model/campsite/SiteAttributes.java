/*
 * Wraps the list of SiteAttribute entries for one element.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element
public class SiteAttributes {

    /**
     * Inline, so each entry element sits directly under the parent; required keeps its default of
     * true.
     */
    @ElementList(inline = true)
    List<SiteAttribute> attribute;

    public List<SiteAttribute> getAttribute() {
        return attribute;
    }

    public void setAttribute(final List<SiteAttribute> attribute) {
        this.attribute = attribute;
    }

}
