/*
 * Receives a registered request's type and id together with its translated WeChat reply.
 */
package wechat;

public interface WxResultCallback {
  void onResult(int requestType, String requestId, WxResponse resp);
}
