// Stand-in for the web container SDK's bridge function base: one JS-callable native function.
package com.kwai.yoda.function;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * A native function a page calls as nameSpace.command(params, callbackId). Results go back
 * through the page's callback with a result code (1 success) and a message.
 */
public abstract class b_2 {

    public abstract void handler(YodaBaseWebView webView, String nameSpace, String command, String params,
            String callbackId) throws Exception;

    /** Sends a failure with the code and message to the page's callback. */
    public void h(@Nullable YodaBaseWebView webView, String nameSpace, String command, int code, String message,
            String callbackId) {
        JsonObject result = new JsonObject();
        result.addProperty("result", code);
        result.addProperty("message", message == null ? "" : message);
        callback(webView, callbackId, result);
    }

    /** Sends success with the JSON data to the page's callback. */
    public void f(@Nullable YodaBaseWebView webView, String data, String nameSpace, String command, String message,
            String callbackId) {
        JsonObject result = new JsonObject();
        result.addProperty("result", 1);
        result.addProperty("message", message == null ? "" : message);
        if (data != null && !data.isEmpty()) {
            try {
                result.add("data", com.google.gson.JsonParser.parseString(data));
            } catch (com.google.gson.JsonParseException e) {
                result.addProperty("data", data);
            }
        }
        callback(webView, callbackId, result);
    }

    /** Sends success to the page's callback. */
    public void i(@Nullable YodaBaseWebView webView, String nameSpace, String command, String callbackId) {
        JsonObject result = new JsonObject();
        result.addProperty("result", 1);
        callback(webView, callbackId, result);
    }

    /** Releases what the function holds; nothing by default. */
    public void b() {
    }

    private static void callback(@Nullable YodaBaseWebView webView, @Nullable String callbackId, JsonObject result) {
        // Only a plain (dotted) identifier is run, never arbitrary script.
        if (webView == null || callbackId == null || !callbackId.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
            return;
        }
        String script = "typeof " + callbackId + " === 'function' && " + callbackId + "(" + result + ")";
        webView.evaluateJavascript(script);
    }
}
