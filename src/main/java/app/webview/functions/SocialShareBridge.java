/*
 * Declares the "social" bridge module, whose JavaScript names share and setShareTokenToClipBoard
 * map to the two methods. SocialBridgeRegistrar pairs this interface with KsShareClipboardBridge.
 * Both methods take a nullable callback, so an implementation must cope with having no reply
 * target. The module name is kept both in the interface constant and in Companion.
 */
package app.webview.functions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.api.bridge.beans.JsSetClipParams;
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;
import com.kwai.sharelib.jsshare.StartShareParam;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;
import bridgecontext.BridgeContext;

public interface SocialShareBridge extends BridgeModule {


    @Bridge("share")
    void share(@Nullable BridgeContext bridgeContext, @NonNull @NotNull Activity activity, @Param @Nullable StartShareParam jsMerchantShareParams, @Nullable ResultCallback<Object> callback);

    @Bridge("setShareTokenToClipBoard")
    void setShareTokenToClipboard(@NotNull Context context, @Param @Nullable JsSetClipParams jsSetClipParams, @Nullable ResultCallback<Object> callback);

    @NotNull
    public static final String moduleName = "social";

    @NotNull
    public static final Companion companion = Companion.INSTANCE;

    public final class DefaultImpls {
        @NotNull
        public static String getModuleName(@NotNull SocialShareBridge socialShareBridge) {
            return SocialShareBridge.moduleName;
        }
    }

    @Override
    @NotNull
    public String getName();


    public final class Companion {
        @NotNull
        public static final String moduleName = "social";
        public static final Companion INSTANCE = new Companion();
    }
}
