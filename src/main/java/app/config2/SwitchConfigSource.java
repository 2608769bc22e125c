package app.config2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.kwai.sdk.switchconfig.UpdateConfigMode;

import callback.BundleConfig;
import callback.MediaSourceBinder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 配置来源
 */
public interface SwitchConfigSource {
   /**
    * 更新配置
    */
   @WorkerThread
   void updateFromJson(JsonObject json, ConfigPriority priority, UpdateConfigMode mode);

   /**
    * 应用配置
    */
   void applyJson(JsonObject json, ConfigPriority priority);

   /**
    * 获取Boolean值
    */
   boolean getBooleanValue(String key, boolean defaultValue);

   /**
    * 获取String值
    */
   String getStringValue(String key, String defaultValue);

   /**
    * 获取Int值
    */
   int getIntValue(String key, int defaultValue);

   /**
    * 获取Long值
    */
   long getLongValue(String key, long defaultValue);

   /**
    * 获取泛型值
    */
   <T> T getValue(String key, Type typeOfT, T defaultValue);

   /**
    * 添加观察者
    *
    * @param key      配置key
    * @param observer 观察者
    */
   void registerObserver(String key, ConfigObserver observer);

   /**
    * 添加相关性key/监听
    */
   void addObserver(String correlatedKey, ConfigObserver observer);

   /**
    * 移除相关性key的观察者
    *
    * @param correlatedKey 相关key
    * @param observer      观察者
    */
   boolean removeObserver(String correlatedKey, ConfigObserver observer);

   /**
    * 添加兼容旧版本的监听
    */
   @Deprecated
   void addLegacyListener(LegacyListener listener);

   /**
    * 移除兼容旧版本的监听
    */
   @Deprecated
   void removeLegacyListener(LegacyListener listener);

   /**
    * 获取指定优先级的key
    */
   @NonNull
   Set<String> getKeys(ConfigPriority priority);

   /**
    * 获取特定Key的配置
    */
   @Nullable
   SwitchConfig getSwitchConfig(String key);

   /**
    * 获取Key的配置映射
    */
   @NonNull
   Map<String, SwitchConfig> getConfigMap();

   /**
    * 加载配置JSON
    */
   @WorkerThread
   void loadFromJson(JsonObject json, ConfigPriority priority);

   /**
    * 更新配置JSON，并支持更新回调
    *
    * @param jsonObj  Json格式数据
    * @param priority 配置优先级
    * @param mode     更新模式
    * @param callback 更新后的回调
    */
   void updateWithCallback(JsonObject jsonObj, ConfigPriority priority,
                           UpdateConfigMode mode, @NonNull BundleConfig callback);

   /**
    * 移除key配置
    *
    * @param keys     待删除的配置
    * @param priority 优先级
    */
   @WorkerThread
   void removeKeys(List<String> keys, ConfigPriority priority);

   /**
    * 更新key
    *
    * @param key      key
    * @param priority 优先级
    */
   @WorkerThread
   void updateKey(String key, ConfigPriority priority);

   /**
    * 刷新key
    *
    * @param key      key
    * @param priority 优先级
    */
   @WorkerThread
   void refreshKey(String key, ConfigPriority priority);

   /**
    * 刷新keys
    *
    * @param keys       key
    * @param priority   优先级
    * @param onComplete 回调
    */
   @WorkerThread
   void refreshKeys(Set<String> keys, ConfigPriority priority,
                    @NonNull MediaSourceBinder onComplete);
}
