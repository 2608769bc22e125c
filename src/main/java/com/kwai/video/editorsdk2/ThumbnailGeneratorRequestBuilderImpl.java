/*
 * Builds thumbnail requests by filling one mutable ThumbnailGeneratorRequestImpl through chained
 * setters and handing out a copy of it from build. Each setPositionBy method chooses a position
 * method code and resets the locators that code leaves unused, while the plain setters change
 * single fields and leave the rest alone. Render flag bits are either replaced as a whole word or
 * toggled one feature at a time through updateRenderFlags. Because build copies the working
 * request, one builder can produce several requests, and later setter calls do not alter the
 * fields of requests already built.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.minecraft.model.nano.Minecraft;

import java.util.List;

@KeepClassWithPublicMembers
public class ThumbnailGeneratorRequestBuilderImpl implements ThumbnailGeneratorRequestBuilder {
  /**
   * Working request shared by all setters; it leaves the builder only as copies made in build.
   */
  public ThumbnailGeneratorRequestImpl request;

  public ThumbnailGeneratorRequestBuilderImpl() {
    request = new ThumbnailGeneratorRequestImpl();
    // The request starts with bit 0x200000 set. The per-feature toggles keep this bit, but
    // setRenderFlags and setProjectRenderFlags overwrite the whole word and drop it unless the new
    // value includes it.
    request.mRenderFlags |= 0x200000;
  }

  // Sets the given flag bits when enabled, clears them otherwise.
  public final void updateRenderFlags(int flags, boolean enable) {
    // Clears the given bits and ORs them back only when enabled, keeping all other bits. For
    // example, starting from 0x200008, the call (8, false) gives 0x200000, and (2, true) gives
    // 0x20000A.
    request.mRenderFlags = (enable ? flags : 0) | (request.mRenderFlags & ~flags);
  }

  @Override
  public ThumbnailGeneratorRequest build() {
    Object result = PatchProxy.apply(null, this, ThumbnailGeneratorRequestBuilderImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return (ThumbnailGeneratorRequest) result;
    }
    // A zero job id is replaced by a random one stored in the working request, so every later
    // build from this builder reuses that same id.
    if (request.mJobId == 0L) {
      request.mJobId = EditorSdk2Utils.getRandomID();
    }
    // The copy gets its own position list, but it shares the Bitmap and cutout parameter objects
    // with the builder.
    return new ThumbnailGeneratorRequestImpl(request);
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setAssetIndex(int assetIndex) {
    request.mAssetIndex = assetIndex;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setBatchPositionArray(List<Double> mPositionArray) {
    request.mPositionArray = mPositionArray;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setCutoutParma(
      Minecraft.YKitCutoutParam mCutoutParma) {
    // A null argument is ignored, leaving any earlier cutout parameter in place.
    if (mCutoutParma != null) {
      request.mCutoutParam = mCutoutParma;
    }
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setFilePath(String filePath) {
    request.mFilePath = filePath;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setIsHighPriority(boolean isHighPriority) {
    request.mIsHighPriority = isHighPriority;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setJobId(long jobId) {
    request.mJobId = jobId;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setOriginalBitmap(Bitmap mOriginalFrame) {
    request.mOriginalFrame = mOriginalFrame;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPosition(double position) {
    request.mPosition = position;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByAssetPositionSec(int assetIndex,
                                                                        double positionSec) {
    // Method code 4 pairs an asset index with seconds. The position index and file path are reset
    // so that values from an earlier call do not linger.
    request.mPositionMethod = 4;
    request.mPosition = positionSec;
    request.mAssetIndex = assetIndex;
    request.mPositionIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByFilePositionSec(String filePath,
                                                                       double positionSec) {
    // Code 1 locates the frame by file path and seconds and resets both index fields to -1.
    request.mPositionMethod = 1;
    request.mFilePath = filePath;
    request.mPosition = positionSec;
    request.mPositionIndex = -1;
    request.mAssetIndex = -1;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByPlaybackPositionSec(double positionSec) {
    // Code 2 takes only seconds and clears both index fields and the file path.
    request.mPositionMethod = 2;
    request.mPosition = positionSec;
    request.mPositionIndex = -1;
    request.mAssetIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByPositionIndex(int positionIndex) {
    // Code 6 is the only variant keyed by an index; here mPosition is set to -1 instead of holding
    // seconds.
    request.mPositionMethod = 6;
    request.mPositionIndex = positionIndex;
    request.mPosition = -1;
    request.mAssetIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionByRenderPositionSec(double positionSec) {
    // Code 3 sets the same fields as code 2 and differs only in the method code.
    request.mPositionMethod = 3;
    request.mPosition = positionSec;
    request.mPositionIndex = -1;
    request.mAssetIndex = -1;
    request.mFilePath = "";
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionIndex(int mPositionIndex) {
    // Unlike the setPositionBy methods, this setter and setPositionMethod change one field and
    // leave the others as they were.
    request.mPositionIndex = mPositionIndex;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setPositionMethod(int positionMethod) {
    request.mPositionMethod = positionMethod;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagForceTrackAssetFill(boolean enable) {
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object result = PatchProxy.applyOneRefs(enable, this, ThumbnailGeneratorRequestBuilderImpl.class, "2");
      if (result != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) result;
      }
    }
    // Toggling a single bit keeps every other flag, including the default set in the constructor.
    updateRenderFlags(1024, enable);
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoColorEffect(boolean enable) {
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object result = PatchProxy.applyOneRefs(enable, this, ThumbnailGeneratorRequestBuilderImpl.class, "3");
      if (result != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) result;
      }
    }
    updateRenderFlags(8, enable);
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagNoVisualEffect(boolean enable) {
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object result = PatchProxy.applyOneRefs(enable, this, ThumbnailGeneratorRequestBuilderImpl.class, "4");
      if (result != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) result;
      }
    }
    updateRenderFlags(2, enable);
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlagOnlyBackgroundPadding(boolean enable) {
    if (PatchProxy.isSupport(ThumbnailGeneratorRequestBuilderImpl.class)) {
      Object result = PatchProxy.applyOneRefs(enable, this, ThumbnailGeneratorRequestBuilderImpl.class, "5");
      if (result != PatchProxyResult.class) {
        return (ThumbnailGeneratorRequestBuilder) result;
      }
    }
    // The bits named in these four toggles (1024, 8, 2 and 131072) do not overlap, so the toggles
    // are independent of each other.
    updateRenderFlags(131072, enable);
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setProjectRenderFlags(int flags) {
    // Replaces the whole flag word, exactly as setRenderFlags does.
    request.mRenderFlags = flags;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setRenderFlags(int flags) {
    request.mRenderFlags = flags;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setThumbnailSize(int width, int height) {
    // Width and height are stored as given, with no check here for zero or negative sizes.
    request.mWidth = width;
    request.mHeight = height;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setTolerance(double toleranceSec) {
    request.mToleranceSec = toleranceSec;
    return this;
  }

  @Override
  public ThumbnailGeneratorRequestBuilder setUseMetadataRetriever(boolean useMetadataRetriever) {
    request.mUseMetadataRetriever = useMetadataRetriever;
    return this;
  }
}
