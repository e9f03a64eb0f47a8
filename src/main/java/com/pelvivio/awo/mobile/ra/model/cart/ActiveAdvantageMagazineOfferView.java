/*
 * Gathers the text and product list for a magazine offer: a disclaimer, a header and term text
 * each given whole and in numbered parts, a third-party link with its text, a title separator, an
 * offer limit and the list of ActiveAdvantageMagazineProductView entries. Every member is a plain
 * field with a matching getter and setter, and nothing is derived or checked between them. The
 * fields have no access modifier, so any class in this package can read or assign them directly
 * without going through the setters.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class ActiveAdvantageMagazineOfferView {

    String magazineDisclaimer;
    String magazineHeaderText;
    /**
     * The header text comes both whole in magazineHeaderText and split into three numbered parts;
     * the class keeps them independent, so setting one never updates the others.
     */
    String magazineHeaderText_p1;
    String magazineHeaderText_p2;
    String magazineHeaderText_p3;
    String magazineTermText;
    /**
     * Likewise the term text has a whole form plus four numbered parts, p1 to p4, each stored and
     * returned exactly as given.
     */
    String magazineTermText_p1;
    String magazineTermText_p2;
    String magazineTermText_p3;
    String magazineTermText_p4;
    String magazineThirdPartyLink;
    String magazineThirdPartyText;
    /**
     * Starts at 0 when never set; nothing here compares it to the size of the offer list, so any
     * limit has to be applied by the code that reads both.
     */
    int maxNoOfOffers;
    String productTitleTextSeparator;
    List<ActiveAdvantageMagazineProductView> activeAdvantageMagazineOfferList;

    /**
     * Returns the stored list itself, not a copy, so additions or removals made through the result
     * change this view; it is null until the setter runs.
     */
    public List<ActiveAdvantageMagazineProductView> getActiveAdvantageMagazineOfferList() {
        return activeAdvantageMagazineOfferList;
    }

    public String getMagazineDisclaimer() {
        return magazineDisclaimer;
    }

    public String getMagazineHeaderText() {
        return magazineHeaderText;
    }

    public String getMagazineHeaderText_p1() {
        return magazineHeaderText_p1;
    }

    public String getMagazineHeaderText_p2() {
        return magazineHeaderText_p2;
    }

    public String getMagazineHeaderText_p3() {
        return magazineHeaderText_p3;
    }

    public String getMagazineTermText() {
        return magazineTermText;
    }

    public String getMagazineTermText_p1() {
        return magazineTermText_p1;
    }

    public String getMagazineTermText_p2() {
        return magazineTermText_p2;
    }

    public String getMagazineTermText_p3() {
        return magazineTermText_p3;
    }

    public String getMagazineTermText_p4() {
        return magazineTermText_p4;
    }

    public String getMagazineThirdPartyLink() {
        return magazineThirdPartyLink;
    }

    public String getMagazineThirdPartyText() {
        return magazineThirdPartyText;
    }

    public int getMaxNoOfOffers() {
        return maxNoOfOffers;
    }

    public String getProductTitleTextSeparator() {
        return productTitleTextSeparator;
    }

    public void setActiveAdvantageMagazineOfferList(List<ActiveAdvantageMagazineProductView> activeAdvantageMagazineOfferList) {
        this.activeAdvantageMagazineOfferList = activeAdvantageMagazineOfferList;
    }

    public void setMagazineDisclaimer(String magazineDisclaimer) {
        this.magazineDisclaimer = magazineDisclaimer;
    }

    public void setMagazineHeaderText(String magazineHeaderText) {
        this.magazineHeaderText = magazineHeaderText;
    }

    public void setMagazineHeaderText_p1(String magazineHeaderText_p1) {
        this.magazineHeaderText_p1 = magazineHeaderText_p1;
    }

    public void setMagazineHeaderText_p2(String magazineHeaderText_p2) {
        this.magazineHeaderText_p2 = magazineHeaderText_p2;
    }

    public void setMagazineHeaderText_p3(String magazineHeaderText_p3) {
        this.magazineHeaderText_p3 = magazineHeaderText_p3;
    }

    public void setMagazineTermText(String magazineTermText) {
        this.magazineTermText = magazineTermText;
    }

    public void setMagazineTermText_p1(String magazineTermText_p1) {
        this.magazineTermText_p1 = magazineTermText_p1;
    }

    public void setMagazineTermText_p2(String magazineTermText_p2) {
        this.magazineTermText_p2 = magazineTermText_p2;
    }

    public void setMagazineTermText_p3(String magazineTermText_p3) {
        this.magazineTermText_p3 = magazineTermText_p3;
    }

    public void setMagazineTermText_p4(String magazineTermText_p4) {
        this.magazineTermText_p4 = magazineTermText_p4;
    }

    public void setMagazineThirdPartyLink(String magazineThirdPartyLink) {
        this.magazineThirdPartyLink = magazineThirdPartyLink;
    }

    public void setMagazineThirdPartyText(String magazineThirdPartyText) {
        this.magazineThirdPartyText = magazineThirdPartyText;
    }

    public void setMaxNoOfOffers(int maxNoOfOffers) {
        this.maxNoOfOffers = maxNoOfOffers;
    }

    public void setProductTitleTextSeparator(String productTitleTextSeparator) {
        this.productTitleTextSeparator = productTitleTextSeparator;
    }
}
