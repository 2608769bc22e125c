/*
 * Fixed fallbacks returned by SwitchEnvironment's default methods; every flag here is false and
 * the logger and tracker are null, whatever environment is passed.
 */
package app.config2;

import androidx.annotation.Nullable;

import app.log8.LogSink;
import tracking.MediaSourceManager;

/**
 * 默认值提供助手
 */
public final class SwitchDefaults {

    /**
     * 是否缓存
     */
    public static boolean isCacheEnabled(SwitchEnvironment environment) {
        // The environment argument is never read, so each flag method answers false for any
        // caller.
        return false;
    }

    /**
     * 是否远程更新
     */
    public static boolean isRemoteEnabled(SwitchEnvironment environment) {
        return false;
    }

    /**
     * 是否调试模式
     */
    public static boolean isDebugMode(SwitchEnvironment environment) {
        return false;
    }

    /**
     * 是否延迟初始化
     */
    public static boolean isLazyInit(SwitchEnvironment environment) {
        return false;
    }

    /**
     * 日志记录器
     */
    @Nullable
    public static LogSink getLogger(SwitchEnvironment environment) {
        // A null here means an environment that keeps the default getLogger or getTracker gets no
        // logger or tracker.
        return null;
    }

    /**
     * 追踪器
     */
    @Nullable
    public static MediaSourceManager getTracker(SwitchEnvironment environment) {
        return null;
    }
}
