/*
 * Turns Android LocationListener callbacks into LocateCallback results. A non-null Location is
 * wrapped in a SystemLocationInfo, recorded on PictureController and passed to onLocateSuccess. A
 * null one is recorded and reported through onLocateFailed with code 404 and provider "system".
 * Provider enable, disable and status events only write debug logs. Subclasses supply the
 * LocateCallback methods.
 */
package com.velbeno.plugin.tencent.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.Log;

import app.location.adapter.LocateCallback;
import app.location.adapter.SystemLocationInfo;

public abstract class BaseSystemLocationListener implements LocationListener, LocateCallback {
    public static final String TAG = BaseSystemLocationListener.class.getSimpleName();

    @Override
    public void onLocationChanged(Location location) {
        // Robust hotfix hook: a loaded patch may take over this call
        if (PatchProxy.applyVoidOneRefs(location, this, BaseSystemLocationListener.class, "1")) {
            return;
        }
        if (location != null) {
            SystemLocationInfo locationInfo = new SystemLocationInfo(location);
            PictureController.getInstance().recordSuccess(locationInfo);
            onLocateSuccess(locationInfo);
            return;
        }
        // The text recorded here differs from the message sent to onLocateFailed, so a search for
        // one will not find the other.
        PictureController.getInstance().recordFailure("system locate success but locationInfo is null");
        onLocateFailed(404, "system location is null", "system");
    }

    @Override
    public void onProviderDisabled(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, BaseSystemLocationListener.class, "4")) {
            return;
        }
        // Only logs: a disabled provider does not lead to onLocateFailed here, so callers learn
        // nothing of it from this class.
        Log.debug(TAG, "onProviderDisabled, provider=" + str);
    }

    @Override
    public void onProviderEnabled(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, BaseSystemLocationListener.class, "3")) {
            return;
        }
        Log.debug(TAG, "onProviderEnabled, provider=" + str);
    }

    @Override
    public void onStatusChanged(String str, int i10, Bundle bundle) {
        // Unlike the one-argument hooks in this class, the three-argument hook is tried only when
        // PatchProxy.isSupport returns true.
        if (PatchProxy.isSupport(BaseSystemLocationListener.class)
                && PatchProxy.applyVoidThreeRefs(str, i10, bundle, this, BaseSystemLocationListener.class, "2")) {
            return;
        }
        Log.debug(TAG, "onStatusChanged, provider=" + str + ", status=" + i10);
    }
}
