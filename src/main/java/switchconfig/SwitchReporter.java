package switchconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.PreferencesProvider;

import com.google.gson.JsonObject;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.kwai.sdk.switchconfig.loggerII.ReportEvent;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 定义开关配置上报行为
 */
public
interface SwitchReporter {
  /**
   * ConfigKeys builds every affect and valid key from these prefixes. Changing them changes all
   * keys built after the change.
   */
  String VALID_PREFIX = "valid_";
  String AFFECT_PREFIX = "affect_";

  /**
   * Lifecycle entry point. ReportEventRecorder leaves this method, attach, start, stop, flush and
   * the snapshot methods empty.
   */
  void init();

  void attach(Context context, PreferencesProvider savePrefProvider, @NonNull String fileName);

  /**
   * 记录 key、配置、事件为属性映射关系
   *
   * @param eventName 事件名
   * @param config    开关配置
   */
  void recordConfigEvent(String eventName, @Nullable SwitchConfig config);

  /**
   * The result may be null. ReportEventRecorder returns a copy, so edits to the result do not
   * reach its records.
   */
  @Nullable
  Map<String, ReportEvent> getReportEvents();

  /**
   * 缓存刷盘回调
   */
  void flush();

  /**
   * 启动
   */
  void start();

  /**
   * 停止
   */
  void stop();

  /**
   * 是否开启 ISwitch 效果归因
   */
  boolean isEnabled();

  /**
   * 更新当前上报相关相关配置
   *
   * @param reporterConfigJson 上报专属开关配置
   */
  void applyJsonConfig(JsonObject reporterConfigJson);

  /**
   * 清理配置变更记录
   */
  void clearEvents();

  //----------------------------------- 开关配置上报相关 Api -----------------------------------------//

  /**
   * 加载开关配置
   *
   * @param bindConfigs 已绑定的开关配置
   */
  void loadSwitchConfigs(Map<String, SwitchConfig> bindConfigs);

  /**
   * 记录一次影响查询结果的配置项
   *
   * @param key        开关配置的 Key
   * @param newVersion 配置项查询结果
   */
  void recordAffectConfig(String key, @Nullable SwitchConfig newVersion);

  /**
   * 记录一次配置参与校验的配置项
   *
   * @param key        开关配置的 Key
   * @param newVersion 配置项查询结果
   */
  void recordValidConfig(@NonNull String key, @Nullable SwitchConfig newVersion);

  /**
   * 获取影响查询的开关配置 key
   *
   * @param fullKey 开关配置的完成 Key
   */
  @NonNull
  String getAffectKey(@NonNull String fullKey);

  /**
   * 获取参与校验的开关配置 key
   *
   * @param fullKey 开关配置的完成 Key
   */
  @NonNull
  String getValidKey(@NonNull String fullKey);

  /**
   * 设置 flush 和 report 回调
   *
   * @param flush  定时任务，持久化时候回调
   * @param report 定时任务上报回调
   */
  void setIntervalCallbacks(Consumer<? super Long> flush, Consumer<? super Long> report);

  //----------------------------------- 开关配置上报相关 Api -----------------------------------------//

  //----------------------------------- 开关配置场景强一致性相关 Api -----------------------------------------//

  /**
   * 加载开关配置快照
   */
  void loadSnapshot(Map<String, SwitchConfig> configs);

  /**
   * 保存当前加载的开关配置快照
   *
   * @param configs 需要保存的开关配置
   * @param eventId 当前快照采集时的事件ID
   */
  void saveSnapshot(Map<String, SwitchConfig> configs, String eventId);

  /**
   * 清除开关配置快照
   */
  void clearCache();

  //----------------------------------- 开关配置场景强一致性相关 Api -----------------------------------------//

  //----------------------------------- 开关配置热切换效果归因相关 Api -----------------------------------------//
  void bindContext(Context context, PreferencesProvider prefProvider, @NonNull String sceneName);
  //----------------------------------- 开关配置热切换效果归因相关 Api -----------------------------------------//
}
