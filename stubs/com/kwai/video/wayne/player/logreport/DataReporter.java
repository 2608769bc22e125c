// Stand-in for the video player engine's quality reporter hook: told the quality record when a play ends.
package com.kwai.video.wayne.player.logreport;

import androidx.annotation.Nullable;

import com.kwai.player.qos.KwaiPlayerResultQos;

public interface DataReporter {
    void report(@Nullable KwaiPlayerResultQos playerResultQos);
}
