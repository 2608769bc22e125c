// Stand-in for the web container's bridge function base: one JS-callable command and its result callbacks.
package com.kwai.yoda.function;

import com.google.gson.JsonObject;
import com.kwai.yoda.bridge.YodaBaseWebView;

public abstract class BridgeFunction {

    public static final int RESULT_SUCCESS = 1;

    /** Runs the command; the result goes back through callbackSuccess or callbackError. */
    public abstract void handler(YodaBaseWebView webView, String nameSpace, String command,
            String params, String callbackId);

    public void callbackSuccess(YodaBaseWebView webView, String nameSpace, String command,
            String callbackId) {
        JsonObject result = new JsonObject();
        result.addProperty("result", RESULT_SUCCESS);
        send(webView, callbackId, result);
    }

    public void callbackError(YodaBaseWebView webView, String nameSpace, String command,
            int code, String message, String callbackId) {
        JsonObject result = new JsonObject();
        result.addProperty("result", code);
        result.addProperty("error_msg", message == null ? "" : message);
        send(webView, callbackId, result);
    }

    private static void send(YodaBaseWebView webView, String callbackId, JsonObject result) {
        if (webView == null || callbackId == null || callbackId.isEmpty()) {
            return;
        }
        webView.getJavascriptBridge().I(callbackId, result.toString());
    }
}
