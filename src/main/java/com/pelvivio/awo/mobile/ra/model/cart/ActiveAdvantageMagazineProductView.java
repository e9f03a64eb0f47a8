/*
 * Describes one magazine product in an offer, with its description, issue count, code, id, name,
 * price, ordering position and a selected flag, all reached through plain getters and setters. The
 * fields have package access, so classes in this package may also set them directly.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.math.BigDecimal;

public class ActiveAdvantageMagazineProductView {

    String magazineDescription;
    /**
     * The number of issues is held as text, so it is passed along as given and is not counted or
     * validated here.
     */
    String magazineNoOfIssues;
    String magazineProductCode;
    /**
     * The id and the ordering index use wrapper types and are null when unset, unlike the
     * primitive selected flag; unboxing a null one into a long or int throws NullPointerException.
     */
    Long magazineProductID;
    String magazineProductName;
    BigDecimal magazineProductPrice;
    Integer orderingIndex;
    boolean selected = false;

    public String getMagazineDescription() {
        return magazineDescription;
    }

    public String getMagazineNoOfIssues() {
        return magazineNoOfIssues;
    }

    public String getMagazineProductCode() {
        return magazineProductCode;
    }

    public Long getMagazineProductID() {
        return magazineProductID;
    }

    public String getMagazineProductName() {
        return magazineProductName;
    }

    public BigDecimal getMagazineProductPrice() {
        return magazineProductPrice;
    }

    public Integer getOrderingIndex() {
        return orderingIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setMagazineDescription(String magazineDescription) {
        this.magazineDescription = magazineDescription;
    }

    public void setMagazineNoOfIssues(String magazineNoOfIssues) {
        this.magazineNoOfIssues = magazineNoOfIssues;
    }

    public void setMagazineProductCode(String magazineProductCode) {
        this.magazineProductCode = magazineProductCode;
    }

    public void setMagazineProductID(Long magazineProductID) {
        this.magazineProductID = magazineProductID;
    }

    public void setMagazineProductName(String magazineProductName) {
        this.magazineProductName = magazineProductName;
    }

    public void setMagazineProductPrice(BigDecimal magazineProductPrice) {
        this.magazineProductPrice = magazineProductPrice;
    }

    public void setOrderingIndex(Integer orderingIndex) {
        this.orderingIndex = orderingIndex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
