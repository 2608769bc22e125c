// Stand-in for the VOD player's debug-info source: holds the latest VOD QoS record (null until the engine reports one).
package playerdebug;

import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;

public class MediaSourceManager {
    public AppVodQosDebugInfoNew vodQosInfo;
}
