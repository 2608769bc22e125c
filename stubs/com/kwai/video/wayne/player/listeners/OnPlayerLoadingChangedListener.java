// Stand-in for the video player engine's loading listener: told when the player starts or stops
// waiting for data, and why.
package com.kwai.video.wayne.player.listeners;

import com.kwai.video.wayne.player.main.LoadingType;

public interface OnPlayerLoadingChangedListener {
    void onChanged(boolean isStartBuffer, LoadingType loadingType);
}
