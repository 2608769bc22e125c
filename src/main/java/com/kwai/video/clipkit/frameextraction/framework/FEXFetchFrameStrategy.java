package com.kwai.video.clipkit.frameextraction.framework;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Decides which frames a task fetches: the frame keys for a fetch config, or null when the config
 * is invalid.
 */
public interface FEXFetchFrameStrategy {
    List<FEXBaseFrameKey> getFetchFrameKeys(@NonNull FEXFetchFrameConfig config);
}
