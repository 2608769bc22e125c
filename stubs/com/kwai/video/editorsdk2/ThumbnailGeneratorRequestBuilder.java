// Stand-in for the video editor engine's thumbnail request builder contract: what a thumbnail
// request is built from (file or project position, size, tolerance, render flags, cut-out).
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.video.minecraft.model.nano.Minecraft;

import java.util.List;

public interface ThumbnailGeneratorRequestBuilder {
    ThumbnailGeneratorRequest build();

    ThumbnailGeneratorRequestBuilder setAssetIndex(int assetIndex);

    ThumbnailGeneratorRequestBuilder setBatchPositionArray(List<Double> mPositionArray);

    ThumbnailGeneratorRequestBuilder setCutoutParma(Minecraft.YKitCutoutParam mCutoutParma);

    ThumbnailGeneratorRequestBuilder setFilePath(String filePath);

    ThumbnailGeneratorRequestBuilder setIsHighPriority(boolean isHighPriority);

    ThumbnailGeneratorRequestBuilder setJobId(long jobId);

    ThumbnailGeneratorRequestBuilder setOriginalBitmap(Bitmap mOriginalFrame);

    ThumbnailGeneratorRequestBuilder setPosition(double position);

    ThumbnailGeneratorRequestBuilder setPositionByAssetPositionSec(int assetIndex, double positionSec);

    ThumbnailGeneratorRequestBuilder setPositionByFilePositionSec(String filePath, double positionSec);

    ThumbnailGeneratorRequestBuilder setPositionByPlaybackPositionSec(double positionSec);

    ThumbnailGeneratorRequestBuilder setPositionByPositionIndex(int positionIndex);

    ThumbnailGeneratorRequestBuilder setPositionByRenderPositionSec(double positionSec);

    ThumbnailGeneratorRequestBuilder setPositionIndex(int mPositionIndex);

    ThumbnailGeneratorRequestBuilder setPositionMethod(int positionMethod);

    ThumbnailGeneratorRequestBuilder setProjectRenderFlagForceTrackAssetFill(boolean enable);

    ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoColorEffect(boolean enable);

    ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoVisualEffect(boolean enable);

    ThumbnailGeneratorRequestBuilder setProjectRenderFlagOnlyBackgroundPadding(boolean enable);

    ThumbnailGeneratorRequestBuilder setProjectRenderFlags(int flags);

    ThumbnailGeneratorRequestBuilder setRenderFlags(int flags);

    ThumbnailGeneratorRequestBuilder setThumbnailSize(int width, int height);

    ThumbnailGeneratorRequestBuilder setTolerance(double toleranceSec);

    ThumbnailGeneratorRequestBuilder setUseMetadataRetriever(boolean useMetadataRetriever);
}
