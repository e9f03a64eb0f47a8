package app.cart.ui;

/**
 * Adds no methods and serves only as a distinct CampsiteView type.
 */
public interface CartDetailsView extends CampsiteView {
}
