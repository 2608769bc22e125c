package com.kwai.video.clipkit.frameextraction.videoquality;

import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;

/**
 * Frame key of the video quality inspection. Keys are equal when their cache keys (path and pos)
 * are, so repeated frames count once in maps and sets.
 */
public class FEXVideoQualityInspectFrameKey extends FEXBaseFrameKey {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FEXVideoQualityInspectFrameKey)) {
            return false;
        }
        return getCacheKey().equals(((FEXVideoQualityInspectFrameKey) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }
}
