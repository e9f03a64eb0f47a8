/*
 * Groups the child sites tied to one primary reservation, identified by primaryItemID and
 * primaryResNumber. It adds a shared arrival date, a stay length, header text with its token, and
 * a TextInfo block; each OrderChildSite in sites holds one site's codes and rates.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.campground.json.TextInfo;

import java.util.List;

public class OrderAssociatedSites {
    private String arrivalDate;
    private String header;
    private String headerToken;
    private TextInfo info;
    /**
     * lengthOfStay is a primitive int, so it reads 0 when never set, unlike the string fields
     * here, which read null.
     */
    private int lengthOfStay;
    private String primaryItemID;
    private String primaryResNumber;
    /**
     * sites starts null, and setSites keeps the passed list itself, so later changes to that list
     * show through getSites.
     */
    private List<OrderChildSite> sites;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getHeader() {
        return header;
    }

    public String getHeaderToken() {
        return headerToken;
    }

    public TextInfo getInfo() {
        return info;
    }

    public int getLengthOfStay() {
        return lengthOfStay;
    }

    public String getPrimaryItemID() {
        return primaryItemID;
    }

    public String getPrimaryResNumber() {
        return primaryResNumber;
    }

    public List<OrderChildSite> getSites() {
        return sites;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeaderToken(String headerToken) {
        this.headerToken = headerToken;
    }

    public void setInfo(TextInfo info) {
        this.info = info;
    }

    public void setLengthOfStay(int lengthOfStay) {
        this.lengthOfStay = lengthOfStay;
    }

    public void setPrimaryItemID(String primaryItemID) {
        this.primaryItemID = primaryItemID;
    }

    public void setPrimaryResNumber(String primaryResNumber) {
        this.primaryResNumber = primaryResNumber;
    }

    public void setSites(List<OrderChildSite> sites) {
        this.sites = sites;
    }
}
