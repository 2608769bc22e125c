/*
 * Handles a web page's share request. The JSON event data is parsed into a StartShareParam, and a
 * KsShareBuilder is set up in one of three shapes: a panel with a poster, a panel without one, or
 * no panel. The built ShareConfiguration then drives a KsShareManager, which ends with either A or
 * r. Share results reach the page through the listener given to ShareModelHelper, which uses the
 * callback named inside the parsed parameters rather than eventCallback. Nothing runs unless the
 * weakly held activity is a FragmentActivity that is not finishing.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsKsShareResult;
import com.kuaishou.merchant.core.webview.bridge.ksshare.KsCopyLinkFactory;
import com.kuaishou.merchant.core.webview.bridge.ksshare.PosterDownloadServiceFactory;
import com.kuaishou.merchant.core.webview.bridge.ksshare.util.JsBridgeCustomShareServiceFactory;
import com.kuaishou.merchant.core.webview.bridge.ksshare.util.JsBridgePanelPosterDownloadServiceFactory;
import com.kuaishou.merchant.core.webview.bridge.ksshare.util.ShareModelHelper;
import com.kuaishou.merchant.core.webview.bridge.ksshare.widget.ForwordPosterFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sharelib.KsShareManager;
import com.kwai.sharelib.jsshare.StartShareParam;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import java.lang.ref.WeakReference;

import common.ObjectUtils;
import json.JsonUtils;
import share3.ShareConfiguration;
import sharebuilder.KsShareBuilder;
import sharehandler.DefaultResultConsumer;
import sharehandler.ShareConfigurationHolder;

public class KsShareFunction extends com.kwai.yoda.function.b_2 {
    /**
     * Holds the same text that isSharePlatformAvailable compares subBiz against, ignoring case.
     */
    public static final String KSCOIN_REWARD_PHOTO_SHARE_TYPE = "SHARE_KSCOIN_REWARD_PHOTO";
    /**
     * The activity is held weakly, so handler reads it afresh on each call and treats a cleared
     * reference as a finished page.
     */
    public WeakReference<Activity> activityRef;

    public KsShareFunction(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handler(final YodaBaseWebView webView, final String eventIdentify, final String eventMethod, String eventData, final String eventCallback) throws Exception {
        // When PatchProxy reports that it handled the call, the method returns without running its
        // own body.
        if (PatchProxy.isSupport(KsShareFunction.class) && PatchProxy.applyVoid(new Object[]{webView, eventIdentify, eventMethod, eventData, eventCallback}, this, KsShareFunction.class, "1")) {
            return;
        }
        // All three conditions must hold; otherwise h is called with 125002 and "current page is
        // finished" at the bottom of the method.
        if (this.activityRef.get() != null && (this.activityRef.get() instanceof FragmentActivity) && !this.activityRef.get().isFinishing()) {
            final StartShareParam shareParam = JsonUtils.fromJson(eventData, StartShareParam.class);
            // A null parse result stops here with code 125006, reported through eventCallback
            // because no JS callback name is known yet.
            if (shareParam == null) {
                h(webView, eventIdentify, eventMethod, 125006, "handler params is null", eventCallback);
                return;
            }
            ShareModelHelper.CallJsListener callJsListener = new ShareModelHelper.CallJsListener() {

                @Override
                public void resultCallback(JsKsShareResult sharedResult) {
                    if (PatchProxy.applyVoidOneRefs(sharedResult, this, getClass(), "1")) {
                        return;
                    }
                    // A null result is dropped, so the page gets no callback for it.
                    if (sharedResult != null) {
                        JsCallbackInvoker.callJsCallback(webView, shareParam.mCallback, sharedResult);
                    }
                }

                @Override
                public void eventCallback(String eventName) {
                }
            };
            ShareModelHelper shareModelHelper = new ShareModelHelper(shareParam.mParam, callJsListener);
            KsShareBuilder kSharePageBuilder = null;
            // The holder is created only in the two non-poster shapes and stays null for a poster
            // panel, which makes the step after build skip it.
            ShareConfigurationHolder shareResultCallback = null;
            // true only when the share panel shows a poster
            boolean isPosterPanel = false;
            if (shareParam.mParam.mShowSharePanel) {
                // A panel whose mPosterConfig is non-null is built around a ForwordPosterFragment
                // and gets no configuration holder; a null mPosterConfig gives a plain panel with
                // a holder.
                boolean isPic = shareParam.mParam.mPosterConfig != null;
                if (isPic) {
                    ForwordPosterFragment fragment = ForwordPosterFragment.Companion.newInstance((FragmentActivity) this.activityRef.get(), shareParam.mParam);
                    kSharePageBuilder = new KsShareBuilder((FragmentActivity) this.activityRef.get(), shareParam.mParam.mSubBiz, shareParam.mParam.mShareObjectId, fragment);
                } else {
                    shareResultCallback = new ShareConfigurationHolder();
                    kSharePageBuilder = new KsShareBuilder((FragmentActivity) this.activityRef.get(), shareParam.mParam.mSubBiz, shareParam.mParam.mShareObjectId).withConfigurationHolder(shareResultCallback);
                }
                // Each listener is attached only when the helper returns a non-null one.
                ObjectUtils.ifNotNull(shareModelHelper.createForwardBannerListener(), kSharePageBuilder::withForwardBannerListener);
                // This copy exists because kSharePageBuilder is assigned more than once, and the
                // lambdas below may only capture effectively final locals.
                final KsShareBuilder kSharePageBuilder2 = kSharePageBuilder;
                ObjectUtils.ifNotNull(shareModelHelper.createKsBannerListener(), value -> kSharePageBuilder2.withKsBannerListener(value));
                ObjectUtils.ifNotNull(shareModelHelper.createForwardItemClickListener(), value -> kSharePageBuilder2.withForwardItemClickListener(value));
                ObjectUtils.ifNotNull(shareModelHelper.createKwaiOpDialogListener(), value -> kSharePageBuilder2.withKwaiOpDialogListener(value));
                isPosterPanel = isPic;
            } else {
                shareResultCallback = new ShareConfigurationHolder();
                // Without a panel, the builder gets null where the poster case passes a fragment,
                // and it still gets a holder.
                kSharePageBuilder = new KsShareBuilder((FragmentActivity) this.activityRef.get(), shareParam.mParam.mSubBiz, shareParam.mParam.mShareObjectId, null).withConfigurationHolder(shareResultCallback);
            }
            // The resource type and content pass through TextUtils.o before reaching the builder,
            // and the helper's responseProcessor is installed as the data middleware.
            ShareConfiguration shareConfiguration = kSharePageBuilder.withResourceType(TextUtils.o(shareParam.mParam.mShareResourceType)).withJsShareParam(shareParam.mParam).withShareContent(TextUtils.o(shareParam.mParam.mShareContent)).withDataMiddleware(shareModelHelper.responseProcessor).withResultConsumer(new DefaultResultConsumer()).build();
            // The manager is keyed with x: "jsEvent" here, and "save" and possibly "copyLink"
            // below, all before A or r is called at the end.
            KsShareManager ksShareManagerBuilders = new KsShareManager<>(shareConfiguration, shareModelHelper).x("jsEvent", new JsBridgeCustomShareServiceFactory<>());
            if (shareResultCallback != null) {
                // The holder can receive the configuration only now, because the configuration
                // exists only after build; it is given a weak reference.
                shareResultCallback.setConfiguration(new WeakReference<>(shareConfiguration));
            }
            // The poster panel's "save" factory also receives mParam, while the other shapes get a
            // PosterDownloadServiceFactory built from the activity alone.
            if (isPosterPanel) {
                ksShareManagerBuilders.x("save", new JsBridgePanelPosterDownloadServiceFactory<>(this.activityRef.get(), shareParam.mParam));
            } else {
                ksShareManagerBuilders.x("save", new PosterDownloadServiceFactory<>(this.activityRef.get()));
            }
            if (isSharePlatformAvailable(shareParam.mParam.mSubBiz)) {
                // This factory's available() always returns false, and it is only added when
                // isSharePlatformAvailable returns true for mSubBiz.
                ksShareManagerBuilders.x("copyLink", new KsCopyLinkFactory() {

                    @Override
                    public boolean available() {
                        return false;
                    }
                });
            }
            // With a panel, A is called. Without one, the outcome depends on what TextUtils.k says
            // about mActionUrl.
            if (shareParam.mParam.mShowSharePanel) {
                ksShareManagerBuilders.A();
            } else if (TextUtils.k(shareParam.mParam.mActionUrl)) {
                JsKsShareResult sharedResult = new JsKsShareResult();
                // Result -1 with this message goes straight to the page's mCallback, and the
                // manager is not used.
                sharedResult.mResult = -1;
                sharedResult.mErrorMsg = "actionUrl is empty!";
                JsCallbackInvoker.callJsCallback(webView, shareParam.mCallback, sharedResult);
            } else {
                // Without a panel, mActionUrl is passed to r.
                ksShareManagerBuilders.r(shareParam.mParam.mActionUrl);
            }
        } else {
            h(webView, eventIdentify, eventMethod, 125002, "current page is finished", eventCallback);
        }
    }

    // True for the ks-coin reward share when WeChat or QQ is installed; the copy-link entry is then hidden.
    public final boolean isSharePlatformAvailable(String subBiz) {
        // Any result other than the PatchProxyResult class marker is taken as the patched Boolean
        // answer.
        Object patchResult = PatchProxy.applyOneRefs(subBiz, this, KsShareFunction.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // True requires both parts. For example, subBiz "share_kscoin_reward_photo" with only the
        // QQ package passing SystemUtil.B gives true. Any other subBiz gives false without the
        // package checks being run.
        if (!"SHARE_KSCOIN_REWARD_PHOTO".equalsIgnoreCase(subBiz) || !(SystemUtil.B(App.Companion.requireInstance().getApplication(), "com.tencent.mm") || SystemUtil.B(App.Companion.requireInstance().getApplication(), "com.tencent.mobileqq"))) {
            return false;
        }
        return true;
    }
}
