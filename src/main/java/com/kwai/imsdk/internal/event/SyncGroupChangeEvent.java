package com.kwai.imsdk.internal.event;

import java.util.Collections;
import java.util.List;

/** Posted after a group sync: the groups whose info changed. */
public class SyncGroupChangeEvent extends BizEvent {
    private final List<?> mGroupInfoList;

    public SyncGroupChangeEvent(List<?> groupInfoList) {
        mGroupInfoList = groupInfoList == null ? Collections.emptyList() : groupInfoList;
    }

    public List<?> getGroupInfoList() {
        return mGroupInfoList;
    }
}
