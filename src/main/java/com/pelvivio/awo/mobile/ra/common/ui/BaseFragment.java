/*
 * Base for app fragments that need dialogs, navigation and shared view builders. Many helpers
 * forward to the host when it is a BaseActivity and otherwise return null or do nothing, so
 * subclasses must cope with a null view or intent. The fragment tracks one loading dialog and one
 * request dialog, and every show call first dismisses both through resetDialogs, as does
 * onDestroyView. It saves whether it was hidden and reapplies that on recreation, and offers
 * subclasses hooks such as shouldHideTitle, onLoginStateChanged and the empty onPageReady and
 * onPageReset.
 */
package com.pelvivio.awo.mobile.ra.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.model.cart.CampingSite;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;

import callback.ApiCallback;

import dialog.ConnectDialog;
import dialog.ForceUpdateDialog;

/**
 * 正常业务部分都使用fragment作为页面的基本视图单元
 */
public class BaseFragment extends Fragment implements BaseActivity.LoginRetryCallback {

    protected String title;

    protected View contentView;

    /**
     * Null when no loading dialog from this fragment is showing; dismissLoadingDialog clears it.
     */
    private ConnectDialog loadingDialog;

    /**
     * Same rule as loadingDialog, for the dialog built by showRequestDialog.
     */
    private ForceUpdateDialog requestDialog;

    public BaseFragment() {
    }

    /**
     * Each create helper returns null when the host is not a BaseActivity, so callers must check
     * the result.
     */
    protected View createDialogView(String message, String moreData) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity)activity).createInfoView(message, moreData);
        }
        return null;
    }

    protected View createActivityView(String date, int resId, String value) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity)activity).createDetailRow(date, resId, value);
        }
        return null;
    }

    protected void populateSiteView(@NonNull ViewGroup target, @NonNull CampingSite source) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).addSiteInfo(target, source);
        }
    }

    public Intent createIntent(String url, String title, int type) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity)activity).buildWebIntent(activity, url, title, type);
        }
        return null;
    }

    /**
     * Nulling the field after dismiss makes a second call a no-op.
     */
    public void dismissRequestDialog() {
        if (requestDialog != null) {
            requestDialog.dismiss();
            requestDialog = null;
        }
    }

    /**
     * Forwards allowRetry as the third argument of handleError, with no callback.
     */
    public void handleServerException(
            ServerException exception, boolean allowRetry) {
        handleError(exception, null, allowRetry);
    }

    protected void styleViews(View...views) {
        StyleHelper.applyStyles(views);
    }

    /**
     * Called before any new dialog is shown, so the fragment never holds both dialogs at once.
     */
    public void resetDialogs() {
        dismissLoadingDialog();
        dismissRequestDialog();
    }

    protected View createViewFromActivity(String title, int layoutResID, String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity)activity).createAmountLineView(title, layoutResID, content);
        }
        return null;
    }

    public void bindViewText(View view, String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).showToastMessage(view, message);
        }
    }

    /**
     * Applies the shared enter and exit animations at index 1 after launching; the fragment must
     * be attached, since getActivity is dereferenced.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        getActivity().overridePendingTransition(BaseActivity.enterAnimations[1],
                BaseActivity.exitAnimations[1]);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ignored) {
        }
        getActivity().overridePendingTransition(BaseActivity.enterAnimations[1],
                BaseActivity.exitAnimations[1]);
    }

    public void showDialog(String title, String message) {
        showRequestDialog(title, message, null);
    }

    protected boolean shouldHideTitle() {
        return false;
    }

    /**
     * Acts only when the host is a BaseActivity: clears this fragment's dialogs and calls the
     * activity's dismissDialogs before showServerError, passing the listener and flag through and
     * this fragment as the LoginRetryCallback it implements.
     */
    public void handleError(final ServerException exception, ForceUpdateDialog.RequestCallback listener,
                            boolean forceLogin) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            resetDialogs();
            BaseActivity activity1 = (BaseActivity) activity;
            activity1.dismissDialogs();
            activity1.showServerError(exception, listener, forceLogin, this);
        }
    }

    public void notifyActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).refreshCartSilently();
        }
    }

    public void showMessageInActivity(String message, String s1) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showSimpleAlert(message, s1);
        }
    }

    public void showDefaultLoadingDialog(ApiCallback callback) {
        showLoadingDialog(true, callback);
    }

    public void handleServerError(ServerException exception) {
        handleError(exception, null, true);
    }

    /**
     * Dismisses any current dialog first, then builds and shows a ForceUpdateDialog using the
     * label_ok string; callback may be null, as showDialog passes.
     */
    public void showRequestDialog(String title, String message, ForceUpdateDialog.RequestCallback callback) {
        resetDialogs();
        requestDialog = new ForceUpdateDialog(getActivity(), title, message, getString(R.string.label_ok), callback);
        requestDialog.show();
    }

    /**
     * Stores the hidden flag under IS_HIDDEN so onCreate can reapply it after the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean("IS_HIDDEN", isHidden());
    }

    /**
     * Skips showing when the fragment is detached or the activity is finishing, leaving
     * loadingDialog null; isControl and callback go straight to ConnectDialog.
     */
    public void showLoadingDialog(boolean isControl, ApiCallback callback) {
        resetDialogs();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = new ConnectDialog(activity, callback, isControl, false);
            loadingDialog.show();
        }
    }

    protected RAApplication getRAApplication() {
        return RAApplication.getInstance();
    }

    public void showLoadingWithCallback(ApiCallback callback) {
        showLoadingDialog(true, callback);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void handleErrorWithFlag(ServerException error, boolean flag) {
        handleError(error, null, flag);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void onPageReady() {

    }

    /**
     * Pops the top back-stack entry of the host's support fragment manager, which removes this
     * fragment only when the top transaction added it; requires an attached fragment.
     */
    public void finish() {
        this.getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onLoginStateChanged(boolean state) {
    }

    /**
     * Tells subclasses through onLoginStateChanged(true) before launching LoginActivity with
     * request code 1001, so its result comes back under that code.
     */
    @Override
    public void openLogin() {
        onLoginStateChanged(true);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 1001);
        getActivity().overridePendingTransition(BaseActivity.enterAnimations[1], BaseActivity.exitAnimations[1]);
    }

    protected View createAmountView(AmountInfo info) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity)activity).buildAmountView(info);
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Opens HomeActivity with selectedSearch set to 0, then calls finish to pop the back stack.
     */
    public void goHome() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("selectedSearch", 0);
        startActivity(intent);
        finish();
    }

    /**
     * A null toolbar is ignored, but a toolbar without text_toolbar_title would throw when setText
     * is called.
     */
    protected void setToolbarTitle(Toolbar toolbar, String text) {
        if (toolbar == null) {
            return;
        }
        TextView titleView = toolbar.findViewById(R.id.text_toolbar_title);
        titleView.setText(text);
    }

    /**
     * When restored, reapplies the hidden flag saved in onSaveInstanceState through a show or hide
     * transaction, so the recreated fragment keeps the visibility it had.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            boolean hidden = savedInstanceState.getBoolean("IS_HIDDEN");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            if (hidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
    }

    /**
     * Dismisses both dialogs before the view goes away so none outlives it.
     */
    @Override
    public void onDestroyView() {
        resetDialogs();
        super.onDestroyView();
    }

    public void onPageReset() {


    }

    /**
     * Subclasses returning true from shouldHideTitle get the titleBar view hidden; layouts without
     * a titleBar are left alone.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldHideTitle()) {
            View titleView = view.findViewById(R.id.titleBar);
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
