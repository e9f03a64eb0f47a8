/*
 * Wraps the list of SitePhoto entries for one element.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element
public class SitePhotos {

    /**
     * Inline, with required left at its default of true.
     */
    @ElementList(inline = true)
    List<SitePhoto> photo;

    public List<SitePhoto> getPhoto() {
        return photo;
    }

    public void setPhoto(final List<SitePhoto> photo) {
        this.photo = photo;
    }

}
