/*
 * Main screen that hosts the home, favorites, account, cart and purchases fragments in one
 * container and switches between them from toolbar clicks, navigation-popup callbacks and extras
 * on incoming intents. Each fragment is created lazily and kept in a field. Switching hides the
 * current fragment and adds or shows the target, so a fragment's state survives the switch. Login,
 * logout and user events fan out to every created fragment through refreshFragments and
 * resetFragments. The activity also handles camera and location permission results and exits on a
 * double back press. Startup starts the version check, ads, remote config, a foreground service
 * and EventBus registration.
 */
package com.pelvivio.awo.mobile.ra.modules;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.model.user.RAUser;
import com.pelvivio.awo.mobile.ra.modules.account.AccountFragment;
import com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesFragment;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewFragment;
import com.pelvivio.awo.mobile.ra.modules.common.VersionManager;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.FavoritesFragment;
import com.pelvivio.awo.mobile.ra.modules.home.HomeFragment;
import com.pelvivio.awo.mobile.ra.modules.home.view.NaviPopupWindow;
import com.pelvivio.awo.mobile.ra.modules.scan.ScanQrCodeActivity;
import com.pelvivio.awo.mobile.ra.modules.splash.SplashActivity;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AdUtils;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.AsyncUtils;
import com.pelvivio.awo.mobile.ra.utils.ToastUtils;
import com.pelvivio.awo.mobile.ra.utils.accounts_enums.AccountEnum;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.List;

