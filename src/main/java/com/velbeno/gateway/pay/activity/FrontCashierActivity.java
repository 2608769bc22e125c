/*
 * Runs one cashier payment and reports a single outcome through the caller's ResultReceiver.
 * startCashierActivity packs the order ids, the raw params JSON, the extra JSON and the receiver
 * into the Intent; onCreate reads them and startPay picks a route: an H5 order cashier page, an H5
 * provider page, a native provider from PayProviderFactory, or a direct result. Every route ends
 * in onPayFinish or handlePayFinish, where code 0 triggers a server query, 1 a confirm call, and
 * any other code finishes as cancel (3) or failure. The volatile mPayFinished flag is shared by
 * handlePayFinish, the query callbacks and onDestroy so that a result is sent only once.
 */
package com.velbeno.gateway.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.loading.PayLoadingView;
import com.velbeno.gateway.pay.params.FrontCashierPayParams;
import com.velbeno.gateway.pay.params.PayResult;
import com.velbeno.gateway.pay.params.webview.JsErrorResult;
import com.velbeno.gateway.pay.response.GatewayPayPrepayResponse;

import ff1.CashierAnim;
import ff1.CashierLayout;
import ff1.CashierStrings;
import ff1.ChatParams;
import ff1.IPay;

import gf1.MediaSourceBinder;

import gl1.IntentUtils2;

import java.io.IOException;

import jf1.QueryRetryPolicy;
import jf1.ResponseMapper;

import mf1.PayProviderFactory;

import nf1.BundleConfig;
import nf1.DimenRes2;
import nf1.ImmersiveHelper;
import nf1.PayApi;
import nf1.PictureController;
import nf1.StatusBarHelper;

public class FrontCashierActivity extends BaseActivity implements MediaSourceBinder {

    /**
     * 收银台侧Activity关键字
     */
    public static final String KEY_MERCHANT_ID = "merchantId";
    /**
     * Each of these keys is written by startCashierActivity and read back in initParams, so the
     * two must stay in step.
     */
    public static final String KEY_OUT_ORDER_NO = "outOrderNo";
    public static final String KEY_PARAMS_DATA = "params";
    public static final String KEY_EXTRA_DATA = "extra";
    public static final String KEY_RESULT_RECEIVER = "result_receiver";
    // 跳转到服务器下单收银台H5页面
    public static final int KEY_REQUEST_CODE_ORDER_H5 = 100;
    // 跳转到默认H5支付页面
    public static final int KEY_REQUEST_CODE_PAY_H5 = 101;

    public static final String TAG = "FrontCashierActivity";
    /**
     * Static launch timestamp shared by every instance; logStartThirdPayDuration subtracts it from
     * the current elapsedRealtime, so a later launch overwrites the start time of an earlier one.
     */
    public static long sFrontCashierStart;

    public String mMerchantId;
    public String mOutOrderNo;
    /**
     * Raw params JSON kept apart from the parsed mPayParams so that startH5OrderCashier can
     * forward it unchanged inside the extra JSON.
     */
    public String mPayParamsStr;
    /**
     * Stays null when the params string is empty, and startPay then takes the H5 order cashier
     * route.
     */
    public FrontCashierPayParams mPayParams;
    public String mExtra;
    public ResultReceiver mReceiver;
    public IPay mPay;
    public PayLoadingView mLoadingView;
    /**
     * Set to true by handlePayFinish and onDestroy; the query callbacks check it so that a late
     * network answer cannot send a second result after the page is done.
     */
    public volatile boolean mPayFinished;

