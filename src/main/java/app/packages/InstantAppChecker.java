/*
 * Reports whether the app runs as an instant app and caches the answer together with the
 * application context it was computed for. From API 26 (O) it asks PackageManager. Before that, it
 * tries to load the instant-apps runtime class and treats success as true. The method is
 * synchronized, so the context and cache fields are read and written under the class lock.
 */
package app.packages;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.platform.SdkLevel;

@KeepForSdk
public class InstantAppChecker {
    public static Context appContext;

    @Nullable
    public static Boolean instantAppCache = null;

    @KeepForSdk
    public static synchronized boolean isInstantApp(@NonNull Context context) {
        Context appContext = context.getApplicationContext();

        // Recomputes when nothing is cached yet or when a different application context arrives.
        // The context comparison is by identity.
        if (InstantAppChecker.appContext == null || InstantAppChecker.instantAppCache == null || InstantAppChecker.appContext != appContext) {
            instantAppCache = null;

            if (SdkLevel.isAtLeastO()) {
                instantAppCache = appContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Uses the caller's class loader. A missing class means false, and any other
                    // failure propagates to the caller.
                    context
                            .getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = true;
                } catch (ClassNotFoundException e) {
                    instantAppCache = false;
                }
            }

            InstantAppChecker.appContext = appContext;

            return instantAppCache;
        }

        return instantAppCache;
    }
}
