/*
 * Takes the JSON read from a QR code, parses a host and a parameter object from it, and posts
 * those parameters plus the owner id and one environment entry to that host's start-service path.
 * When the reply has status 200, it stores each returned ip/port pair as the long-connection
 * address and finishes the activity. handleRequestJson starts the flow, and the asynchronous
 * OkHttp callback drives applyConfig. The activity and the pending call are shared state: each new
 * request cancels the previous call, and release cancels it and drops the activity so a late
 * callback cannot finish it.
 */
package com.kuaishou.merchant.message.test;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.TextUtils;

import app.account.ConfigPlugin;

import json.GsonProvider;

import logging.ErrorLogger;

import util.CollectionUtils2;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import im.sdk.ImSdkHelper;

import app.service2.ServiceRegistry;

/*
* 处理二维码中长链接配置的内容：解析请求信息，向模拟服务请求配置，并设置长链接地址。
* 调用：QRCoderLongConnectionHandler#handleRequestJson
* 不再使用时调用：QRCoderLongConnectionHandler#release
* */
public class QRCoderLongConnectionHandler {
    public static final String TAG = "QRCoderLongConnectionHandler";
    /**
     * Appended directly to requestHost with no separator handling, so a host ending in a slash
     * yields a double slash before "api".
     */
    private static final String START_SERVICE_PATH = "/api/mock/fenleVik/open/startService";
    /**
     * Set to null by release; finishActivity checks for null because the network callback can
     * arrive after release.
     */
    private Activity mActivity;
    /**
     * The single request this handler has in flight; it is replaced on each requestMockConfig and
     * cancelled by release.
     */
    private Call mCall;

    public QRCoderLongConnectionHandler(@NonNull Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 结束Activity。
     */
    private void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * Cancels any pending request and drops the activity reference; call it when the handler is no
     * longer used so the callback cannot reach a dead activity.
     */
    public void release() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        mActivity = null;
    }

    /**
     * Returns false only when parsing fails or yields null; true means the request was enqueued,
     * not that configuration succeeded, because the result arrives later on the callback.
     */
    public boolean handleRequestJson(String json) {
        ErrorLogger.debug(TAG, "handle start");
        RequestInfo requestInfo = null;
        try {
            requestInfo = GsonProvider.gson.fromJson(json, RequestInfo.class);
        } catch (Throwable e) {
            ErrorLogger.error(TAG, "throwable", e);
        }
        if (requestInfo == null) {
            return false;
        }
        ErrorLogger.debug(TAG, "httpPostToGetMockConfig" + "" + "host " + requestInfo.mRequestHost + "params " + requestInfo.mParamInfos);
        requestMockConfig(requestInfo);
        return true;
    }

