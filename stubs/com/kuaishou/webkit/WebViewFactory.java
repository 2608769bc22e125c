// Stand-in for the bundled WebView core's factory: no core is installed here, so no child process implementation is available.
package com.kuaishou.webkit;

import android.content.Intent;

import com.kuaishou.webkit.process.ChildProcessInterface;

public final class WebViewFactory {

    private WebViewFactory() {
    }

    /** The core's renderer-process implementation; null because no core is installed. */
    public static ChildProcessInterface getChildProcessInterface(Intent intent) {
        return null;
    }

    /** Whether the core ships inside the APK; it does not. */
    public static boolean isBuildin() {
        return false;
    }
}
