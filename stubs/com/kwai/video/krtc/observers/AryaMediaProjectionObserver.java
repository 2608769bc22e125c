// Stand-in for the RTC engine's screen-share observer: told when the screen projection it captures from ends.
package com.kwai.video.krtc.observers;

public interface AryaMediaProjectionObserver {
    void onStop();
}
