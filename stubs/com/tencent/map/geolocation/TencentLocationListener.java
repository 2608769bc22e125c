// Stand-in for the Tencent location SDK's listener (the SDK's location engine is not rebuilt here):
// error 0 with a fix is a success; status updates name a provider and its state.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
