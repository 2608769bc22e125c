/*
 * Bridge module contract listing merchant calls exposed to JavaScript. Each @Bridge value is the
 * exported name, and each @Param binds either one named field or, when bare, the whole argument
 * object. Methods that return boolean answer through their return value. The others return void
 * and, where they take a ResultCallback, reply through it. Activity, BridgeContext and
 * ResultCallback parameters carry no @Param.
 */
package bridge2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.Any;
import com.kuaishou.merchant.core.api.bridge.MerchantDebugLoggerParams;
import com.kuaishou.merchant.core.api.bridge.beans.CooperationUnReadCountParam;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsWebConfigParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsWebConfigResult;
import com.kuaishou.merchant.core.api.bridge.beans.KybCheckToken;
import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import org.jetbrains.annotations.NotNull;

import app.printer2.MerchantRouterParams;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

import bridgecontext.BridgeContext;

public interface MerchantBridge extends BridgeModule {
    @Override
    @NotNull
    String getName();

    @Bridge("isLogined")
    boolean isLogined();

    /**
     * Exported as messageCount: type binds to messageType and count binds to
     * conversationUnreadCount.
     */
    @Bridge("messageCount")
    void reportMessageCount(@Param("type") String messageType, @Param("count") int conversationUnreadCount);

    @Bridge("isMerchantLogined")
    boolean isMerchantLogined();

    @Bridge("muteConversation")
    void muteConversation(@Param("subBiz") String subBiz, @Param("groupId") String groupId, @Param("isMute") boolean isMute, @Param("targetType") int targetType);

    @Bridge("isSubAccount")
    boolean isSubAccount();

    /**
     * Exported as sessionReadCount and replies with a String.
     */
    @Bridge("sessionReadCount")
    void reportSessionReadCount(@Param CooperationUnReadCountParam param, ResultCallback<String> callback);

    @Bridge("openUrlWithAccountCheck")
    void openUrlWithAccountCheck(@Param("jumpUrl") String jumpUrl);

    @Bridge("isRollBackSubAccount")
    boolean isRollBackSubAccount();

    @Bridge("setWebConfig")
    void setWebConfig(@Param JsWebConfigParams params, ResultCallback<Object> callback);

    @Bridge("previewImage")
    void previewImage(BridgeContext bridgeContext, Activity activity, @Param JsPreviewImageParams params, ResultCallback<Object> callback);

    @Bridge("debugLogger")
    void openDebugLogger(Activity activity, @Param MerchantDebugLoggerParams params, ResultCallback<Object> callback);

    /**
     * setWebConfig and getWebConfig share JsWebConfigParams, but only the getter's callback is
     * typed, as JsWebConfigResult.
     */
    @Bridge("getWebConfig")
    void getWebConfig(@Param JsWebConfigParams params, ResultCallback<JsWebConfigResult> callback);

    @Bridge("dismissHalfH5")
    void dismissHalfH5(BridgeContext bridgeContext, Activity activity, ResultCallback<Object> callback);

    /**
     * Exported as dismissBottomSheetRNDialog.
     */
    @Bridge("dismissBottomSheetRNDialog")
    void dismissBottomSheetRnDialog(BridgeContext bridgeContext, Activity activity, ResultCallback<Object> callback);

    /**
     * Replies with a protobuf Any through the callback.
     */
    @Bridge("submitSellerInfo")
    void submitSellerInfo(Activity activity, @Param("url") String url, ResultCallback<Any> callback);

    /**
     * Exported as toCheckCode. bridgeContext is non-null, while token and callback may be null.
     */
    @Bridge("toCheckCode")
    void checkKybCode(@NonNull BridgeContext bridgeContext, @Param @Nullable KybCheckToken token, @Nullable ResultCallback<String> callback);

    /**
     * Exported as startRouterBP, and the Java name differs only in case.
     */
    @Bridge("startRouterBP")
    void startRouterBp(BridgeContext bridgeContext, Activity activity, @Param MerchantRouterParams params, ResultCallback<Object> callback);

    @Bridge("loadUrlOnNewMerchantPage")
    void loadUrlOnNewMerchantPage(@Param("url") String url);

    /**
     * Exported as nativeReport and takes the whole CsReportParams.
     */
    @Bridge("nativeReport")
    void reportNative(@Param CsReportParams params, ResultCallback<String> callback);
}