    /**
     * A new client is built for each request, with the 307-following interceptor and a 3-second
     * read timeout.
     */
    private void requestMockConfig(RequestInfo requestInfo) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RedirectInterceptor())
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(requestInfo.mRequestHost + START_SERVICE_PATH)
                .addHeader("content-type", "application/json")
                .post(buildRequestBody(requestInfo))
                .build();
        // Cancelling the earlier call keeps at most one request from this handler in flight.
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = client.newCall(request);
        // OkHttp runs these callbacks on its own background thread, not the activity's main
        // thread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ErrorLogger.error(TAG, "httpPostToGetMockConfig failed ", e);
                ToastUtils.show("网络请求失败 " + e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read once as a string; a reply that fails to parse is logged and
                // treated like a null response.
                if (response.body() != null) {
                    String rpc = response.body().string();
                    ErrorLogger.debug(TAG, "httpPostToGetMockConfig success，response: " + rpc);
                    ConfigResponse configResponse = null;
                    try {
                        configResponse = GsonProvider.gson.fromJson(rpc, ConfigResponse.class);
                    } catch (Throwable e) {
                        ErrorLogger.error(TAG, "throwable", e);
                    }
                    ErrorLogger.debug(TAG, "configResponseconfigResponse: " + configResponse);
                    // Three outcomes: an unparseable reply shows the raw text, status 200 applies
                    // the config, and any other status shows the status and message.
                    if (configResponse == null) {
                        ToastUtils.show("网络请求失败 response: " + rpc);
                    } else if (configResponse.mStatus == 200) {
                        applyConfig(configResponse);
                    } else {
                        ToastUtils.show("网络请求失败 status: " + configResponse.mStatus + " mMessage " + configResponse.mMessage);
                    }
                } else {
                    ErrorLogger.debug(TAG, "httpPostToGetMockConfig success but response failed，response: " + response);
                }
            }
        });
    }

    /**
     * Copies every non-empty key of params as a string value, then adds uid and bizList. For
     * example, params {"a":"1","b":2} becomes
     * {"a":"1","b":"2","uid":owner,"bizList":[{"bizId":2,"envType":n,"security":s}]}. A uid key in
     * params is overwritten by the owner id.
     */
    private RequestBody buildRequestBody(RequestInfo requestInfo) {
        JsonObject requestParamsJsonObject = new JsonObject();
        JsonObject jsonObject = requestInfo.mParamInfos;
        Set<String> keySet = jsonObject.keySet();
        for (String key : keySet) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            requestParamsJsonObject.addProperty(key, jsonObject.get(key).getAsString());
            ErrorLogger.debug(TAG, "getRequestBodykey" + key + "value" + jsonObject.get(key).getAsString());
        }
        requestParamsJsonObject.addProperty("uid", IMTokenManager.INSTANCE.getOwnerId());
        JsonArray bizList = new JsonArray();
        /**
         * 环境 1为测试，2为预发，3为线上
         */
        int envType = 3;
        // Staging is checked first, so if both modes report true, envType is 2.
        if (((ConfigPlugin) ServiceRegistry.get(1656278170)).isStagingMode()) {
            envType = 2;
        } else if (((ConfigPlugin) ServiceRegistry.get(1656278170)).isTestMode()) {
            envType = 1;
        }
        // bizList always holds exactly one entry carrying the environment and the owner's security
        // value.
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("bizId", 2);
        deviceInfo.addProperty("envType", envType);
        deviceInfo.addProperty("security", IMTokenManager.INSTANCE.getOwnerSecurity());
        bizList.add(deviceInfo);
        requestParamsJsonObject.add("bizList", bizList);
        return RequestBody.create(MediaType.parse("application/json"), requestParamsJsonObject.toString());
    }

    /**
     * The activity is finished on both branches, so the scan screen closes whether or not any
     * address was saved.
     */
    private void applyConfig(@NonNull ConfigResponse response) {
        if (!CollectionUtils2.isEmpty(response.mConfigItems)) {
            for (ConfigItem item : response.mConfigItems) {
                // Each item's ip and port are trimmed and saved in list order through
                // ImSdkHelper.savePair.
                List<String> hostAndPort = Arrays.asList(item.mIp.trim(), item.mPort.trim());
                ImSdkHelper.savePair(hostAndPort);
                ErrorLogger.debug(TAG, "LongConnectionSettingActivity callback，set IM" + hostAndPort);
            }
            ToastUtils.show("设置长链接成功,请重启app");
        } else {
            ToastUtils.show("设置失败，请重新扫码:" + response.mMessage);
        }
        finishActivity();
    }

    /**
     * Follows a single 307 hop to the Location header, reusing the original request's method,
     * headers and body. A second 307 is returned to the caller unchanged.
     */
    private static class RedirectInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (response.code() == 307) {
                String location = response.headers().get("Location");
                Request redirect = request.newBuilder().url(location).build();
                response = chain.proceed(redirect);
            }
            return response;
        }
    }

    /**
     * Mapped from the QR JSON keys "requestHost" and "params"; params must be a JSON object whose
     * values can be read as strings.
     */
    private static class RequestInfo implements Serializable {
        private static final long serialVersionUID = -1822660360086039549L;

        @SerializedName("requestHost")
        public String mRequestHost;
        @SerializedName("params")
        public JsonObject mParamInfos;
    }

    /**
     * The server reply: status is compared against 200, message is shown on failure, and data
     * holds the addresses to save.
     */
    private static class ConfigResponse implements Serializable {
        private static final long serialVersionUID = -5234040746782830679L;
        @SerializedName("data")
        public List<ConfigItem> mConfigItems;
        @SerializedName("status")
        public int mStatus;
        @SerializedName("message")
        public String mMessage;
    }

    private static class ConfigItem implements Serializable {
        private static final long serialVersionUID = -937738057660784911L;
        @SerializedName("bizId")
        public int mBizId;
        @SerializedName("ip")
        public String mIp;
        @SerializedName("port")
        public String mPort;
    }
}
