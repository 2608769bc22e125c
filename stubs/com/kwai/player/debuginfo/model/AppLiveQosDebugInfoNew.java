// Stand-in for the live player's debug-info record: the texts the debug overlay shows, filled by the player engine (none here, so they stay empty).
package com.kwai.player.debuginfo.model;

public class AppLiveQosDebugInfoNew {
    public String hostInfo = "";
    public String vencInit = "";
    public String aencInit = "";
    public String vencDynamic = "";
    public String comment = "";
    public String tscInfo = "";
    public String videoExtraInfo = "";
    public String adaptiveInfo = "";
    public String audioInfo = "";
    public String taskDetails = "";
    public String upstreamType = "";
}
