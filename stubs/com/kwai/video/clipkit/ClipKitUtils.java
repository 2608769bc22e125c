// Stand-in for the clip engine's utilities: a shared Gson, a file check, and the engine's video-quality switches, which are off here since no clip engine runs.
package com.kwai.video.clipkit;

import com.google.gson.Gson;

import java.io.File;

public final class ClipKitUtils {

    public static final Gson COMMON_GSON = new Gson();

    private ClipKitUtils() {
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Whether the engine runs the video-quality evaluation of the given scene: never without the engine. */
    public static boolean isEnableVideoQualityEvaluateTask(int scene) {
        return false;
    }

    /** The engine's scene config for camera video-quality evaluation; none without the engine. */
    public static String getCameraVideoQualityEvaluateSceneConfig() {
        return null;
    }
}