    /**
     * @param context     Context 或 Activity
     * @param merchantId  字符串
     * @param outOrderNo  字符串
     * @param payParams   前置收银台支付参数
     * @param extra       额外参数 扩展用
     * @param resultCode  接收支付结果的 ResultReceiver
     */
    public static void startCashierActivity(@NonNull Context context, @NonNull String merchantId,
                                            @NonNull String outOrderNo, String payParams,
                                            String extra, ResultReceiver resultCode) {
        Intent intent = new Intent(context, FrontCashierActivity.class);
        intent.putExtra(KEY_MERCHANT_ID, merchantId);
        intent.putExtra(KEY_OUT_ORDER_NO, outOrderNo);
        intent.putExtra(KEY_PARAMS_DATA, payParams);
        intent.putExtra(KEY_EXTRA_DATA, extra);
        intent.putExtra(KEY_RESULT_RECEIVER, resultCode);
        // A Context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        sFrontCashierStart = SystemClock.elapsedRealtime();
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        ImmersiveHelper.apply(this, Color.TRANSPARENT, true, true);
        // Parsing runs before super.onCreate; if it fails, handlePayFinish(300) has already sent
        // the result and set mPayFinished, so the check below skips the layout and the payment.
        initParams();
        super.onCreate(savedInstanceState);
        if (mPayFinished) {
            return;
        }

        setContentView(CashierLayout.LAYOUT);
        // The light status bar is applied only in portrait and only on API 21 through 28.
        if (!isLandScape()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            StatusBarHelper.setLightMode(this);
        }
        initView();
        startPay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DimenRes2.log(TAG + " onActivityResult, requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Whatever the H5 provider page returns, the outcome is treated as unknown (0) and the
        // order is queried.
        if (requestCode == KEY_REQUEST_CODE_PAY_H5) {
            onPayFinish(0);
        } else if (requestCode == KEY_REQUEST_CODE_ORDER_H5) {
            handleH5OrderCashierResult(requestCode, resultCode, data);
        } else if (mPay == null || !mPay.onActivityResult(requestCode, resultCode, data)) {
            onPayFinish(resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; handlePayFinish then reports 3, which
        // the receiver treats the same as a cancel.
        super.onBackPressed();
        handlePayFinish(3);
    }

    @Override
    public void onDestroy() {
        // Covers a page destroyed without a result; the receiver gets code 0 with status "0", and
        // the flag is set first so nothing is sent twice.
        if (!mPayFinished) {
            DimenRes2.log(TAG + " destroy with unknown status");
            mPayFinished = true;
            PayResult result = new PayResult("0",
                    mOutOrderNo, mMerchantId, "");
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_pay_result", result);
                mReceiver.send(0, bundle);
            }
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Any exception while reading extras or parsing the params JSON finishes the payment with code
     * 300 before the layout is built.
     */
    public final void initParams() {
        try {
            final Intent intent = getIntent();
            mMerchantId = IntentUtils2.getStringExtra(intent, KEY_MERCHANT_ID);
            mOutOrderNo = IntentUtils2.getStringExtra(intent, KEY_OUT_ORDER_NO);
            mExtra = IntentUtils2.getStringExtra(intent, KEY_EXTRA_DATA);
            mReceiver = (ResultReceiver) IntentUtils2.getParcelableExtra(intent, KEY_RESULT_RECEIVER);
            mPayParamsStr = IntentUtils2.getStringExtra(intent, KEY_PARAMS_DATA);
            if (!TextUtils.isEmpty(mPayParamsStr)) {
                mPayParams = PictureController.gson.fromJson(mPayParamsStr, FrontCashierPayParams.class);
            }
        } catch (Exception e) {
            DimenRes2.log(TAG + " initParams, exception=" + e.getMessage());
            handlePayFinish(300);
        }
    }

    public final void initView() {
        mLoadingView = findViewById(ChatParams.loadingView);
    }

    /**
     * With parsed params the front cashier route is used; without them the order is paid through
     * the server-side H5 cashier.
     */
    public final void startPay() {
        // 两种情况，走服务器下单后的degrade、前置收银台
        if (mPayParams == null) {
            startH5OrderCashier();
        } else {
            startFrontCashierPay();
        }
    }

    // 服务器下单后的degrade走H5页面
    public final void startH5OrderCashier() {
        DimenRes2.log(TAG + " startH5OrderCashier start");
        // Both ids are needed to build the order cashier URL; without them the flow ends with
        // failure code 30.
        if (TextUtils.isEmpty(mMerchantId) || TextUtils.isEmpty(mOutOrderNo)) {
            DimenRes2.log(TAG + " startH5OrderCashier failed, mMerchantId=" + mMerchantId + "， mOutOrderNo=" + mOutOrderNo);
            handlePayFinish(30);
            return;
        }

        // 把payParams前置收银台付款结果透传给服务器下单
        if (!TextUtils.isEmpty(mPayParamsStr)) {
            try {
                final JsonObject extraObj;
                if (TextUtils.isEmpty(mExtra)) {
                    extraObj = new JsonObject();
                } else {
                    extraObj = PictureController.gson.fromJson(mExtra, JsonObject.class);
                }
                final JsonObject payResultObject = PictureController.gson.fromJson(mPayParamsStr, JsonObject.class);
                extraObj.add("pay_result", payResultObject);
                mExtra = extraObj.toString();
            } catch (JsonSyntaxException exception) {
                DimenRes2.log(TAG + " startH5OrderCashier insert payParams error, exception:" + exception.getMessage());
            }
        }

        final String url = PayManager.getInstance().buildOrderCashierUrl(mMerchantId, mOutOrderNo, mExtra);
        Intent intent = PayWebViewActivity.buildWebViewIntent(this, url)
                .setImmersive(true)
                .build();
        // The result comes back under KEY_REQUEST_CODE_ORDER_H5 and is read by
        // handleH5OrderCashierResult.
        startActivityForResult(intent, KEY_REQUEST_CODE_ORDER_H5);
    }

    public final void startFrontCashierPay() {
        DimenRes2.log(TAG + " startFrontCashierPay, needToH5=" + mPayParams.mNeedToH5
                + ", payCode=" + mPayParams.mPayCode);

        // 打点
        logPayStart();

        // mNeedToH5 sends the order to the H5 order cashier even when params exist; otherwise only
        // a payCode of "SUCCESS" goes on to a provider, and any other code shows mPayMsg and
        // finishes with 2.
        if (mPayParams.mNeedToH5) {
            startH5OrderCashier();
        } else {
            if (TextUtils.equals("SUCCESS", mPayParams.mPayCode)) {
                startThirdPay();
            } else {
                ToastUtils.alertText(mPayParams.mPayMsg);
                handlePayFinish(2);
            }
        }
    }

    public final void startThirdPay() {
        DimenRes2.log(TAG + " startThirdPay, provider=" + mPayParams.mProvider
                + ", paymentMethod=" + mPayParams.mPaymentMethod);

        // 上报拉起支付耗时
        logStartThirdPayDuration();

        // 小写化provider
        String provider = mPayParams.mProvider;
        if (!TextUtils.isEmpty(provider)) {
            provider = provider.toLowerCase();
        }

        // An "H5" method whose provider fails isH5Supported matches none of the later branches and
        // ends with 30.
        if ("H5".equals(mPayParams.mPaymentMethod) && BundleConfig.isH5Supported(provider)) {
            startH5Pay(provider);
        } else if ("IN_APP".equals(mPayParams.mPaymentMethod)) {
            startNativePayInApp(provider);
        } else if ("PAP".equals(mPayParams.mPaymentMethod)) {
            // "PAP" starts no provider and is reported as success, which goes on to the confirm
            // call.
            onPayFinish(1);
        } else {
            DimenRes2.log(TAG + " startThirdPay failed, invalid pay method");
            onPayFinish(30);
        }
    }

    public final void startH5Pay(String provider) {
        DimenRes2.log(TAG + " startH5Pay, provider =" + provider);
        if (TextUtils.isEmpty(mPayParams.mProviderConfig)) {
            DimenRes2.log(TAG + " startH5Pay failed, providerConfig is null!");
            onPayFinish(30);
            return;
        }

        final Intent intent = new Intent(this, GatewayH5PayActivity.class);
        intent.putExtra("provider", provider);
        // Only referer, provider config and out trade number are copied into the prepay response
        // handed to GatewayH5PayActivity.
        final GatewayPayPrepayResponse response = new GatewayPayPrepayResponse();
        response.mReferer = mPayParams.mReferer;
        response.mProviderConfig = mPayParams.mProviderConfig;
        response.mOutTradeNo = mPayParams.mOutTradeNo;
        intent.putExtra("prepay_response", response);
        startActivityForResult(intent, KEY_REQUEST_CODE_PAY_H5);
        overridePendingTransition(CashierAnim.enter, CashierAnim.exit);
    }

    public final void startNativePayInApp(String provider) {
        DimenRes2.log(TAG + " startNativePayInApp start, provider=" + provider);
        final String providerConfig = mPayParams.mProviderConfig;
        if (TextUtils.isEmpty(providerConfig)) {
            DimenRes2.log(TAG + " startNativePayInApp failed, mProviderConfig is null!");
            onPayFinish(30);
            return;
        }

        // 创建对应的Pay实例
        mPay = PayProviderFactory.create(this, provider);
        // A provider the factory cannot create, or one that reports itself unavailable, ends as
        // failure 2.
        if (mPay == null || !mPay.isAvailable()) {
            onPayFinish(2);
            DimenRes2.log(TAG + " startNativePayInApp failed, " + provider + " not avalible");
            return;
        }
        mPay.startPay(providerConfig, this);
    }

    /**
     * Codes sent from here go straight to handlePayFinish and skip onPayFinish, so no query,
     * confirm, toast or result log happens on this path.
     */
    public final void handleH5OrderCashierResult(int requestCode, int resultCode, Intent data) {
        DimenRes2.log(TAG + " handleH5OrderCashierResult, requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Any result other than RESULT_OK, including a back press on the web page, counts as a
        // cancel (3).
        if (resultCode != Activity.RESULT_OK) {
            handlePayFinish(3);
            return;
        }

        JsErrorResult result = null;
        try {
            String extraData = IntentUtils2.getStringExtra(data, "exit_data");
            if (TextUtils.isEmpty(extraData)) {
                DimenRes2.log(TAG + " handleH5OrderCashierResult extraData null");
                handlePayFinish(30);
                return;
            }
            result = PictureController.gson.fromJson(extraData, JsErrorResult.class);
        } catch (Exception e) {
            DimenRes2.log(TAG + " handleH5OrderCashierResult result JSONException: " + e.getMessage());
        }
        // A missing "exit_data" string or a parse error both end as failure 30.
        if (result == null) {
            handlePayFinish(30);
            return;
        }

        // Maps the page's result to a cashier code: 0 becomes cancel 3, 1 becomes success 1, 412
        // becomes 0 (reported as is, not queried), and anything else becomes failure 2.
        switch (result.mResult) {
            case 0:
                handlePayFinish(3);
                break;
            case 1:
                handlePayFinish(1);
                break;
            case 412:
                handlePayFinish(0);
                break;
            default:
                handlePayFinish(2);
        }
    }

    @Override
    public void onPayFinish(int resultCode) {
        DimenRes2.log(TAG + " onPayFinish, resultCode=" + resultCode);
        // Codes 0 and 1 finish later from network callbacks; every other code finishes at once,
        // with a cancel toast only for 3 and a failure toast for all the rest, such as 2, 30 or
        // -1.
        switch (resultCode) {
            case 0:
                // 结果未知，去查询
                queryPayResult();
                break;
            case 1:
                // 结果为成功，走一轮confirm
                confirmPaySuccess();
                break;
            default:
                String status;
                if (resultCode == 3) {
                    ToastUtils.info(CashierStrings.PAY_CANCELED);
                    status = "CANCEL";
                } else {
                    ToastUtils.info(CashierStrings.PAY_FAILED);
                    status = "FAIL";
                }
                logPayResult(resultCode, status);
                handlePayFinish(resultCode);
        }
    }

    public final void confirmPaySuccess() {
        DimenRes2.log(TAG + " confirmPaySuccess");
        final PayApi payApi = PayApi.getInstance();
        // Both the success and the error callback log SUCCESS and finish with 1, so the confirm
        // call cannot turn a paid order into a failure.
        payApi.confirmPaySuccess(mMerchantId, mOutOrderNo, mPayParams.mProvider)
                .map(new ResponseMapper<>())
                .subscribe(
                        result -> {
                            // 即使confirm失败了也按支付成功处理
                            logPayResult(1, "SUCCESS");
                            handlePayFinish(1);
                        },
                        throwable -> {
                            logPayResult(1, "SUCCESS");
                            handlePayFinish(1);
                        });
    }

    /**
     * Common exit for every route: the code is sent both as the receiver's result code and as the
     * string status inside PayResult, then the activity closes.
     */
    public final void handlePayFinish(int resultCode) {
        DimenRes2.log(TAG + " handlePayFinish, resultCode=" + resultCode);
        mPayFinished = true;
        PayResult result = new PayResult("" + resultCode, mOutOrderNo, mMerchantId, "");
        if (mReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_pay_result", result);
            mReceiver.send(resultCode, bundle);
        }
        // finish() also disables the exit animation through the overridden finish.
        finish();
    }

    public final void queryPayResult() {
        DimenRes2.log(TAG + " queryPayResult");
        // The loading view found in initView must exist here; each callback below hides it unless
        // the page has already finished.
        mLoadingView.setLoadingText(getString(CashierStrings.QUERYING));
        mLoadingView.show();

        final QueryRetryPolicy policy = new QueryRetryPolicy(1, 1000);
        final PayApi payApi = PayApi.getInstance();
        payApi.queryPayResult(mMerchantId, mOutOrderNo)
                .map(new ResponseMapper<>())
                .doOnNext(response -> {
                    // Throws only while policy.retryCount is still 0, so a non-success state
                    // becomes an error that retryWhen(policy) can act on; if the count is no
                    // longer 0, a non-success state reaches the success callback and ends as
                    // failure 2.
                    if (!TextUtils.equals(response.mOrderState, "SUCCESS")
                            && !TextUtils.equals(response.mOrderState, "CONFIRM_SUCCESS")
                            && policy.retryCount == 0) {
                        throw new IOException("未知错误!");
                    }
                })
                .retryWhen(policy)
                .subscribe(
                        response -> {
                            if (mPayFinished) {
                                return;
                            }
                            mLoadingView.hide();
                            int resultCode;
                            // Both "SUCCESS" and "CONFIRM_SUCCESS" count as paid; any other order
                            // state is reported as failure 2 with a query-failed alert.
                            if (TextUtils.equals(response.mOrderState, "SUCCESS")
                                    || TextUtils.equals(response.mOrderState, "CONFIRM_SUCCESS")) {
                                resultCode = 1;
                                logPayResult(resultCode, "SUCCESS");
                            } else {
                                ToastUtils.alert(CashierStrings.QUERY_FAILED);
                                resultCode = 2;
                                logPayResult(resultCode, "FAIL");
                            }
                            handlePayFinish(resultCode);
                        }, throwable -> {
                            if (mPayFinished) {
                                return;
                            }
                            mLoadingView.hide();
                            // Shows the error's own message when it has one, otherwise the generic
                            // unknown-error string, and then finishes as failure 2.
                            ToastUtils.alertText(!TextUtils.isEmpty(throwable.getMessage())
                                    ? throwable.getMessage() : getString(CashierStrings.ERROR_UNKNOWN));
                            logPayResult(2, "FAIL");
                            handlePayFinish(2);
                        });
    }

    @Override
    public boolean isCustomImmersiveMode() {
        return true;
    }

    /**
     * A null configuration counts as portrait.
     */
    public final boolean isLandScape() {
        final Configuration configuration = getResources().getConfiguration();
        if (configuration == null) {
            return false;
        }

        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // 打点埋点
    public final void logPayResult(int resultCode, String status) {
        // Every log call starts from getPageParams; a parse failure falls back to an empty object
        // so the event is still sent.
        JsonObject logObject;
        try {
            logObject = PictureController.gson.fromJson(getPageParams(), JsonObject.class);
        } catch (JsonSyntaxException e) {
            logObject = new JsonObject();
        }
        logObject.addProperty("status", status);
        logObject.addProperty("code", resultCode);
        // Params are null on the H5 order cashier route, so an empty payment method is logged
        // there.
        logObject.addProperty("payment_method", mPayParams != null ? mPayParams.mPaymentMethod : "");
        DimenRes2.logEvent("KUAISHOUPAY_PAYMENT_RESULT", "UNKNOWN_STATUS", logObject.toString());
    }

    @Override
    public String getPageParams() {
        // The merchant id and order id come from initParams, and the cashier type is fixed; the
        // three log methods below start from this object.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("merchant_id", mMerchantId);
        jsonObject.addProperty("order_id", mOutOrderNo);
        jsonObject.addProperty("cashier_type", "NEW_PRE_CASHIER_COMMON");
        return jsonObject.toString();
    }


    @Override
    public String getPageType() {
        return "NATIVE";
    }

    @Override
    public String getPageName() {
        return "APP_GENERAL";
    }

    public final void logPayStart() {
        JsonObject logObject;
        try {
            logObject = PictureController.gson.fromJson(getPageParams(), JsonObject.class);
        } catch (JsonSyntaxException e) {
            logObject = new JsonObject();
        }
        DimenRes2.logEvent("KUAISHOUPAY_CASHIER_SDK", "UNKNOWN_STATUS", logObject.toString());
    }

    public final void logStartThirdPayDuration() {
        JsonObject pageParams;
        try {
            pageParams = PictureController.gson.fromJson(getPageParams(), JsonObject.class);
        } catch (JsonSyntaxException e) {
            pageParams = new JsonObject();
        }
        // Time in milliseconds from the last startCashierActivity call up to handing the order to
        // a provider.
        pageParams.addProperty("duration", (SystemClock.elapsedRealtime() - sFrontCashierStart));
        pageParams.addProperty("payment_method", mPayParams != null ? mPayParams.mPaymentMethod : "");
        DimenRes2.logEvent("KUAISHOUPAY_PAYMENT_DURATION", "UNKNOWN_STATUS", pageParams.toString());
    }
}
