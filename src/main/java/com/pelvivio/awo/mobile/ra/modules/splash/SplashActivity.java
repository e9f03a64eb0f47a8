/*
 * Shows a splash screen while the injected presenter runs its splash check, then moves on to the
 * tutorial on first launch or to the home screen on later launches. onCreate reads the
 * first-launch preference and then does one of two things: it asks for location permission, or,
 * when permission is missing and AppUtils.isEnabledFlag() holds, it queues a dialog that can send
 * the user to the app's settings page. Delayed posts on the progress bar and the button drive the
 * flow. A finish button appears when the check reports back or after 8 seconds, and 3 seconds
 * later the screen navigates unless the user has tapped first. The dialogShowing, paused and
 * finished flags gate every step, so navigateNext starts the next screen at most once.
 */
package com.pelvivio.awo.mobile.ra.modules.splash;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.ResetTutorialActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import dialog.PermissionDialog;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

import mvp.SessionService;
import mvp.SplashView;

import app.api.LocationService;

public class SplashActivity extends BaseActivity implements SplashView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.progress_bar)
    ProgressBar progress;
    @BindView(R.id.go_camping_button)
    TextView finishButton;

    @Inject
    SessionService presenter;

    /**
     * Built only on a later launch that lacks location permission; otherwise it stays null.
     */
    private PermissionDialog permissionDialog;

    /**
     * True while the permission dialog is up or queued. It blocks both the finish button and
     * navigation until the dialog's cancel path or the return from settings clears it.
     */
    private boolean dialogShowing = false;
    /**
     * Defaults to true, but onCreate replaces it with the stored preference. That value picks both
     * the startup path and the destination screen.
     */
    private boolean firstLaunch = true;
    /**
     * Set once navigation starts or the activity is destroyed, so callbacks still queued on the
     * views do nothing afterwards.
     */
    private boolean finished = false;
    /**
     * Set in onPause and cleared on resume and on permission or settings results. While it is set,
     * navigateNext refuses to leave.
     */
    private boolean paused;
    /**
     * Set once the splash check reports back on a first launch, so navigation can be retried on
     * resume if it was blocked while paused.
     */
    private boolean splashChecked;

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity finishes a duplicate launcher instance; it must not set anything up.
        if (isFinishing()) return;
        // Injection must come before attachView, because presenter stays null until injectSplash
        // fills it.
        buildApiComponent().injectSplash(this);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);
        applyStyle(finishButton);

        presenter.attachView(this);

        firstLaunch = PrefsUtils.getInstance().getBoolean("firstLaunch", true);
        // On first launch the location request runs and no timer is posted, so navigation waits
        // for onSplashChecked.
        if (firstLaunch) {
            LocationService.requestPermissions(this);
        } else if (!LocationService.hasLocationPermission() && AppUtils.isEnabledFlag()) {
            permissionDialog = new PermissionDialog(this,
                    getString(R.string.location_needed),
                    getString(R.string.location_needed_desc_splash),
                    getString(R.string.permission_continue),
                    getString(R.string.permission_not_now),
                    new PermissionDialog.PermissionDialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Opens this app's system details page. Returning from it lands in
                            // onActivityResult, which resets the flags and restarts the timer.
                            final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            final Uri uri = Uri.fromParts("package", getPackageName(), null);
                            i.setData(uri);
                            startActivityForResult(i, 0);
                        }

                        @Override
                        public void onCancel() {
                            // Declining lets the splash continue without permission: the check is
                            // reloaded and the finish button is scheduled 8 seconds out.
                            RAApplication.getInstance().searchEnabled = true;
                            dialogShowing = false;
                            presenter.reload();
                            progress.postDelayed(SplashActivity.this::showFinishButton, 8000);
                        }
                    });
            // The dialog appears after 500 ms. dialogShowing is set now, so the countdown below
            // posts no timer.
            progress.postDelayed(SplashActivity.this::showPermissionDialog2, 500);
            dialogShowing = true;
        }
        startCountdown();
    }

    /**
     * Starts the presenter's check. The 8 second fallback is posted only when neither first launch
     * nor the dialog is holding the flow.
     */
    private void startCountdown() {
        presenter.checkSplash();

        if (firstLaunch || dialogShowing) return;

        progress.postDelayed(this::showFinishButton, 8000);
    }

    @SuppressLint("NewApi")
    private void showFinishButton() {
        // The visibility check makes repeated triggers harmless. The 8 second fallback and
        // onSplashChecked may both arrive, and only the first one shows the button and starts the
        // 3 second timeout.
        if (finished || finishButton.getVisibility() == View.VISIBLE)
            return;
        if (!dialogShowing) {
            finishButton.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);

            Animation animation = AnimationUtils.makeInAnimation(this, true);
            animation.setDuration(300);
            finishButton.startAnimation(animation);
            // The circular reveal API exists only from Lollipop on, so older devices get just the
            // slide-in animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishButton.post(this::revealFinishButton);
            }
            finishButton.postDelayed(this::onFinishTimeout, 3000);
        }
    }

    @SuppressLint("NewApi")
    private void revealFinishButton() {
        try {
            // The reveal grows from the button's centre with a radius of half its width. For a 200
            // px wide, 60 px tall button that is centre (100, 30) and radius 100. If the animator
            // can't be created, the screen navigates at once instead.
            Animator animator = ViewAnimationUtils.createCircularReveal(finishButton,
                    (finishButton.getRight() - finishButton.getLeft()) / 2,
                    (finishButton.getBottom() - finishButton.getTop()) / 2,
                    0, finishButton.getMeasuredWidth() / 2);
            animator.setDuration(600);
            animator.start();
        } catch (Exception e) {
            navigateNext();
        }
    }

    /**
     * Fires 3 seconds after the button appears, so the screen leaves even without a tap.
     */
    private void onFinishTimeout() {
        if (!finished) {
            navigateNext();
        }
    }

    private void showPermissionDialog2() {
        permissionDialog.show();
    }

    /**
     * First launch goes to the tutorial with a firstLaunch extra, and later launches go straight
     * to the home screen. finished is set before finish() so any pending posts find it set.
     */
    private void navigateNext() {
        if (dialogShowing || paused || finished)
            return;
        Intent intent;
        if (firstLaunch) {
            intent = new Intent(SplashActivity.this, ResetTutorialActivity.class);
            intent.putExtra("firstLaunch", true);
        } else {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
        }
        startActivity(intent);
        finished = true;
        finish();
    }

    @Override
    public boolean isCartEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.go_camping_button)
    void clickGoCamping() {
        navigateNext();
    }

    @Override
    public void onSplashChecked() {
        // On first launch no finish button is shown and the check's reply navigates directly.
        // splashChecked lets onResume retry if the screen was paused at that moment.
        if (firstLaunch) {
            splashChecked = true;
            navigateNext();
        } else {
            if (!dialogShowing && !paused)
                showFinishButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached on return from the settings page. It resets state whatever the request or result
        // code, reloads, and restarts the 8 second fallback.
        dialogShowing = false;
        paused = false;
        presenter.reload();
        progress.postDelayed(this::showFinishButton, 8000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Marks the screen finished so delayed callbacks that fire after destruction skip their
        // work.
        finished = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 8889 restarts the fallback timer and reloads; other codes just clear
        // paused.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SplashActivity.this);
        paused = false;
        switch (requestCode) {
            case 8889:
                progress.postDelayed(SplashActivity.this::showFinishButton, 8000);
                presenter.reload();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Only first launch retries on resume. Later launches rely on the finish button and its
        // timeout.
        if (firstLaunch && splashChecked)
            navigateNext();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the location service each time the screen becomes visible.
        LocationService.getInstance().connect(this);
    }
}
