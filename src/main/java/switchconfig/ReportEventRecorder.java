/*
 * Keeps switch-config events in memory for one scene: recordConfigEvent stores a ReportEvent under
 * the event's affect key, getReportEvents hands out a copy of the map and clearEvents empties it.
 * The other SwitchReporter methods have empty bodies and isEnabled returns false, so nothing is
 * persisted, scheduled or flushed here.
 */
package switchconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.PreferencesProvider;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.kwai.sdk.switchconfig.loggerII.ReportEvent;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 开关配置变更上报
 */
public class ReportEventRecorder implements SwitchReporter {
  public static final int INITIAL_CAPACITY = 200;

  /**
   * ConcurrentHashMap lets recording, copying and clearing run from different threads without
   * external locking.
   */
  public final Map<String, ReportEvent> reportEvents = new ConcurrentHashMap<>(INITIAL_CAPACITY);
  public final String sceneName;

  public ReportEventRecorder(@NonNull String sceneName) {
    this.sceneName = sceneName;
  }

  @Nullable
  @Override
  public Map<String, ReportEvent> getReportEvents() {
    Object objResult = PatchProxy.apply(null, this, ReportEventRecorder.class, "2");
    if (objResult != PatchProxyResult.class) {
      return (Map<String, ReportEvent>) objResult;
    }
    // Because this is a copy, callers can read or change the returned map without affecting later
    // records, though the ReportEvent objects themselves are shared.
    return new ConcurrentHashMap<>(reportEvents);
  }

  @Override
  public void recordConfigEvent(String eventName, @Nullable SwitchConfig newConfig) {
    if (PatchProxy.applyVoidTwoRefs(eventName, newConfig, this, ReportEventRecorder.class, "1")) {
      return;
    }
    // Null names or configs are dropped silently. Keys are affect_ plus the event name, so
    // recording the same event again replaces its earlier entry, e.g. two calls for "a" leave one
    // entry under affect_a.
    if (eventName == null || newConfig == null) {
      return;
    }
    String key = getAffectKey(eventName);
    reportEvents.put(key, new ReportEvent(sceneName, eventName, newConfig, "KSWITCH_CONFIG_AFFECT"));
  }

  @Override
  public void clearEvents() {
    if (PatchProxy.applyVoid(null, this, ReportEventRecorder.class, "3")) {
      return;
    }
    reportEvents.clear();
  }

  @Override
  public void init() {}

  @Override
  public void attach(Context context, PreferencesProvider savePrefProvider,
                     @NonNull String savePrefKey) {
  }

  @Override
  public String getAffectKey(String fullKey) {
    // Delegates to ConfigKeys; getValidKey likewise yields valid_ plus the key.
    return ConfigKeys.affectKey(this, fullKey);
  }

  @Override
  public String getValidKey(String fullKey) {
    return ConfigKeys.validKey(this, fullKey);
  }

  @Override
  public void flush() {
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void applyJsonConfig(JsonObject reporterConfigJson) {
  }

  @Override
  public void loadSwitchConfigs(Map<String, SwitchConfig> bindConfigs) {
  }

  @Override
  public void recordAffectConfig(String str, @Nullable SwitchConfig config) {
  }

  @Override
  public void recordValidConfig(@NonNull String str, @Nullable SwitchConfig config) {
  }

  @Override
  public void setIntervalCallbacks(Consumer<? super Long> flush, Consumer<? super Long> report) {
  }

  @Override
  public void loadSnapshot(Map<String, SwitchConfig> configs) {
  }

  @Override
  public void saveSnapshot(Map<String, SwitchConfig> configs, String uuid) {
  }

  @Override
  public void clearCache() {
  }

  @Override
  public void bindContext(Context context, PreferencesProvider prefProvider, @NonNull String sceneName) {
  }
}
