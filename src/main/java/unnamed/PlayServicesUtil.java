/*
 * Checks through PackageManager whether the Google Play services package is installed and enabled,
 * and turns the result code into a message, a button label, a fix intent or a dialog. The helpers
 * read the same codes: 0 fine, 3 disabled, anything else treated as missing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether Google Play services is on the device (status 0), and the texts, dialog and intent that
 * help when it is not: 1 missing, 3 disabled.
 */
public final class PlayServicesUtil {
    public static final String PACKAGE = "com.google.android.gms";

    private PlayServicesUtil() {
    }

    public static int getStatus(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
            // A found package gives 3 only when its applicationInfo is present and disabled;
            // otherwise 0.
            return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            // Package not found means not installed: 1.
            return 1;
        }
    }

    public static int checkAvailability(Context context) {
        return getStatus(context);
    }

    public static String getErrorMessage(Context context, int status) {
        // E.g. status 1, or any code besides 0 and 3, picks gms_missing.
        return context.getString(status == 0 ? R.string.gms_ok : status == 3 ? R.string.gms_disabled : R.string.gms_missing);
    }

    /** Null when there is nothing to fix. */
    public static String getErrorButtonText(Context context, int status) {
        // Status 3 asks to enable; any other nonzero code asks to install.
        return status == 0 ? null : context.getString(status == 3 ? R.string.gms_enable : R.string.gms_install);
    }

    public static Intent getErrorResolutionIntent(int status) {
        if (status == 3) {
            // Opens the package's system details page, where the user can enable it.
            return new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
        }
        // Any other status, 0 included, opens the store listing through a market URI.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
    }

    public static Dialog getErrorDialog(final int status, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(getErrorMessage(activity, status));
        String button = getErrorButtonText(activity, status);
        // For status 0 there is no button, so the dialog only shows its message.
        if (button != null) {
            builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivity(getErrorResolutionIntent(status));
                }
            });
        }
        return builder.create();
    }
}
