/*
 * Static shortcuts that read RuntimeManager's debug and local-mode flags on every call, without
 * caching.
 */
package app.render;

import app.bridge.RuntimeManager;

public class FeatureSwitches {

    /**
     * 调试开关
     */
    public static boolean isFeatureOn() {
        return RuntimeManager.getInstance().isDebugEnabled();
    }

    /**
     * 本地模式的开关
     */
    public static boolean isLocalMode() {
        return RuntimeManager.getInstance().isLocalMode();
    }
}
