package com.pelvivio.awo.mobile.ra.model.cart;

public class MagazineOfferVO {

	// Only used when building the model, do NOT set in web service API response.
	private boolean offerRetrievalSuccess = true;

	// If present, an offer is being shown to the user to sign up for a magazine.
	// If NULL, Then no offer is being shown to the user.
	private ActiveAdvantageMagazineOfferView magazineOffer;

	/**
	 * Only used when building the model, do NOT set in web service API response.
	 *
	 * @return whether or not we were able to successfully contact service to determine whether to offer a magazine or
	 *         not.
	 */
	public boolean isOfferRetrievalSuccess() {
		return this.offerRetrievalSuccess;
	}

	/**
	 * Only used when building the model, do NOT set in web service API response.
	 *
	 * @param offerRetrievalSuccess whether or not we were able to successfully contact service to determine whether to
	 *                              offer a magazine or not.
	 */
	public void setOfferRetrievalSuccess(boolean offerRetrievalSuccess) {
		this.offerRetrievalSuccess = offerRetrievalSuccess;
	}

	public ActiveAdvantageMagazineOfferView getMagazineOffer() {
		return this.magazineOffer;
	}

	public void setMagazineOffer(ActiveAdvantageMagazineOfferView magazineOffer) {
		this.magazineOffer = magazineOffer;
	}

}
