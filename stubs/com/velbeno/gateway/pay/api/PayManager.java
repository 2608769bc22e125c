// Stand-in for the payment SDK: no payment channel is available here, so every payment reports failure (unpaid) and no provider is supported;
// its web pages (cashier, withdraw) open in its pay page, which answers unpaid as well. Only a test's own setPaidByTest makes payments paid.
package com.velbeno.gateway.pay.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velbeno.gateway.pay.activity.PayWebViewActivity;
import com.velbeno.gateway.pay.params.AuthThirdResult;
import com.velbeno.gateway.pay.params.GatewayPayInputParams;
import com.velbeno.gateway.pay.params.PayResult;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import pay.config.InitCommonParams;

public final class PayManager {

    /** Result code of a payment that did not happen. */
    private static final String CODE_FAILURE = "2";

    /** The common-param name the service token is sent under. */
    private static final String SERVICE_ID = "pay.api_st";

    private static final PayManager INSTANCE = new PayManager();

    /** Result code of a payment that was made. */
    private static final String CODE_SUCCESS = "1";

    @Nullable private PayInitConfig config;
    private boolean debug;
    private boolean paidByTest;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void initPay(PayInitConfig config) {
        this.config = config;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    /** For tests only: makes the payments of this stand-in paid (true) or unpaid again (false). */
    public void setPaidByTest(boolean paid) {
        paidByTest = paid;
    }

    /** Whether a test has made the payments paid; never so in the app. */
    public boolean isPaidByTest() {
        return paidByTest;
    }

    public boolean isSupportAlipay() {
        return false;
    }

    public boolean isSupportWechatPay() {
        return false;
    }

    public boolean isSupportUnionPay() {
        return false;
    }

    public void startPay(Activity activity, GatewayPayInputParams params, PayCallback callback) {
        answer(params, callback);
    }

    public void deposit(Activity activity, GatewayPayInputParams params, PayCallback callback) {
        answer(params, callback);
    }

    /** Unpaid: the failure goes to the callback; paid only when a test has set it. */
    private void answer(@Nullable GatewayPayInputParams params, @Nullable PayCallback callback) {
        if (callback == null) {
            return;
        }
        PayResult result = new PayResult(paidByTest ? CODE_SUCCESS : CODE_FAILURE,
                params == null ? null : params.mOutOrderNo,
                params == null ? null : params.mMerchantId, paidByTest ? "" : "pay not available");
        if (paidByTest) {
            callback.onPaySuccess(result);
        } else {
            callback.onPayFailure(result);
        }
    }

    /** Signing a payment contract needs a provider SDK; none is available, so nothing happens. */
    public void contract(String provider, String providerConfig, Object type) {
    }

    /** Opens the withdraw page of the URL in the pay page. */
    public void withdraw(Activity activity, String withdrawUrl) {
        if (activity != null && !TextUtils.isEmpty(withdrawUrl)) {
            activity.startActivity(PayWebViewActivity.buildWebViewIntent(activity, withdrawUrl).build());
        }
    }

    public Observable<AuthThirdResult> authThirdPartyAccount(Activity activity, String provider, String authParam) {
        return Observable.error(new UnsupportedOperationException("third-party account auth not available: " + provider));
    }

    public String buildOrderCashierUrl(String merchantId, String outOrderNo) {
        return buildOrderCashierUrl(merchantId, outOrderNo, null);
    }

    /** The cashier page of an order on the pay host (given without its scheme: https). */
    public String buildOrderCashierUrl(String merchantId, String outOrderNo, @Nullable String extra) {
        String host = config == null || TextUtils.isEmpty(config.debugHostUrl) ? "" : config.debugHostUrl;
        Uri.Builder builder = Uri.parse(host.contains("://") ? host : "https://" + host).buildUpon()
                .appendEncodedPath("pay/order/cashier")
                .appendQueryParameter("merchantId", merchantId)
                .appendQueryParameter("outOrderNo", outOrderNo);
        if (!TextUtils.isEmpty(extra)) {
            builder.appendQueryParameter("extra", extra);
        }
        return builder.build().toString();
    }

    /** Opens the URL in the pay page. */
    public Intent buildPayWebViewIntent(Activity activity, String url, boolean showStatusBar) {
        Intent intent = PayWebViewActivity.buildWebViewIntent(activity, url).build();
        intent.putExtra("showStatusBar", showStatusBar);
        return intent;
    }

    @Nullable
    public PayRetrofitGlobalConfig getPayRetrofitGlobalConfig() {
        return config == null ? null : config.retrofitConfig;
    }

    @Nullable
    public InitCommonParams getInitCommonParams() {
        return config == null ? null : config.commonParams;
    }

    @Nullable
    public String getUserAgent() {
        PayRetrofitGlobalConfig retrofitConfig = getPayRetrofitGlobalConfig();
        return retrofitConfig == null ? null : retrofitConfig.getUserAgent();
    }

    @Nullable
    public String getUserToken() {
        InitCommonParams params = getInitCommonParams();
        return params == null ? null : params.getServiceToken();
    }

    @Nullable
    public String getUserId() {
        InitCommonParams params = getInitCommonParams();
        return params == null ? null : params.getUserId();
    }

    public String getServiceId() {
        return SERVICE_ID;
    }

    /** No location is known to the payment here. */
    public String getLatitude() {
        return "0";
    }

    public String getLongitude() {
        return "0";
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getExtraUrlParams() {
        PayRetrofitGlobalConfig retrofitConfig = getPayRetrofitGlobalConfig();
        Map<String, String> params = retrofitConfig == null ? null : retrofitConfig.getExtraUrlParams();
        return params == null ? Collections.<String, String>emptyMap() : params;
    }
}
