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
    boolean isLoggedIn();

    /**
     * 判断是否为Debug环境
     */
    boolean isDebugBuild();

    /**
     * 是否是线上环境
     */
    boolean isReleaseBuild();

    /**
     * 是否为主进程
     */
    boolean isMainProcess();

    /**
     * 获取存储
     */
    @NonNull
    KeyValueCallback getStorage();

    /**
     * 是否在前台
     */
    boolean isForeground();

    /**
     * 获取采样率
     */
    double getSamplingRate();

    /**
     * 获取日志记录器
     */
    @Nullable
    LogSink getLogger();

    /**
     * 获取追踪器
     */
    @Nullable
    MediaSourceManager getTracker();

    /**
     * 获取偏好设置
     */
    @NonNull
    PreferencesProvider getPreferencesProvider();
}
