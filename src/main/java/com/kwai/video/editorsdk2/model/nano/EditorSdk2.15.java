package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

/**
 * The interface only groups the nested stats classes below. Each class is a thin Java handle over
 * a native object, and every field value lives on the native side.
 */
public interface EditorSdk2 {

  /**
   * Playback stats and options held in a native object. Java keeps nothing but the handle, so
   * every getter and setter here crosses into native code.
   */
  final public static class PreviewPlayerStats extends ModelBase {
    /**
     * NativeObjectManager receives this value at construction. Reassigning the field later does
     * not change that registration, so the object must keep the handle it was built with.
     */
    public long nativeRef;

    /**
     * This is the only instance-level native method in the class. The rest are static and take the
     * handle explicitly.
     */
    public final native long native_create();

    /**
     * Static and keyed only by the handle, so it can be called without a live Java instance of
     * this class.
     */
    public static native void native_destroy(final long nativeContext);

    /**
     * Allocates a fresh native object and registers the pair. Registration must follow creation so
     * that NativeObjectManager receives the handle just returned.
     */
    public PreviewPlayerStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Wraps a native object that already exists instead of creating one. It is registered the same
     * way as a new one. The handle is not checked here, so whatever value is passed in is used as
     * is.
     */
    public PreviewPlayerStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeContext);

    /**
     * Resets the native object in place. nativeRef keeps the same handle, so other references to
     * this wrapper see the cleared state.
     */
    public void clear() {
      native_clear(nativeRef);
    }

    public static native PreviewPlayerStats native_clone(long nativeContext);

    /**
     * The copy is built natively and returned as a separate wrapper. Object.clone is not involved,
     * and fields of this Java object are never copied directly.
     */
    @Override
    public PreviewPlayerStats clone() {
      return native_clone(nativeRef);
    }

    public static native String native_decoderType(long nativeContext);

    /**
     * Getters read from the native object on every call and cache nothing in Java. Two calls can
     * therefore return different values if native code changes the object in between.
     */
    public String decoderType() {
      String result = native_decoderType(nativeRef);
      return result;
    }

    public static native boolean native_enableCgeProgramCache(long nativeContext);

    public boolean enableCgeProgramCache() {
      boolean result = native_enableCgeProgramCache(nativeRef);
      return result;
    }

    public static native boolean native_enableDynamicPartialUpdateProject(long nativeContext);

    public boolean enableDynamicPartialUpdateProject() {
      boolean result = native_enableDynamicPartialUpdateProject(nativeRef);
      return result;
    }

    public static native boolean native_enableEffectParserOpt(long nativeContext);

    public boolean enableEffectParserOpt() {
      boolean result = native_enableEffectParserOpt(nativeRef);
      return result;
    }

    public static native boolean native_enableMergeWesterosGraph(long nativeContext);

    public boolean enableMergeWesterosGraph() {
      boolean result = native_enableMergeWesterosGraph(nativeRef);
      return result;
    }

    public static native boolean native_enableUpdateProjectPerfOpt(long nativeContext);

    public boolean enableUpdateProjectPerfOpt() {
      boolean result = native_enableUpdateProjectPerfOpt(nativeRef);
      return result;
    }

    public static native boolean native_enableWesterosTetris(long nativeContext);

    public boolean enableWesterosTetris() {
      boolean result = native_enableWesterosTetris(nativeRef);
      return result;
    }

    /**
     * Like decoderType, lowMemoryMode and the process usage values, this flag can be set from Java
     * only through its paired setter. The getters without a setter are read-only from this side.
     */
    public static native boolean native_isServerAlbumOrignVideo(long nativeContext);

    public boolean isServerAlbumOrignVideo() {
      boolean result = native_isServerAlbumOrignVideo(nativeRef);
      return result;
    }

    public static native boolean native_lowMemoryMode(long nativeContext);

    public boolean lowMemoryMode() {
      boolean result = native_lowMemoryMode(nativeRef);
      return result;
    }

    public static native int native_maxVideoDecoderTrackCount(long nativeContext);

    public int maxVideoDecoderTrackCount() {
      int result = native_maxVideoDecoderTrackCount(nativeRef);
      return result;
    }

