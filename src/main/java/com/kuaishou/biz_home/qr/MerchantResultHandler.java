/*
 * When enabled, sends the scanned string with a business id to a routing provider and reacts
 * asynchronously. A resolved action URL is opened and reported through ResultCallback, and a
 * failure is logged and reported. resolve returns as soon as the request is subscribed, so its
 * true means only that the string was taken, not that routing succeeded. The callback must be
 * non-null because both outcomes call it without a check.
 */
package com.kuaishou.biz_home.qr;

import android.app.Activity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import merchant.link.LinkResolver;

import app.log3.ShopCodebaseLog;

import app.registry.ProviderRegistry;

import app.util.UrlRouter;

public class MerchantResultHandler implements LinkResolver {
    public static final String TAG = "MerchantForOtherResult";

    /**
     * Unboxed by resolve, so passing null to the constructor makes resolve throw
     * NullPointerException.
     */
    public Boolean enabled = false;
    public String bizId = "";
    public Activity activity;
    public ResultCallback resolver;

    public MerchantResultHandler(Activity activity, Boolean enabled, String bizId, ResultCallback resolver) {
        this.activity = activity;
        this.bizId = bizId;
        this.enabled = enabled;
        this.resolver = resolver;
    }

    @Override
    public boolean resolve(boolean requireResult, String qrcodeString) {
        if (PatchProxy.isSupport(MerchantResultHandler.class)) {
            Object result = PatchProxy.applyTwoRefs(requireResult, qrcodeString, this, MerchantResultHandler.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // A disabled handler makes no request and returns false.
        if (enabled) {
            ((ScanRouterManager) ProviderRegistry.getProvider(765396841)).requestRouter(bizId, qrcodeString)
                    .subscribe(scanResult -> {
                        onScanResultSuccess(qrcodeString, scanResult);
                    }, throwable -> {
                        onScanResultError(qrcodeString, throwable);
                    });
            return true;
        }
        return false;
    }

    /**
     * The URL is opened first, then the same URL and the original string go to resolver.onSuccess.
     */
    private void onScanResultSuccess(String qrcodeString, ScanResult scanResult) throws Exception {
        String url = scanResult.getActionValue();
        UrlRouter.openUrl(url);
        resolver.onSuccess(url, qrcodeString);
    }

    private void onScanResultError(String qrcodeString, Throwable throwable) throws Exception {
        ShopCodebaseLog.error(TAG, throwable.getMessage(), throwable);
        resolver.onError(throwable, qrcodeString);
    }

    public interface ResultCallback {
        void onSuccess(String url, String qrcodeString);

        void onError(Throwable error, String qrcodeString);
    }
}
