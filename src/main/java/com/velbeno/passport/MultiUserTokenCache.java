/*
 * Keeps the login tokens of several users in an LRU map keyed by user ID, sized by the config's
 * account limit, and mirrors that map as one JSON string in SharedPreferences. The constructor
 * opens the preferences file and then blocks until loadAsync has run loadTokens on the IO
 * scheduler. loadTokens first restores the stored JSON, then adds the current app's token from
 * TokenStore if its user is not yet cached. saveTokens and commitTokens write a snapshot of the
 * map back under one key, through an editor that ensureEditor and reopenPreferences create lazily.
 * Each public method first consults PatchProxy and returns early with its answer when it gives
 * one.
 */
package com.velbeno.passport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.auth2.TokenStore;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import reflect.TypeReference;

public class MultiUserTokenCache {
  public static final String TAG = UserTokenStore.class.getSimpleName();

  /**
   * Appended to the package name to form the preferences file name when the config gives no device
   * ID.
   */
  public static final String MULTI_USERS_SUFFIX = "_multiusers";
  /**
   * Single preferences key holding the whole user-ID-to-TokenInfo map as one JSON object.
   */
  public static final String MULTI_TOKEN_KEY = "multi_token";

  /**
   * Generic type Gson needs so the JSON becomes Map<String, TokenInfo> rather than a map of
   * untyped objects.
   */
  public static final Type TOKEN_MAP_TYPE = new TypeReference<Map<String, TokenInfo>>() {}.getType();

  public final PassportConfig config;
  /**
   * Holds at most config.getMaxAccounts() tokens; putting one more evicts the least recently used
   * user, so that user is gone from the JSON on the next save.
   */
  public final LruCache<String, TokenInfo> tokenCache;
  public final Context context;

  /**
   * Both fields are replaced together by reopenPreferences; the editor stays null until
   * ensurePreferences or ensureEditor finds it missing, and every write goes through it.
   */
  public SharedPreferences preferences;
  public SharedPreferences.Editor editor;

  @SuppressLint("CheckResult")
  public MultiUserTokenCache(@NonNull PassportConfig config) {
    this.config = config;
    this.tokenCache = new LruCache<>(config.getMaxAccounts());
    this.context = config.getContext();
    // Must come before the load, since readString reads through this field; the blockingGet that
    // follows waits for loadTokens, so the cache is filled when the constructor returns, at the
    // cost of blocking the calling thread on disk reads.
    this.preferences = openPreferences(config.getDeviceId());
    // 加载Token
    loadAsync().blockingGet();
  }

  /**
   * Each subscription reruns loadTokens on the io scheduler and emits a copy of the cache; nothing
   * is read until something subscribes.
   */
  public final Single<Map<String, TokenInfo>> loadAsync() {
    Object result = PatchProxy.apply(null, this, MultiUserTokenCache.class, "2");
    if (result != PatchProxyResult.class) {
      return (Single) result;
    }
    return Single.<Map<String, TokenInfo>>create(this::loadTokens)
        .subscribeOn(Schedulers.io());
  }

  /**
   * 在Io线程加载多账号Token信息
   */
  @SuppressWarnings("unchecked")
  private void loadTokens(SingleEmitter emitter) throws Exception {
    // Set only when the TokenStore entry adds a user that was not cached, so an unchanged cache
    // causes no write.
    boolean needSave = false;
    // 加载多账号Token信息
    String tokens = readString(MULTI_TOKEN_KEY, "{}");
    // The "{}" default makes a missing key parse to an empty map; if Gson throws on malformed
    // JSON, Single.create passes the exception to the subscriber as an error.
    Map<String, TokenInfo> cacheMap = new Gson().fromJson(tokens, TOKEN_MAP_TYPE);
    if (cacheMap != null && cacheMap.size() != 0) {
      Set<Map.Entry<String, TokenInfo>> entrySet = cacheMap.entrySet();
      for (Map.Entry<String, TokenInfo> entry : entrySet) {
        // Entries go in by the map's iteration order, so if the stored map has more users than
        // maxAccounts the earliest ones are evicted.
        tokenCache.put(entry.getKey(), entry.getValue());
      }
    }
    // 向TokenStore设置 config
    TokenStore.getInstance(context).setProvider(config);
    // 读取各App的Token信息
    Map<String, TokenInfo> tokenMap = TokenStore.getInstance(context).getTokenMap();
    // Only this config's app ID entry is used, and only with both a user ID and a pass token; e.g.
    // a user missing from the restored JSON is added and needSave becomes true, while an already
    // cached user keeps its stored token instead of the TokenStore one.
    if (tokenMap != null && !tokenMap.isEmpty()) {
      TokenInfo tokenInfo = tokenMap.get(config.getAppId());
      if (tokenInfo != null) {
        if (!TextUtils.isEmpty(tokenInfo.getUserID()) && !TextUtils.isEmpty(tokenInfo.getPassToken())) {
          final String userID = tokenInfo.getUserID();
          if (tokenCache.get(userID) == null) {
            needSave = true;
            tokenCache.put(userID, tokenInfo);
          }
        }
      }
    }
    // The snapshot is emitted before saving, so the subscriber, including the blocking
    // constructor, does not wait for the write.
    emitter.onSuccess(tokenCache.snapshot());
    if (needSave) {
      saveTokens();
    }
  }

