package app.config2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log8.LogSink;
import tracking.MediaSourceManager;
import switchconfig.KeyValueCallback;

/**
 * 环境类，提供配置管理所需的上下文和状态
 */
public interface SwitchEnvironment {
    /**
     * 获取应用上下文
     */
    @NonNull
    Context getContext();

    /**
     * 获取用户ID
     */
    @NonNull
    String getUid();

    /**
     * 判断是否为登录状态
     */
    default boolean isLoggedIn() { return SwitchDefaults.isCacheEnabled(this); }

    /**
     * 判断是否为Debug环境
     */
    default boolean isDebugBuild() { return SwitchDefaults.isRemoteEnabled(this); }

    /**
     * 是否是线上环境
     */
    boolean isReleaseBuild();

    /**
     * 是否为主进程
     */
    default boolean isMainProcess() { return SwitchDefaults.isDebugMode(this); }

    /**
     * 获取存储
     */
    @NonNull
    KeyValueCallback getStorage();

    /**
     * 是否在前台
     */
    default boolean isForeground() { return SwitchDefaults.isLazyInit(this); }

    /**
     * 获取采样率
     */
    double getSamplingRate();

    /**
     * 获取日志记录器
     */
    @Nullable
    default LogSink getLogger() { return SwitchDefaults.getLogger(this); }

    /**
     * 获取追踪器
     */
    @Nullable
    default MediaSourceManager getTracker() { return SwitchDefaults.getTracker(this); }

    /**
     * 获取偏好设置
     */
    @NonNull
    PreferencesProvider getPreferencesProvider();
}
