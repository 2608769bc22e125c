package com.kuaishou.merchant.core.init;

import android.app.Application;

/**
 * Startup settings read while the application attaches: the app's version, and whether a hot
 * patch is already present (then only patch logging and reporting are set up).
 */
public class AppInitConfig {
    private static final AppInitConfig INSTANCE = new AppInitConfig();

    private Application application;
    private String versionName;
    private int versionCode;

    public static AppInitConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String versionName, int versionCode) {
        this.application = application;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /** No patch is shipped with or downloaded by this build, so none is ever present. */
    public boolean isPatchAvailable() {
        return false;
    }
}
