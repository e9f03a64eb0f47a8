/*
 * Provides a base activity that the app's screens extend for shared window setup, transitions,
 * dialogs, error display, navigation helpers and a draggable floating cart badge.
 * setContentView(int) wraps each screen's layout in a FrameLayout, and the cart badge is later
 * added to that FrameLayout. The cart badge and its countdown follow the lifecycle: onStart
 * rebuilds it from the application's FloatCart, and a started CartTimerService broadcasts ticks to
 * a receiver that updates the badge and shows timed banners. Those banners are attached directly
 * through the WindowManager. Loading and alert dialogs share one slot each, so showing one
 * dismisses any dialog already open.
 */
package com.pelvivio.awo.mobile.ra.common.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import callback.ApiCallback;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campground.map.FacilityMapParam;
import com.pelvivio.awo.mobile.ra.model.campsite.json.AvailabilitySupport;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetailEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductGroupSummary;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.model.cart.AmountLine;
import com.pelvivio.awo.mobile.ra.model.cart.CampingSite;
import com.pelvivio.awo.mobile.ra.model.cart.FloatCart;
import com.pelvivio.awo.mobile.ra.model.common.CommonError;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.model.config.Contracts;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.modules.cart.CartTimerService;
import com.pelvivio.awo.mobile.ra.modules.cart.CartView;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewActivity;
import com.pelvivio.awo.mobile.ra.modules.common.PhotoViewPagerActivity;
import com.pelvivio.awo.mobile.ra.modules.common.VersionManager;
import com.pelvivio.awo.mobile.ra.modules.common.WebActivity;
import com.pelvivio.awo.mobile.ra.modules.login.LoginActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;
import com.google.gson.Gson;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;

import app.di.ActivityComponent;
import app.di.ActivityModule;
import app.di.DaggerAppComponent;

import dialog.ConnectDialog;
import dialog.ForceUpdateDialog;
import dialog.PermissionDialog;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import okhttp3.ResponseBody;

