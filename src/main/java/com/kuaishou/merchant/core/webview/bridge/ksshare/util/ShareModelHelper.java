/*
 * Connects a share started from a web page to the share library and reports progress back to the
 * page through a CallJsListener. The constructor picks the response middleware. Factory methods
 * return listeners that turn panel dialog, banner and forward-header events into JSON events
 * through sendEvent. The inherited success, cancel and fail callbacks all go through
 * callbackResult with result codes 1, 0 and -1. fillRealTimeLog fills the log package from the JS
 * log params and the prefetch state. Each method first offers the call to PatchProxy and skips its
 * own body when a replacement result comes back.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log3.ShopCodebaseLog;
import app.resource2.JsonBuilder;
import app.share.jsbridge.JsShareResponseProcessor;
import app.share.page.ShareConfig;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsKsShareResult;
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.ForwardBannerListener;
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.ForwardItemClickListener;
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KsBannerListener;
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KwaiOpDialogListener;
import com.kuaishou.proto.ds.nano.H5Info;
import com.kuaishou.proto.ds.nano.ShareLogPackage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sharelib.jsshare.StartShareParam;
import com.kwai.sharelib.model.ShareAnyResponse;
import com.kwai.sharelib.model.ShareInitResponse;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import reflect.TypeReference;

import json.JsonUtils;

import share3.ShareActionUrl;
import share3.ShareConfiguration;
import share3.ShareDataMiddleware;
import share3.ShareOperation;

public class ShareModelHelper extends KwaiShareListener<ShareConfiguration> {

    public final StartShareParam.JsShareParam jsShareParam;
    /**
     * Middleware the share flow uses to parse and transform responses; which implementation is
     * used depends on whether shareConfig could be built.
     */
    public final ShareDataMiddleware responseProcessor;

    public final CallJsListener callJsListener;
    /**
     * Non-null only when the backup configs carry both a share URL and a sub-biz; when present it
     * also adds the prefetch entries in fillRealTimeLog.
     */
    public final ShareConfig shareConfig;

    public ShareModelHelper(StartShareParam.JsShareParam jsShareParam, CallJsListener callJsListener) {
        this.jsShareParam = jsShareParam;
        this.callJsListener = callJsListener;
        ShareConfig shareConfig2 = null;
        if (jsShareParam != null && jsShareParam.mBackupShareConfigs != null) {
            final String shareUrl = jsShareParam.mBackupShareConfigs.mShareUrl;
            final String subBiz = jsShareParam.mSubBiz;
            // Both values are needed to build a ShareConfig; if either is missing, the plain
            // JsShareResponseProcessor path below is used.
            final boolean ret = null != shareUrl && null != subBiz;
            shareConfig2 = ret ? new ShareConfig(shareUrl, subBiz) : null;
        }
        // This is set before the anonymous middleware is created, so resolveAnyResponse reads the
        // outer field shareConfig, which is non-null in that branch; shareConfig2 only holds the
        // value until then.
        this.shareConfig = shareConfig2;
        if (null != this.shareConfig) {
            JsShareResponseProcessor processor = new JsShareResponseProcessor(jsShareParam);
            responseProcessor = new ShareDataMiddleware() {
                @Override
                public ShareAnyResponse resolveAnyResponse(@NotNull String s) {
                    // Any result other than the PatchProxyResult.class sentinel means a
                    // replacement implementation handled the call, and that result is returned in
                    // place of the body; every method below uses this pattern.
                    Object proxyResult = PatchProxy.applyOneRefs(s, this, getClass(), "1");
                    if (proxyResult != PatchProxyResult.class) {
                        return (ShareAnyResponse) proxyResult;
                    }
                    // Raw response text is parsed by the backup share config instead of the
                    // processor.
                    return shareConfig.parseAnyResponse(s);
                }

                @NotNull
                @Override
                public ShareInitResponse transformInitResponse(@NotNull ShareInitResponse shareInitResponse) {
                    return null;
                }

                @NotNull
                @Override
                public ShareAnyResponse transformAnyResponse(@NotNull ShareAnyResponse shareAnyResponse) {
                    Object proxyResult = PatchProxy.applyOneRefs(shareAnyResponse, this, getClass(), "2");
                    if (proxyResult != PatchProxyResult.class) {
                        return (ShareAnyResponse) proxyResult;
                    }
                    // Transformation still goes through a JsShareResponseProcessor built from the
                    // same param, so this branch differs from the else branch only in how
                    // responses are parsed.
                    return processor.transformAnyResponse(shareAnyResponse);
                }
            };

        } else {
            // Without a backup share config, the processor handles both parsing and
            // transformation.
            responseProcessor = new JsShareResponseProcessor(jsShareParam);
        }
    }

    public ForwardItemClickListener createForwardItemClickListener() {
        Object proxyResult = PatchProxy.apply(null, this, ShareModelHelper.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (ForwardItemClickListener) proxyResult;
        }
        // Delegates to the static handleItemClick, which returns false for every operation and
        // position.
        return (shareOperation, i) -> handleItemClick(shareOperation, i);
    }

    public KwaiOpDialogListener createKwaiOpDialogListener() {
        Object proxyResult = PatchProxy.apply(null, this, ShareModelHelper.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (KwaiOpDialogListener) proxyResult;
        }
        // Dialog show, cancel and dismiss become panel_show, panel_cancel and panel_dismiss
        // events; the empty action URL means sendEvent adds no actionUrl or actionKey.
        return new KwaiOpDialogListener.Adapter(null) {
            @Override
            public void onDialogShow(@Nullable Object dialog) {
                if (PatchProxy.applyVoidOneRefs(dialog, this, getClass(), "1")) {
                    return;
                }
                sendEvent("panel_show", "");
            }

            @Override
            public void onDialogCancel(@Nullable Object dialog) {
                if (PatchProxy.applyVoidOneRefs(dialog, this, getClass(), "2")) {
                    return;
                }
                sendEvent("panel_cancel", "");
            }

            @Override
            public void onDialogDismiss(@Nullable Object dialog) {
                if (PatchProxy.applyVoidOneRefs(dialog, this, getClass(), "3")) {
                    return;
                }
                sendEvent("panel_dismiss", "");
            }
        };
    }

    public KsBannerListener createKsBannerListener() {
        Object proxyResult = PatchProxy.apply(null, this, ShareModelHelper.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (KsBannerListener) proxyResult;
        }
        return new KsBannerListener.KsBannerListenerAdapter() {
            @Override
            public void onBannerShow(@NotNull ShareInitResponse.SharePanelElement sharePanelElement) {
                if (PatchProxy.applyVoidOneRefs(sharePanelElement, this, getClass(), "2")) {
                    return;
                }
                // Banner events carry the element's action URL, so the JS event also gets
                // actionUrl and actionKey.
                sendEvent("banner_show", sharePanelElement.mActionUrl);
            }

            @Override
            public void onBannerClick(@NotNull ShareInitResponse.SharePanelElement sharePanelElement) {
                if (PatchProxy.applyVoidOneRefs(sharePanelElement, this, getClass(), "1")) {
                    return;
                }
                sendEvent("banner_clicked", sharePanelElement.mActionUrl);
            }
        };
    }

    public ForwardBannerListener createForwardBannerListener() {
        Object proxyResult = PatchProxy.apply(null, this, ShareModelHelper.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (ForwardBannerListener) proxyResult;
        }
        // Forward header events become header_show and header_clicked and carry no action URL.
        return new ForwardBannerListener.ForwardBannerListenerAdapter() {
            @Override
            public void onForwardBannerShow() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                sendEvent("header_show", "");
            }

            @Override
            public void onForwardBannerClick() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                sendEvent("header_clicked", "");
            }
        };
    }

    /**
     * Fills the per-channel log package: first fixed defaults, then values from the JS log params
     * JSON, then prefetch flags when shareConfig exists, and finally the H5 info.
     */
    @Override
    public void fillRealTimeLog(@NotNull ShareConfiguration shareConfig, @NotNull ShareLogPackage logPackage, @NotNull ShareInitResponse.SharePanelElement shareChannel, int position) {
        if (PatchProxy.isSupport(ShareModelHelper.class) && PatchProxy.applyVoidFourRefs(shareConfig, logPackage, shareChannel, position, this, ShareModelHelper.class, "4")) {
            return;
        }
        // Default values; of these, only shareContent can be replaced later, by a positive
        // shareContent in the JS log params.
        logPackage.shareContent = 6;
        logPackage.shareMethod = 12;
        // Holds the raw JS string for now; the pre-share block below may parse it and write it
        // back.
        logPackage.logParams = TextUtils.emptyIfNull(jsShareParam.mLogParams);
        // The poster's share id is used only when the init response has a panel poster and the
        // channel's action URL target is "save"; a null action URL is read as "" and so never
        // matches.
        if (shareConfig.getInitResponse() != null && shareConfig.getInitResponse().mPanelPoster != null && shareChannel != null && "save".equals(TextUtils.nullToEmpty(new ShareActionUrl(shareChannel.mActionUrl == null ? "" : shareChannel.mActionUrl).getShareAnyTarget()))) {
            logPackage.shareId = TextUtils.emptyIfNull(shareConfig.getInitResponse().mPanelPoster.mShareId);
        }

        LogParams logParams = null;
        if (!TextUtils.isEmpty(jsShareParam.mLogParams)) {
            try {
                // Malformed JSON is printed and leaves logParams null, so none of the overrides
                // below run.
                logParams = JsonUtils.fromJson(jsShareParam.mLogParams, LogParams.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (null != logParams) {
                if (!TextUtils.isEmpty(logParams.authorId)) {
                    logPackage.authorId = logParams.authorId;
                }
                if (!TextUtils.isEmpty(logParams.photoId)) {
                    logPackage.photoId = logParams.photoId;
                }
                if (!TextUtils.isEmpty(logParams.url)) {
                    logPackage.url = logParams.url;
                }
                if (!TextUtils.isEmpty(logParams.expTag)) {
                    logPackage.expTag = logParams.expTag;
                }
                if (!TextUtils.isEmpty(logParams.llsid)) {
                    logPackage.llsid = logParams.llsid;
                }

                // LogParams defaults shareContent to -1, so an absent or non-positive value keeps
                // the default set above.
                if (logParams.shareContent > 0) {
                    logPackage.shareContent = logParams.shareContent;
                }
            }
        }
        // 是否预分享
        if (null != this.shareConfig) {
            // Parses the same log params string as a map; if parsing throws or returns null, an
            // empty map is used, so a malformed string loses its original entries when the map is
            // written back.
            Map<String, Object> map = null;
            try {
                map = JsonUtils.fromJsonByType(logPackage.logParams, new TypeReference<Map<String, Object>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (null == map) {
                map = new HashMap<>();
            }

            // Worked values: state -1 gives is_client_share_id 1 and evoked_by_prefetch 1; state 0
            // gives only evoked_by_prefetch 1; state 2 gives only evoked_by_prefetch 0.
            if (this.shareConfig.getPrefetchState() == -1) {
                map.put("is_client_share_id", 1);
            }
            map.put("evoked_by_prefetch", (this.shareConfig.getPrefetchState() >= 1) ? 0 : 1);
            // Replaces the string stored above with the map serialized again, which now includes
            // the prefetch keys.
            logPackage.logParams = JsonUtils.toJson(map);
        }

        // A new H5Info is attached on each call, and null JS values become empty strings.
        logPackage.h5Info = new H5Info();
        logPackage.h5Info.shareObjectId = TextUtils.emptyIfNull(jsShareParam.mShareObjectId);
        logPackage.h5Info.subBiz = TextUtils.emptyIfNull(jsShareParam.mSubBiz);
        logPackage.h5Info.shareResourceType = TextUtils.emptyIfNull(jsShareParam.mShareResourceType);
    }

    /**
     * Result codes sent to the page: 1 for success, 0 for cancel and -1 for failure.
     */
    @Override
    public void onSuccess(@NotNull ShareConfiguration shareConfig, @NotNull ShareInitResponse.SharePanelElement shareChannel) {
        if (PatchProxy.applyVoidTwoRefs(shareConfig, shareChannel, this, ShareModelHelper.class, "2")) {
            return;
        }
        callbackResult(shareConfig, null, 1);
    }

    /**
     * This overload leaves the package unchanged; only the per-channel overload above fills it.
     */
    @Override
    public void fillRealTimeLog(@NotNull ShareConfiguration shareConfig, @NotNull ShareLogPackage logPackage) {
        //do nothing
    }

    @Override
    public void onCancel(@NotNull ShareConfiguration shareConfig, @NotNull ShareInitResponse.SharePanelElement shareChannel) {
        if (PatchProxy.applyVoidTwoRefs(shareConfig, shareChannel, this, ShareModelHelper.class, "3")) {
            return;
        }
        callbackResult(shareConfig, null, 0);
    }

    @Override
    public void onFail(@NotNull ShareConfiguration shareConfig, @NotNull ShareInitResponse.SharePanelElement shareChannel, @NotNull Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(shareConfig, shareChannel, throwable, this, ShareModelHelper.class, "1")) {
            return;
        }
        // The throwable is passed on so that its stack trace reaches the page as the error
        // message.
        callbackResult(shareConfig, throwable, -1);
    }

    /**
     * Returns false for every operation and position.
     */
    public static boolean handleItemClick(ShareOperation channel, int pos) {
        return false;
    }

    /**
     * Sends a JSON event to the page, or does nothing without a listener; for example, a banner
     * click gives eventId banner_clicked, kpn KWAISHOP, actionUrl, and actionKey set to the URL's
     * authority and path.
     */
    public final void sendEvent(@NonNull final String eventId, @Nullable final String actionUrl) {
        if (PatchProxy.applyVoidTwoRefs(eventId, actionUrl, this, ShareModelHelper.class, "11")) {
            return;
        }
        if (null != callJsListener) {
            JsonBuilder jsonBuilder = JsonBuilder.create().putString("eventId", eventId).putString("kpn", "KWAISHOP");
            if (!TextUtils.isEmpty(actionUrl)) {
                jsonBuilder.putString("actionUrl", actionUrl)
                        .putString("actionKey", TextUtils.emptyIfNull(new ShareActionUrl(actionUrl).getAuthorityAndPath()));
            }
            callJsListener.eventCallback(jsonBuilder.build());
        }
    }

    /**
     * Builds the final JsKsShareResult from the result code, the throwable's stack trace ("" when
     * null) and the share's any-response, then hands it to the listener; without a listener it
     * returns early.
     */
    public final void callbackResult(@NotNull final ShareConfiguration shareConfig, @Nullable final Throwable throwable, int result) {
        if (PatchProxy.isSupport(ShareModelHelper.class) && PatchProxy.applyVoidThreeRefs(shareConfig, throwable, result, this, ShareModelHelper.class, "5")) {
            return;
        }
        if (null == callJsListener) {
            return;
        }
        final JsKsShareResult jsKsShareResult = new JsKsShareResult();
        jsKsShareResult.mResult = result;
        if (null != throwable) {
            jsKsShareResult.mErrorMsg = Log.getStackTraceString(throwable);
        } else {
            jsKsShareResult.mErrorMsg = "";
        }
        if (null != shareConfig.getAnyResponse()) {
            // The share library's response is converted to the bridge's own ShareAnyResponse model
            // by serializing it to JSON and parsing it back; mResponse stays unset when there is
            // no response.
            jsKsShareResult.mResponse = JsonUtils.fromJson(JsonUtils.toJson(shareConfig.getAnyResponse()), com.kuaishou.merchant.core.webview.bridge.jsmodel.ShareAnyResponse.class);
        }
        // An exception from the page callback is logged here and not passed back into the share
        // flow.
        try {
            callJsListener.resultCallback(jsKsShareResult);
        } catch (Exception e) {
            ShopCodebaseLog.error("ShareModelHelper: ", "callbackJsResult", e);
        }
    }

    /**
     * Receives page events as JSON strings through eventCallback and the final share outcome
     * through resultCallback.
     */
    public interface CallJsListener {
        void eventCallback(final String callback);

        void resultCallback(JsKsShareResult jsKsShareResult);
    }

    /**
     * Shape of the JS log params JSON; string fields override the log package only when they are
     * non-empty.
     */
    public class LogParams {
        @SerializedName("authorId")
        public String authorId;
        @SerializedName("photoId")
        public String photoId;
        @SerializedName("url")
        public String url;
        @SerializedName("expTag")
        public String expTag;
        @SerializedName("llsid")
        public String llsid;
        @SerializedName("shareContent")
        public int shareContent = -1;
    }
}
