/*
 * Holds display and limit settings for the token component through chained setters, plus one
 * process-wide list of blocked share IDs. On construction, each config reads the JSON array stored
 * under "share_id_list_value" on a background executor and merges it into that shared synchronized
 * list. containsShareId checks the list and then the stored JSON, and removeShareId deletes an ID
 * from both. The passport tag lives in TokenConfigManager's static field instead of in the
 * instance.
 */
package com.velbeno.plugin.zendetec;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.dialog.ReportSession;
import executor.BackgroundExecutor;
import reflect.TypeReference;

public class ZendeTecConfig {

  /**
   * Defaults are 3 for maxCount and 1000 ms for timeoutMs; only maxCount has a setter here.
   */
  public int maxCount = 3;
  public int timeoutMs = 1000;
  public String text;
  public String title;
  public ReportSession listener;
  /**
   * getTags returns this list itself, so callers add tags by changing it.
   */
  public final ArrayList<String> tags = new ArrayList<>(3);
  public boolean enabled = true;
  public boolean visible = true;
  /**
   * Static and shared by all configs. Each constructed config adds stored IDs not already present.
   */
  public static final List<String> blockedShareIds = Collections.synchronizedList(new ArrayList<>());
  /**
   * Opened by the first background load; until then the static methods find it null and use only
   * the in-memory list.
   */
  public static volatile SharedPreferences blockPreferences;
  public static final Gson gson = new Gson();

  public JsonObject extras;

  public ZendeTecConfig(@NonNull Context context) {
    init(context);
  }

  /**
   * 初始化时，异步加载屏蔽的list
   *
   * @param context context
   */
  public final void init(@NonNull Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, ZendeTecConfig.class, "1")) {
      return;
    }
    // Until this load finishes, blockedShareIds can lack stored IDs; containsShareId also reads
    // the stored JSON to cover that gap once blockPreferences exists.
    BackgroundExecutor.execute(() -> this.loadBlockList(context));
  }

  private void loadBlockList(Context context) {
    if (blockPreferences == null) {
      blockPreferences = context.getSharedPreferences("share_id_block_pre", Context.MODE_PRIVATE);
    }
    List<String> blockIdList = null;
    String blockIdListValue = blockPreferences.getString("share_id_list_value", null);
    // Malformed JSON is logged and treated as no stored IDs.
    if (!TextUtils.isEmpty(blockIdListValue)) {
      try {
        blockIdList = gson.fromJson(blockIdListValue, new TypeReference<List<String>>() {
        }.getType());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (blockIdList != null && !blockIdList.isEmpty()) {
      // The explicit lock keeps each contains-then-add step atomic against loads run by other
      // configs.
      synchronized (blockedShareIds) {
        for (String id : blockIdList) {
          if (!blockedShareIds.contains(id)) {
            blockedShareIds.add(id);
          }
        }
      }
    }
  }

  /**
   * 移除屏蔽的分享ID
   */
  public static void removeShareId(String shareId) {
    if (PatchProxy.applyVoidOneRefs(shareId, null, ZendeTecConfig.class, "4")) return;
    // Empty or null IDs are ignored.
    if (!TextUtils.isEmpty(shareId)) {
      if (blockedShareIds.contains(shareId)) {
        blockedShareIds.remove(shareId);
      }
      String newBlockIds = "";
      List<String> blockIdList = null;
      String blockIdListValue = null;
      if (blockPreferences != null) {
        blockIdListValue = blockPreferences.getString("share_id_list_value", null);
      }
      if (!TextUtils.isEmpty(blockIdListValue)) {
        try {
          blockIdList = gson.fromJson(blockIdListValue, new TypeReference<List<String>>() {
          }.getType());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // Storage is rewritten only if the stored list held the ID; removing the last ID stores an
      // empty string, which later reads treat as no list.
      if (blockIdList != null && blockIdList.contains(shareId)) {
        blockIdList.remove(shareId);
        if (blockIdList.size() > 0) {
          try {
            newBlockIds = gson.toJson(blockIdList, new TypeReference<List<String>>() {
            }.getType());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (blockPreferences != null) {
          blockPreferences.edit().putString("share_id_list_value", newBlockIds).apply();
        }
      }
    }
  }

  /**
   * 返回true表示该分享ID已被屏蔽
   */
  public static boolean containsShareId(String shareId) {
    Object result = PatchProxy.applyOneRefs(shareId, null, ZendeTecConfig.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    boolean ret = false;
    if (!TextUtils.isEmpty(shareId)) {
      // An in-memory match returns at once; otherwise the stored JSON is parsed on every call, so
      // an ID is found even before the background load has merged it.
      if (blockedShareIds.contains(shareId)) {
        ret = true;
        return ret;
      }
      List<String> blockIdList = null;
      String blockIdListValue = null;
      if (blockPreferences != null) {
        blockIdListValue = blockPreferences.getString("share_id_list_value", null);
      }
      if (!TextUtils.isEmpty(blockIdListValue)) {
        try {
          blockIdList = gson.fromJson(blockIdListValue, new TypeReference<List<String>>() {
          }.getType());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (blockIdList != null) {
        if (blockIdList.contains(shareId)) {
          ret = true;
          return ret;
        }
      }
    }
    return ret;
  }

  public int getMaxCount() {
    return maxCount;
  }

  @Nullable
  public JsonObject getExtras() {
    return extras;
  }

  public String getText() {
    return text;
  }

  public String getTitle() {
    return title;
  }

  public ReportSession getListener() {
    return listener;
  }

  public ArrayList<String> getTags() {
    return tags;
  }

  public int getTimeoutMs() {
    return timeoutMs;
  }

  public String getPassportTag() {
    // Static, so all configs share one passport tag and setPassportTag on any instance changes it
    // for every one.
    return TokenConfigManager.cachedText;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isVisible() {
    return visible;
  }

  public ZendeTecConfig setMaxCount(int maxCount) {
    this.maxCount = maxCount;
    return this;
  }

  public ZendeTecConfig setText(String text) {
    this.text = text;
    return this;
  }

  public ZendeTecConfig setTitle(String title) {
    this.title = title;
    return this;
  }

  public ZendeTecConfig setPassportTag(String passportTag) {
    TokenConfigManager.cachedText = passportTag;
    return this;
  }

  public ZendeTecConfig setVisible(boolean visible) {
    this.visible = visible;
    return this;
  }
}
