/*
 * Copies the caller's config, passing its maxBatchNum for both count arguments, so the uniform
 * strategy works from that one number. The uniform strategy then chooses the positions, and each
 * key it returns is rebuilt as an inspection key.
 */
package com.kwai.video.clipkit.frameextraction.videoquality;

import androidx.annotation.NonNull;

import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXFetchFrameConfig;
import com.kwai.video.clipkit.frameextraction.framework.FEXFetchFrameStrategy;
import com.kwai.video.clipkit.frameextraction.framework.FEXUniformStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks maxBatchNum evenly spaced frames (the inspection's frame count, which the config's
 * extractFrameCount sets) the way FEXUniformStrategy does, as FEXVideoQualityInspectFrameKeys.
 * Null when the config is invalid.
 */
public class FEXVideoQualityInspectFetchFrameStrategy implements FEXFetchFrameStrategy {

    @Override
    public List<FEXBaseFrameKey> getFetchFrameKeys(@NonNull FEXFetchFrameConfig config) {
        FEXFetchFrameConfig uniformConfig = new FEXFetchFrameConfig(config.videoEditorProject, config.fetchMode,
                config.fetchStrategy, config.maxBatchNum, config.maxBatchNum, config.targetSize, config.timeOut);
        // A null list from the uniform strategy is passed straight back. No key list is built in
        // that case.
        List<FEXBaseFrameKey> uniformKeys = new FEXUniformStrategy().getFetchFrameKeys(uniformConfig);
        if (uniformKeys == null) {
            return null;
        }
        List<FEXBaseFrameKey> keys = new ArrayList<>();
        // Fields are copied one by one so that each key gets FEXVideoQualityInspectFrameKey's
        // equals and hashCode, which compare cache keys. The output keeps the uniform strategy's
        // order and count.
        for (FEXBaseFrameKey uniformKey : uniformKeys) {
            FEXVideoQualityInspectFrameKey key = new FEXVideoQualityInspectFrameKey();
            key.path = uniformKey.path;
            key.pos = uniformKey.pos;
            key.frameIndex = uniformKey.frameIndex;
            key.projectPos = uniformKey.projectPos;
            key.progress = uniformKey.progress;
            key.isPic = uniformKey.isPic;
            key.asset_id = uniformKey.asset_id;
            keys.add(key);
        }
        // An empty uniform list gives an empty list, not null.
        return keys;
    }
}
