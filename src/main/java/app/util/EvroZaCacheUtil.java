/*
 * Stores and reads per-user values in one KvStorage group named CACHE_DATA_KEY, each under a key
 * made of the user id plus a fixed suffix. Getters take the user id from the caller and turn null
 * into an empty string. Setters read the current id from the LoginPlugin service, store it in
 * currentUserId, run trimCacheEntries and then write. A value saved while the user id is null
 * therefore lands under the bare suffix, and a getter called with null reads that same entry.
 */
package app.util;

import android.content.SharedPreferences;

import app.account.LoginPlugin;
import common.CollectionUtils;
import app.config9.KvStorage;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class EvroZaCacheUtil {
  public static final String TAG = "EvroZaCacheUtil";
  public static final String CACHE_DATA_KEY = "#EvroZaCacheData";
  public static final String APP_IS_CACHE_DATA_SUFFIX = "#AppIsEvroZaCacheData";
  public static final String APP_IS_PHASE_SUFFIX = "#AppIsEvroZaPhase";
  public static final String SHOW_ROLE_SWITCH_SUFFIX = "#ShowRoleSwitch";
  public static final String STAR_CACHE_DATA_SUFFIX = "#IsStarAppIsEvroZaCacheData";
  public static final String HAS_CS_ENTRANCE_SUFFIX = "#hasCsEntrance";
  /**
   * Last user id used by a setter. Every save overwrites it, and no getter reads it.
   */
  public static String currentUserId;
  public static final int MAX_ENTRY_COUNT = 10;

  public static String getAppIsEvroZaCacheData(String userId) {
    Object value = PatchProxy.applyOneRefs(userId, null, EvroZaCacheUtil.class, "1");
    if (value != PatchProxyResult.class) return (String) value;

    userId = userId == null ? "" : userId;
    // For example, user id "42" reads the key "42#AppIsEvroZaCacheData".
    String key = userId + APP_IS_CACHE_DATA_SUFFIX;

    return ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .getString8(CACHE_DATA_KEY, key);
  }

  public static void saveAppIsEvroZaCacheData(String str) {
    if (PatchProxy.applyVoidOneRefs(str, null, EvroZaCacheUtil.class, "2")) {
      return;
    }
    currentUserId =
        ((LoginPlugin) ServiceRegistry.getService(1005742908))
            .getUserId();
    if (currentUserId == null) {
      currentUserId = "";
    }
    // Trimming runs before the write. A new entry is not yet counted, and any entry that trimming
    // removed is written again right after.
    trimCacheEntries();
    String str2 = currentUserId + APP_IS_CACHE_DATA_SUFFIX;
    ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .putString4(CACHE_DATA_KEY, str2, str);
  }

  public static String getAppIsEvroZaPhase(String userId) {
    Object value = PatchProxy.applyOneRefs(userId, null, EvroZaCacheUtil.class, "3");
    if (value != PatchProxyResult.class) return (String) value;

    userId = userId == null ? "" : userId;
    String key = userId + APP_IS_PHASE_SUFFIX;

    return ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .getString8(CACHE_DATA_KEY, key);
  }

  public static void saveAppIsEvroZaPhase(String str) {
    if (PatchProxy.applyVoidOneRefs(str, null, EvroZaCacheUtil.class, "4")) {
      return;
    }
    currentUserId =
        ((LoginPlugin) ServiceRegistry.getService(1005742908))
            .getUserId();
    if (currentUserId == null) {
      currentUserId = "";
    }
    trimCacheEntries();
    String str2 = currentUserId + APP_IS_PHASE_SUFFIX;
    ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .putString4(CACHE_DATA_KEY, str2, str);
  }

  public static int getShowRoleSwitch(String userId) {
    Object value = PatchProxy.applyOneRefs(userId, null, EvroZaCacheUtil.class, "5");
    if (value != PatchProxyResult.class) return ((Number) value).intValue();

    userId = userId == null ? "" : userId;
    String key = userId + SHOW_ROLE_SWITCH_SUFFIX;

    return ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .getInt4(CACHE_DATA_KEY, key);
  }

  public static int getIsStarCacheData(String userId) {
    Object value = PatchProxy.applyOneRefs(userId, null, EvroZaCacheUtil.class, "7");
    if (value != PatchProxyResult.class) return ((Number) value).intValue();

    userId = userId == null ? "" : userId;
    String key = userId + STAR_CACHE_DATA_SUFFIX;

    return ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .getInt4(CACHE_DATA_KEY, key);
  }

  public static void saveShowRoleSwitch(int i) {
    if (PatchProxy.isSupport(EvroZaCacheUtil.class)
            && PatchProxy.applyVoidOneRefs(i, null, EvroZaCacheUtil.class, "6")) {
      return;
    }
    currentUserId =
        ((LoginPlugin) ServiceRegistry.getService(1005742908))
            .getUserId();
    if (currentUserId == null) {
      currentUserId = "";
    }
    trimCacheEntries();
    String userId = currentUserId + SHOW_ROLE_SWITCH_SUFFIX;
    ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .putInt3(CACHE_DATA_KEY, userId, i);
  }

  public static void saveIsStarCacheData(int i) {
    if (PatchProxy.isSupport(EvroZaCacheUtil.class)
            && PatchProxy.applyVoidOneRefs(i, null, EvroZaCacheUtil.class, "8")) {
      return;
    }
    currentUserId =
        ((LoginPlugin) ServiceRegistry.getService(1005742908))
            .getUserId();
    if (currentUserId == null) {
      currentUserId = "";
    }
    trimCacheEntries();
    String userId = currentUserId + STAR_CACHE_DATA_SUFFIX;
    ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .putInt3(CACHE_DATA_KEY, userId, i);
  }

  public static Boolean hasCsEntrance(String userId) {
    Object value = PatchProxy.applyOneRefs(userId, null, EvroZaCacheUtil.class, "9");
    if (value != PatchProxyResult.class) return (Boolean) value;

    userId = userId == null ? "" : userId;
    String key = userId + HAS_CS_ENTRANCE_SUFFIX;

    return ((KvStorage) ProviderRegistry.getProvider(-1030474814))
        .getBoolean2(CACHE_DATA_KEY, key);
  }

  // Drops the cached page keys once more than MAX_ENTRY_COUNT of them have piled up.
  public static void trimCacheEntries() {
    if (PatchProxy.applyVoid(null, null, EvroZaCacheUtil.class, "11")) {
      return;
    }
    // The set returned by getStringSet for the group is treated as its key list; a null or empty
    // set means there is nothing to trim.
    Set<String> keys = ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getStringSet(CACHE_DATA_KEY);
    if (!CollectionUtils.isEmpty(keys)) {
      Set<String> appIsCacheDataKeys = new HashSet<>();
      SharedPreferences.Editor editor = ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getPrefs(CACHE_DATA_KEY)
          .edit();
      for (Object key : keys) {
        // Without the leading '#', so the "#IsStarAppIsEvroZaCacheData" keys match as well.
        if ((key instanceof String) && ((String) key).endsWith("AppIsEvroZaCacheData")) {
          appIsCacheDataKeys.add((String) key);
        }
      }
      // Only keys with the matched ending are counted, so phase, role-switch and cs-entrance keys
      // are never removed here. Every matching key is removed, not just the excess: with 11
      // matching keys all 11 go, and with 10 none do.
      if (!CollectionUtils.isEmpty(appIsCacheDataKeys) && appIsCacheDataKeys.size() > MAX_ENTRY_COUNT) {
        for (String key : appIsCacheDataKeys) {
          editor.remove(key);
          editor.apply();
        }
      }
    }
  }
}
