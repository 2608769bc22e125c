/*
 * Contract for the statistics client. init() takes the Application and EvmeroConfig, and events
 * are reported through the log methods. Page listeners and custom params adjust reporting, and
 * getters expose the current and previous PageRecord, the session id, the client id and the
 * config. logStatEvent and logEvent take a PageTag next to the event, while their @Deprecated
 * counterparts take only the event.
 */
package app.evmero.api;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.interfaces.CustomProtoEvent;
import com.kwai.kanas.interfaces.CustomStatEvent;
import com.kwai.kanas.interfaces.ElementShowEvent2;
import com.kwai.kanas.interfaces.ExceptionEvent;
import com.kwai.kanas.interfaces.EvmeroConfig;
import com.kwai.kanas.interfaces.LogPageListener;
import com.kwai.kanas.interfaces.StatEvent;
import com.kwai.kanas.interfaces.TaskEvent2;
import com.kwai.kanas.page.PageRecord;

/**
 * 用户统计 SDK
 */
public interface EvmeroClient {

  // region Initialize and stop

  /**
   * 初始化客户端
   */
  void init(@NonNull Application application, @NonNull EvmeroConfig evmeroConfig);

  /**
   * 设置日志开关
   */
  void setEnabled(boolean enabled);

  void flush();
  // endregion

  // region Event
  /**
   * 直接上报任务类型事件
   */
  @Deprecated
  void logLegacyStat(@NonNull TaskEvent2 event);

  /**
   * 上报一般事件
   */
  void logStatEvent(@NonNull TaskEvent2 event, PageTag pageTag);

  /**
   * 上报 launch
   */
  void logLaunchEvent(ClientStat.LaunchEvent launchEvent);

  /**
   * 通过ClientStat上报扩展字段
   */
  void logCustomStat(@NonNull CustomStatEvent customStatEvent);

  /**
   * 自定义ClientStat.StatPackage
   */
  void logCustomProto(@NonNull CustomProtoEvent customProtoEvent);

  /**
   * 上报曝光事件
   */
  @Deprecated
  void logLegacyEvent(ElementShowEvent2 elementShowEvent);

  /**
  * 上报曝光事件
  */
  void logEvent(ElementShowEvent2 elementShowEvent, PageTag pageTag);
  // endregion

  // region 上报异常信息
  /**
   * 上报异常
   */
  void logException(@NonNull ExceptionEvent exceptionEvent);

  /**
   * 上报二进制数据
   */
  void logBytes(String packageName, byte[] bytes, boolean clearEvents);

  /**
   * 上报二进制数据
   */
  void logRawPayload(String packageName, byte[] payload);
  // endregion

  // region 用户自定义设置

  /**
   * 添加自定义页面状态监听器
   */
  void addPageListener(@NonNull LogPageListener pageListener);

  void removePageListener(@NonNull LogPageListener pageListener);

  /**
   * 设置自用上报回调
   */
  void setCallback(StatEvent statEvent);

  /**
   * 设置自定义信息
   */
  void putCustomParam(@NonNull String key, String value);

  /**
   * 获取当前页面
   */
  PageRecord getCurrentPage();

  /**
   * 获取上一个页面
   */
  PageRecord getLastPage();

  /**
   * 更新PageState
   *
   * @param prefixId 页面唯一标志
   * @param action   PageState,eg:PageState.RESUME_VALUE
   */
  void logPageState(String prefixId, int action);

  /**
   * 调整系统时间
   *
   * @param timeOffset 传入服务端时间
   */
  void setTimeOffset(long timeOffset);

  /**
   * 获取sessionId
   */
  @NonNull
  String getSessionId();

  /**
   * 获取clientId
   */
  @NonNull
  String getClientId();

  /**
   *
   *当前SDK的配置
   */
  EvmeroConfig getConfig();
}
