package app.config2;

import androidx.annotation.NonNull;

import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;

import java.util.Map;
import java.util.Set;

/**
 * 管理器接口，用于加载，更新，查询配置
 */
public interface SwitchConfigManager {
    /**
     * The app's manager, whose typed getters callers read switches with.
     */
    static SwitchConfigManagerImpl getInstance() {
        return SwitchConfigManagerImpl.getInstance();
    }

    /**
     * 初始化
     */
    void init(@NonNull SwitchEnvironment environment);

    /**
     * 是否初始化成功
     */
    boolean isInitialized();

    /**
     * The switch's boolean value, or defaultValue when the key is unset.
     */
    boolean getBooleanValue(String key, boolean defaultValue);

    /**
     * 获取配置来源
     *
     * @param sourceKey 来源标识
     * @return 配置来源
     */
    SwitchConfigSource getSource(@NonNull String sourceKey);

    /**
     * 设置开关的优先级
     *
     * @param key        开关key
     * @param priorities 优先级列表
     */
    void setPriority(@NonNull String key, ConfigPriority... priorities);

    /**
     * 添加回调
     */
    void addKeyCallback(@NonNull String key, @NonNull SwitchCallback callback);

    /**
     * 添加特定Key变化回调
     */
    void addCallback(@NonNull String key, @NonNull SwitchCallback callback);

    /**
     * 获取所有的Key
     */
    @NonNull
    Set<String> getAllKeys();

    /**
     * 移除Key
     */
    void removeKey(String key);

    /**
     * 添加全局监听
     */
    void addListener(KeyValueListener listener);

    /**
     * 移除全局监听
     */
    void removeListener(KeyValueListener listener);

    /**
     * 获取所有配置
     */
    Map<String, Map<String, SwitchConfig>> getAllConfigs();

    /**
     * 设置配置拉取和刷新的时间间隔
     */
    void setUpdateInterval(long interval);
}
