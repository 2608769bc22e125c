/*
 * Thin wrapper over the stored context's PackageManager. Each method forwards a package name, and
 * flags where taken, and lets NameNotFoundException propagate when the package cannot be found.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

@KeepForSdk
public class PackageHelper {

    @NonNull
    public final Context context;

    @ResultIgnorabilityUnspecified
    @NonNull
    @KeepForSdk
    public ApplicationInfo getApplicationInfo(@NonNull String packageName, int flag) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flag);
    }

    @NonNull
    @KeepForSdk
    public CharSequence getApplicationLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        // Flag 0 fetches basic ApplicationInfo, which is enough for PackageManager to resolve the
        // display label.
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
        return pm.getApplicationLabel(info);
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @KeepForSdk
    public PackageInfo getPackageInfo(@NonNull String packageName, int flag) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flag);
    }

    /**
     * Keeps the context as given. PackageHelperProvider passes an application context here, so the
     * helper does not hold an activity.
     */
    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }
}
