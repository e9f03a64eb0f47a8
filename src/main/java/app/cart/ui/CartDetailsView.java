package app.cart.ui;

import dialog.ForceUpdateDialog;

/**
 * The other-details form: a CampsiteView that can also show an alert.
 */
public interface CartDetailsView extends CampsiteView {
    void showAlert(String title, String descriptions, ForceUpdateDialog.RequestCallback callback);
}
