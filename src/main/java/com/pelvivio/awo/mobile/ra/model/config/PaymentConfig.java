/*
 * Gathers payment settings into four parts: credit-card form settings, gift-card config, a list of
 * site security logo entries and voucher config. Each part is null until set and returned as
 * stored.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

public class PaymentConfig {
    private CreditCard creditCard;

    private GiftCardConfig giftCardConfig;

    /**
     * Returned as the same list object, so changes made through getSiteSecurityLogos alter this
     * config's own list.
     */
    private List<SiteSecurityLogos> siteSecurityLogos;

    private VoucherConfig voucherConfig;

    public CreditCard getCreditCard ()
    {
        return creditCard;
    }

    public GiftCardConfig getGiftCardConfig ()
    {
        return giftCardConfig;
    }

    public List<SiteSecurityLogos> getSiteSecurityLogos ()
    {
        return siteSecurityLogos;
    }

    public VoucherConfig getVoucherConfig ()
    {
        return voucherConfig;
    }

    public void setCreditCard (CreditCard creditCard)
    {
        this.creditCard = creditCard;
    }

    public void setGiftCardConfig (GiftCardConfig giftCardConfig)
    {
        this.giftCardConfig = giftCardConfig;
    }

    public void setSiteSecurityLogos (List<SiteSecurityLogos> siteSecurityLogos)
    {
        this.siteSecurityLogos = siteSecurityLogos;
    }

    public void setVoucherConfig (VoucherConfig voucherConfig)
    {
        this.voucherConfig = voucherConfig;
    }

}
