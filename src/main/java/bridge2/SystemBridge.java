/*
 * Declares the system bridge module. The device, app and network info calls each take a Context
 * and return their result directly. The module also collapses the keyboard on an Activity, toggles
 * shake detection through a BridgeContext, and has one callback-based call, fetchJsData.
 */
package bridge2;

import android.app.Activity;
import android.content.Context;

import com.kuaishou.merchant.core.api.bridge.beans.GetAppInfoResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetDeviceInfoResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetNetworkTypeResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsDataResult;
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;
import bridgecontext.BridgeContext;

public interface SystemBridge extends BridgeModule {
    @Override
    String getName();

    @Bridge("getDeviceInfo")
    GetDeviceInfoResult fetchDeviceInfo(Context context);

    @Bridge("getAppInfo")
    GetAppInfoResult fetchAppInfo(Context context);

    @Bridge("getNetworkType")
    GetNetworkTypeResult fetchNetworkType(Context context);

    @Bridge("collapseKeyboard")
    void collapseKeyboard(Activity context);

    /**
     * A single boolean, register, selects the direction of this call instead of having two
     * separate methods.
     */
    @Bridge("shakeDetection")
    void registerShakeDetection(
            BridgeContext context, @Param("register") boolean register);

    @Bridge("gete2")
    void fetchJsData(ResultCallback<JsDataResult> callBack);
}
