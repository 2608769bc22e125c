// Stand-in for the location SDK's availability check: permission and location services, without starting a fix.
package com.kuaishou.merchant.core.webview.bridge.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import location.LocationCheckResult;

public final class LocationChecker {
    private LocationChecker() {
    }

    /**
     * One result: {@link LocationCheckResult#CODE_OK} when a location permission is held and a
     * provider is on, else the code of what is missing. The scene only names the caller.
     */
    @NonNull
    public static Observable<LocationCheckResult> checkLocation(@NonNull Context context, @Nullable String scene) {
        return Observable.fromCallable(() -> new LocationCheckResult(check(context)));
    }

    private static int check(Context context) {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return LocationCheckResult.CODE_NO_PERMISSION;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return LocationCheckResult.CODE_SERVICE_OFF;
        }
        boolean on = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return on ? LocationCheckResult.CODE_OK : LocationCheckResult.CODE_SERVICE_OFF;
    }
}
