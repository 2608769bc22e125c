/*
 * Plain holder for one WeChat SDK reply, as filled in by WxApi.onWxResponse.
 */
package wechat;

public class WxResponse {

    public boolean success;

    public boolean cancelled;

    public int errorCode;

    public String errorMessage;

    public Object rawResponse;
}
