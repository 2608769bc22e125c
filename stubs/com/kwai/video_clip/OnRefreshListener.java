// Stand-in for the video clip SDK's thumbnail refresh callback: told when a better thumbnail for a time is ready.
package com.kwai.video_clip;

public interface OnRefreshListener {

    /** The thumbnail at the time (seconds) was rendered again and should be redrawn. */
    void onRefresh(double time);
}
