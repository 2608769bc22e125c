// Stand-in for the media download-cache engine's debug-overlay plugin contract: the overlay view and
// its refresh timer.
package com.kwai.video.hodor.debuginfo;

import android.view.View;

public interface HodorDebugInfoWrapperApi {
    View getHodorView();

    void startTimer();

    void startTimer(int debugInfoInterval);

    void stopTimer();
}