    public static native int native_newPlayerMaxTrackCountOnDynamicMode(long nativeContext);

    public int newPlayerMaxTrackCountOnDynamicMode() {
      int result = native_newPlayerMaxTrackCountOnDynamicMode(nativeRef);
      return result;
    }

    public static native int native_playbackMode(long nativeContext);

    /**
     * The playback mode is an int code that only native code interprets. No range is checked in
     * Java.
     */
    public int playbackMode() {
      int result = native_playbackMode(nativeRef);
      return result;
    }

    public static native boolean native_previewEnableCgeCore(long nativeContext);

    public boolean previewEnableCgeCore() {
      boolean result = native_previewEnableCgeCore(nativeRef);
      return result;
    }

    public static native boolean native_previewEnableTetris(long nativeContext);

    public boolean previewEnableTetris() {
      boolean result = native_previewEnableTetris(nativeRef);
      return result;
    }

    public static native int native_previewLimitLongEdge(long nativeContext);

    public int previewLimitLongEdge() {
      int result = native_previewLimitLongEdge(nativeRef);
      return result;
    }

    public static native int native_previewLimitShortEdge(long nativeContext);

    public int previewLimitShortEdge() {
      int result = native_previewLimitShortEdge(nativeRef);
      return result;
    }

    public static native int native_previewSizeLimitation(long nativeContext);

    public int previewSizeLimitation() {
      int result = native_previewSizeLimitation(nativeRef);
      return result;
    }

    public static native long native_processCpuAvgUsage(long nativeContext);

    /**
     * The value is returned as a long, so it is not truncated to int on the way out.
     */
    public long processCpuAvgUsage() {
      long result = native_processCpuAvgUsage(nativeRef);
      return result;
    }

    public static native long native_processMemoryAvgSizeKb(long nativeContext);

    public long processMemoryAvgSizeKb() {
      long result = native_processMemoryAvgSizeKb(nativeRef);
      return result;
    }

    public static native void native_setEnableCgeProgramCache(long nativeContext,
        boolean enableCgeProgramCache);

    /**
     * Setters write straight through to the native object. No validation or range check happens in
     * Java, and the value takes effect without any separate commit step.
     */
    public void setEnableCgeProgramCache(boolean enableCgeProgramCache) {
      native_setEnableCgeProgramCache(nativeRef, enableCgeProgramCache);
    }

    public static native void native_setEnableDynamicPartialUpdateProject(long nativeContext,
        boolean enableDynamicPartialUpdateProject);

    public void setEnableDynamicPartialUpdateProject(boolean enableDynamicPartialUpdateProject) {
      native_setEnableDynamicPartialUpdateProject(nativeRef, enableDynamicPartialUpdateProject);
    }

    public static native void native_setEnableEffectParserOpt(long nativeContext,
        boolean enableEffectParserOpt);

    public void setEnableEffectParserOpt(boolean enableEffectParserOpt) {
      native_setEnableEffectParserOpt(nativeRef, enableEffectParserOpt);
    }

    public static native void native_setEnableMergeWesterosGraph(long nativeContext,
        boolean enableMergeWesterosGraph);

    public void setEnableMergeWesterosGraph(boolean enableMergeWesterosGraph) {
      native_setEnableMergeWesterosGraph(nativeRef, enableMergeWesterosGraph);
    }

    public static native void native_setEnableUpdateProjectPerfOpt(long nativeContext,
        boolean enableUpdateProjectPerfOpt);

    public void setEnableUpdateProjectPerfOpt(boolean enableUpdateProjectPerfOpt) {
      native_setEnableUpdateProjectPerfOpt(nativeRef, enableUpdateProjectPerfOpt);
    }

    public static native void native_setEnableWesterosTetris(long nativeContext,
        boolean enableWesterosTetris);

    public void setEnableWesterosTetris(boolean enableWesterosTetris) {
      native_setEnableWesterosTetris(nativeRef, enableWesterosTetris);
    }

    public static native void native_setIsServerAlbumOrignVideo(long nativeContext,
        boolean isServerAlbumOrignVideo);

    public void setIsServerAlbumOrignVideo(boolean isServerAlbumOrignVideo) {
      native_setIsServerAlbumOrignVideo(nativeRef, isServerAlbumOrignVideo);
    }

