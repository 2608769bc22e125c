// Face-verify SDK (outside code): reads flags of the client settings the server sent for the session.
package com.veldavan.face.utils;

import com.veldavan.face.config.AndroidClientConfig;

import java.util.Map;

import app.face.frame.AppEnvironment;

public final class ClientConfigUtil {
    /** Key of the device settings that turns fast mode on ("true"). */
    public static final String FAST_MODEL = "fastModel";

    private ClientConfigUtil() {
    }

    /** Whether the session runs in fast mode (no probe picture, results at once); off without settings. */
    public static boolean q() {
        AndroidClientConfig config = AppEnvironment.getInstance().getAndroidClientConfig();
        Map<String, String> suitable = config == null ? null : config.suitable;
        return suitable != null && "true".equalsIgnoreCase(suitable.get(FAST_MODEL));
    }
}
