/*
 * Declares an installer contract: setup with a Context, an install dialog and a cancel call that
 * run on the UI thread, and computeProgress, which maps a long to an int.
 */
package upgrade;

import android.content.Context;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.InstallPackageDialogListener;

public interface UpgradeInstaller {

    void initialize(Context context);

    @UiThread
    void showInstallDialog(InstallPackageDialogListener iPackageDialogListener, FragmentActivity fragmentActivity);

    @UiThread
    void cancelUpgrade();

    int computeProgress(long value);


}
