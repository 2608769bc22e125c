/*
 * Declares the web view bridge module with three JavaScript names: setSlideBack, getDeviceInfo and
 * exitCurrentWebView. WebViewBridgeRegistrar pairs it with WebViewBridgeModuleImpl. Unlike the
 * other bridge interfaces here, it has no moduleName constant or Companion;
 * DefaultImpls.getModuleName returns the literal "webview".
 */
package app.webview.functions;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsPageSlideParams;
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import app.webview5.MerchantBridgeContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;
import jsbridge.JsCommonResult;

public interface WebViewBridge extends BridgeModule{

    @Bridge("setSlideBack")
    void setSlideBack(@NotNull MerchantBridgeContext merchantBridgeContext, @Param @Nullable JsPageSlideParams webViewMainActivity, @Nullable ResultCallback<Object> callback);

    @Bridge("getDeviceInfo")
    void getDeviceInfo(@NotNull ResultCallback<JsCommonResult> callback);

    @Bridge("exitCurrentWebView")
    void exitCurrentWebView(@NotNull MerchantBridgeContext merchantBridgeContext, @NotNull ResultCallback<Object> callback);

    @Override
    @NotNull
    public String getName();

    public final class DefaultImpls {
        @NotNull
        public static String getModuleName(@NotNull WebViewBridge webViewBridge) {
            return "webview";
        }
    }
}
