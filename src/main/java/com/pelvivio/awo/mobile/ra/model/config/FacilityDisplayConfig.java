/*
 * Models how one facility's contract is shown and paid for: contract identity and notes,
 * availability flags, a payment-methods block and a product display block. Data flows down a tree
 * of plain beans, from FacilityDisplayConfig to PaymentMethodsBean and on to the credit-card,
 * gift-card and payment-choice beans, and separately to ProductsDisplayBean. Each level only
 * stores and returns what it was given, and nothing derives, validates or links values across
 * levels. All nested classes are static so any of them can be built on its own; every boolean
 * starts false and every object or list starts null.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

public class FacilityDisplayConfig {

    private String contractAmenityTypeConfig;
    private String contractCode;
    private String contractNotes;
    private String contractType;
    /**
     * Typed as Object, so callers get no compile-time shape and must check its runtime type with
     * instanceof before casting.
     */
    private Object custTypesAndPasses;
    /**
     * Stored independently of notTakingReservations; this class enforces no relation between the
     * two flags.
     */
    private boolean listingOnlyContract;
    private boolean notTakingReservations;
    /**
     * Null until set, and every payment read goes through it, so callers must null-check it before
     * reaching credit cards, gift cards or choices.
     */
    private PaymentMethodsBean paymentMethods;
    /**
     * Null until set, like paymentMethods; once the bean exists its four flags default to false.
     */
    private ProductsDisplayBean productsDisplay;
    /**
     * Both support flags default to false, so an unset field reads as unsupported.
     */
    private boolean supportsAvailabNotif;
    private boolean supportsOccupancyBasedRates;

    public String getContractAmenityTypeConfig() {
        return contractAmenityTypeConfig;
    }

    public void setContractAmenityTypeConfig(String contractAmenityTypeConfig) {
        this.contractAmenityTypeConfig = contractAmenityTypeConfig;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractNotes() {
        return contractNotes;
    }

    public void setContractNotes(String contractNotes) {
        this.contractNotes = contractNotes;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public Object getCustTypesAndPasses() {
        return custTypesAndPasses;
    }

    public void setCustTypesAndPasses(Object custTypesAndPasses) {
        this.custTypesAndPasses = custTypesAndPasses;
    }

    public boolean isListingOnlyContract() {
        return listingOnlyContract;
    }

    public void setListingOnlyContract(boolean listingOnlyContract) {
        this.listingOnlyContract = listingOnlyContract;
    }

    public boolean isNotTakingReservations() {
        return notTakingReservations;
    }

    public void setNotTakingReservations(boolean notTakingReservations) {
        this.notTakingReservations = notTakingReservations;
    }

    public PaymentMethodsBean getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(PaymentMethodsBean paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public ProductsDisplayBean getProductsDisplay() {
        return productsDisplay;
    }

    public void setProductsDisplay(ProductsDisplayBean productsDisplay) {
        this.productsDisplay = productsDisplay;
    }

    public boolean isSupportsAvailabNotif() {
        return supportsAvailabNotif;
    }

    public void setSupportsAvailabNotif(boolean supportsAvailabNotif) {
        this.supportsAvailabNotif = supportsAvailabNotif;
    }

    public boolean isSupportsOccupancyBasedRates() {
        return supportsOccupancyBasedRates;
    }

    public void setSupportsOccupancyBasedRates(boolean supportsOccupancyBasedRates) {
        this.supportsOccupancyBasedRates = supportsOccupancyBasedRates;
    }

    /**
     * Gathers payment options: credit-card and gift-card sub-blocks, three flags and a list of
     * keyed choices. giftCardsAllowed is stored apart from the giftCards block, so a non-null
     * giftCards does not mean the flag is true.
     */
    public static class PaymentMethodsBean {

        private CreditCardsBean creditCards;
        private GiftCardsBean giftCards;
        private boolean giftCardsAllowed;
        private boolean minimumPaymentAllowed;
        private boolean vouchersAvailable;
        /**
         * Order is kept exactly as supplied, and keys are not checked for duplicates or nulls.
         */
        private List<PaymentChoicesBean> paymentChoices;

        public CreditCardsBean getCreditCards() {
            return creditCards;
        }

        public void setCreditCards(CreditCardsBean creditCards) {
            this.creditCards = creditCards;
        }

        public GiftCardsBean getGiftCards() {
            return giftCards;
        }

        public void setGiftCards(GiftCardsBean giftCards) {
            this.giftCards = giftCards;
        }

        public boolean isGiftCardsAllowed() {
            return giftCardsAllowed;
        }

        public void setGiftCardsAllowed(boolean giftCardsAllowed) {
            this.giftCardsAllowed = giftCardsAllowed;
        }

        public boolean isMinimumPaymentAllowed() {
            return minimumPaymentAllowed;
        }

        public void setMinimumPaymentAllowed(boolean minimumPaymentAllowed) {
            this.minimumPaymentAllowed = minimumPaymentAllowed;
        }

        public boolean isVouchersAvailable() {
            return vouchersAvailable;
        }

        public void setVouchersAvailable(boolean vouchersAvailable) {
            this.vouchersAvailable = vouchersAvailable;
        }

        public List<PaymentChoicesBean> getPaymentChoices() {
            return paymentChoices;
        }

        public void setPaymentChoices(List<PaymentChoicesBean> paymentChoices) {
            this.paymentChoices = paymentChoices;
        }

        /**
         * Holds two collection flags, false by default, plus the accepted card types; when
         * cardTypes is null or empty, this bean gives callers no card type to offer.
         */
        public static class CreditCardsBean {

            private boolean collectingPostalCode;
            private boolean collectingSecurityCode;
            private List<CardTypesBean> cardTypes;

            public boolean isCollectingPostalCode() {
                return collectingPostalCode;
            }

            public void setCollectingPostalCode(boolean collectingPostalCode) {
                this.collectingPostalCode = collectingPostalCode;
            }

            public boolean isCollectingSecurityCode() {
                return collectingSecurityCode;
            }

            public void setCollectingSecurityCode(boolean collectingSecurityCode) {
                this.collectingSecurityCode = collectingSecurityCode;
            }

            public List<CardTypesBean> getCardTypes() {
                return cardTypes;
            }

            public void setCardTypes(List<CardTypesBean> cardTypes) {
                this.cardTypes = cardTypes;
            }

            /**
             * One card type. id is a String while the two payment type numbers are ints, so an
             * unset number reads as 0 and cannot be told apart from a real 0.
             */
            public static class CardTypesBean {

                private String code;
                private String id;
                private String name;
                private int paymentTypeCodeId;
                private int paymentTypeId;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPaymentTypeCodeId() {
                    return paymentTypeCodeId;
                }

                public void setPaymentTypeCodeId(int paymentTypeCodeId) {
                    this.paymentTypeCodeId = paymentTypeCodeId;
                }

                public int getPaymentTypeId() {
                    return paymentTypeId;
                }

                public void setPaymentTypeId(int paymentTypeId) {
                    this.paymentTypeId = paymentTypeId;
                }
            }
        }

        public static class GiftCardsBean {
            /**
             * The element type is a wildcard, so each element reads only as Object and must be
             * checked and cast, and nothing but null can be added through this type.
             */
            private List<?> cardTypes;

            public List<?> getCardTypes() {
                return cardTypes;
            }

            public void setCardTypes(List<?> cardTypes) {
                this.cardTypes = cardTypes;
            }
        }

        /**
         * Pairs a key string with a label string; the two are set independently, and either may be
         * null.
         */
        public static class PaymentChoicesBean {

            private String key;
            private String label;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }

    /**
     * Four independent display flags, each false until set; none depends on another, so
     * showSitesPricing and showSiteDetailsPricing may differ.
     */
    public static class ProductsDisplayBean {

        private boolean showCampgroundRates;
        private boolean showKeySiteAttributesPopup;
        private boolean showSiteDetailsPricing;
        private boolean showSitesPricing;

        public boolean isShowCampgroundRates() {
            return showCampgroundRates;
        }

        public void setShowCampgroundRates(boolean showCampgroundRates) {
            this.showCampgroundRates = showCampgroundRates;
        }

        public boolean isShowKeySiteAttributesPopup() {
            return showKeySiteAttributesPopup;
        }

        public void setShowKeySiteAttributesPopup(boolean showKeySiteAttributesPopup) {
            this.showKeySiteAttributesPopup = showKeySiteAttributesPopup;
        }

        public boolean isShowSiteDetailsPricing() {
            return showSiteDetailsPricing;
        }

        public void setShowSiteDetailsPricing(boolean showSiteDetailsPricing) {
            this.showSiteDetailsPricing = showSiteDetailsPricing;
        }

        public boolean isShowSitesPricing() {
            return showSitesPricing;
        }

        public void setShowSitesPricing(boolean showSitesPricing) {
            this.showSitesPricing = showSitesPricing;
        }
    }
}
