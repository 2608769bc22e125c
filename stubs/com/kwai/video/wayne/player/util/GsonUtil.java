// Stand-in for the video player SDK's JSON helper: the Gson it uses for manifests and extras.
package com.kwai.video.wayne.player.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtil {
    private GsonUtil() {
    }

    public static final Gson KP_MID_GSON = new GsonBuilder().disableHtmlEscaping().create();
}
