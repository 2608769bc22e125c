/*
 * Holds the device persona configuration that Gson deserializes under a top-level "config" object,
 * which bundles benchmark configs, device scores, strategy and hardware configs, and per-scene
 * device levels. The getters read from that nested Config and return null or -1 when it or the
 * requested part is missing. Device levels are kept as raw JSON text and parsed on every
 * getDeviceLevel call. Device scores are chosen from typed fields by string keys that match the
 * KEY_ constants.
 */
package com.kwai.video.devicepersona.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.devicepersona.benchmark.DPBenchmarkConfigs;
import com.kwai.video.devicepersona.hardware.HardwareConfigs;
import com.kwai.video.devicepersona.strategy.DeviceStrategyConfigs;
import com.kwai.video.devicepersona.util.DeviceScoreConfig;

import gson.GsonBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DevicePersonaConfig {
  public static final String TAG = "DevicePersonaConfig";
  // Nested holder filled by Gson; a field stays null when the JSON omits its key.
  public static class Config {
    @SerializedName("benchmarkConfigs")
    public DPBenchmarkConfigs dpBenchmarkConfigs;

    @SerializedName("deviceScores")
    public DeviceScoreConfig deviceScores;

    @SerializedName("deviceStrategyConfigs")
    public DeviceStrategyConfigs deviceStrategyConfigs;

    @SerializedName("hardwareConfigs")
    public HardwareConfigs hardwareConfigs;

    /**
     * JSON object stored as text that maps a scene key to an int level, for example {"edit":2}. It
     * is parsed only inside getDeviceLevel.
     */
    @SerializedName("deviceLevels")
    public String deviceLevels;
  }

  // The first four keys, and KEY_DEVICE_LEVELS_CONFIG, equal the @SerializedName values in Config.
  // The score keys are the strings that getDeviceScore switches on.
  public static final String KEY_BENCHMARK_CONFIG = "benchmarkConfigs";
  public static final String KEY_DEVICE_SCORE = "deviceScores";
  public static final String KEY_STRATEGY_CONFIG = "deviceStrategyConfigs";
  public static final String KEY_HARDWARE_CONFIG = "hardwareConfigs";
  public static final String KEY_CPU_FACE_MAGIC = "cpu_face_magic";
  public static final String KEY_CPU_GUASSIANBLUR = "cpu_gaussianblur";
  public static final String KEY_GPU_FACE_BEAUTY = "gpu_face_beauty";
  public static final String KEY_FACE_BEAUTY_CLARITY = "face_beauty_clarity";
  public static final String KEY_SCREEN_RESOLUTION = "screen_resolution";
  public static final String KEY_CPU_BOARD = "cpu_board";
  public static final String KEY_GENERAL_SCORE = "general_score";
  public static final String KEY_HARDWARE_SCORE = "hardware_score";
  public static final String KEY_CPU_STANDARD_SCORE = "cpu_standard_score";
  public static final String KEY_GPU_STANDARD_SCORE = "gpu_standard_score";
  // getDeviceScore has no case for this key, so passing it returns -1.
  public static final String KEY_GENERAL_SCORE_THIRD_PARTY = "general_score_third_party";
  public static final String KEY_CPU_KUAISHOU_SCORE = "cpu_kuaishou_score";
  public static final String KEY_GPU_KUAISHOU_SCORE = "gpu_kuaishou_score";
  public static final String KEY_MEMORY_KUAISHOU_SCORE = "memory_kuaishou_score";
  public static final String KEY_IO_KUAISHOU_SCORE = "io_kuaishou_score";
  public static final String KEY_DEVICE_LEVELS_CONFIG = "deviceLevels";

  // Starts as an empty Config, but JSON with "config": null replaces it, which is why every getter
  // checks it for null.
  @SerializedName("config")
  public Config config = new Config();

  public DevicePersonaConfig() {
  }


  public DPBenchmarkConfigs getBenchmarkConfigs() {
    return config == null ? null : config.dpBenchmarkConfigs;
  }

  // Returns -1 for an empty key, a null config, empty deviceLevels, a missing scene key or
  // malformed JSON. Otherwise it returns the stored level. Example: with deviceLevels {"edit":2},
  // "edit" returns 2 and "live" returns -1.
  public int getDeviceLevel(String sceneKey) {
    // Unlike MinTestVersions, this calls PatchProxy without an isSupport check; a non-sentinel
    // result is returned as an int.
    Object proxyRet = PatchProxy.applyOneRefs(sceneKey, this, DevicePersonaConfig.class, "1");
    if (proxyRet != PatchProxyResult.class) {
      return ((Number)proxyRet).intValue();
    }
    int ret = -1;
    if (TextUtils.isEmpty(sceneKey)) {
      DevicePersonaLog.e(TAG, "getDeviceLevel sceneKey empty");
      return ret;
    }
    if (config == null) {
      DevicePersonaLog.e(TAG, "getDeviceLevel config null");
      return ret;
    }

    if (TextUtils.isEmpty(config.deviceLevels)) {
      DevicePersonaLog.e(TAG, "getDeviceLevel deviceLevels empty");
      return ret;
    }

    try {
      // Parsed anew on each call; a value that getInt cannot read as an int throws JSONException,
      // which is caught below, so the method returns -1.
      JSONObject deviceLevelJson = new JSONObject(config.deviceLevels);
      if (deviceLevelJson.has(sceneKey)) {
        DevicePersonaLog.d(TAG, "getDeviceLevel success: " + deviceLevelJson);
        ret = deviceLevelJson.getInt(sceneKey);
      } else {
        DevicePersonaLog.d(TAG, "getDeviceLevel no value for the scene key: " + sceneKey + " deviceLevels:" + deviceLevelJson);
      }
    } catch (JSONException jsonException) {
      DevicePersonaLog.e(TAG, "getDeviceLevel error, json string: " + config.deviceLevels + " error: " + jsonException);
    }

    return ret;
  }

  /**
   * 获取设备分数
   * @param key 设备分数元素的 key
   * @return  Object 相应的设备值
   */
  public Object getDeviceScore(String key) {
    Object proxyRet = PatchProxy.applyOneRefs(key, this, DevicePersonaConfig.class, "4");
    if (proxyRet != PatchProxyResult.class) {
      return proxyRet;
    }
    // A missing config, missing deviceScores or empty key returns null. An unknown key returns -1,
    // so callers must tell null apart from -1.
    if (config == null) {
      DevicePersonaLog.e(TAG, "config is null");
      return null;
    } else if (config.deviceScores == null || TextUtils.isEmpty(key)) {
      DevicePersonaLog.e(TAG, "config.deviceScores is null or name is empty");
      return null;
    }
    // Each case returns the matching typed field unchanged, so the result is null when JSON
    // omitted that score.
    switch (key) {
      case KEY_CPU_GUASSIANBLUR:
        return config.deviceScores.cpu_guassianblur;
      case KEY_CPU_FACE_MAGIC:
        return config.deviceScores.cpu_face_magic;
      case KEY_CPU_KUAISHOU_SCORE:
        return config.deviceScores.cpu_kuaishou_score;
      case KEY_GPU_FACE_BEAUTY:
        return config.deviceScores.gpu_face_beauty;
      case KEY_GPU_STANDARD_SCORE:
        return config.deviceScores.gpu_standard_score;
      case KEY_CPU_STANDARD_SCORE:
        return config.deviceScores.cpu_standard_score;
      case KEY_SCREEN_RESOLUTION:
        return config.deviceScores.screen_resolution;
      case KEY_CPU_BOARD:
        return config.deviceScores.cpu_board;
      case KEY_FACE_BEAUTY_CLARITY:
        return config.deviceScores.face_beauty_clarity;
      case KEY_GENERAL_SCORE:
        return config.deviceScores.general_score;
      case KEY_HARDWARE_SCORE:
        return config.deviceScores.hardware_score;
      case KEY_MEMORY_KUAISHOU_SCORE:
        return config.deviceScores.memory_kuaishou_score;
      case KEY_GPU_KUAISHOU_SCORE:
        return config.deviceScores.gpu_kuaishou_score;
      case KEY_IO_KUAISHOU_SCORE:
        return config.deviceScores.io_kuaishou_score;
      default:
        // -1 is autoboxed to an Integer because the method returns Object.
        return -1;
    }
  }

  // Returns null when config is null, and also when the JSON had no deviceStrategyConfigs.
  public DeviceStrategyConfigs getDeviceStrategyConfigs() {
    Object proxyRet = PatchProxy.apply(null, this, DevicePersonaConfig.class, "2");
    if (proxyRet != PatchProxyResult.class) {
      return (DeviceStrategyConfigs)proxyRet;
    }
    if (config == null) {
      DevicePersonaLog.e(TAG, "config is null");
      return null;
    }
    return config.deviceStrategyConfigs;
  }

  // Builds a new Gson on each call. A null config returns null, but a null deviceStrategyConfigs
  // is serialized by Gson as the text "null".
  public String getDeviceStrategyConfigsToJson() {
    Object proxyRet = PatchProxy.apply(null, this, DevicePersonaConfig.class, "3");
    if (proxyRet != PatchProxyResult.class) {
      return (String)proxyRet;
    }
    if (config == null) {
      return null;
    }
    return new GsonBuilderFactory().prepare().create().toJson(config.deviceStrategyConfigs);
  }

  // Same null rule as getBenchmarkConfigs, without logging.
  public HardwareConfigs getHardwareConfigs() {
    return config == null ? null : config.hardwareConfigs;
  }
}
