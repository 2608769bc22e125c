/*
 * Holds the settings for creating an RTC engine session: an app id, an audio scenario (AICLIENT by
 * default), a JSON flag string, an engine type of HC, and switches for audio, video,
 * auto-subscribe and noise suppression that all start on.
 */
package app.rtc2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.rtc.scaffold.enums.RtcEngineType;
import com.ss.bytertc.engine.type.AudioScenarioType;

public final class RtcConfig {

  @NonNull
  public static final AudioScenarioType AI_CLIENT_SCENARIO = AudioScenarioType.AICLIENT;

  // AIGC 的开关，默认开启
  @Nullable
  public String rtcFgConfig = "{\"rtc_fg_config\":\"aigc_media_3d0=true\"}";
  @NonNull
  public String appId;
  @NonNull
  public AudioScenarioType audioScenario = AI_CLIENT_SCENARIO;

  // 以下配置表示是否开启对应功能
  // 是否启动音频
  public boolean enableAudio = true;
  // 是否开启视频
  public boolean enableVideo = true;
  // 是否自动订阅流
  public boolean enableAutoSubscribe = true;
  // 是否开启ns
  public boolean enableNoiseSuppression = true;
  @NonNull
  public RtcEngineType engineType = RtcEngineType.HC;

  /**
   * Leaves appId null, so it has to be assigned before the config is used.
   */
  public RtcConfig() {
  }

  /**
   * Stores the given appId; every other setting keeps its default.
   */
  public RtcConfig(String appId) {
    this.appId = appId;
  }
}
