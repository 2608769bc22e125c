/*
 * Turns AMap location callbacks into LocateCallback results. A location whose errCode is 0 is
 * wrapped in an AmapLocationInfo, recorded on PictureController and passed to onLocateSuccess. Any
 * other code, or a null location, is recorded as a failure and passed to onLocateFailed tagged
 * "amap". Subclasses supply the LocateCallback methods.
 */
package com.velbeno.plugin.tencent.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.kwai.robust.PatchProxy;

import app.location.adapter.AmapLocationInfo;
import app.location.adapter.LocateCallback;

public abstract class BaseAMapLocationListener implements AMapLocationListener, LocateCallback {
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Robust hotfix hook: a loaded patch may take over this call
        if (PatchProxy.applyVoidOneRefs(aMapLocation, this, BaseAMapLocationListener.class, "1")) {
            return;
        }
        if (aMapLocation != null) {
            int errCode = aMapLocation.P();
            // Only a zero errCode takes the success path. Any other value is passed on unchanged,
            // with the text from U() as both the recorded text and the message.
            if (errCode == 0) {
                AmapLocationInfo locationInfo = new AmapLocationInfo(aMapLocation);
                PictureController.getInstance().recordSuccess(locationInfo);
                onLocateSuccess(locationInfo);
                return;
            }
            PictureController.getInstance().recordFailure(aMapLocation.U());
            onLocateFailed(errCode, aMapLocation.U(), "amap");
            return;
        }
        // A null location still produces a callback, with the fixed code 404, so a waiting caller
        // still gets a result.
        PictureController.getInstance().recordFailure("Locate success but locationInfo is null");
        onLocateFailed(404, "Locate success but locationInfo is null", "amap");
    }
}