    public static native void native_setMaxVideoDecoderTrackCount(long nativeContext,
        int maxVideoDecoderTrackCount);

    public void setMaxVideoDecoderTrackCount(int maxVideoDecoderTrackCount) {
      native_setMaxVideoDecoderTrackCount(nativeRef, maxVideoDecoderTrackCount);
    }

    public static native void native_setNewPlayerMaxTrackCountOnDynamicMode(long nativeContext,
        int newPlayerMaxTrackCountOnDynamicMode);

    public void setNewPlayerMaxTrackCountOnDynamicMode(int newPlayerMaxTrackCountOnDynamicMode) {
      native_setNewPlayerMaxTrackCountOnDynamicMode(nativeRef, newPlayerMaxTrackCountOnDynamicMode);
    }

    public static native void native_setPlaybackMode(long nativeContext, int playbackMode);

    public void setPlaybackMode(int playbackMode) {
      native_setPlaybackMode(nativeRef, playbackMode);
    }

    public static native void native_setPreviewEnableCgeCore(long nativeContext,
        boolean previewEnableCgeCore);

    public void setPreviewEnableCgeCore(boolean previewEnableCgeCore) {
      native_setPreviewEnableCgeCore(nativeRef, previewEnableCgeCore);
    }

    public static native void native_setPreviewEnableTetris(long nativeContext,
        boolean previewEnableTetris);

    public void setPreviewEnableTetris(boolean previewEnableTetris) {
      native_setPreviewEnableTetris(nativeRef, previewEnableTetris);
    }

    public static native void native_setPreviewLimitLongEdge(long nativeContext,
        int previewLimitLongEdge);

    public void setPreviewLimitLongEdge(int previewLimitLongEdge) {
      native_setPreviewLimitLongEdge(nativeRef, previewLimitLongEdge);
    }

    public static native void native_setPreviewLimitShortEdge(long nativeContext,
        int previewLimitShortEdge);

    public void setPreviewLimitShortEdge(int previewLimitShortEdge) {
      native_setPreviewLimitShortEdge(nativeRef, previewLimitShortEdge);
    }

    /**
     * The SmartCover and timeline setters take a plain value parameter. Each one has a matching
     * getter further down with the same name minus the set prefix.
     */
    public static native void native_setSmartCoverAnalyzeCost(long nativeContext, double value);

    public void setSmartCoverAnalyzeCost(double value) {
      native_setSmartCoverAnalyzeCost(nativeRef, value);
    }

    public static native void native_setSmartCoverDumpCost(long nativeContext, double value);

    public void setSmartCoverDumpCost(double value) {
      native_setSmartCoverDumpCost(nativeRef, value);
    }

    public static native void native_setSmartCoverFinish(long nativeContext, boolean value);

    public void setSmartCoverFinish(boolean value) {
      native_setSmartCoverFinish(nativeRef, value);
    }

    public static native void native_setStackRenderStats(long nativeContext,
        PrivateRenderStageStats value);

    /**
     * Hands a Java wrapper to native code. The shown code does not tell whether native code keeps
     * a reference to the argument or copies its state, so later changes to the argument should not
     * be assumed to show up here.
     */
    public void setStackRenderStats(PrivateRenderStageStats value) {
      native_setStackRenderStats(nativeRef, value);
    }

    public static native void native_setTemplateSubType(long nativeContext, int value);

    public void setTemplateSubType(int value) {
      native_setTemplateSubType(nativeRef, value);
    }

    public static native void native_setTimelineCount(long nativeContext, int value);

    public void setTimelineCount(int value) {
      native_setTimelineCount(nativeRef, value);
    }

    public static native void native_setTimelineMutableFps(long nativeContext, float value);

    public void setTimelineMutableFps(float value) {
      native_setTimelineMutableFps(nativeRef, value);
    }

    public static native void native_setTimelineSingleFps(long nativeContext, float value);

    public void setTimelineSingleFps(float value) {
      native_setTimelineSingleFps(nativeRef, value);
    }

    public static native void native_setUseCvTextureCache(long nativeContext, int useCvTextureCache);

