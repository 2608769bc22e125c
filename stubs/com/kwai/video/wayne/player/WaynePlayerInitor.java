// Stand-in for the video player engine's initialiser: holds the application context the engine's
// players use (system services such as audio focus); set by init.
package com.kwai.video.wayne.player;

import android.content.Context;

public final class WaynePlayerInitor {
    public static Context APP_CONTEXT;

    private WaynePlayerInitor() {
    }

    public static void init(Context context) {
        APP_CONTEXT = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
