/*
 * Turns Tencent location callbacks into LocateCallback results. onLocationChanged treats an i10 of
 * 0 as success: it wraps the location in a TencentLocationInfo, records it on PictureController
 * and calls onLocateSuccess. Any other code, or a null location, is recorded and sent to
 * onLocateFailed tagged "tencent". Status updates are forwarded unchanged to onLocateStatusUpdate.
 */
package com.velbeno.plugin.tencent.map;

import com.kwai.robust.PatchProxy;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import app.location.adapter.LocateCallback;
import app.location.adapter.TencentLocationInfo;

public abstract class BaseTencentLocationListener implements TencentLocationListener, LocateCallback {
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i10, String str) {
        // Robust hotfix hook: a loaded patch may take over this call
        if (PatchProxy.isSupport(BaseTencentLocationListener.class)
                && PatchProxy.applyVoidThreeRefs(tencentLocation, i10, str, this, BaseTencentLocationListener.class, "1")) {
            return;
        }
        if (i10 == 0) {
            // A zero code with a null location becomes failure code 404, so callers never receive
            // a null LocationInfo on success.
            if (tencentLocation == null) {
                PictureController.getInstance().recordFailure("Locate success but locationInfo is null");
                onLocateFailed(404, "Locate success but locationInfo is null", "tencent");
                return;
            }
            TencentLocationInfo locationInfo = new TencentLocationInfo(tencentLocation);
            PictureController.getInstance().recordSuccess(locationInfo);
            onLocateSuccess(locationInfo);
            return;
        }
        PictureController.getInstance().recordFailure(str);
        // The SDK's own nonzero code and message are passed through unchanged.
        onLocateFailed(i10, str, "tencent");
    }

    @Override
    public void onStatusUpdate(String str, int i10, String str2) {
        if (PatchProxy.isSupport(BaseTencentLocationListener.class)
                && PatchProxy.applyVoidThreeRefs(str, i10, str2, this, BaseTencentLocationListener.class, "2")) {
            return;
        }
        onLocateStatusUpdate(str, i10, str2);
    }
}
