// Stand-in for the player SDK's debug-overlay plugin contract: the overlay view, its extra texts and
// the live source it monitors.
package com.kwai.player.debuginfo;

import android.view.View;

import playerdebuginfo.MediaSourceManager;

public interface PlayerDebugInfoWrapperApi {
    View getPlayerView();

    void replaceExtraInfo(String type, String extraInfo, int pageType);

    void startMonitor(MediaSourceManager liveMediaSourceManager);

    void stopMonitor();

    void setReportListener(OnPluginReportListener reportListener);
}
