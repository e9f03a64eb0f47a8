/*
 * Keeps the latest version-check result and decides whether to show a forced update, an optional
 * update or nothing. checkVersion fetches the result, saveResult persists it to preferences, and
 * the should* checks then pick a dialog. dismissDialogs runs in every branch, so at most one
 * dialog is open. Optional prompts are throttled: each decline raises a persisted count, three
 * declines stop them, and lastPromptTime must be earlier than the application's lastActiveTime. A
 * new version resets the throttle.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.versionmanager.VersionManagerResult;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;

import callback.ApiCallback;
import dialog.ForceUpdateDialog;

public class VersionManager {

    /***
     * singleton
     * ***/
    private static VersionManager instance = new VersionManager();

    public static VersionManager getInstance() {
        return instance;
    }

    /***
     * 上次显示更新提示UI的时间，==0表示没有显示过 or 本次执行后显示过，> 表示上次显示过
     * ***/
    private long lastPromptTime = 0;
    /**
     * Number of times the optional prompt was declined. It is persisted, compared against 3, and
     * reset to 0 for a new version or a forced prompt.
     */
    private int displayCount;
    /***
     * 请求到的最新版本信息
     * ***/
    private VersionManagerResult result;

    /**
     * Currently open dialogs, null when none is showing; dismissDialogs clears both.
     */
    private UpdateDialog optionalDialog;
    private ForceUpdateDialog forceDialog;

    /**
     * Reloads the persisted result and count so decisions survive a process restart;
     * lastPromptTime always starts at 0.
     */
    private VersionManager() {
        String value = PrefsUtils.getInstance().getString("VERSION_MANAGER_RESULT_KEY", null);
        if (value != null) {
            result = new Gson().fromJson(value, VersionManagerResult.class);
        }
        displayCount = PrefsUtils.getInstance().getInt("VERSION_MANAGER_DISPLAY_COUNT_KEY", 0);
    }

    /**
     * Replaces the singleton with one rebuilt from preferences, dropping the in-memory prompt time
     * and dialog references.
     */
    public static void renewInstance() {
        Log.e("VersionManager", "renewInstance: ");
        instance = new VersionManager();
    }

    /**
     * Every change is written to preferences at once, so the cap of 3 holds across restarts.
     */
    private void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
        PrefsUtils.getInstance().putInt("VERSION_MANAGER_DISPLAY_COUNT_KEY", displayCount);
    }

    public void checkVersion(final Context context) {
        RAApplication.getInstance().getCache().storage().fetchVersion("com.pelvivio.awo.mobile.ra", "4.16.0.11", "Android", new ApiCallback<VersionManagerResult>() {
            @Override
            public void onError(ServerException error) {
                Log.e("VersionManager", "check version failed: ");
            }

            @Override
            public void onSuccess(VersionManagerResult result) {
                // Only a response with code "0" is used; errors and other codes leave the stored
                // result as it was.
                if (result != null && "0".equals(result.getCode())) {
                    // Saved before the context checks, so the result is kept even when no dialog
                    // can be shown.
                    saveResult(result);
                    if (context == null) return;
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity.isFinishing()) return;
                    }
                    // Force wins over optional. Dismissing first also lets showForceUpdate, which
                    // returns early while a force dialog exists, build a new one.
                    if (shouldForceUpdate()) {
                        dismissDialogs();
                        showForceUpdate(context, null);
                    } else if (shouldShowOptionalUpdate()) {
                        dismissDialogs();
                        showOptionalUpdate(context, null);
                    } else {
                        dismissDialogs();
                    }
                }
            }
        });
    }

    public void dismissDialogs() {
        if (forceDialog != null) {
            Log.e("VersionManager", "mForceUpdatePopView dismiss ");
            forceDialog.dismiss();
            forceDialog = null;
        }
        if (optionalDialog != null) {
            Log.e("VersionManager", "mOptionalUpdatePopView dismiss ");
            optionalDialog.dismiss();
            optionalDialog = null;
        }
    }

    /***
     *
     * 返回升级选项类型，optional/force
     * ***/
    private UpdateOptionType getUpdateOptionType(VersionManagerResult result) {
        UpdateOptionType optionType = UpdateOptionType.None;
        // Maps updateOption "1" to Optional and "2" to Force; "0", a null result and any other
        // value give None.
        if (result == null || "0".equals(result.getInfo().getUpdateOption())) {
            optionType = UpdateOptionType.None;
        } else if ("1".equals(result.getInfo().getUpdateOption())) {
            optionType = UpdateOptionType.Optional;
        } else if ("2".equals(result.getInfo().getUpdateOption())) {
            optionType = UpdateOptionType.Force;
        }
        return optionType;
    }


    /***
     * 展示强制升级
     * ***/
    public void showForceUpdate(final Context context, final UpdateCallback callback) {
        // Needs a stored result, because the message and installer URL are read from it.
        if (context == null) return;
        if (forceDialog != null) return;
        forceDialog = new ForceUpdateDialog(context, context.getString(R.string.txt_version_manager_update_title),
                result.getInfo().getUpdateMessage(), context.getString(R.string.txt_version_manager_update_now), new ForceUpdateDialog.RequestCallback() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onUpdate();
                }
                // The activity is finished after the store opens, so a forced update leaves no way
                // back into that screen.
                AppUtils.openAppStore(context, result.getInfo().getInstallerURL());
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
        forceDialog.show();
        // Resets the optional throttle, so if the server later lowers the update to optional it is
        // offered again without waiting.
        setDisplayCount(0);
        lastPromptTime = 0;
    }

    /**
     * @return 是否需要展示可选升级
     */
    public boolean shouldShowOptionalUpdate() {
        if (!NetworkUtils.isConnected()) {
            return false;
        }
        // Example: lastPromptTime 5000 and lastActiveTime 8000 allow a prompt while fewer than 3
        // declines are recorded. With lastPromptTime 9000, no prompt appears until lastActiveTime
        // passes it.
        return getUpdateOptionType(result) == UpdateOptionType.Optional &&
                (lastPromptTime == 0 || lastPromptTime < RAApplication.getInstance().lastActiveTime)
                && displayCount < 3;
    }

    /**
     * @return 是否需要展示强制升级
     */
    public boolean shouldForceUpdate() {
        // Both checks return false offline, so no update dialog appears without a connection.
        if (!NetworkUtils.isConnected()) {
            return false;
        }
        return getUpdateOptionType(result) == UpdateOptionType.Force;
    }

    /***
     * 展示可选升级
     * ***/
    public void showOptionalUpdate(final Context context, final UpdateCallback callback) {
        if (context == null) return;
        // An open optional dialog is dismissed before it is replaced.
        if (optionalDialog != null) {
            optionalDialog.dismiss();
        }
        String defaultUpdateMsg = context.getString(R.string.txt_version_manager_optional_update_default_msg);
        String title = context.getString(R.string.txt_version_manager_update_title);
        // Uses the default message when the server's message is empty or null.
        String msg = TextUtils.isEmpty(result.getInfo().getUpdateMessage()) ? defaultUpdateMsg : result.getInfo().getUpdateMessage();
        optionalDialog = new UpdateDialog(context, title, msg, context.getString(R.string.txt_version_manager_update_now), context.getString(R.string.txt_version_manager_update_later), new UpdateDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // Confirming records the prompt time but not a decline, so it does not count
                // toward the cap of 3.
                lastPromptTime = System.currentTimeMillis();
                optionalDialog.dismiss();
                optionalDialog = null;
                if (callback != null) {
                    callback.onUpdate();
                }
                AppUtils.openAppStore(context, result.getInfo().getInstallerURL());
            }

            @Override
            public void onCancel() {
                lastPromptTime = System.currentTimeMillis();
                // Declining records the time and raises the persisted count.
                setDisplayCount(displayCount + 1);
                optionalDialog.dismiss();
                optionalDialog = null;
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        optionalDialog.show();
    }

    /*保存最新版本信息*/
    public void saveResult(VersionManagerResult result) {
        // Results missing an app id or a latest version are ignored, and the previous result is
        // kept.
        if (result != null && result.getInfo() != null &&
                !TextUtils.isEmpty(result.getInfo().getAppId()) &&
                !TextUtils.isEmpty(result.getInfo().getLatestVersion())) {
            // A first result, or one that isSameVersion reports as different, restarts the
            // throttle.
            if (this.result == null || !this.result.isSameVersion(result)) {
                setDisplayCount(0);
                lastPromptTime = 0;
            }
            this.result = result;
            String json = new Gson().toJson(this.result);
            PrefsUtils.getInstance().putString("VERSION_MANAGER_RESULT_KEY", json);
        }
    }

    public enum UpdateOptionType {
        None,
        Optional,
        Force
    }

    public interface UpdateCallback {
        void onUpdate();

        void cancel();
    }
}