  /**
   * An empty device ID falls back to MULTI_USERS_SUFFIX; with no context it logs and returns null,
   * leaving preferences null for callers.
   */
  public final SharedPreferences openPreferences(String deviceId) {
    Object result = PatchProxy.applyOneRefs(deviceId, this, MultiUserTokenCache.class, "1");
    if (result != PatchProxyResult.class) {
      return (SharedPreferences) result;
    }
    if (context == null) {
      Azeroth.get().getLogger().e(TAG, "context be null!");
      return null;
    }
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = MULTI_USERS_SUFFIX;
    }
    return context.getSharedPreferences(context.getPackageName() + deviceId, Context.MODE_MULTI_PROCESS);
  }

  public final String readString(String key, String defaultValue) {
    Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, MultiUserTokenCache.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Reopens when either preferences or the editor is null, so the first read also creates the
    // editor.
    ensurePreferences();
    return preferences.getString(key, defaultValue);
  }

  public final void ensurePreferences() {
    if (PatchProxy.applyVoid(null, this, MultiUserTokenCache.class, "6")) {
      return;
    }
    if (preferences == null || editor == null) {
      reopenPreferences();
    }
  }

  /**
   * Replaces preferences and editor together; if no preferences can be opened it logs and keeps
   * the old editor.
   */
  public final void reopenPreferences() {
    if (PatchProxy.applyVoid(null, this, MultiUserTokenCache.class, "8")) {
      return;
    }
    preferences = openPreferences(config.getDeviceId());
    if (preferences == null) {
      Azeroth.get().getLogger().e(TAG, "context be null!");
      return;
    }
    editor = preferences.edit();
  }

  /**
   * 保存账号信息
   *
   * @return 是否保存成功
   */
  public boolean saveTokens() {
    Object result = PatchProxy.apply(null, this, MultiUserTokenCache.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!isCacheAvailable()) {
      return false;
    }
    // Locking tokenCache serializes saves and commits on this instance; the snapshot is a copy, so
    // the JSON reflects the cache at that moment, and the write uses apply, which finishes
    // asynchronously.
    synchronized (tokenCache) {
      putStringApply(MULTI_TOKEN_KEY, new Gson().toJson(tokenCache.snapshot()));
    }
    return true;
  }

  /**
   * 立即保存账号信息
   *
   * @return 是否保存成功
   */
  public boolean commitTokens() {
    // Same as saveTokens but writes with commit, so the data is on disk on return; the returned
    // true reflects only cache availability, not commit's result.
    Object result = PatchProxy.apply(null, this, MultiUserTokenCache.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!isCacheAvailable()) {
      return false;
    }
    synchronized (tokenCache) {
      putStringCommit(MULTI_TOKEN_KEY, new Gson().toJson(tokenCache.snapshot()));
    }
    return true;
  }

  /**
   * Flushes pending edits on the current editor first, then reopens preferences and editor if
   * either is missing.
   */
  public final synchronized void resetPreferences() {
    if (PatchProxy.applyVoid(null, this, MultiUserTokenCache.class, "9")) {
      return;
    }
    applyEditor();
    ensurePreferences();
  }

  public final synchronized void applyEditor() {
    if (PatchProxy.applyVoid(null, this, MultiUserTokenCache.class, "15")) {
      return;
    }
    if (editor != null) {
      editor.apply();
    }
  }

  public boolean isCacheAvailable() {
    Object result = PatchProxy.apply(null, this, MultiUserTokenCache.class, "10");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (tokenCache == null) {
      Azeroth.get().getLogger().e(TAG, "init cache failed");
      return false;
    }
    return true;
  }

  public boolean isCacheEmpty() {
    Object result = PatchProxy.apply(null, this, MultiUserTokenCache.class, "11");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Reports false, not true, when tokenCache is null.
    return tokenCache != null && tokenCache.size() == 0;
  }

  /**
   * Yields 0 for a missing or empty cache, otherwise the number of cached users.
   */
  public int getCachedCount() {
    Object result = PatchProxy.apply(null, this, MultiUserTokenCache.class, "12");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (!isCacheAvailable()) {
      return 0;
    }
    if (isCacheEmpty()) {
      return 0;
    }
    return tokenCache.size();
  }

  public final void putStringApply(String key, String value) {
    if (PatchProxy.applyVoidTwoRefs(key, value, this, MultiUserTokenCache.class, "13")) {
      return;
    }
    ensureEditor();
    editor.putString(key, value);
    // Applying on every call leaves no pending changes in the shared editor between writes.
    applyEditor();
  }

  public final void putStringCommit(String key, String value) {
    if (PatchProxy.applyVoidTwoRefs(key, value, this, MultiUserTokenCache.class, "14")) {
      return;
    }
    ensureEditor();
    editor.putString(key, value).commit();
  }

  /**
   * Only a null editor triggers resetPreferences, where applyEditor does nothing and
   * ensurePreferences creates the editor.
   */
  public final void ensureEditor() {
    if (PatchProxy.applyVoid(null, this, MultiUserTokenCache.class, "7")) {
      return;
    }
    if (editor == null) {
      resetPreferences();
    }
  }
}
