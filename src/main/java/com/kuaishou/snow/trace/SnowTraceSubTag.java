/*
 * Enumerates the same four trace points by name as SnowTraceNodeId, each holding a fixed
 * human-readable sub-tag returned by getSubTag.
 */
package com.kuaishou.snow.trace;

import org.jetbrains.annotations.NotNull;

public enum SnowTraceSubTag {
    /**
     * Declaration order differs from SnowTraceNodeId, so same-named constants have different
     * ordinals and must be paired by name.
     */
    OnJoinChannelSuccess("音视频回调onJoinChannelSuccess"),
    OnLeaveChannel("音视频回调onLeaveChannel"),
    PostReceivedSignalMessage("Snow调用postReceivedSignalMessage"),
    LeaveChannel("Snow调用leaveChannel");

    @NotNull
    public final String subTag;

    SnowTraceSubTag(String tag) {
        this.subTag = tag;
    }

    @NotNull
    public final String getSubTag() {
        return subTag;
    }
}
