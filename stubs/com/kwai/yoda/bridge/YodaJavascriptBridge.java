// Stand-in for the web container SDK's JS bridge: keeps the native functions a page may call, runs them when a page calls one through the injected object, and sends callback results into the page.
package com.kwai.yoda.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YodaJavascriptBridge implements yoda.bridge.FaceVerifyRequest {

    private final YodaBaseWebView webView;
    private final Map<String, Object> functions = new ConcurrentHashMap<>();
    @Nullable
    private volatile Object defaultFunction;

    public YodaJavascriptBridge(@NonNull YodaBaseWebView webView) {
        this.webView = webView;
    }

    /** Registers the function that answers namespace.command; a later one replaces it. */
    @Override
    public void r(@NonNull String namespace, @NonNull String command, @NonNull Object function) {
        functions.put(namespace + "." + command, function);
    }

    /** Registers the function that answers commands no other function is registered for. */
    public void N(@Nullable Object function) {
        defaultFunction = function;
    }

    /** Calls the page's callback with the JSON data; only a plain (dotted) identifier is run. */
    public void I(@Nullable String callbackId, @Nullable String data) {
        if (callbackId == null || !callbackId.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
            return;
        }
        String arg = data == null || data.isEmpty() ? "" : data;
        webView.evaluateJavascript("typeof " + callbackId + " === 'function' && " + callbackId + "(" + arg + ")");
    }

    /**
     * Runs the function registered for namespace.command (else the default one) with the params;
     * false when there is none. A function's exception ends the call.
     */
    public boolean dispatch(@NonNull String namespace, @NonNull String command, @Nullable String params,
            @Nullable String callbackId) {
        Object function = functions.get(namespace + "." + command);
        if (function == null) {
            function = defaultFunction;
        }
        try {
            if (function instanceof com.kwai.yoda.function.b_2) {
                ((com.kwai.yoda.function.b_2) function).handler(webView, namespace, command, params, callbackId);
            } else if (function instanceof com.kwai.yoda.function.BridgeFunction) {
                ((com.kwai.yoda.function.BridgeFunction) function).handler(webView, namespace, command, params, callbackId);
            } else if (function instanceof com.kwai.yoda.function.a_2) {
                ((com.kwai.yoda.function.a_2) function).handler(webView, namespace, command, params, callbackId);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