import app.api.LocationService;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity implements NaviPopupWindow.NaviListener, EasyPermissions.PermissionCallbacks {

    /**
     * Checked before opening the scanner; request code 250 is the one the permission callbacks
     * treat as the camera request.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    @BindView(R.id.action_scan)
    ImageView actionScan;

    @BindView(R.id.action_menu)
    ImageView actionMenu;

    @BindView(R.id.content_container)
    FrameLayout contentContainer;

    @BindView(R.id.menu_container)
    View menuContainer;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.action_filter)
    ImageView filter;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Static, so it outlives this activity instance and is visible to other classes. onCreate
     * replaces it with an empty filter when the app had been active before, and onResume tints the
     * filter icon from it.
     */
    public static RAFilter searchFilter = new RAFilter();

    private HomeFragment homeFragment;
    private FavoritesFragment favoritesFragment;
    private AccountFragment accountFragment;
    private CartReviewFragment cartFragment;
    private PurchasesFragment purchasesFragment;

    /**
     * The fragment that the next switch hides; null until the first showFragment call.
     */
    private Fragment currentFragment;

    private NaviPopupWindow naviPopup;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Makes only the first location-permission denial show the no-location state on the home
     * fragment.
     */
    private boolean permissionPromptPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        long lastActiveTime = RAApplication.getInstance().lastActiveTime;
        // A recreated instance is not rebuilt here. The app restarts from the splash screen and
        // this instance finishes before views are bound, so nothing below runs.
        if (savedInstanceState != null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        } else if (lastActiveTime != 0) {
            VersionManager.renewInstance();
            searchFilter = new RAFilter();
        }

        // Stamped after the check above, so the next onCreate in this process sees a non-zero
        // value.
        RAApplication.getInstance().lastActiveTime = System.currentTimeMillis();

        // Views must be bound before onHome, because showFragment touches the toolbar views.
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            onHome();
        } else {
            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_container, homeFragment, homeFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            currentFragment = homeFragment;
        }

        VersionManager.getInstance().checkVersion(this);
        // Ads, remote config, the foreground service and the EventBus registration start off the UI
        // thread to keep startup quick.
        AsyncUtils.runAsync(this::initAds);


        // Hide the scan action when scanning is disabled in the config
        ConfigJson.Functionbean appConfig = StyleHelper.getFunctionBean();
        if(appConfig != null && !appConfig.isScanEnable()){
            findViewById(R.id.action_scan).setVisibility(View.GONE);
        }
        applyStyleToViews(R.id.action_scan, R.id.action_filter, R.id.action_menu);
    }

    /**
     * Builds a dialog from a custom layout that cannot be dismissed by touching outside or
     * pressing back. Only the log-out button clears the session and resets every created fragment;
     * cancel just closes the dialog. After show(), the window width is set to the app content
     * width.
     */
    private void showLogoutDialog() {
        Context mContext = getContext();
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_logout, null);
        TextView main_title = dialog.findViewById(R.id.dialog_title);
        TextView sub_title = dialog.findViewById(R.id.dialog_message);
        main_title.setText(getString(R.string.alert_att_title));
        sub_title.setText(R.string.sure_to_logout);
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setView(dialog);
        AlertDialog alertDialog = build.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        Button positiveButton = dialog.findViewById(R.id.dialog_ok);
        Button negativeBtn = dialog.findViewById(R.id.dialog_cancel);
        positiveButton.setText(getString(R.string.log_out));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                AppUtils.clearUserSession();
                resetFragments();
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        StyleHelper.applyStyles(positiveButton);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = AppUtils.getContentWidthPx();
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Maps a non-home fragment to its toolbar title. Any other type, HomeFragment included, gives
     * 0, and showFragment asks for titles only of non-home fragments.
     */
    private int getTitleResId(Fragment cf) {
        if (cf instanceof AccountFragment) {
            return R.string.title_account;
        } else if (cf instanceof FavoritesFragment) {
            return R.string.item_navi_favorites;
        } else if (cf instanceof CartReviewFragment) {
            return R.string.item_navi_cart;
        } else if (cf instanceof PurchasesFragment) {
            return R.string.title_purchase;
        }
        return 0;
    }

    /**
     * Sets remote-config defaults and at once copies the values under the two keys into the
     * application's customer id and token, then starts a fetch. On success it activates the
     * fetched values and copies them again. Until the fetch completes, the defaults or earlier
     * activated values are in use.
     */
    private void initRemoteConfig() {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        RAApplication.getInstance().setCustomerId(mFirebaseRemoteConfig.getString("ad_map_unit_id"));
        RAApplication.getInstance().setCustomerToken(mFirebaseRemoteConfig.getString("ad_search_unit_id"));
        mFirebaseRemoteConfig.fetch()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                            RAApplication.getInstance().setCustomerId(mFirebaseRemoteConfig.getString("ad_map_unit_id"));
                            RAApplication.getInstance().setCustomerToken(mFirebaseRemoteConfig.getString("ad_search_unit_id"));
                        }
                    }
                });
    }

    /**
     * Run off the UI thread from onCreate. EventBus registration comes last here, so onEvent
     * receives events only after this has finished; onDestroy unregisters it.
     */
    private void initAds() {
        MobileAds.initialize(HomeActivity.this, "ca-app-pub-0000000000000000~0000000000");
        initRemoteConfig();
        startRaService();
        EventBus.getDefault().register(this);
    }

    /**
     * Indents the title by the measured width of the menu container. It is posted from
     * showFragment so that the width is read after layout rather than as 0.
     */
    private void adjustTitlePadding() {
        tvTitle.setPadding(menuContainer.getMeasuredWidth(), 0, 0, 0);
    }

    /**
     * Calls onPageReset on each fragment created so far and skips the ones still null. It is used
     * after login, on a user event and on a matching activity result.
     */
    private void refreshFragments() {
        if (homeFragment != null) {
            homeFragment.onPageReset();
        }
        if (favoritesFragment != null) {
            favoritesFragment.onPageReset();
        }
        if (accountFragment != null) {
            accountFragment.onPageReset();
        }
        if (cartFragment != null) {
            cartFragment.onPageReset();
        }
        if (purchasesFragment != null) {
            purchasesFragment.onPageReset();
        }
    }

    /**
     * When the application is in self-registration mode, clears that flag and logs out through
     * logout2, so this happens once per time the flag is set. Runs from both onResume and
     * onNewIntent.
     */
    private void onLoginStateChanged() {
        if (RAApplication.getInstance().selfRegMode) {
            RAApplication.getInstance().setSelfRegMode(false);
            logout2();
        }
    }

    /**
     * Before Android O a plain startService is used. From O onward the service is started with
     * startForegroundService, which obliges the service to call startForeground soon after.
     */
    private void startRaService() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(new Intent(this, RAForegroundService.class));
        } else {
            Intent intent = new Intent(HomeActivity.this, RAForegroundService.class);
            ContextCompat.startForegroundService(this,intent);
        }
    }

    /**
     * Updates the toolbar for the target, then swaps fragments in one transaction. The current
     * fragment is hidden. The target is added under its simple class name as tag if the manager
     * has no fragment with that tag; otherwise it is shown. commitAllowingStateLoss lets the
     * switch go through even after state was saved, for example when called from onNewIntent.
     */
    private void showFragment(BaseFragment fragment) {
        // Show the scan action again unless scanning is disabled in the config
        ConfigJson.Functionbean appConfig = StyleHelper.getFunctionBean();
        if (appConfig == null || appConfig.isScanEnable()) {
            actionScan.setVisibility(View.VISIBLE);
        }
        if (fragment instanceof HomeFragment) {
            logo.setVisibility(View.VISIBLE);
            filter.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            tvTitle.setPadding(0, 0, 0, 0);
        } else {
            if (fragment instanceof AccountFragment) {
                actionScan.setVisibility(View.GONE);
            }
            int titleId = getTitleResId(fragment);
            logo.setVisibility(View.GONE);
            filter.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.post(this::adjustTitlePadding);
            tvTitle.setText(titleId);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final String tag = fragment.getClass().getSimpleName();
        // dest tells whether this fragment class was added before; looking it up by tag ties each
        // fragment class to one instance in the container.
        Fragment dest = getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (dest == null) {
            transaction.add(R.id.content_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // Reservations are refreshed and the banner ad reloaded only when the home fragment is
        // shown again, that is, when dest already existed and its view has been created.
        if (StringUtils.equals(tag,"HomeFragment")) {
            if (dest != null) {
                View view = dest.getView();
                if (view != null) {
                    ((HomeFragment) currentFragment).refreshReservations();
                    AdUtils.loadAd((AdView) view.findViewById(R.id.adView));
                }
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Picks the message for a denied request: 250 gives the camera text, 8889 the location
        // text, and anything else the storage text. For location, the first denial also shows the
        // home fragment's no-location state when it lists no facilities. EasyPermissions then
        // offers a settings dialog only for permissions denied with never-ask-again.
        int strResId;
        if (requestCode == 250) {
            strResId = R.string.permission_camera_denied;
        } else if (requestCode == 8889) {
            strResId = R.string.permission_location_denied;
            if (permissionPromptPending) {
                permissionPromptPending = false;
                if (homeFragment.getFacilityCount() == 0) {
                    homeFragment.showNoLocation();
                }
            }
        } else {
            strResId = R.string.need_storage_permission;
        }
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(strResId), R.string.setting, R.string.i_know, null, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A camera grant retries the scan, which now finds the permission and opens the scanner. A
        // location grant refreshes the last known location and, when the home fragment uses the
        // current location, requests it.
        if (requestCode == 250) {
            clickScan();
        } else if (requestCode == 8889) {
            LocationService.getInstance().getLastLocation();
            if (homeFragment.useCurrentLocation) {
                homeFragment.requestCurrentLocation();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms end the process. For example, a press at t=10,000 shows the
        // hint and stores 10,000. A press at 11,500 (a gap of 1,500) exits, while one at 12,500 (a
        // gap of 2,500) shows the hint again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 2000) {
            ToastUtils.showToastFromResource(R.string.press_again_to_exit);
            lastBackPressTime = currentTime;
            return;
        }
        System.exit(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any RAUser posted on the default EventBus refreshes all created fragments.
     */
    @Subscribe
    public void onEvent(RAUser user) {
        refreshFragments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Extras are checked in a fixed order and several may apply. Logout runs last, so an
        // intent carrying it ends on the home screen with the session cleared. selected_tab values
        // 16, 10 and 15 open purchases, home and cart; any other value is ignored.
        super.onNewIntent(intent);
        onLoginStateChanged();

        if (intent.hasExtra("isLogin")) {
            if (AppUtils.isLoggedIn()) {
                refreshFragments();
            }
        }

        if (intent.hasExtra("selectedSearch")) {
            onHome();
        }

        if (intent.hasExtra("searchCampsite")) {
            onSearch();
        }

        if (intent.hasExtra("selected_tab")) {
            int selectedView = intent.getIntExtra("selected_tab", 10);
            if (selectedView == 16) {
                onMyPurchases();
            } else if (selectedView == 10) {
                onHome();
            } else if (selectedView == 15) {
                onCart();
            }
        }

        if (intent.hasExtra("key_logout")) {
            onHome();
            removeCartView();
            AppUtils.clearUserSession();
            resetFragments();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onLoginStateChanged();
        // While any search filter is active, the filter icon is tinted rosy brown. With nothing
        // selected, the tint is cleared and the style colour is reapplied.
        if (searchFilter.nothingSelected()) {
            filter.setColorFilter(0);
            applyStyleToObjects(filter);
        } else {
            filter.setColorFilter(getResources().getColor(R.color.rosy_brown));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds the shared location service to this activity each time it starts.
        LocationService.getInstance().setActivity(this);
    }

    /**
     * Calls onPageReady on each fragment created so far. It is used after logout, whereas
     * refreshFragments runs after login and user events.
     */
    public void resetFragments() {
        if (homeFragment != null) {
            homeFragment.onPageReady();
        }
        if (favoritesFragment != null) {
            favoritesFragment.onPageReady();
        }
        if (accountFragment != null) {
            accountFragment.onPageReady();
        }

        if (cartFragment != null) {
            cartFragment.onPageReady();
        }

        if (purchasesFragment != null) {
            purchasesFragment.onPageReady();
        }
    }

    @Override
    public void onHome() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        showFragment(homeFragment);
    }

    @Override
    public void onFavorites() {
        if (favoritesFragment == null) {
            favoritesFragment = new FavoritesFragment();
        }
        showFragment(favoritesFragment);
    }

    @Override
    public void onMyAccount() {
        if (accountFragment == null) {
            accountFragment = new AccountFragment();
        }
        showFragment(accountFragment);
    }

    @Override
    public void onMyPurchases() {
        // The purchases fragment gets new arguments on every call, carrying the label of the
        // my-purchases account entry.
        if (purchasesFragment == null) {
            purchasesFragment = new PurchasesFragment();
        }
        Bundle data = new Bundle();
        data.putString("KEY_INTENT_ACCOUNT",
                getString(AccountEnum.MY_PURCHASES.getLabel()));
        purchasesFragment.setArguments(data);
        showFragment(purchasesFragment);
    }

    @Override
    public void onCart() {
        if (cartFragment == null) {
            // The cart's arguments are set only once, as an empty bundle, when the fragment is
            // first created.
            cartFragment = new CartReviewFragment();
            cartFragment.setArguments(new Bundle());
        }
        showFragment(cartFragment);
    }

    @Override
    public void onSearch() {
        // Switches to home first so that homeFragment exists before its search box is triggered.
        onHome();
        homeFragment.clickSearchBox();
    }

    @Override
    public void onScanQr() {
        clickScan();
    }

    @Override
    public void onLogin() {
        openLogin();
    }

    @Override
    public void onLogout() {
        // The cart view is removed and the event logged before the dialog opens, so both happen
        // even if the user then cancels.
        removeCartView();
        Analytics.logEvent("LOGOUT");
        showLogoutDialog();
    }

    @OnClick(R.id.action_scan)
    void clickScan() {
        // Without camera permission it requests it with code 250 and returns. The grant callback
        // calls back here, and the second pass opens the scanner.
        Analytics.logEvent("CLICK_SCAN_QR_CODE");
        if (!EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_camera), 250, CAMERA_PERMISSIONS);
        } else {
            startActivity(new Intent(this, ScanQrCodeActivity.class));
        }
    }

    @OnClick(R.id.action_menu)
    void clickMenu() {
        // The popup is created once and reused, with this activity as its listener.
        if (naviPopup == null) {
            naviPopup = new NaviPopupWindow(this, this);
        }
        naviPopup.show(toolbar);
    }

    @OnClick(R.id.action_filter)
    void clickFilter() {
        // The filter icon is visible only while the home fragment is shown, so the home fragment
        // has been created by the time this runs.
        homeFragment.onFilterClick();
    }

    @OnClick(R.id.logo)
    void clickLogo() {
        onHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes every created fragment only when request code 1001 comes back with result code
        // 8888; all other results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 8888) {
            refreshFragments();
        }
    }
}
