package com.kwai.video.stannis;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_WITH_DeepAEC = "OFF";
    public static final String BUILD_WITH_DeepNS = "OFF";
    public static final String BUILD_WITH_MuLight = "OFF";
    public static final String BUILD_WITH_NDK23 = "ON";
    public static final boolean BUILD_WITH_OVERSEA = false;
    public static final String BUILD_WITH_TF_LITE = "OFF";
    public static final boolean BUILD_WITH_TMF = true;
    public static final boolean BUILD_WITH_TOB = false;
    public static final boolean DEBUG = false;
    public static final String DEPENDENT_FFMPEG_ABI_VERSION = "be94419db3a0ff911f1bf1edfd0b08c8a5e2cc2d";
    public static final String DISTRIBUTED_AUDIOPROCESSOR_BINARY_TAG = "v5.17.2.20";
    public static final boolean BUILD_WITH_GIF = true;

    public static final String LIBRARY_PACKAGE_NAME = "com.kwai.video.stannis";
    public static final String VERSION_NAME = "";
    public static final int VERSION_CODE = -1;
}
