// Stand-in for the live player's debug-info source: holds the latest live QoS record for the debug overlay.
package playerdebuginfo;

import com.kwai.player.debuginfo.model.AppLiveQosDebugInfoNew;

public class MediaSourceManager {
    public AppLiveQosDebugInfoNew liveQosDebugInfo = new AppLiveQosDebugInfoNew();
}
