package com.kwai.video.clipkit.frameextraction.coverreco;

import androidx.annotation.NonNull;

import com.kwai.video.clipkit.frameextraction.framesource.FEXBaseRequest;
import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameReceiverInterface;

import java.util.List;

/**
 * The batch request of a cover recognition task: its frames, fetched at the target size.
 */
public class FEXCoverRecoRequest extends FEXBaseRequest {

    public FEXCoverRecoRequest(@NonNull List<FEXBaseFrameKey> keyList,
                               @NonNull FEXFrameReceiverInterface receiverListener,
                               int width,
                               int height) {
        super(keyList, receiverListener, width, height);
    }
}
