// Stand-in for the web container SDK's base of its own bridge functions: a JS-callable command whose
// result object goes back to the page's callback as JSON.
package com.kwai.yoda.function;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kwai.yoda.bridge.YodaBaseWebView;

public abstract class BaseYodaFunction extends BridgeFunction {

    private static final Gson GSON = new Gson();

    /** Sends [result] (its message set to [message] when given) to the page's callback. */
    public void success(@Nullable YodaBaseWebView webView, FunctionResultParams result, String nameSpace,
            String command, @Nullable String message, String callbackId) {
        if (message != null) {
            result.mMessage = message;
        }
        if (webView == null || callbackId == null || callbackId.isEmpty()) {
            return;
        }
        webView.getJavascriptBridge().I(callbackId, GSON.toJson(result));
    }
}
