// Stand-in for the VOD player's debug-info record: start strategy and status texts the debug overlay shows, filled by the player engine (none here).
package com.kwai.player.debuginfo.model;

public class AppVodQosDebugInfoNew {
    public String audioInfo = "";
    public int startStrategy;
    public boolean isPreloadPlayer;
    public boolean quickStart;
    public int alivePlayerCnt;
    public boolean startPlayBlockUsed;
    public String startPlayBlockStatus = "";
    public boolean dccAlgConfigEnabled;
    public boolean dccAlgUsed;
    public String dccAlgStatus = "";
}
