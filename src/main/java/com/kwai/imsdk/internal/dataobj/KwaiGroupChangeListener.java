package com.kwai.imsdk.internal.dataobj;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;

import java.util.List;

/** Hears changes of groups: their info, and the member list of one group. */
public interface KwaiGroupChangeListener {
    void onGroupInfoChanged(List<KwaiGroupInfo> groupInfos);

    void onGroupMemberListChanged(String groupId, List<KwaiGroupMember> members);
}
