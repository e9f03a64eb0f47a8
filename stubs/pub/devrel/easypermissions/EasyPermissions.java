// Stand-in for EasyPermissions 0.3/0.4 (pub.devrel:easypermissions; the app calls that line's API, which has both
// checkDeniedPermissionsNeverAskAgain and somePermissionPermanentlyDenied; Maven Central serves only 2.x/3.x, which
// lack the former): checks and requests runtime permissions for an Activity or an androidx Fragment and hands the
// results to PermissionCallbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {
    public static final int SETTINGS_REQ_CODE = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Asks for the permissions, first showing the rationale when the system says it should be shown. */
    public static void requestPermissions(@NonNull final Object host, @NonNull String rationale,
                                          final int requestCode, @NonNull final String... perms) {
        if (hasPermissions(activityOf(host), perms)) {
            notifyAlreadyHasPermissions(host, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) showRationale |= shouldShowRationale(host, perm);
        if (!showRationale) {
            executePermissionsRequest(host, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activityOf(host))
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> executePermissionsRequest(host, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (host instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    /** Splits the result into granted and denied permissions and tells each receiver that takes callbacks. */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
            else denied.add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) continue;
            if (!granted.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
        }
    }

    /** True when the user ticked "never ask again" for any of the denied permissions. */
    public static boolean somePermissionPermanentlyDenied(@NonNull Object host, @NonNull List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (permissionPermanentlyDenied(host, perm)) return true;
        }
        return false;
    }

    public static boolean permissionPermanentlyDenied(@NonNull Object host, @NonNull String deniedPermission) {
        return !shouldShowRationale(host, deniedPermission);
    }

    /** When a denied permission can no longer be asked for, shows the rationale with a button that opens the
     *  app's settings screen; returns whether it did. */
    public static boolean checkDeniedPermissionsNeverAskAgain(@NonNull Object host, @NonNull String rationale,
                                                              int positiveButton, int negativeButton,
                                                              DialogInterface.OnClickListener negativeButtonOnClickListener,
                                                              @NonNull List<String> deniedPerms) {
        if (!somePermissionPermanentlyDenied(host, deniedPerms)) return false;
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(host)
                .setRationale(rationale)
                .setPositiveButton(positiveButton)
                .setNegativeButton(negativeButton);
        builder.negativeListener = negativeButtonOnClickListener;
        builder.build().show();
        return true;
    }

    static Activity activityOf(Object host) {
        if (host instanceof Activity) return (Activity) host;
        if (host instanceof Fragment) return ((Fragment) host).requireActivity();
        throw new IllegalArgumentException("Host must be an Activity or a Fragment: " + host);
    }

    private static boolean shouldShowRationale(Object host, String perm) {
        if (host instanceof Fragment) return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        return ActivityCompat.shouldShowRequestPermissionRationale(activityOf(host), perm);
    }

    @SuppressWarnings("deprecation")
    private static void executePermissionsRequest(Object host, String[] perms, int requestCode) {
        if (host instanceof Fragment) ((Fragment) host).requestPermissions(perms, requestCode);
        else ActivityCompat.requestPermissions(activityOf(host), perms, requestCode);
    }

    private static void notifyAlreadyHasPermissions(Object host, int requestCode, String[] perms) {
        int[] results = new int[perms.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        onRequestPermissionsResult(requestCode, perms, results, host);
    }
}
