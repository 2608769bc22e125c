// Stand-in for the WebView core's load config: where a core's code (its APK) and its optimized
// dex go, for the core in a root directory.
package com.kuaishou.webkit.internal.loader;

import android.content.Context;

import java.io.File;

import pc0.VersionConfig;

public final class KsWebviewLoadConfig {

    private static volatile String sLastError;

    private final String mWebViewApk;
    private final String mOptDir;

    private KsWebviewLoadConfig(String webViewApk, String optDir) {
        mWebViewApk = webViewApk;
        mOptDir = optDir;
    }

    /** The config for installing the core in soDir's new config; null (with a last error) when none. */
    public static KsWebviewLoadConfig obtainNewInstallConfig(Context context, File soDir) {
        VersionConfig config = VersionConfig.loadNew(soDir);
        if (config.version.isEmpty()) {
            sLastError = "new config has no version";
            return null;
        }
        File versionDir = new File(soDir, config.version);
        return new KsWebviewLoadConfig(new File(versionDir, "ks_webview.apk").getAbsolutePath(),
                new File(versionDir, "oat").getAbsolutePath());
    }

    public static String getLastError() {
        return sLastError;
    }

    public String getWebViewApk() {
        return mWebViewApk;
    }

    public String getOptDir() {
        return mOptDir;
    }
}
