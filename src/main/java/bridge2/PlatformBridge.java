/*
 * Deprecated bridge module contract named "platform" that groups general calls: events, clipboard,
 * device info, toasts, dialogs, face recognition and page loading. Three calls set a returnKey
 * next to their return type: text, isLowPerformanceDevice and success. forceMainThread is set only
 * on showDialog, loadUri and showBottomSheet.
 */
package bridge2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.api.bridge.beans.DialogParams;
import com.kuaishou.merchant.core.api.bridge.beans.DialogResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsPageWXMiniProgramParams;
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;
import com.kwai.feature.bridges.common.beans.JsBottomSheetParams;
import com.kwai.feature.bridges.common.beans.JsBottomSheetResult;

import java.util.HashMap;

import app.printer2.DeviceInfo;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

import bridgecontext.BridgeContext;

@Deprecated
public interface PlatformBridge extends BridgeModule {
    String MODULE_NAME = "platform";

    @Override
    String getName();

    /**
     * Exported as postJsEvent: type binds to eventType and data binds to eventData.
     */
    @Bridge("postJsEvent")
    void postJsEvent(@Param("type") String eventType, @Param("data") String eventData);

    @Bridge("openWechatMiniProgram")
    void openWechatMiniProgram(@Param JsPageWXMiniProgramParams webViewWXMiniProgramParams);

    @Bridge("startFaceRecognition")
    void startFaceRecognition(@NonNull Activity activity, @Param("errorUrl") String errorUrl, ResultCallback<HashMap<String, String>> callback);

    /**
     * Exported as sendSMS. The mobile field is bound to accountId, alongside encryptedMobile and
     * content.
     */
    @Bridge("sendSMS")
    void sendSms(@Param("mobile") String accountId, @Param("encryptedMobile") String encryptedMobile, @Param("content") String content);

    @Bridge(
            returnKey = "text",
            value = "getClipBoard"
    )
    @Deprecated
    String getClipboardText();

    @Bridge(
            returnKey = "isLowPerformanceDevice",
            value = "isLowPerformanceDevice"
    )
    boolean isLowPerformanceDevice();

    @Bridge("showToast")
    void showToast(@Param("type") String type, @Param("text") String text);

    @Bridge("getDeviceInfo")
    DeviceInfo getDeviceInfo();

    @Bridge("setClientLog")
    @Deprecated
    void setClientLog(BridgeContext bridgeContext, Activity activity, @Param String bundleName);

    @Bridge("clearClipBoard")
    @Deprecated
    void clearClipboard();

    void dispatchJsEvent(String type, String data, String callback);

    @Bridge(forceMainThread = true, value = "showDialog")
    void showDialog(Activity activity, @Param DialogParams dialogParams, ResultCallback<DialogResult> callback);

    /**
     * Runs under forceMainThread with a Context, a url and a newTask flag, and its boolean result
     * is tied to the returnKey success.
     */
    @Bridge(
            forceMainThread = true,
            returnKey = "success",
            value = "loadUri"
    )
    boolean loadUri(Context context, @Param("url") String url, @Param("newTask") boolean newTask);

    @Bridge("loadUrlOnNewPage")
    void loadUrlOnNewPage(Context context, @Param("url") String url, @Param("leftTopBtnType") String leftTopBtnType);

    @Bridge(value = "showBottomSheet", forceMainThread = true)
    void showBottomSheet(Context context, @Param JsBottomSheetParams jsBottomSheetParams, ResultCallback<JsBottomSheetResult> callback);
}
