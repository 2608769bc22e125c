// Stand-in for the media download engine's context holder: the application context, taken from the middleware hub.
package com.kwai.video.hodor.util;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth2;

public final class ContextUtil {
    private static volatile Context context;

    private ContextUtil() {
    }

    public static void setApplicationContext(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static Context getApplicationContext() {
        Context current = context;
        return current != null ? current : Azeroth2.getContext();
    }
}
