package dialog;

import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.plugin.zendetec.model.BaseDialogInfo;

import report.dialog.DialogHost;

/**
 * The dialog shown when a share token is detected: it offers to open the token's target url, which
 * the host opens through isFileCached.
 */
public final class GuardDetectionDialog {

    private GuardDetectionDialog() {
    }

    public static void show(FragmentActivity activity, DialogHost host, @Nullable BaseDialogInfo info) {
        if (activity == null || activity.isFinishing() || info == null || TextUtils.isEmpty(info.mKwaiUrl)) {
            return;
        }
        String url = info.mKwaiUrl;
        new AlertDialog.Builder(activity)
                .setMessage(url)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> host.isFileCached(url))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
