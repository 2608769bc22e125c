/*
 * Wraps the WeChat open SDK: it reads the app id from manifest meta-data, builds registered IWXAPI
 * instances and routes SDK replies back to callers. registerRequest records a request under its
 * transaction string. When onWxResponse receives the SDK's BaseResp, it removes that record and
 * reports a WxResponse to the stored callback. Both methods lock the WxApi class while using the
 * pending map.
 */
package wechat;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.MainThreadHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信SDK工具类，提供了关于微信操作的API
 */
public final class WxApi {

  public static final String WECHAT_PACKAGE = "com.tencent.mm";
  public static final String WECHAT_APP_ID_KEY = "WECHAT_APP_ID";
  public static final String WECHAT_SCOPE_KEY = "WECHAT_SCOPE";

  /**
   * Cached after the first successful getAppId call; null or empty means it has not been read yet.
   */
  public static String appId;
    public static String appScope;
  public static final long INVALID_ID = -1000;
    //APi请求回调map
    public static final Map<String, PendingRequest> pendingRequests = new HashMap<>();

    /**
     * 注册请求回调
     */
    public static synchronized void registerRequest(String transaction, int requestType, String requestId, WxResultCallback callback) {
        if (PatchProxy.isSupport(WxApi.class) && PatchProxy.applyVoidFourRefs(transaction, requestType, requestId, callback, null, WxApi.class, "4")) {
            return;
        }
        pendingRequests.put(transaction, new PendingRequest(requestType, requestId, callback));
    }

    //请求处理完后回调
    public static synchronized void onWxResponse(BaseResp resp) {
        if (PatchProxy.applyVoidOneRefs(resp, null, WxApi.class, "9")) {
            return;
        }
        String transaction = resp.transaction;
        // Replies with no transaction, or with one that is unregistered or already handled, are
        // ignored, so each callback fires at most once.
        if (transaction == null) return;
        PendingRequest pending = pendingRequests.remove(transaction);
        if (pending == null) return;
        int requestType = pending.requestType;
        String requestId = pending.requestId;
        WxResultCallback callback = pending.callback;
        pending.callback = null; //GC
        WxResponse wxResp = new WxResponse();
        wxResp.success = (resp.errCode == 0); // OK
        wxResp.cancelled = (resp.errCode == -2); // USER_CANCEL
        wxResp.errorCode = resp.errCode;
        wxResp.errorMessage = resp.errStr;
        wxResp.rawResponse = resp;
        // The callback runs while the WxApi class lock is still held.
        callback.onResult(requestType, requestId, wxResp);
    }

    //参数检测
    public static String requireNotEmpty(String s, String error) {
        Object proxyResult = PatchProxy.applyTwoRefs(s, error, null, WxApi.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Null and empty strings both fail with the given message.
        if (TextUtils.isEmpty(s)) {
            throw new NullPointerException(error);
        }
        return s;
    }

    //创建Sdk实例
    public static IWXAPI createWxApi(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, WxApi.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (IWXAPI) proxyResult;
        }
        // Each call builds and registers a new SDK instance on the application context.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), getAppId(context), true);
        wxApi.registerApp(getAppId(context));
        return wxApi;
    }

  public static String getAppId(Context context) {
    Object proxyResult = PatchProxy.applyOneRefs(context, null, WxApi.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // The meta-data is read only while no id is cached. A missing entry defaults to "", and
    // requireNotEmpty then throws NullPointerException.
    if (TextUtils.isEmpty(appId)) {
      appId = MainThreadHandler.getMetaData(context, WECHAT_APP_ID_KEY, "");
      appId = requireNotEmpty(appId, WECHAT_APP_ID_KEY + " meta-data cannot be null or empty");
    }
    return appId;
  }

    //判断微信是否已经安装
    /**
     * Whether WeChat is installed.
     *
     * @param context Context
     * @return Whether WeChat is installed.
     */
    public static boolean isWeChatInstalled(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, WxApi.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Creates and registers a fresh SDK instance for every check.
        return createWxApi(context).isWXAppInstalled();
    }

    /**
     * 请求回调统一
     */
    public static class PendingRequest {
        public int requestType;
        public String requestId;
        public WxResultCallback callback;

        public PendingRequest(int requestType, String requestId, WxResultCallback callback) {
            this.requestType = requestType;
            this.requestId = requestId;
            this.callback = callback;
        }
    };
}
