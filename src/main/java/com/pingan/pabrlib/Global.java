/*
 * Static store of the SDK settings. init copies the identifiers, certificate list and flags into
 * public fields, resolves the environment code to an EnvConfig, sets up logging, logs the settings
 * and passes the environment to HttpUrls. getPabrConfig builds a PabrConfig from the stored
 * application context.
 */
package com.pingan.pabrlib;

import com.pingan.pabrlib.env.EnvConfig;
import com.pingan.pabrlib.http.HttpUrls;
import com.pingan.pabrlib.util.CollectionUtils;
import com.pingan.pabrlib.util.Log;

public class Global {

    public static final String TAG = "PabrGlobal";

    public static String appId;
    public static String appKey;
    public static String systemId;
    public static String deviceId;
    public static boolean showGlareVideo;

    /**
     * Stays prd unless init receives a code equal to some EnvConfig ordinal.
     */
    public static EnvConfig envConfig = EnvConfig.prd;
    @Deprecated
    public static boolean showHintDialog = true;

    public static String[] assetsHosts = null;

    public static void init(String appId, String appKey, String systemId, String deviceId, String[] assetsHosts,
                            boolean showHintDialog, int env, boolean logEnable, boolean logVisual, boolean showGlareVideo) {
        Global.appId = appId;
        Global.appKey = appKey;
        Global.systemId = systemId;
        Global.deviceId = deviceId;
        Global.assetsHosts = assetsHosts;
        Global.showHintDialog = showHintDialog;
        Global.showGlareVideo = showGlareVideo;
        // Linear search by ordinal; if no constant matches, envConfig keeps its earlier value,
        // which is prd on the first init.
        for (EnvConfig config : EnvConfig.values()) {
            if (config.ordinal() == env) {
                envConfig = config;
                break;
            }
        }

        // Logging is set up before the settings are logged below.
        Log.init(logEnable, logVisual);
        // the app key is a secret and is masked in the log
        Log.w(TAG, "appId : %s, appKey : %s, systemId : %s, deviceId : %s, env : %s, showHintDialog : %s",
                appId, "***", systemId, deviceId, envConfig.getName(), showHintDialog ? "true" : "false");
        // Certificate names are logged one per line, and only when the array is neither null nor
        // empty.
        if (!CollectionUtils.isEmpty(Global.assetsHosts)) {
            Log.d(TAG, "local asset certificate list");
            for (String s : Global.assetsHosts)
                Log.d(TAG, "local asset certificate name : %s", s);
        }

        // HttpUrls receives the resolved environment last, after every field here has been set.
        HttpUrls.init(envConfig);
    }


    /** Where the SDK keeps its files, in the storage of the application given to FaceDetectionApplication.init. */
    public static PabrConfig getPabrConfig() {
        // Builds a new PabrConfig on every call.
        return new PabrConfig(FaceDetectionApplication.context);
    }
}
