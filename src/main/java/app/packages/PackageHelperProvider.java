/*
 * Hands out one shared PackageHelper through the DEFAULT instance. The first context passed
 * decides the helper's context, preferring its application context, and contexts passed later are
 * ignored.
 */
package app.packages;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class PackageHelperProvider {
    public static final PackageHelperProvider DEFAULT = new PackageHelperProvider();

    @Nullable
    public PackageHelper helper = null;

    @NonNull
    @KeepForSdk
    public static PackageHelper getPackageHelper(@NonNull Context context) {
        return DEFAULT.getOrCreateHelper(context);
    }

    @NonNull
    @VisibleForTesting
    public final synchronized PackageHelper getOrCreateHelper(@NonNull Context context) {
        // Synchronized, so concurrent first calls create a single helper.
        if (helper == null) {
            // Falls back to the given context when it has no application context.
            Context appContext = (context.getApplicationContext() != null) ? context.getApplicationContext() : context;
            helper = new PackageHelper(appContext);
        }

        return helper;
    }
}
