// Stand-in for the hybrid web container's global event dispatcher: sends named events to the pages of open web views.
package com.kwai.yoda.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Events go to one web view, or, when none is given, to every web view registered here. A page
 * receives them as a DOM CustomEvent whose detail is the data string.
 */
public final class d_2 {
    private static final String TAG = "YodaEventDispatcher";
    private static final d_2 INSTANCE = new d_2();

    private final Map<YodaBaseWebView, Boolean> webViews = Collections.synchronizedMap(new WeakHashMap<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private d_2() {}

    public static d_2 m() {
        return INSTANCE;
    }

    /** Makes a web view receive events sent to all pages. */
    public void a(@Nullable YodaBaseWebView webView) {
        if (webView != null) {
            webViews.put(webView, Boolean.TRUE);
        }
    }

    /** Stops a web view from receiving events sent to all pages. */
    public void b(@Nullable YodaBaseWebView webView) {
        if (webView != null) {
            webViews.remove(webView);
        }
    }

    /** Sends event {@code type} with {@code data} to {@code webView}, or to all when it is null. */
    public void j(@Nullable YodaBaseWebView webView, String type, @Nullable String data) {
        String script = "(function(){try{window.dispatchEvent(new CustomEvent(" + JSONObject.quote(String.valueOf(type))
                + ",{detail:" + JSONObject.quote(data == null ? "" : data) + "}));}catch(e){}})();";
        List<YodaBaseWebView> targets;
        if (webView != null) {
            targets = Collections.singletonList(webView);
        } else {
            synchronized (webViews) {
                targets = new ArrayList<>(webViews.keySet());
            }
        }
        for (final YodaBaseWebView target : targets) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                target.evaluateJavascript(script);
            } else {
                mainHandler.post(() -> target.evaluateJavascript(script));
            }
        }
    }

    /** Bridge log line of {@code module}: written to logcat and sent to the pages as a "log" event. */
    public void l(@Nullable YodaBaseWebView webView, String module, @Nullable String message) {
        Log.i(TAG, module + ": " + message);
        j(webView, "log", message);
    }
}
