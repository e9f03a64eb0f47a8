/*
 * Bundles what a checkout view of the cart needs: an overall PriceView, a list of
 * ContractShoppingCartVO entries, and a magazine offer. All three start null and are stored and
 * returned by reference.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class CheckOutCartVO
{
    private PriceView cartPrice;
    private List<ContractShoppingCartVO> contractViewList;
    private MagazineOfferVO magazineOffer;

    public PriceView getCartPrice() {
        return cartPrice;
    }

    public List<ContractShoppingCartVO> getContractViewList() {
        return contractViewList;
    }

    public MagazineOfferVO getMagazineOffer() {
        return magazineOffer;
    }

    public void setCartPrice(PriceView cartPrice) {
        this.cartPrice = cartPrice;
    }

    public void setContractViewList(List<ContractShoppingCartVO> contractViewList) {
        this.contractViewList = contractViewList;
    }

    public void setMagazineOffer(MagazineOfferVO magazineOffer) {
        this.magazineOffer = magazineOffer;
    }
}
