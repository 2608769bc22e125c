// Stand-in for the in-app WebView engine's API: the answer to a JavaScript dialog.
package com.kuaishou.webkit;

public class JsResult {
    private final android.webkit.JsResult platform;

    public JsResult(android.webkit.JsResult platform) {
        this.platform = platform;
    }

    public void confirm() {
        if (platform != null) {
            platform.confirm();
        }
    }

    public void cancel() {
        if (platform != null) {
            platform.cancel();
        }
    }
}
