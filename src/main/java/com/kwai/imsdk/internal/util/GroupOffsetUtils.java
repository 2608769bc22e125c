/*
 * Stores and reads per-user sync offsets for the group info list and for each group's member list,
 * through the PreferenceKvtBiz store returned for the given user. When nothing has been stored,
 * the getters fall back to KEY_GROUP_DEFAULT_OFFSET (-1), so a getter paired with its setter
 * returns the last value written. Every method first calls PatchProxy, and uses that call's
 * outcome instead of its own body whenever it reports a result.
 */
package com.kwai.imsdk.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.biz.PreferenceKvtBiz;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Group info list offset/seq util
 */
public class GroupOffsetUtils {

  @SuppressWarnings("WeakerAccess")
  public static final String KEY_GROUP_INFO_LIST_SYNC_OFFSET = "key_group_info_list_sync_offset";
  public static final int KEY_GROUP_DEFAULT_OFFSET = -1;
  /**
   * The %s is filled with the group id, so each group of a user gets its own key, e.g. group "g1"
   * gives "key_group_member_list_sync_offset_g1".
   */
  public static final String KEY_GROUP_MEMBER_LIST_SYNC_OFFSET = "key_group_member_list_sync_offset_%s";


  public static long getGroupInfoListOffset(@Nullable String userId) {
    Object result = PatchProxy.applyOneRefs(userId,
            (Object) null, GroupOffsetUtils.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // The user id both selects the store and is appended to the key; a null userId gives the key
    // suffix "null" through string concatenation.
    return PreferenceKvtBiz.get(userId)
        .getSettingLong(KEY_GROUP_INFO_LIST_SYNC_OFFSET + userId, KEY_GROUP_DEFAULT_OFFSET);
  }

  public static long getGroupMemberListOffset(@Nullable String userId, @NonNull String groupId) {
    Object result = PatchProxy.applyTwoRefs(userId, groupId,
            (Object) null, GroupOffsetUtils.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    return PreferenceKvtBiz.get(userId)
        .getSettingLong(String.format(KEY_GROUP_MEMBER_LIST_SYNC_OFFSET, groupId), KEY_GROUP_DEFAULT_OFFSET);
  }

  /**
   * The value is written unless PatchProxy.isSupport is true and applyVoidTwoRefs also returns
   * true.
   */
  public static void setGroupInfoListOffset(@Nullable String userId, long offset) {
    if (PatchProxy.isSupport(GroupOffsetUtils.class)
        && PatchProxy.applyVoidTwoRefs(userId, Long.valueOf(offset),
        (Object) null, GroupOffsetUtils.class, "4")) {
      return;
    }
    PreferenceKvtBiz.get(userId).setSettingLong(KEY_GROUP_INFO_LIST_SYNC_OFFSET + userId, offset);
  }


  public static void setGroupMemberListOffset(@Nullable String userId, @NonNull String groupId, long offset) {
    if (PatchProxy.isSupport(GroupOffsetUtils.class)
        && PatchProxy.applyVoidThreeRefs(userId, groupId,
        Long.valueOf(offset), (Object) null, GroupOffsetUtils.class, "2")) {
      return;
    }
    PreferenceKvtBiz.get(userId)
        .setSettingLong(String.format(KEY_GROUP_MEMBER_LIST_SYNC_OFFSET, groupId), offset);
  }


}
