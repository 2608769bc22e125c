// Stand-in for the AMap location SDK's listener (the SDK's location engine is not rebuilt here):
// the client calls it with each fix or failure.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
