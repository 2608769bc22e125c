/*
 * Supplies fixed default values for monitoring settings. Every method ignores its AppEnvironment
 * argument and returns a constant, so the result is the same for any input, including null. All
 * boolean switches default to false. The retry count defaults to 3, the sample ratio to 0.1, the
 * minimum ratio to 0.001 and the alpha to 0.0.
 */
package app.perf.sdk;

/**
 * 监控默认配置类
 */
public final class ConfigDefaults {
    public static boolean isDebugMode(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否自动上报
     */
    public static boolean isAutoStart(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否为低端机
     */
    public static boolean isLowDevice(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否为迷你模式
     */
    public static boolean isMiniMode(AppEnvironment environment) {
        return false;
    }

    /**
     * 默认监控指标
     */
    public static RatioProvider getDefaultMonitor(AppEnvironment environment) {
        // Returns no provider, so a caller must check for null before calling getRatio on the
        // result.
        return null;
    }

    /**
     * 默认0.1
     */
    public static float getSampleRatio(AppEnvironment ratioProvider) {
        // The parameter is named ratioProvider but is an AppEnvironment, and its value is never
        // read.
        return 0.1f;
    }

    /**
     * 动态缩放比例
     */
    public static float getMinRatio(AppEnvironment ratio) {
        return 0.001F;
    }

    /**
     * 是否预加载默认false
     */
    public static boolean isPreload(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否为静默模式
     */
    public static boolean isSilent(AppEnvironment environment) {
        return false;
    }

    /**
     * wifi下上传
     */
    public static boolean isUploadOnWifi(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否启用X模式
     */
    public static boolean isEnableX(AppEnvironment environment) {
        return false;
    }

    /**
     * 默认透明度
     */
    public static float getDefaultAlpha(AppEnvironment environment) {
        return 0.0F;
    }

    /**
     * 重试次数
     */
    public static int getRetryCount(AppEnvironment environment) {
        // A constant 3, whatever environment is passed.
        return 3;
    }

    /**
     * 是否跳过广告
     */
    public static boolean isSkipAd(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否可日志上报
     */
    public static boolean isLoggable(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否需要冷启动
     */
    public static boolean isColdStart(AppEnvironment environment) {
        return false;
    }

    /**
     * 是否使用旧部
     */
    @Deprecated
    public static boolean isLegacyMode(AppEnvironment environment) {
        return false;
    }
}