    /**
     * Typed as int even though it reads like a switch. The native side decides what each value
     * means.
     */
    public void setUseCvTextureCache(int useCvTextureCache) {
      native_setUseCvTextureCache(nativeRef, useCvTextureCache);
    }

    public static native void native_setWesterosTetrisThread(long nativeContext,
        boolean westerosTetrisThread);

    public void setWesterosTetrisThread(boolean westerosTetrisThread) {
      native_setWesterosTetrisThread(nativeRef, westerosTetrisThread);
    }

    public static native double native_smartCoverAnalyzeCost(long nativeContext);

    public double smartCoverAnalyzeCost() {
      double result = native_smartCoverAnalyzeCost(nativeRef);
      return result;
    }

    public static native double native_smartCoverDumpCost(long nativeContext);

    public double smartCoverDumpCost() {
      double result = native_smartCoverDumpCost(nativeRef);
      return result;
    }

    public static native boolean native_smartCoverFinish(long nativeContext);

    public boolean smartCoverFinish() {
      boolean result = native_smartCoverFinish(nativeRef);
      return result;
    }

    public static native PrivateRenderStageStats native_stackRenderStats(long nativeContext);

    /**
     * The result is a wrapper produced by native code, not the object passed to
     * setStackRenderStats.
     */
    public PrivateRenderStageStats stackRenderStats() {
      PrivateRenderStageStats result = native_stackRenderStats(nativeRef);
      return result;
    }

    public static native int native_templateSubType(long nativeContext);

    public int templateSubType() {
      int result = native_templateSubType(nativeRef);
      return result;
    }

    public static native int native_timelineCount(long nativeContext);

    public int timelineCount() {
      int result = native_timelineCount(nativeRef);
      return result;
    }

    public static native float native_timelineMutableFps(long nativeContext);

    public float timelineMutableFps() {
      float result = native_timelineMutableFps(nativeRef);
      return result;
    }

    public static native float native_timelineSingleFps(long nativeContext);

    public float timelineSingleFps() {
      float result = native_timelineSingleFps(nativeRef);
      return result;
    }

    public static native int native_useCvTextureCache(long nativeContext);

    public int useCvTextureCache() {
      int result = native_useCvTextureCache(nativeRef);
      return result;
    }

    public static native boolean native_westerosTetrisThread(long nativeContext);

