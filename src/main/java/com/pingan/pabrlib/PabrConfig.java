package com.pingan.pabrlib;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files: a sandbox folder in the app's private storage, and the name of
 * the recorded detection video in it.
 */
public class PabrConfig {
    public static final String SANDBOX_DIR = "pabr";
    public static final String VIDEO_FILE_NAME = "pabr_video.mp4";

    private final Context context;

    public PabrConfig(Context context) {
        this.context = context;
    }

    /** The sandbox folder, without a trailing separator (callers add their child folder). */
    public String getSandBoxPath() {
        File base = context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getFilesDir();
        return new File(base, SANDBOX_DIR).getAbsolutePath();
    }

    /** The file name (with its leading separator) of the recorded video in its folder. */
    public String getPabrVideoFileName() {
        return File.separator + VIDEO_FILE_NAME;
    }
}
