/*
 * Declares a bridge module of assorted tool operations: A/B test lookup, getting, setting and
 * removing namespaced key/value storage, code scanning, switch data, client log URL handling,
 * opening URLs and apps, and common parameters. Most methods report through a ResultCallback.
 * getParamWithKey, getClientLogInfo and getAllCommonParams return their result directly, and
 * openUrlOnNewPage returns nothing.
 */
package bridge2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.api.bridge.beans.GetABTestInfoResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetAllCommonParamsResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetKSwitchParams;
import com.kuaishou.merchant.core.api.bridge.beans.GetparamWithKeyResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsPageUrlPackageParams;
import com.kuaishou.merchant.core.api.bridge.beans.QRCodeBridgeParams;
import com.kuaishou.merchant.core.api.bridge.beans.QRCodeBridgeResult;
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;
import bridgecontext.BridgeContext;

public interface SollaRix extends BridgeModule {
    /**
     * This is the same literal that ToolModule.moduleName returns, so changing one without the
     * other makes them disagree.
     */
    String MODULE_NAME = "tool";

    @Override
    @NonNull
    String getName();

    @Bridge("getABTestInfo")
    void getAbTestInfo(
            @Param("key") String key,
            @Param("type") String type,
            ResultCallback<GetABTestInfoResult> callBack);

    /**
     * Of the three storage calls, only this get takes a BridgeContext; set and remove take just
     * parameters and a callback.
     */
    @Bridge("getLocalStorage")
    void getLocalStorage(@NonNull BridgeContext context,
            @Param("namespace") String namespace,
            @Param("key") String key,
            @Param("type") String type,
            ResultCallback<Object> callBack);

    @Bridge(value = "setLocalStorage")
    void setLocalStorage(@Param("namespace") String namespace,
            @Param("key") String key,
            @Param("value") String value,
            @Param("type") String type,
            ResultCallback<Object> callBack);

    /**
     * removeAllKey is a primitive boolean, so unlike the String parameters it can never be null.
     */
    @Bridge(value = "removeLocalStorage")
    void removeLocalStorage(@Param("namespace") String namespace,
            @Param("key") String key,
            @Param("type") String type,
            @Param("removeAllKey") boolean removeAllKey,
            ResultCallback<Object> callBack);

    @Bridge(value = "scanCode")
    void scanCode(@NonNull Activity context,
            @Param QRCodeBridgeParams params, ResultCallback<QRCodeBridgeResult> callBack);

    /**
     * Returns its result directly instead of through a callback, as getClientLogInfo and
     * getAllCommonParams do.
     */
    @Bridge(value = "getParamWithKey")
    GetparamWithKeyResult getParamWithKey(@Param("key") String key);

    @Bridge(value = "getKswitchData")
    void getKSwitchData(@Param GetKSwitchParams params, ResultCallback<Object> callBack);


    @Bridge(value = "getClientLogInfo")
    JsPageUrlPackageParams getClientLogInfo();

    @Bridge(value = "setClientLogCurrentUrl")
    void setClientLogUrl(@Param JsPageUrlPackageParams params,
            ResultCallback<JsPageUrlPackageParams> callBack);

    /**
     * Has no callback and a void return, so callers get no result from this call.
     */
    @Bridge(value = "loadUrlOnNewPage")
    void openUrlOnNewPage(Context context,
            @Param("url") String url,
            @Param("leftTopBtnType") String leftTopBtnType,
            @Param("cancelExitAnim") boolean cancelExitAnim);

    @Bridge(value = "launchApp")
    void launchApp(Context context,
            @Param("scheme") String scheme,
            @Param("identifier") String identifier,
            ResultCallback<Object> callBack);

    @Bridge(value = "getAllCommonParams")
    GetAllCommonParamsResult getAllCommonParams();

    @Bridge(value = "getApiList")
    void getApiList(BridgeContext context, ResultCallback<Object> callBack);
}
