/*
 * Keeps two static maps keyed by patch id, one of BizEvent2 lists and one of string-to-integer
 * maps, with a put and a get method for each. Loading the class runs both register methods once,
 * and each of them only logs through PresetLogger. Every method first hands the call to
 * PatchProxy. A void method returns at once when PatchProxy reports it handled, and a getter
 * returns the proxy's result whenever that result is not PatchProxyResult.class. Both maps are
 * plain HashMaps with no locking.
 */
package app.kop;

import app.kop.bundle.BizEvent2;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import krn.preset.PresetLogger;

public class PatchRegistry {

  public static final String REGISTER_PRESET_CONFIG_ID = "registerKopPresetConfig";
  public static final String REGISTER_MIN_BUNDLE_VERSION_ID = "registerKopMinBundleVersion";

  public static final HashMap<String, List<BizEvent2>> presetConfigs = new HashMap<>();
  public static final HashMap<String, Map<String, Integer>> minBundleVersions = new HashMap<>();

  static {
    registerPresetConfig();
    registerMinBundleVersion();
  }

  @ForInvoker(methodId = REGISTER_MIN_BUNDLE_VERSION_ID)
  public static void registerMinBundleVersion() {
    if (PatchProxy.applyVoid(null, null, PatchRegistry.class, "2")) {
      return;
    }
    PresetLogger.logBundleVersions();
  }

  @ForInvoker(methodId = REGISTER_PRESET_CONFIG_ID)
  public static void registerPresetConfig() {
    if (PatchProxy.applyVoid(null, null, PatchRegistry.class, "1")) {
      return;
    }
    PresetLogger.logPresets();
  }

  @Nullable
  public static Map<String, Integer> getPresetConfig(String patchId) {
    // This reads minBundleVersions, the map that putPresetConfig writes, and not presetConfigs. An
    // unknown id gives null.
    Object applyOneRefs_re = PatchProxy.applyOneRefs(patchId, null, PatchRegistry.class, "6");
    if (applyOneRefs_re != PatchProxyResult.class) {
      return (Map)applyOneRefs_re;
    }
    return minBundleVersions.get(patchId);
  }

  @Nullable
  public static List<BizEvent2> getKopList(String patchId) {
    // This reads presetConfigs, the map that putKopList fills. An unknown id gives null.
    Object applyOneRefs_re = PatchProxy.applyOneRefs(patchId, null, PatchRegistry.class, "4");
    if (applyOneRefs_re != PatchProxyResult.class) {
      return (List)applyOneRefs_re;
    }
    return presetConfigs.get(patchId);
  }

  public static void putPresetConfig(String patchId, Map<String, Integer> config) {
    if (PatchProxy.applyVoidTwoRefs(patchId, config, null, PatchRegistry.class, "5")) {
      return;
    }
    minBundleVersions.put(patchId, config);
  }

  public static void putKopList(String patchId, List<BizEvent2> kopList) {
    if (PatchProxy.applyVoidTwoRefs(patchId, kopList, null, PatchRegistry.class, "3")) {
      return;
    }
    presetConfigs.put(patchId, kopList);
  }
}