import app.core.MessageDialog;
import app.core.UrlRegistry;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends AppCompatActivity {
    /**
     * Index 0 is used by finish() and index 1 by startActivity and startActivityForResult. Each
     * array entry is passed to overridePendingTransition, and the two arrays pair up by index.
     */
    public static final int[] enterAnimations = new int[]{2130772003, 2130772004, 2130772000, 2130772009};
    public static final int[] exitAnimations = new int[]{2130772006, 2130772005, 2130771999, 2130772010};

    /**
     * Movement threshold in raw pixels. A finger that stays within this distance of its down point
     * on both axes still counts as a tap on the cart badge.
     */
    private static final int SLOP = 10;
    /**
     * Filled in by initToastLayout from the display metrics and used to clamp where the cart badge
     * can be dragged. screenHeight already has a fixed 24 dp allowance subtracted.
     */
    protected int screenWidth;
    protected int screenHeight;

    /**
     * Banner view currently added to the window. It is null when no banner is attached.
     */
    private View toastView;
    /**
     * True while cartTimerReceiver is registered. onStop and updateCartTimer check it so the
     * receiver is unregistered only once.
     */
    private boolean cartTimerRunning = false;
    /**
     * Intent used to start the cart timer service, kept so stopCartTimer can stop the same
     * service. It stays null until a timer is started.
     */
    private Intent cartTimerIntent = null;

    /**
     * Stops showCartStatus from stacking banners. It is set when a banner is shown and cleared by
     * removeToastView and stopCartTimer.
     */
    private boolean toastShowing = false;

    /**
     * Root FrameLayout created by setContentView(int). It holds the screen content and the
     * floating cart view, and stays null until that overload runs.
     */
    private FrameLayout rootLayout;
    private CartView cartView;
    /**
     * Cart exit-confirmation dialog, kept so onDestroy can dismiss it.
     */
    private MessageDialog confirmDialog;
    private ConnectDialog loadingDialog;
    private ForceUpdateDialog alertDialog;

    /**
     * Unless a subclass opts out through useDefaultContext, the base context is wrapped with
     * ViewPump so layout inflation runs through its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (useDefaultContext()) {
            super.attachBaseContext(newBase);
        } else {
            Context context = ViewPumpContextWrapper.wrap(newBase);
            super.attachBaseContext(context);
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * Subclasses return true to skip the ViewPump wrapping in attachBaseContext.
     */
    public boolean useDefaultContext() {
        return false;
    }

    /**
     * Subclasses return false to turn off the floating cart, its timer and the cart handling in
     * onStart, onStop and onDestroy.
     */
    protected boolean isCartEnabled() {
        return true;
    }

    /**
     * When true, tapping the cart asks for confirmation before leaving the current flow instead of
     * opening the cart review directly.
     */
    protected boolean hasCartFlow() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the first enter/exit pair, so closing a screen animates differently from opening
        // one.
        overridePendingTransition(enterAnimations[0], exitAnimations[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) { // started from the launcher while a task already exists: close this duplicate
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // Only a launcher MAIN intent is closed here. Any other intent that reaches a non-root
            // instance carries on with normal setup.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Immersive screens hide the system bars. All other screens get a translucent, tinted
        // status bar instead.
        if (!isImmersiveEnabled()) {
            setTransparentStatusBar();
        } else {
            setImmersiveMode();
            com.blankj.utilcode.util.ScreenUtils.setFullScreen(this);
        }

        // Must run during creation because it sets screenWidth, screenHeight, windowManager and
        // toastLayoutParams, which the cart drag and the banners depend on.
        initToastLayout();
    }

    protected boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isCartEnabled()) {
            // Passing true makes an existing cart view jump back to the position saved in
            // FloatCart, and the timer restarts from the stored remaining time.
            refreshCart(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timer service, and unregisters the tick receiver only when the running flag
        // says it is registered. Otherwise unregisterReceiver would throw for a receiver that is
        // not registered.
        if (isCartEnabled()) {
            stopCartTimer();
            if (cartTimerRunning) {
                cartTimerRunning = false;
                unregisterReceiver(cartTimerReceiver);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading and alert dialogs so they do not outlive the activity window.
        dismissDialogs();
        if (isCartEnabled()) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        }
    }

    /**
     * Every activity start from a subclass goes through here, so each one gets the second
     * transition pair.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(enterAnimations[1], exitAnimations[1]);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Any exception thrown while starting the activity is swallowed. The transition is still
        // applied and no result will arrive for requestCode.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
            // Ignore
        }
        overridePendingTransition(enterAnimations[1], exitAnimations[1]);
    }

    /**
     * Ids that are not found in the current layout are skipped, and each view that is found is
     * styled on its own.
     */
    protected void applyStyles(int... viewIds) {
        for (int i = 0; i < viewIds.length; i++) {
            View myLayout = findViewById(viewIds[i]);
            if (myLayout != null) {
                applyStyle(myLayout);
            }
        }
    }

    protected void applyStyle(View... views) {
        StyleHelper.applyStyles(views);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume because bars that were hidden may have
        // been shown again while the screen was away.
        if (isImmersiveEnabled()) {
            setImmersiveMode();
        }
        // Reapplies the configured styles to the common toolbar, title, header and content views
        // on each resume.
        applyViewStyles();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The superclass writes its state first and the bundle is then emptied, so no saved view
        // or fragment state is handed back if the activity is recreated.
        outState.clear();
    }

    /**
     * Clears both dialog slots. It is used before showing a new loading or alert dialog, so at
     * most one of the two is ever visible.
     */
    protected void dismissDialogs() {
        dismissLoadingDialog();
        dismissAlertDialog();
    }

    /**
     * Removes any cart banner and stops the timer service. The tick receiver registration is left
     * as it is.
     */
    protected void stopCartTimerAndToast() {
        removeToastView();
        stopCartTimer();
    }

    public void showAlert(String title, String descriptions, ForceUpdateDialog.RequestCallback callback) {
        // The alert replaces any open loading or alert dialog. Nothing is shown if the activity is
        // already finishing.
        dismissDialogs();

        if(isFinishing()) {
            return;
        }

        alertDialog = new ForceUpdateDialog(this, title, descriptions, getString(R.string.common_ok), callback);
        alertDialog.show();
    }

    /**
     * Shows an alert with only an OK button, whose press reports to no callback.
     */
    public void showSimpleAlert(String title, String descriptions) {
        showAlert(title, descriptions, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        // A new FrameLayout root is built on every call, which replaces any earlier rootLayout and
        // the cart view attached to it.
        rootLayout = new FrameLayout(this);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        // Lets the root apply system window insets, so content is not drawn under the translucent
        // status bar.
        rootLayout.setFitsSystemWindows(true);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root layout params are not resolved against a
        // container before it is added to the FrameLayout.
        View view = layoutinflater.inflate(layoutResID, null);

        rootLayout.addView(view);

        // The FrameLayout becomes the window content, so the cart view can later be stacked above
        // the screen's own views.
        super.setContentView(rootLayout);
    }

    /**
     * Static accessors that the cart touch listener uses to read the current cartView and
     * rootLayout fields of the given activity.
     */
    private static CartView getCartView(BaseActivity activity) {
        return activity.cartView;
    }

    private static FrameLayout getCartLayout(BaseActivity activity) {
        return activity.rootLayout;
    }

    /**
     * Detaches the floating cart if present, logging instead of failing if removal throws, then
     * stops the timer and hides any banner.
     */
    protected void removeCartView() {
        if (cartView != null) {
            try {
                rootLayout.removeView(cartView);
            } catch (Exception ex) {
                Log.e("Error", "Remove error!");
            }

            cartView = null;
        }
        // Runs even when no cart view exists, so a banner or timer left over without a view is
        // still cleared.
        stopCartTimerAndToast();
    }

    /**
     * Finishes with the user-changed result when the given data reports a user change.
     *
     * @param data Intent data given to the current activity.
     */
    public void handleUserChange(Intent data) {
        if (data != null) {
            boolean userChanged = data.getBooleanExtra("userChanged", false);
            if (userChanged) {
                // Passes the same data back with result code 8888, so the calling activity can
                // react to the user change in its own result handling.
                setResult(8888, data);
                finish();
            }
        }
    }

    /**
     * Request code 1001 identifies the login result in onActivityResult.
     */
    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1001);
    }

    /**
     * The local cart is cleared straight away. The server logout then runs in the background, and
     * its outcome is ignored.
     */
    public void logout2() {
        clearCart();
        // The logout call goes through the API held by the application cache.
        RAApplication.getInstance().getCache().api().logout(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
            }

            @Override
            public void onError(ServerException exception) {
            }
        });
    }

    /**
     * Shows a loading dialog without a cancel button, logs out, then clears the cart and opens the
     * home screen whether the server call succeeds or fails.
     */
    public void switchAccount() {
        showLoading(false, null);
        RAApplication.getInstance().getCache().api().logout(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                dismissLoadingDialog();
                clearCart();
                openHome();
            }

            @Override
            public void onError(ServerException exception) {
                dismissLoadingDialog();
                clearCart();
                openHome();
            }
        });
        // Runs right after the logout request is sent, not in its callbacks, so self-registration
        // mode is switched off even before the server answers.
        RAApplication.getInstance().setSelfRegMode(false);
    }

    /**
     * Sets a translucent status bar and paints a fixed tint color behind it with
     * SystemBarTintManager.
     */
    @TargetApi(19)
    protected void setTransparentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setTintColor(Color.parseColor("#4d7184"));
        tintManager.setStatusBarTintEnabled(true);
    }

    /**
     * Sets the title text, a left-chevron back icon and the title style. A null toolbar is
     * ignored, and the toolbar must contain the toolbar_title view.
     */
    protected void setupToolbar(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        // Expects the toolbar layout to contain a view with id toolbar_title.
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(title);
        IconDrawable drawable = new IconDrawable(this, FontAwesomeIcons.fa_chevron_left)
                .colorRes(R.color.toolbar_back_icon)
                .sizeDp(15);

        applyStyleToObjects(drawable);
        toolbar.setNavigationIcon(drawable);

        // The back icon is always shown, but for the my-tickets and my-reservations titles no
        // click listener is attached, so tapping it does nothing here.
        if (!StringUtils.equals(title, getString(R.string.my_tickets)) &&
            !StringUtils.equals(title, getString(R.string.my_reservations))) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolbarBackClick(v);
                }
            });
        }

        applyStyle(textView);
    }

    /**
     * Toolbar back taps go through onBackPressed, so subclasses that override back handling also
     * control this button.
     */
    private void onToolbarBackClick(View v) {
        onBackPressed();
    }

    /**
     * If the facility has to be booked on the web site, asks for confirmation and then opens its
     * base URL.
     *
     * @param facility the selected facility
     * @return whether the facility was handled here
     */
    public boolean handleFacilityView(FacilityView facility) {
        // The URL is read before the check so the confirm action can open it later. A blank URL
        // ends up in the no-URL error dialog through openLink.
        String baseURL = facility.getBaseURL();
        if (isWebBookingFacility(facility)) {
            AppUtils.showConfirmDialog(this, () -> openLink(baseURL));
            return true;
        }
        return false;
    }

    /**
     * A facility counts as web-only when its contract code equals the empty string
     * (StringUtils.equals returns false for null), when it is flagged as cross-over custom
     * landing, or when its types contain no camping type according to AppUtils.containsCamping.
     */
    public boolean isWebBookingFacility(FacilityView facility) {
        List<String> facilityTypes = facility.getFacilityTypes();
        String contrCode = facility.getContrCode();
        return StringUtils.equals(contrCode, "") || facility.isCrossOverCustomLanding() || !AppUtils.containsCamping(facilityTypes);
    }

    /**
     * @param originalSearchCriteria 客户端查询条件
     * @param result 服务器获取的结果
     */
    public void onAvailabilityResults(SearchCriteria originalSearchCriteria, CampsiteResults result) {
        // A null result does nothing at all, and no dialog is shown.
        if (result != null) {
            CampsiteDetailEvent campsiteDetailEvent = new CampsiteDetailEvent();
            campsiteDetailEvent.setCriteria(originalSearchCriteria);
            campsiteDetailEvent.setRecords(result.getRecords());
            campsiteDetailEvent.setResultsMap(result.getResultsMap());

            ProductGroupSummary groupSummary = result.getSummary();
            // Only the campsite list screen treats a missing summary as having no availability. On
            // other screens the detail still opens, with notifications off.
            if (groupSummary == null && this instanceof CampsiteListActivity) {
                showSimpleAlert(getString(R.string.no_availability), getString(R.string.unable_find_avail_dates));
                return;
            }

            // Notifications are offered only when the service reports them available and the quota
            // is not exceeded. For example, available=true and quotaExceeded=true gives false.
            boolean notifDisponible = false;
            if (groupSummary != null) {
                AvailabilitySupport availabilitySupport = groupSummary.getAvailabilitySupport();
                if (availabilitySupport != null) {
                    boolean availabNotifDisponible = availabilitySupport.isAvailabNotifDisponible();
                    boolean availabNotifQuotaExceeded = availabilitySupport.isAvailabNotifQuotaExceeded();
                    if (availabNotifDisponible && !availabNotifQuotaExceeded) {
                        notifDisponible = true;
                    }
                }
            }
            // Opens the detail screen for every result that reached this point, whether or not
            // notifications are on.
            openCampsiteDetail(campsiteDetailEvent, notifDisponible);
        }
    }

    /**
     * The event's criteria must not be null, because it is read below to build the map parameters.
     */
    protected void openCampsiteDetail(CampsiteDetailEvent campsiteDetailEvent, boolean notifDisponible) {

        // Posted as a sticky event before the detail activity starts, so that activity can still
        // pick it up after it subscribes.
        EventBus.getDefault().postSticky(campsiteDetailEvent);
        Intent intent = new Intent(this, CampsiteDetailActivity.class);
        intent.putExtra("enableNotification", notifDisponible);

        // Copies the search context into a map parameter that MapUtil holds statically, so the map
        // screens reached from the detail can read it.
        FacilityMapParam param = new FacilityMapParam();
        SearchCriteria criteria = campsiteDetailEvent.getCriteria();
        param.setContractCode(criteria.getContractCode());
        param.setFacilityId(criteria.getFacilityID());
        param.setArriveDate(criteria.getArriveDate());
        param.setDepartDate(criteria.getDepartDate());
        param.setSiteId(criteria.getSiteId());
        MapUtil.setMapParam(param);
        startActivity(intent);
    }

    /**
     * Builds a new Dagger activity component from the application's cached app component, with
     * this activity bound through ActivityModule.
     */
    protected ActivityComponent buildApiComponent() {
        return DaggerAppComponent.builder()
                .appComponent(RAApplication.getInstance().getCache())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * Like handleError but with no confirm callback. The flag is passed through as the
     * clear-session argument.
     */
    public void handleErrorWithFlag(ServerException error, boolean flag) {
        handleErrorInternal(error, null, flag);
    }

    /**
     * A null varargs array is ignored, and each object is handed to StyleHelper for its overlay
     * tint.
     */
    protected void applyStyleToObjects(Object... objects) {
        if (objects == null) {
            return;
        }

        for (Object obj : objects) {
            StyleHelper.applyOverlayTint(obj);
        }
    }

    /**
     * Applies the overlay tint to each id found in the current layout, skipping ids with no
     * matching view.
     */
    protected void applyStyleToViews(int... viewIds) {
        if (viewIds == null) {
            return;
        }

        for (int id : viewIds) {
            View view = findViewById(id);
            if (view == null) {
                continue;
            }
            StyleHelper.applyOverlayTint(view);
        }
    }

    protected void applyViewStyles() {
        // Tries the three toolbar ids in order and styles only the first one found.
        View appToolbar = findViewById(R.id.app_toolbar);
        if (appToolbar == null) {
            appToolbar = findViewById(R.id.app_toolbar_home);
        }
        if (appToolbar == null) {
            appToolbar = findViewById(R.id.app_toolbar_account);
        }
        if (appToolbar != null) {
            StyleHelper.applyStyles(appToolbar);
        }

        // The titled toolbar id takes priority over the no-icon one.
        View toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle == null) {
            toolbarTitle = findViewById(R.id.toolbar_title_no_icon);
        }
        if (toolbarTitle != null) {
            StyleHelper.applyStyles(toolbarTitle);
        }

        View headerName = findViewById(R.id.tv_name);
        if (headerName != null) {
            StyleHelper.applyStyles(headerName);
        }

        View container = findViewById(R.id.content_container);
        if (container != null) {
            StyleHelper.applyStyles(container);
        }
    }

    /**
     * Opens the full-screen photo pager at the given index, using request code 9001.
     */
    protected void openPhotoViewer(final int index, List<String> photos){
        Intent photoIntent = new Intent(this, PhotoViewPagerActivity.class);
        // The list must really be an ArrayList, because the cast here throws ClassCastException
        // for any other List type.
        photoIntent.putStringArrayListExtra("photos", (ArrayList<String>) photos);
        photoIntent.putExtra("photos_item", index);
        startActivityForResult(photoIntent, 9001);
    }

    /**
     * Hands this activity to the shared VersionManager, which performs the check.
     */
    public void checkVersion() {
        VersionManager.getInstance().checkVersion(this);
    }

    /**
     * Refreshes the cart without moving an existing badge back to its saved position, unlike the
     * call made in onStart.
     */
    public void refreshCartSilently() {
        if (isCartEnabled()) {
            refreshCart(false);
        }
    }

    /**
     * Called when the floating cart is tapped rather than dragged.
     */
    public void onCartClick() {
        if (hasCartFlow()) {
            showExitDialog();
        } else {
            openCartReview();
        }
    }

    /**
     * On confirm, the prompt opens the app store through AppUtils. Cancel does nothing.
     */
    public void showPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this,
                getString(R.string.rate_title),
                getString(R.string.rate_content),
                getString(R.string.rate_btn_positive),
                getString(R.string.rate_btn_negative),
                new PermissionDialog.PermissionDialogCallback() {

                    @Override
                    public void onConfirm() {
                        AppUtils.openAppStore(BaseActivity.this, null);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        permissionDialog.show();
    }

    /**
     * Unlike createDetailRow, this variant loads a font from the app assets onto both text views
     * and treats the title as HTML too.
     */
    protected View createAmountLineView(String title, int layoutResID, String content) {
        View view = View.inflate(this, layoutResID, null);
        TextView titleView = view.findViewById(R.id.tv_amount_title);
        TextView contentView = view.findViewById(R.id.tv_amount_content);
        // The font file is read again from the assets on every call.
        Typeface type = Typeface.createFromAsset(RAApplication.getInstance().getAssets(), "fonts/Proxima-Nova-Light-It.otf");
        CalligraphyUtils.applyFontToTextView(titleView, type);
        CalligraphyUtils.applyFontToTextView(contentView, type);
        titleView.setText(Html.fromHtml(title));
        // When the content is blank, the content view keeps whatever text the layout defines.
        if(AppUtils.isNotBlank(content)) {
            contentView.setText(Html.fromHtml(content));
        }
        return view;
    }

    /**
     * Builds an info row on the item_info_row layout. The title is set as plain text and the
     * content is set as HTML.
     */
    protected View createInfoView(String title, String content) {
        return createDetailRow(title, R.layout.item_info_row, content);
    }

    /**
     * The layout must contain tv_amount_title and tv_amount_content. The title is plain text, and
     * the content is HTML that is set only when it is not blank.
     */
    protected View createDetailRow(String title, int layoutResID, String content) {
        View view = View.inflate(this, layoutResID, null);
        TextView titleView = view.findViewById(R.id.tv_amount_title);
        TextView contentView = view.findViewById(R.id.tv_amount_content);
        titleView.setText(title);
        if(AppUtils.isNotBlank(content)) {
            contentView.setText(Html.fromHtml(content));
        }
        return view;
    }

    /**
     * Builds a mailto intent whose body is the device information from AppUtils. The given context
     * resolves and starts it, and the no-app dialog is shown on this activity when nothing can
     * handle it.
     */
    public void sendFeedback(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("mailto:"));
        String defaultSubject = getString(R.string.feedback_title);

        ConfigJson.Functionbean functionbean = StyleHelper.getFunctionBean();
        String defaultEmail = "feedback@company.example";
        // Non-empty email and subject values from the configured function bean replace the
        // built-in defaults, and each value is checked on its own.
        if (functionbean != null) {
            String email = functionbean.getShareFeedbackEmail();
            if(!TextUtils.isEmpty(email)) {
                defaultEmail = email;
            }

            String subject = functionbean.getShareFeedbackSubject();
            if(!TextUtils.isEmpty(subject)) {
                defaultSubject = subject;
            }
        }

        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{defaultEmail});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, defaultSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getDeviceInfo());

        // A chooser is shown only if at least one app can handle the mailto intent. Otherwise the
        // no-app dialog appears.
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            Intent content = Intent.createChooser(sendIntent, context.getString(R.string.share_feedback));
            context.startActivity(content);
        } else {
            showNoAppDialog();
        }
    }

    protected void clearCart() {
        // Resets the stored cart to zero items and zero time, then removes the badge and stops the
        // timer and banner.
        RAApplication.getInstance().updateFloatCart(0, 0L);
        removeCartView();
    }

    /**
     * Carries the origin code and a flag, stored under the cartChanged extra, into the cart review
     * screen. Request code 20001 is shared with openCartReview.
     */
    protected void openCartReviewFrom(int from, boolean fromFloat) {
        Intent intent = new Intent(this, CartReviewActivity.class);
        intent.putExtra("cartFrom", from);
        intent.putExtra("cartChanged", fromFloat);
        startActivityForResult(intent, 20001);
    }

    /**
     * Opens the cart review with origin code 0 and no cartChanged extra.
     */
    protected void openCartReview() {
        Intent intent = new Intent(this, CartReviewActivity.class);
        intent.putExtra("cartFrom", 0);
        startActivityForResult(intent, 20001);
    }

    /**
     * Opens home with tab value 10 in the selected_tab extra.
     */
    public void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("selected_tab", 10);
        startActivity(intent);
    }

    /**
     * The field is cleared after dismissing, so a later call or dismissDialogs does nothing when
     * no alert is open.
     */
    public void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Same as dismissLoadingDialog. The alert dialog is not touched.
     */
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Closes any open loading or alert dialog and, unless the activity is finishing, shows a
     * server error dialog without a login retry callback.
     */
    public void handleErrorInternal(ServerException exception, ForceUpdateDialog.RequestCallback callback, boolean clearSession) {
        dismissDialogs();

        if(isFinishing()) {
            return;
        }

        showServerError(exception, callback, clearSession, null);
    }

    /**
     * Routes through handleErrorInternal with clearSession set to true.
     */
    public void handleError(ServerException exception, ForceUpdateDialog.RequestCallback callback) {
        handleErrorInternal(exception, callback, true);
    }

    /**
     * Shown by openLink when the facility URL is blank. This dialog is not stored in alertDialog,
     * so dismissDialogs does not close it.
     */
    private void showErrorDialog() {
        new ForceUpdateDialog(this,
                getString(R.string.no_url_popup_title),
                getString(R.string.no_url_popup_message),
                getString(R.string.common_ok),
                null).show();
    }

    /**
     * Error handling without a confirm callback, with clearSession set to true.
     */
    public void handleServerError(ServerException exception) {
        handleErrorInternal(exception, null, true);
    }

    /**
     * The badge is shown or updated only while a user is logged in and the cart holds items.
     * Otherwise it is removed, and the timer and banner are stopped.
     */
    public void refreshCart(boolean reloadTimer) {
        if (hasCartItems()) {
            updateCartView(reloadTimer);
        } else {
            removeCartView();
        }
    }

    public boolean hasCartItems() {
        FloatCart floatCart = RAApplication.getInstance().getFloatCart();
        // Both conditions must hold, so a non-empty cart after logout still hides the badge.
        return AppUtils.isLoggedIn() && floatCart.getNum() > 0;
    }

    /**
     * Asks the user to confirm leaving the current flow, and opens the cart review on confirm.
     */
    public void showExitDialog() {
        String description = getString(R.string.continue_to_cart_flow);
        String title = getString(R.string.alert_cancel_changes);
        String positiveButtonText = getString(R.string.common_continue);
        // Stored in the field so onDestroy can dismiss it. A second call replaces the reference
        // without dismissing the earlier dialog.
        confirmDialog = new MessageDialog(this, title, description, positiveButtonText, new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                openCartReview();
            }
        });
        confirmDialog.show();
    }

    /**
     * Lets a caller replace the default login screen that opens after a login-expired error is
     * confirmed.
     */
    public interface LoginRetryCallback {

        void openLogin();
    }

    /**
     * A blank link shows the no-URL dialog. Anything else opens through openExternalUrl.
     */
    private void openLink(String text) {
        if (StringUtils.isBlank(text)) {
            showErrorDialog();
        } else {
            openExternalUrl(this, text);
        }
    }

    /**
     * A blank URL does nothing. The URL is opened in an external app chosen by ACTION_VIEW, or the
     * no-app dialog is shown when none can handle it.
     */
    public void openExternalUrl(Context context, String url) {
        if (AppUtils.isNotBlank(url)) {
            Uri urlToLoad;
            // Absolute http and https URLs are used as given. Anything else is treated as relative
            // to the application's web URL, so for example "help" becomes the web URL with "help"
            // appended directly, with no separator added.
            if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                urlToLoad = Uri.parse(url);
            } else {
                url = RAApplication.getInstance().getWebUrl() + url;
                urlToLoad = Uri.parse(url);
            }

            Intent i = new Intent(Intent.ACTION_VIEW, urlToLoad);
            // Only starts the intent when some installed app can resolve it, which avoids
            // ActivityNotFoundException.
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            } else {
                showNoAppDialog();
            }
        }
    }

    /**
     * Told to the user when no installed app accepts an outgoing view, share or email intent. It
     * is not tracked in alertDialog.
     */
    private void showNoAppDialog() {
        String message = getString(R.string.no_handle_app);
        new ForceUpdateDialog(this,
                getString(R.string.alert_no_app_found),
                message,
                getString(R.string.common_ok),
                null).show();
    }

    /**
     * Chooses a dialog by the exception's code, stores it in alertDialog so dismissDialogs can
     * close it, and shows it. The caller is expected to have closed earlier dialogs first.
     */
    protected void showServerError(ServerException exception, ForceUpdateDialog.RequestCallback callback, boolean clearSession, LoginRetryCallback retryCallback) {
        String title = getString(R.string.common_ok);
        String message;
        int code = exception.getCode();
        // The default message is the unknown-error text formatted with the numeric code. The 417
        // branch and the default case fall back to it.
        message = String.format(getString(R.string.common_unknown_error), String.valueOf(code));
        switch (code) {
            // Code 101 shows the network error title and text with the caller's callback.
            case 101:
                alertDialog = new ForceUpdateDialog(this,
                        getString(R.string.alert_network_error),
                        getString(R.string.common_network_error),
                        title,
                        callback);
                break;
            // Code 401 always shows the login-expired dialog, whose confirm clears the session and
            // then opens login.
            case 401:
                alertDialog = createLoginErrorDialog(retryCallback);
                break;
            // For 417 the exception message is parsed as a CommonError JSON body. If nothing
            // usable is found in it, a generic unexpected-error dialog is shown.
            case 417:
                boolean validServer = false;
                String errorCommon = exception.getMessage();
                if (errorCommon != null) {
                    try {
                        // Any parse or processing exception inside this try is logged and leaves
                        // validServer false, which leads to the generic dialog.
                        CommonError commonError = new Gson().fromJson(errorCommon, CommonError.class);
                        if (commonError != null) {
                            String code_cm = commonError.getCode();
                            String msg_cm = commonError.getMessage();
                            msg_cm = AppUtils.isNotBlank(msg_cm) ? msg_cm : message;
                            message = msg_cm;
                            // Both checks ignore case. Code S0002 with the message "not logged in"
                            // switches to the login-expired dialog, but a fault below can still
                            // replace it.
                            if ("S0002".equalsIgnoreCase(code_cm) && "not logged in".equalsIgnoreCase(msg_cm)) {
                                validServer = true;
                                alertDialog = createLoginErrorDialog(retryCallback);
                            }

                            // Only the first fault is used. When it exists it replaces any dialog
                            // chosen above, because it is assigned later.
                            List<CommonError.Fault> faults = commonError.getFaults();
                            if (faults != null && faults.size() > 0) {
                                CommonError.Fault fault = faults.get(0);
                                if (fault != null) {
                                    validServer = true;

                                    // The fault's own message is used when it has one. Otherwise
                                    // it falls back to the parsed or default message.
                                    String errorMsg = StringUtils.defaultString(fault.getDefaultMessage(), message);
                                    String errorTitle = getString(R.string.alert_unable_to_proceed);
                                    CommonError.Field field = fault.getField();
                                    String errorCode = fault.getCode();
                                    if (StringUtils.isNotEmpty(errorCode)) {
                                        // Specific fault codes choose more precise titles. Any
                                        // other code keeps the unable-to-proceed title.
                                        if (StringUtils.equals(errorCode, "CS0010") || StringUtils.equals(errorCode, "CS0021")) {
                                            errorTitle = getString(R.string.alert_incorrect_credit_card_information);
                                        } else if (StringUtils.equals(errorCode, "CUST_0003") || StringUtils.equals(errorCode, "CUST_0062")) {
                                            errorTitle = getString(R.string.alert_invalid_information_provided);
                                        } else if (StringUtils.equals(errorCode, "1001")) {
                                            errorTitle = getString(R.string.alert_inventory_unavailable);
                                        } else if (StringUtils.equals(errorCode, "SCIFC_0001")) {
                                            errorTitle = getString(R.string.error_checking_in_title);
                                        }
                                    }

                                    // Replaces placeholders such as {field.email} with the field
                                    // value in double quotes. For example, "Bad {field.email}"
                                    // with the value a@b becomes Bad "a@b".
                                    if (field != null) {
                                        errorMsg = errorMsg.replace("{field." + field.getName() + "}",
                                                "\"" + field.getValue() + "\"");
                                    }

                                    // Each message parameter replaces its {msgparams.name}
                                    // placeholder in the same way. For example, the text "Limit
                                    // {msgparams.max}" with max=6 becomes Limit "6".
                                    List<CommonError.Field> fields = fault.getMsgParams();
                                    if (fields != null) {
                                        for (CommonError.Field item : fields) {
                                            errorMsg = errorMsg.replace("{msgparams." + item.getName() + "}",
                                                    "\"" + item.getValue() + "\"");
                                        }
                                    }
                                    alertDialog = new ForceUpdateDialog(this,
                                            errorTitle,
                                            errorMsg,
                                            title,
                                            callback);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("Error", "Error: " + ex.getMessage());
                    }
                }

                // Covers a missing message, JSON with no fault and no login match, and any parse
                // failure.
                if (!validServer) {
                    alertDialog = new ForceUpdateDialog(this,
                                getString(R.string.alert_unexpected_error),
                                message,
                                title,
                                callback);
                }
                break;
            // Code 500 shows the internal server error title and text.
            case 500:
                alertDialog = new ForceUpdateDialog(this,
                        getString(R.string.alert_internal_server_error),
                        getString(R.string.common_server_error),
                        title,
                        callback);
                break;
            // Codes 422 and 423 show the raw exception message under the unexpected-error title.
            case 422:
            case 423:
                alertDialog = new ForceUpdateDialog(this,
                        getString(R.string.alert_unexpected_error),
                        exception.getMessage(),
                        title,
                        callback);
                break;
            // Code 601 shows the invalid email or password dialog.
            case 601:
                alertDialog = new ForceUpdateDialog(this,
                        getString(R.string.alert_invalid_email_address_password),
                        getString(R.string.login_error_not_found),
                        title,
                        callback);
                break;
            // Any other code shows the unexpected-error title with the formatted unknown-error
            // message.
            default:
                alertDialog = new ForceUpdateDialog(this,
                        getString(R.string.alert_unexpected_error),
                        message,
                        title,
                        callback);
                break;
        }

        // Every branch above assigns a dialog, so this check only guards against a null from
        // construction.
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Builds the login-expired dialog. Its confirm clears the stored session before moving to
     * login, so the login screen starts signed out.
     */
    private ForceUpdateDialog createLoginErrorDialog(final LoginRetryCallback retryCallback) {
        return new ForceUpdateDialog(this,
                                getString(R.string.alert_login_expired),
                                getString(R.string.common_auth_error),
                                getString(R.string.common_ok),
                                new ForceUpdateDialog.RequestCallback() {

                                    @Override
                                    public void onConfirm() {
                                        // The session is cleared first, so the retry callback and
                                        // the default login screen both start signed out.
                                        AppUtils.clearUserSession();
                                        if (retryCallback != null) {
                                            retryCallback.openLogin();
                                            return;
                                        }
                                        openLogin();
                                    }
                                });
    }

    /**
     * The loading dialog replaces any open loading or alert dialog, and it is skipped while
     * finishing. The callback and the cancel flag are passed to ConnectDialog.
     */
    public void showLoading(boolean showCancel, final ApiCallback callback) {
        dismissDialogs();

        if(isFinishing()) {
            return;
        }

        loadingDialog = new ConnectDialog(BaseActivity.this, callback, showCancel, false);
        loadingDialog.show();
    }

    /**
     * Shows a loading dialog with a cancel button, passing the callback to the dialog.
     */
    public void showLoadingWithCallback(ApiCallback callback) {
        showLoading(true, callback);
    }

    /**
     * Returns null for null input. Otherwise it returns a vertical layout with an optional header
     * row followed by one row per named amount line.
     */
    public View buildAmountView(AmountInfo amountInfo) {
        View amountView = null;
        if (amountInfo != null) {
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            layout.setOrientation(LinearLayout.VERTICAL);
            String category = amountInfo.getCategory();
            String itemDescription = amountInfo.getDescription();
            // The description is used for the header title when it is not blank, and the category
            // otherwise.
            String firstTitle = StringUtils.isNotBlank(itemDescription) ? itemDescription : category;

            // The chosen title is looked up through UrlRegistry, and the returned value is what
            // gets displayed.
            String displayTitle = UrlRegistry.getInstance().getUrl(firstTitle);
            String feeContent = amountInfo.getFormattedValue();
            // The header row is added only when both the looked-up title and the formatted total
            // are non-blank.
            if (AppUtils.isNotBlank(displayTitle) && AppUtils.isNotBlank(feeContent)) {
               View view = createDetailRow(displayTitle, R.layout.item_amount_row, feeContent);
               layout.addView(view);
            }

            // A null list of lines adds nothing.
            List<AmountLine> amountLines = amountInfo.getAmountLines();
            if (amountLines != null) {
                for (AmountLine amountLine : amountLines) {
                    String content = amountLine.getName();
                    // Lines with a blank name are skipped, so their values never appear.
                    if (AppUtils.isNotBlank(content)) {
                        feeContent = amountLine.getFormattedValue();
                        View view = createAmountLineView(content, R.layout.item_amount_row, feeContent);
                        layout.addView(view);
                    }
                }
            }
            amountView = layout;
        }

        return amountView;
    }

    /**
     * Opens the in-app web screen with page type 0.
     */
    public void openWebPage(String url, String title) {
        startWebPage(url, title, 0);
    }

    public void startWebPage(String url, String title, int type) {
        startActivity(buildWebIntent(this, url, title, type));
    }

    /**
     * Relative URLs are prefixed with the application's web URL, as in openExternalUrl, and the
     * URL, title and page type go to WebActivity as extras.
     */
    public Intent buildWebIntent(Context context, String url, String title, int type) {
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            url = RAApplication.getInstance().getWebUrl() + url;
        }

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("pageType", type);
        return intent;
    }

    /**
     * The contract's redirect URL is made absolute the same way, and the user is asked before
     * leaving the app. The stay button just closes the dialog.
     */
    public void showRedirectDialog(Contracts contract) {
        String url = contract.getRedirectURL();
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            url = RAApplication.getInstance().getWebUrl() + url;
        }
        final String finalUrl = url;
        MessageDialog
                dialog = new MessageDialog(
                this,
                getString(R.string.continue_outside_of_app),
                getString(R.string.continue_outside_of_app_content),
                getString(R.string.common_ok),
                getString(R.string.stay_in_app),
                new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The URL is final so the listener can capture it.
                        openExternalLink(finalUrl);
                    }
                });
        dialog.show();
    }

    /**
     * Subclasses may override this to change how redirect links are opened.
     */
    protected void openExternalLink(String url) {
        openExternalUrl(this, url);
    }

    /**
     * Adds site, loop and type info rows. Non-specific sites get their code formatted through the
     * nssLabel string.
     */
    protected void addSiteInfo(@NonNull ViewGroup viewGroup, @NonNull CampingSite site) {
        if (site != null) {
            String siteCode = site.getCode();
            String title =  site.getNonSpecific() ? String.format(getString(R.string.nssLabel), siteCode) : siteCode;
            viewGroup.addView(createInfoView("Site: ", title));
            viewGroup.addView(createInfoView("Loop: ", site.getLoopName()));
            viewGroup.addView(createInfoView("Type: ", site.getProductGroupName()));
        }
    }

    /**
     * Shows a long system Toast built from the layout_toast layout, with its text stretched to the
     * full screen width. The view argument is not read.
     */
    public void showToastMessage(View view, String obj) {
        View layout = getLayoutInflater().inflate(R.layout.layout_toast, null);
        TextView text = layout.findViewById(R.id.text);
        text.setText(obj);

        getResources().getDisplayMetrics();
        text.setWidth(AppUtils.getScreenWidth());

        // Created on the application context, so the toast does not hold on to this activity.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Returns the status bar dimension plus the theme's action bar size. For example, 63 px plus
     * 147 px gives 210, and either part is 0 when it is not found, giving the banner offset below
     * the toolbar.
     */
    private final int getStatusBarHeight() {
        int result = 0;

        // Looks up the platform's own status_bar_height dimension by name. An id of 0 means it was
        // not found, and that part stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }

        // The TypedArray is recycled right after the read, as the framework requires for obtained
        // attribute arrays.
        TypedArray arr = obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });
        int defaultSize = arr.getDimensionPixelSize(0, 0);
        arr.recycle();

        return result + defaultSize;
    }

    /**
     * Setup toast params
     */
    private void initToastLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Estimates the status bar as 24 dp. For example, at density 2.75 this is ceil(66.0) = 66
        // px taken off the screen height.
        int statusBarHeight = (int) Math.ceil(dm.density * 24.0F);
        screenHeight = dm.heightPixels - statusBarHeight;
        screenWidth = dm.widthPixels;
        // The banner is 30 dp narrower than the screen, and centered below.
        int toastWidth = screenWidth - AppUtils.dpToPx(30.0F);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A panel window that takes no focus and lets touches outside it pass to the activity.
        toastLayoutParams = new WindowManager.LayoutParams(
                toastWidth, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                , PixelFormat.TRANSLUCENT);
        // Places the banner just below the status bar and action bar.
        toastLayoutParams.y = getStatusBarHeight();
        toastLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    }

    /**
     * Shares text only, with no attached stream.
     */
    public void shareText(String title, String content) {
        shareContent(title, content, null);
    }

    /**
     * Builds a plain-text share intent with the title as both title and subject and the message
     * converted from HTML. An image URI, when given, is added as EXTRA_STREAM.
     */
    public void shareContent(String title, String msg, Uri imagePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msg));
        if (imagePath != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
        }

        // The chooser is shown only when some app can handle the share. Otherwise the no-app
        // dialog appears.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            Intent intent = Intent.createChooser(shareIntent, getString(R.string.share_title));
            startActivity(intent);
        } else {
            showNoAppDialog();
        }
    }

    /**
     * Set up by initToastLayout during onCreate and used to add and remove cart banners.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams toastLayoutParams;


    /**
     * Picks a banner by exact match on the value passed in. 0, 300 and 890 each show a titled,
     * colored banner, and any other value, such as 301, shows nothing.
     */
    public void showCartStatus(int code) {
        // Called on every timer tick with the remaining time, so a banner appears only on the tick
        // that matches one of these values exactly.
        switch (code) {
            case 0: {
                String title = getString(R.string.expired);
                String content = getString(R.string.cart_expired);
                int color = ContextCompat.getColor(this, R.color.cart_banner_expired);
                showToast(title, content, color);
            }
            break;
            case 300:  {
                String title = getString(R.string.alert);
                String content = getString(R.string.cart_5_mins);
                int color = ContextCompat.getColor(this, R.color.cart_banner_5_mins);
                showToast(title, content, color);
                break;
            }
            case 890:
                int color = ContextCompat.getColor(this, R.color.cart_banner_15_mins);
                String title = getString(R.string.attention);
                String content = getString(R.string.cart_15_mins);
                showToast(title, content, color);
                break;
        }
    }

    /**
     * Adds a cart banner on top of the window that closes when its close icon is tapped or after
     * 10 seconds.
     */
    private void showToast(String titleText, String contentText, int color) {
        // While a banner is flagged as showing, further requests are dropped rather than queued.
        if(toastShowing) {
            return;
        }

        toastShowing = true;
        // A new view is inflated each time, so the parent check below normally finds none.
        toastView = getLayoutInflater().inflate(R.layout.layout_cart_banner, null);
        toastView.setBackgroundColor(color);
        TextView title = toastView.findViewById(R.id.tv_title);
        title.setText(titleText);
        TextView content = toastView.findViewById(R.id.tv_content);
        content.setText(contentText);

        applyStyle(title, content);

        IconTextView close = toastView.findViewById(R.id.tv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeToastView();
            }
        });

        // Removes the view if it is still attached, because adding a view that already has a
        // parent would fail.
        if (toastView.getParent() != null) {
            windowManager.removeView(toastView);
        }
        try {
            // BadTokenException, thrown when the window token is no longer valid, is caught and
            // printed. In that case toastShowing stays true until removeToastView or stopCartTimer
            // runs.
            windowManager.addView(toastView, toastLayoutParams);

            // Schedules automatic removal after 10,000 ms on the main looper.
            new Handler().postDelayed(() -> removeToastView(), 10000L);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called more than once. After the first call toastView is null, so later calls only
     * reset the flag.
     */
    private void removeToastView() {
        // Clears the flag first, so new banners are allowed even if no view was attached.
        toastShowing = false;
        if (windowManager != null && toastView != null) {
            try {
                windowManager.removeViewImmediate(toastView);
            } catch (IllegalArgumentException ex) {
                Log.e("Error", "toast view not found");
            }
            // Dropped even after a failed removal, so the next banner starts clean.
            toastView = null;
        }
    }

    /**
     * Hides the status and navigation bars. It uses the insets controller on Android 11 and later
     * and the older system UI flags before that.
     */
    private void setImmersiveMode() {
        View decorView = getWindow().getDecorView();
        // On Android 11 and later, decor fitting is turned off and the controller hides both bar
        // types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            // Older devices hide both bars through system UI visibility flags on the decor view.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Stops the service only if one was started, and allows a new banner.
     */
    private void stopCartTimer() {
        if (cartTimerIntent != null) {
            toastShowing = false;
            stopService(cartTimerIntent);
        }
    }

    /**
     * Shows the stored remaining time on the badge, and only when time is left starts the
     * countdown service and listens for its tick broadcasts.
     */
    private void startCartTimer() {
        FloatCart floatCart = RAApplication.getInstance().getFloatCart();
        // A null or empty cart starts nothing and leaves the badge untouched.
        if (floatCart != null && floatCart.getNum() > 0) {
            long leftTime = floatCart.getLeftTime();
            // Requires cartView to be set, which addCartView or updateCartView makes sure of
            // before calling this.
            cartView.setTime(leftTime);
            // With no time left the badge shows the stored value and no service starts.
            if (leftTime > 0) {
                cartTimerIntent = new Intent(this, CartTimerService.class);
                cartTimerIntent.putExtra("startTime", leftTime);

                startService(cartTimerIntent);
                cartTimerRunning = true;
                // Listens for the tick action that the timer service is expected to broadcast.
                IntentFilter filter = new IntentFilter("com.pelvivio.awo.mobile.ra.modules.cart.UPDATE_TIME");
                // On Android 13 and later the receiver is registered as not exported, so only
                // broadcasts from this app reach it.
                if (Build.VERSION.SDK_INT >= 33) registerReceiver(cartTimerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                else registerReceiver(cartTimerReceiver, filter);
            }

        }
    }

    /**
     * Creates the badge from the stored item count, time and saved position, makes it draggable,
     * and adds it above the content in rootLayout. It requires setContentView(int) to have run
     * first.
     */
    private void addCartView() {
        FloatCart floatCart = RAApplication.getInstance().getFloatCart();
        cartView = new CartView(this, floatCart.getNum(), floatCart.getLeftTime());
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The saved margins from FloatCart set the badge's starting position, so it appears where
        // it was last dropped.
        layoutParams.leftMargin = floatCart.getPX();
        layoutParams.topMargin = floatCart.getPY();

        cartView.setLayoutParams(layoutParams);
        // Converts 95 dp to pixels. This space is kept clear at the bottom when clamping the
        // badge's top margin.
        int statusBarHeight = AppUtils.dpToPx(95.0F);
        // Drags the badge with the finger and treats a release within SLOP of the down point as a
        // tap. It always returns true so it keeps receiving the whole gesture.
        cartView.setOnTouchListener(new View.OnTouchListener() {
            private int downX, downY, offsetX, offsetY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The width is read on every event, so clamping uses the badge's current measured
                // size.
                int cartViewWidth = getCartView(BaseActivity.this).getWidth();
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // Records how far the finger is from the badge's top-left corner. For example,
                    // a down at raw (500, 800) with margins (400, 700) gives offsets (100, 100).
                    case MotionEvent.ACTION_DOWN:
                        offsetX = currentX - layoutParams.leftMargin;
                        offsetY = currentY - layoutParams.topMargin;
                        downX = currentX;
                        downY = currentY;
                        moved = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The flag turns false once either axis moves more than 10 px and never
                        // turns back during this gesture. For example, a move from 500 to 530 is
                        // 30 px, so the release is not a tap.
                        if (moved && (Math.abs(downX - currentX) > SLOP || Math.abs(downY - currentY) > SLOP)) {
                            moved = false;
                        }
                        // Keeps the grab offset, so the badge follows the finger without jumping.
                        // Continuing the example, raw (530, 820) gives margins (430, 720).
                        int left = currentX - offsetX;
                        int top = currentY - offsetY;
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;

                        if (layoutParams.leftMargin < 0) {
                            layoutParams.leftMargin = 0;
                        }

                        // Keeps the badge fully on screen horizontally. For example, with a width
                        // of 1080 and a badge 150 px wide, the left margin is capped at 930.
                        if (layoutParams.leftMargin > screenWidth - cartViewWidth) {
                            layoutParams.leftMargin = screenWidth - cartViewWidth;
                        }

                        if (layoutParams.topMargin < 0) {
                            layoutParams.topMargin = 0;
                        }

                        // The lowest allowed top margin is the adjusted screen height minus 95 dp.
                        int bottom = screenHeight - statusBarHeight;
                        if (layoutParams.topMargin > bottom) {
                            layoutParams.topMargin = bottom;
                        }
                        getCartLayout(BaseActivity.this)
                                .updateViewLayout(getCartView(BaseActivity.this), layoutParams);
                        // Saves the clamped position on each move, so other screens and later
                        // refreshes place the badge at the same spot.
                        RAApplication
                                .getInstance()
                                .setFloatCartPosition(layoutParams.leftMargin, layoutParams.topMargin);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The flag is still true only when the finger never left the slop box,
                        // which makes the release a tap.
                        if (moved) {
                            onCartClick();
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        rootLayout.addView(cartView);
    }

    /**
     * The flag only matters when the badge already exists. It then decides whether the badge moves
     * back to the saved position, and the timer starts in both cases.
     */
    public void updateCartView(boolean needAdd) {
        if (null == cartView) {
            addCartView();
        } else {
            FloatCart floatCart = RAApplication.getInstance().getFloatCart();
            cartView.setCount(floatCart.getNum());
            // Without this flag only the count changes, so a badge being dragged is not moved.
            if(needAdd) {
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) cartView.getLayoutParams();
                layoutParams.leftMargin = floatCart.getPX();
                layoutParams.topMargin = floatCart.getPY();
                if (rootLayout != null) {
                    rootLayout.updateViewLayout(cartView, layoutParams);
                }
            }
        }
        // Runs after both paths, so the displayed time and service are refreshed from FloatCart.
        startCartTimer();
    }

    /**
     * Receives each tick from the cart timer service and forwards it to updateCartTimer while the
     * activity is still alive.
     */
    private BroadcastReceiver cartTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On API 17 and later isDestroyed is checked, and older versions fall back to
            // isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed()) {
                    return;
                }
            } else {
                if (isFinishing()) {
                    return;
                }
            }

            updateCartTimer();
        }
    };

    /**
     * Reads the remaining time from the shared FloatCart on each tick, updates the badge and
     * checks for a banner. An empty cart makes the tick do nothing.
     */
    private void updateCartTimer() {
        FloatCart floatCart = RAApplication.getInstance().getFloatCart();
        if(floatCart == null || floatCart.getNum() <= 0) {
            return;
        }

        long stopTime = floatCart.getLeftTime();
        // When the time has run out, the receiver is unregistered and the flag cleared, so onStop
        // will not try to unregister it again.
        if (stopTime <= 0) {
            if (cartTimerReceiver != null) {
                cartTimerRunning = false;
                unregisterReceiver(cartTimerReceiver);
            }
        }

        // The view may already be gone after removeCartView, so it is checked before updating.
        if (cartView != null) {
            cartView.setTime(stopTime);
        }

        // The long time is cast to int and matched against the banner values in showCartStatus. A
        // time of 0 shows the expired banner on this final tick.
        showCartStatus((int) stopTime);
    }
}