    public boolean westerosTetrisThread() {
      boolean result = native_westerosTetrisThread(nativeRef);
      return result;
    }
  }

  /**
   * Per-stage render stats held natively, with the same ownership pattern as PreviewPlayerStats.
   * Times are whole milliseconds unless a name says otherwise.
   */
  final public static class PrivateRenderStageStats extends ModelBase {
    public long nativeRef;

    public final native long native_create();

    public static native void native_destroy(final long nativeContext);

    public PrivateRenderStageStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivateRenderStageStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native int native_algorithmCostMs(long nativeContext);

    public int algorithmCostMs() {
      int result = native_algorithmCostMs(nativeRef);
      return result;
    }

    public static native float native_avgFrameDelayCount(long nativeContext);

    /**
     * Averages come back as float, while the matching per-frame counts and times are ints.
     */
    public float avgFrameDelayCount() {
      float result = native_avgFrameDelayCount(nativeRef);
      return result;
    }

    public static native float native_avgFrameMergeCount(long nativeContext);

    public float avgFrameMergeCount() {
      float result = native_avgFrameMergeCount(nativeRef);
      return result;
    }

    public static native int native_avgFrameWaitMs(long nativeContext);

    public int avgFrameWaitMs() {
      int result = native_avgFrameWaitMs(nativeRef);
      return result;
    }

    public static native void native_clear(long nativeContext);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native PrivateRenderStageStats native_clone(long nativeContext);

    @Override
    public PrivateRenderStageStats clone() {
      return native_clone(nativeRef);
    }

    public static native int native_frameDelayMs(long nativeContext);

    public int frameDelayMs() {
      int result = native_frameDelayMs(nativeRef);
      return result;
    }

    public static native int native_frameProcessCostMs(long nativeContext);

    public int frameProcessCostMs() {
      int result = native_frameProcessCostMs(nativeRef);
      return result;
    }

    public static native double native_frameWaitSec(long nativeContext);

    /**
     * This value is in seconds as a double, while the other timings are integer milliseconds.
     * Comparing them needs a factor of 1000, for example 0.025 seconds equals 25 ms.
     */
    public double frameWaitSec() {
      double result = native_frameWaitSec(nativeRef);
      return result;
    }

    public static native int native_gapNeedSdkRenderCount(long nativeContext);

    public int gapNeedSdkRenderCount() {
      int result = native_gapNeedSdkRenderCount(nativeRef);
      return result;
    }

    public static native int native_renderCostMs(long nativeContext);

    public int renderCostMs() {
      int result = native_renderCostMs(nativeRef);
      return result;
    }

    public static native int native_renderStageDepth(long nativeContext);

    /**
     * The depth is an int that only native code interprets. Java applies no bounds.
     */
    public int renderStageDepth() {
      int result = native_renderStageDepth(nativeRef);
      return result;
    }

    public static native void native_setAlgorithmCostMs(long nativeContext, int algorithmCostMs);

    public void setAlgorithmCostMs(int algorithmCostMs) {
      native_setAlgorithmCostMs(nativeRef, algorithmCostMs);
    }

    public static native void native_setAvgFrameDelayCount(long nativeContext,
        float avgFrameDelayCount);

    public void setAvgFrameDelayCount(float avgFrameDelayCount) {
      native_setAvgFrameDelayCount(nativeRef, avgFrameDelayCount);
    }

    public static native void native_setAvgFrameMergeCount(long nativeContext,
        float avgFrameMergeCount);

    public void setAvgFrameMergeCount(float avgFrameMergeCount) {
      native_setAvgFrameMergeCount(nativeRef, avgFrameMergeCount);
    }

    public static native void native_setAvgFrameWaitMs(long nativeContext, int avgFrameWaitMs);

    public void setAvgFrameWaitMs(int avgFrameWaitMs) {
      native_setAvgFrameWaitMs(nativeRef, avgFrameWaitMs);
    }

    public static native void native_setFrameDelayMs(long nativeContext, int frameDelayMs);

    public void setFrameDelayMs(int frameDelayMs) {
      native_setFrameDelayMs(nativeRef, frameDelayMs);
    }

    public static native void native_setFrameProcessCostMs(long nativeContext,
        int frameProcessCostMs);

    public void setFrameProcessCostMs(int frameProcessCostMs) {
      native_setFrameProcessCostMs(nativeRef, frameProcessCostMs);
    }

    public static native void native_setFrameWaitSec(long nativeContext, double frameWaitSec);

    public void setFrameWaitSec(double frameWaitSec) {
      native_setFrameWaitSec(nativeRef, frameWaitSec);
    }

    public static native void native_setGapNeedSdkRenderCount(long nativeContext,
        int gapNeedSdkRenderCount);

    public void setGapNeedSdkRenderCount(int gapNeedSdkRenderCount) {
      native_setGapNeedSdkRenderCount(nativeRef, gapNeedSdkRenderCount);
    }

    public static native void native_setRenderCostMs(long nativeContext, int renderCostMs);

    public void setRenderCostMs(int renderCostMs) {
      native_setRenderCostMs(nativeRef, renderCostMs);
    }

    public static native void native_setRenderStageDepth(long nativeContext, int renderStageDepth);

    public void setRenderStageDepth(int renderStageDepth) {
      native_setRenderStageDepth(nativeRef, renderStageDepth);
    }

    public static native void native_setStackNeedSdkRenderCount(long nativeContext,
        int stackNeedSdkRenderCount);

    public void setStackNeedSdkRenderCount(int stackNeedSdkRenderCount) {
      native_setStackNeedSdkRenderCount(nativeRef, stackNeedSdkRenderCount);
    }

    public static native void native_setStackRenderStrategy(long nativeContext,
        String stackRenderStrategy);

    /**
     * The string is handed to native code unchanged, with no null or empty check in Java.
     */
    public void setStackRenderStrategy(String stackRenderStrategy) {
      native_setStackRenderStrategy(nativeRef, stackRenderStrategy);
    }

    public static native void native_setTextNeedCutoutCount(long nativeContext,
        int textNeedCutoutCount);

    public void setTextNeedCutoutCount(int textNeedCutoutCount) {
      native_setTextNeedCutoutCount(nativeRef, textNeedCutoutCount);
    }

    public static native int native_stackNeedSdkRenderCount(long nativeContext);

    public int stackNeedSdkRenderCount() {
      int result = native_stackNeedSdkRenderCount(nativeRef);
      return result;
    }

    public static native String native_stackRenderStrategy(long nativeContext);

    public String stackRenderStrategy() {
      String result = native_stackRenderStrategy(nativeRef);
      return result;
    }

    public static native int native_textNeedCutoutCount(long nativeContext);

    public int textNeedCutoutCount() {
      int result = native_textNeedCutoutCount(nativeRef);
      return result;
    }
  }

  /**
   * A read-only view of a native list of seek stats. Java can clear or clone it but cannot add or
   * replace items.
   */
  final public static class PrivatePlayerSeekDetailedStats extends ModelBase {
    public long nativeRef;

    public final native long native_create();

    public static native void native_destroy(final long nativeContext);

    public PrivatePlayerSeekDetailedStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivatePlayerSeekDetailedStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeContext);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native PrivatePlayerSeekDetailedStats native_clone(long nativeContext);

    @Override
    public PrivatePlayerSeekDetailedStats clone() {
      return native_clone(nativeRef);
    }

    public static native PrivatePlayerSeekStats native_seekStats_getItem(long nativeContext,
        int index);

    /**
     * No bounds check is made in Java. Callers should keep index within 0 to seekStatsSize() - 1,
     * reading the size first since the list is native and can change between calls.
     */
    public PrivatePlayerSeekStats seekStats(int index) {
      PrivatePlayerSeekStats result = native_seekStats_getItem(nativeRef, index);
      return result;
    }

    public static native int native_seekStats_size(long nativeContext);

    /**
     * The size is read live from native code on each call. Cache it only across calls that cannot
     * change the list.
     */
    public int seekStatsSize() {
      int result = native_seekStats_size(nativeRef);
      return result;
    }
  }

  /**
   * Stats for one seek. Java exposes only getters and clear, so values are filled in natively.
   */
  final public static class PrivatePlayerSeekStats extends ModelBase {
    public long nativeRef;

    public final native long native_create();

    public static native void native_destroy(final long nativeContext);

    public PrivatePlayerSeekStats() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivatePlayerSeekStats(final long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeContext);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native PrivatePlayerSeekStats native_clone(long nativeContext);

    @Override
    public PrivatePlayerSeekStats clone() {
      return native_clone(nativeRef);
    }

    public static native int native_expectNbFrames(long nativeContext);

    /**
     * Frame counts are plain ints reported by native code. Their relation to gotNbFrames is not
     * enforced here.
     */
    public int expectNbFrames() {
      int result = native_expectNbFrames(nativeRef);
      return result;
    }

    public static native int native_gotNbFrames(long nativeContext);

    public int gotNbFrames() {
      int result = native_gotNbFrames(nativeRef);
      return result;
    }

    public static native int native_renderNbTimes(long nativeContext);

    public int renderNbTimes() {
      int result = native_renderNbTimes(nativeRef);
      return result;
    }

    public static native int native_seekDiretion(long nativeContext);

    /**
     * The direction is an int code interpreted natively, and Java does no mapping. The spelling is
     * part of the native method name, so renaming it would break the native binding.
     */
    public int seekDiretion() {
      int result = native_seekDiretion(nativeRef);
      return result;
    }

    public static native int native_seekType(long nativeContext);

    /**
     * The seek type is an int code with the same handling as the direction.
     */
    public int seekType() {
      int result = native_seekType(nativeRef);
      return result;
    }

    public static native TimeRange native_timeRange(long nativeContext);

    /**
     * Returns the native result directly. A fresh wrapper may be returned on each call, so compare
     * contents rather than references.
     */
    public TimeRange timeRange() {
      return native_timeRange(nativeRef);
    }

    public static native double native_timeUsed(long nativeContext);

    /**
     * The unit is not stated in the name, unlike the Ms and Sec fields elsewhere, so check the
     * native producer before converting it.
     */
    public double timeUsed() {
      double result = native_timeUsed(nativeRef);
      return result;
    }
  }
}
