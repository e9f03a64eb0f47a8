/*
 * Models the whole shopping cart for display: contract views, price views and info, counts, user
 * messages, navigation links, a timer, status strings and support flags. It is a plain mutable
 * bean, and every method is a getter or setter with no logic. Counts such as itemsCount and
 * contractsCount are stored values, not computed from contractViewList, so callers must keep them
 * in step. A few fields start with non-default values (an empty progress-bar string, an empty
 * message list, hideTimer true), which matters to code that reads a freshly built cart.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingCartVO {

    private String cartIdString;
    private PriceInfo cartPriceInfo;
    /**
     * These three counts are independent ints defaulting to 0. posItemsCount in particular has no
     * link to itemsCount here.
     */
    private int contractsCount;
    private int itemsCount;
    private int posItemsCount;
    /**
     * Null until setContractViewList is called. The getter returns the stored list itself, so
     * callers can change the cart's contents through it.
     */
    private List<ContractShoppingCartVO> contractViewList;
    private String itemRemovedMessage;
    private String itemsNotAvailableMessage;
    private String minimumPaymentTotalText;
    private String maxCapacityMessage;
    private String orderRuleViolationMsg;
    private String priceNotAvailableMessage;
    private String itemDetailsRequiredMessage;
    private CartItemChangesVO lastChanges;
    private boolean nssFootNoteMsg;
    /**
     * cdnPriceView and priceView are two separate PriceView slots with their own accessors, and
     * nothing here derives one from the other.
     */
    private PriceView cdnPriceView;
    private PriceView priceView;
    /**
     * Null until set, so code reading a fresh cart must handle null before looking up a fee.
     */
    private Map<String, Double> sumUpDelMethodFeeMap;
    /**
     * Held by reference. hideTimer is a separate flag, so a timer can be present while hideTimer
     * is still true.
     */
    private ShoppingCartTimerVO timer;
    private String pageTitle;
    private String abandonCartLink;
    /**
     * enableCheckout is stored, not computed from the messages or counts, so whoever fills in the
     * cart has to set it.
     */
    private boolean enableCheckout;
    private String makeMoreReservationsLink;
    private String processStatus;
    private String statusMessage;
    /**
     * Starts as an empty string rather than null, so readers can call string methods on it without
     * a null check unless setShowProgressBar(null) is used.
     */
    private String showProgressBar="";
    /**
     * forUpdateResv and fromPreCheckIn start false explicitly, the same as Java's default, and
     * change only through their setters.
     */
    private boolean forUpdateResv =false;
    private boolean fromPreCheckIn = false;
    /**
     * Explicitly null by default. It is filled only when a caller sets it, so readers must expect
     * null on carts built without it.
     */
    private ReservationInfoSummaryView originalReservationSummaryView =  null;
    private boolean permitSupport;
    private boolean campingSupport;
    private boolean tourSupport;
    /**
     * Starts as an empty ArrayList, so getMessages can be appended to right away. setMessages
     * replaces the reference, after which the old list no longer affects this cart.
     */
    private List<String> messages=new ArrayList<>();
    /**
     * success is a String alongside processStatus and statusMessage, and none of these three is
     * derived from another here.
     */
    private String success;
	/**
	 * The three find links are independent strings. They are unrelated to the campingSupport,
	 * permitSupport and tourSupport flags, which all default to false.
	 */
	private String findPermitLink;
	private String findTourLink;
	private String findCampsiteLink;
	private String magazineOfferProcessStatus;
	/**
	 * Defaults to true, so the timer counts as hidden unless setHideTimer(false) is called.
	 */
	private boolean hideTimer = true; 
	
	/**
	 * These accessors come before the field they use. Java allows instance fields to be declared
	 * anywhere in the class body, so the order has no effect.
	 */
	public String getAaOfferProcessStatus() {
		return aaOfferProcessStatus;
	}
	public void setAaOfferProcessStatus(String aaOfferProcessStatus) {
		this.aaOfferProcessStatus = aaOfferProcessStatus;
	}

	/**
	 * Null until setAaOfferProcessStatus is called. It is a separate string from processStatus and
	 * magazineOfferProcessStatus.
	 */
	private String aaOfferProcessStatus;

    public String getAbandonCartLink() {
        return abandonCartLink;
    }

    public String getCartIdString() {
        return cartIdString;
    }

    public PriceInfo getCartPriceInfo() {
        return cartPriceInfo;
    }

    public PriceView getCdnPriceView() {
        return cdnPriceView;
    }

    public List<ContractShoppingCartVO> getContractViewList() {
        return contractViewList;
    }

    public int getContractsCount() {
        return contractsCount;
    }

    public String getItemDetailsRequiredMessage() {
        return itemDetailsRequiredMessage;
    }

    public String getItemRemovedMessage() {
        return itemRemovedMessage;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public String getItemsNotAvailableMessage() {
        return itemsNotAvailableMessage;
    }

    public CartItemChangesVO getLastChanges() {
        return lastChanges;
    }

    public String getMaxCapacityMessage() {
        return maxCapacityMessage;
    }

    public String getMinimumPaymentTotalText() {
        return minimumPaymentTotalText;
    }

    public String getOrderRuleViolationMsg() {
        return orderRuleViolationMsg;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPriceNotAvailableMessage() {
        return priceNotAvailableMessage;
    }

    public PriceView getPriceView() {
        return priceView;
    }

    public Map<String, Double> getSumUpDelMethodFeeMap() {
        return sumUpDelMethodFeeMap;
    }

    public ShoppingCartTimerVO getTimer() {
        return timer;
    }

    public boolean isCampingSupport() {
        return campingSupport;
    }

    public boolean isEnableCheckout() {
        return enableCheckout;
    }

    public boolean isNssFootNoteMsg() {
        return nssFootNoteMsg;
    }

    public boolean isPermitSupport() {
        return permitSupport;
    }

    public boolean isTourSupport() {
        return tourSupport;
    }

    public void setAbandonCartLink(String abandonCartLink) {
        this.abandonCartLink = abandonCartLink;
    }

    public void setCampingSupport(boolean campingSupport) {
        this.campingSupport = campingSupport;
    }

    public void setCartIdString(String cartIdString) {
        this.cartIdString = cartIdString;
    }

    public void setCartPriceInfo(PriceInfo cartPriceInfo) {
        this.cartPriceInfo = cartPriceInfo;
    }

    public void setCdnPriceView(PriceView cdnPriceView) {
        this.cdnPriceView = cdnPriceView;
    }

    public void setContractViewList(List<ContractShoppingCartVO> contractViewList) {
        this.contractViewList = contractViewList;
    }

    public void setContractsCount(int contractsCount) {
        this.contractsCount = contractsCount;
    }

    public void setEnableCheckout(boolean enableCheckout) {
        this.enableCheckout = enableCheckout;
    }

    public void setItemDetailsRequiredMessage(String itemDetailsRequiredMessage) {
        this.itemDetailsRequiredMessage = itemDetailsRequiredMessage;
    }

    public void setItemRemovedMessage(String itemRemovedMessage) {
        this.itemRemovedMessage = itemRemovedMessage;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public void setItemsNotAvailableMessage(String itemsNotAvailableMessage) {
        this.itemsNotAvailableMessage = itemsNotAvailableMessage;
    }

    public void setLastChanges(CartItemChangesVO lastChanges) {
        this.lastChanges = lastChanges;
    }

    public void setMaxCapacityMessage(String maxCapacityMessage) {
        this.maxCapacityMessage = maxCapacityMessage;
    }

    public void setMinimumPaymentTotalText(String minimumPaymentTotalText) {
        this.minimumPaymentTotalText = minimumPaymentTotalText;
    }

    public void setNssFootNoteMsg(boolean nssFootNoteMsg) {
        this.nssFootNoteMsg = nssFootNoteMsg;
    }

    public void setOrderRuleViolationMsg(String orderRuleViolationMsg) {
        this.orderRuleViolationMsg = orderRuleViolationMsg;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPermitSupport(boolean permitSupport) {
        this.permitSupport = permitSupport;
    }

    public void setPriceNotAvailableMessage(String priceNotAvailableMessage) {
        this.priceNotAvailableMessage = priceNotAvailableMessage;
    }

    public void setPriceView(PriceView priceView) {
        this.priceView = priceView;
    }

    public void setSumUpDelMethodFeeMap(Map<String, Double> sumUpDelMethodFeeMap) {
        this.sumUpDelMethodFeeMap = sumUpDelMethodFeeMap;
    }

    public void setTimer(ShoppingCartTimerVO timer) {
        this.timer = timer;
    }

    public void setTourSupport(boolean tourSupport) {
        this.tourSupport = tourSupport;
    }

	public int getPosItemsCount() {
		return posItemsCount;
	}

	public void setPosItemsCount(int posItemsCount) {
		this.posItemsCount = posItemsCount;
	}

	public String getMakeMoreReservationsLink() {
		return makeMoreReservationsLink;
	}

	public void setMakeMoreReservationsLink(String makeMoreReservationsLink) {
		this.makeMoreReservationsLink = makeMoreReservationsLink;
	}

	public String getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}


	public String getShowProgressBar() {
		return showProgressBar;
	}

	public void setShowProgressBar(String showProgressBar) {
		this.showProgressBar = showProgressBar;
	}

	public boolean isForUpdateResv() {
		return forUpdateResv;
	}

	public void setForUpdateResv(boolean forUpdateResv) {
		this.forUpdateResv = forUpdateResv;
	}

	public boolean isFromPreCheckIn() {
		return fromPreCheckIn;
	}

	public void setFromPreCheckIn(boolean fromPreCheckIn) {
		this.fromPreCheckIn = fromPreCheckIn;
	}

	public ReservationInfoSummaryView getOriginalReservationSummaryView() {
		return originalReservationSummaryView;
	}

	/**
	 * Stores the given summary as-is. Passing null returns the field to its starting state.
	 */
	public void setOriginalReservationSummaryView(
			ReservationInfoSummaryView originalReservationSummaryView) {
		this.originalReservationSummaryView = originalReservationSummaryView;
	}

	public List<String> getMessages() {
		return messages;
	}

	/**
	 * Accepts null, after which getMessages returns null rather than the default empty list.
	 */
	public void setMessages(List<String> messages) {
		this.messages = messages;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getFindPermitLink() {
		return findPermitLink;
	}

	public void setFindPermitLink(String findPermitLink) {
		this.findPermitLink = findPermitLink;
	}

	public String getFindTourLink() {
		return findTourLink;
	}

	public void setFindTourLink(String findTourLink) {
		this.findTourLink = findTourLink;
	}

	public String getFindCampsiteLink() {
		return findCampsiteLink;
	}

	public void setFindCampsiteLink(String findCampsiteLink) {
		this.findCampsiteLink = findCampsiteLink;
	}

	public String getMagazineOfferProcessStatus() {
		return magazineOfferProcessStatus;
	}

	public void setMagazineOfferProcessStatus(String magazineOfferProcessStatus) {
		this.magazineOfferProcessStatus = magazineOfferProcessStatus;
	}
	public boolean isHideTimer() {
		return hideTimer;
	}

	public void setHideTimer(boolean hideTimer) {
		this.hideTimer = hideTimer;
	}
}
