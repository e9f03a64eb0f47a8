// Stand-in for EasyPermissions 0.3/0.4 (pub.devrel:easypermissions, that line not served): a dialog whose positive
// button opens the app's settings screen, so that a permanently denied permission can be granted there.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final String rationale;
    private final String title;
    private final int positiveButton;
    private final int negativeButton;
    private final DialogInterface.OnClickListener negativeListener;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        this.host = builder.host;
        this.rationale = builder.rationale;
        this.title = builder.title;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.negativeListener = builder.negativeListener;
        this.requestCode = builder.requestCode;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        final Activity activity = EasyPermissions.activityOf(host);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setCancelable(false).setMessage(rationale);
        if (title != null) dialog.setTitle(title);
        dialog.setPositiveButton(positiveButton != 0 ? positiveButton : android.R.string.ok, (d, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            if (host instanceof Fragment) ((Fragment) host).startActivityForResult(intent, requestCode);
            else activity.startActivityForResult(intent, requestCode);
        });
        dialog.setNegativeButton(negativeButton != 0 ? negativeButton : android.R.string.cancel, negativeListener);
        dialog.show();
    }

    public static class Builder {
        private final Object host;
        private String rationale;
        private String title;
        private int positiveButton;
        private int negativeButton;
        DialogInterface.OnClickListener negativeListener;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Object host) {
            this.host = host;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int textId) {
            this.positiveButton = textId;
            return this;
        }

        public Builder setNegativeButton(int textId) {
            this.negativeButton = textId;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
