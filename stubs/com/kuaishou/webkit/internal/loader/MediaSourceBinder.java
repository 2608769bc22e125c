// Stand-in for the WebView core's oat generator: it asks ART to compile the core's dex ahead of time.
// There is no ART runtime here, so a missing dex fails and an existing one is skipped.
package com.kuaishou.webkit.internal.loader;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaSourceBinder {

    public interface OatListener {
        void onOdexGenerated(String dexPath, String oatPath);

        void onVdexGenerated(String dexPath, String vdexPath);

        void onOatSucceed(String dexPath, String oatPath);

        void onOatStart(String dexPath);

        void onOatFailed(String dexPath, Exception e);

        void onOatSkip(String dexPath, String reason);
    }

    private MediaSourceBinder() {
    }

    public static void generateOat(Context context, String dexPath, OatListener listener) {
        listener.onOatStart(dexPath);
        if (dexPath == null || !new File(dexPath).isFile()) {
            listener.onOatFailed(dexPath, new FileNotFoundException(String.valueOf(dexPath)));
            return;
        }
        listener.onOatSkip(dexPath, "no ART runtime");
    }
}
