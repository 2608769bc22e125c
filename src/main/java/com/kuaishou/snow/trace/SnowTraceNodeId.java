/*
 * Enumerates trace points, each holding a fixed node id string of the form KSRTCEngine.<action>,
 * which getNodeId returns.
 */
package com.kuaishou.snow.trace;

import org.jetbrains.annotations.NotNull;

public enum SnowTraceNodeId {
    /**
     * Constant names and ids differ, so this point maps to connect and LeaveChannel maps to
     * disconnect.
     */
    PostReceivedSignalMessage("KSRTCEngine.connect"),
    LeaveChannel("KSRTCEngine.disconnect"),
    OnJoinChannelSuccess("KSRTCEngine.onJoinChannelSuccess"),
    OnLeaveChannel("KSRTCEngine.onLeaveChannel");

    @NotNull
    public final String nodeId;

    SnowTraceNodeId(String id) {
        this.nodeId = id;
    }

    @NotNull
    public final String getNodeId() {
        return this.nodeId;
    }
}
