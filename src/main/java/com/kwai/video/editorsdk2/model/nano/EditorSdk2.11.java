package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Classes nested in an interface are implicitly public and static, so each model here is built on
 * its own, without an EditorSdk2 instance. Every class keeps its state in a native object reached
 * through nativeRef and holds no other field, so each getter reads the native value again on every
 * call, and nothing is cached in Java.
 */
public interface EditorSdk2 {
final class PrivateExportSettings extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  /**
   * register receives this value by copy at construction. A later write to this public field
   * changes which native object the accessors use, but not the handle NativeObjectManager was
   * given.
   */
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  /**
   * Resets the native object in place. The handle stays the same, so any other wrapper built on
   * that handle sees the reset too.
   */
  public void clear() {
    native_clear(nativeRef);
  }
  public static native String native_encoderType(long nativeRef);
  public String encoderType() {
    return native_encoderType(nativeRef);
  }
  public static native long native_videoBitrate(long nativeRef);
  public long videoBitrate() {
    return native_videoBitrate(nativeRef);
  }
  public static native int native_videoGopSize(long nativeRef);
  public int videoGopSize() {
    return native_videoGopSize(nativeRef);
  }
  public static native String native_x264Params(long nativeRef);
  public String x264Params() {
    return native_x264Params(nativeRef);
  }
  public static native PrivateExportSettings native_clone(long nativeRef);
  /**
   * The copy comes from native_clone, not Object.clone, so no Java field is copied here. The
   * returned wrapper carries whatever handle the native side supplies.
   */
  @Override
  public PrivateExportSettings clone() {
    return native_clone(nativeRef);
  }
  public PrivateExportSettings() {
    // native_create runs before register so that register receives the newly made handle. It is
    // the one native method called on the instance rather than statically.
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  /**
   * Adopts a handle that already exists instead of creating one, and registers it just as the
   * no-argument constructor does. Two wrappers built from the same handle register that handle
   * twice, and both then read and write the same native object.
   */
  public PrivateExportSettings(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}
/**
 * Same handle rules as PrivateExportSettings. The list of PrivateDetailAlgorithmStats can be read
 * whole, by size, or by index, and set whole or by index.
 */
final class PrivateAlgorithmStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native double native_convertTypeSec(long nativeRef);
  public double convertTypeSec() {
    return native_convertTypeSec(nativeRef);
  }
  public static native ArrayList<PrivateDetailAlgorithmStats> native_detailStats(long nativeRef);
  /**
   * Builds the whole list from native and wraps it in a new ImmutableArray on every call.
   * detailStatsSize and detailStats(int) read the size or a single element without materializing
   * the list.
   */
  public ImmutableArray<PrivateDetailAlgorithmStats> detailStats() {
	  return new ImmutableArray<PrivateDetailAlgorithmStats>(native_detailStats(nativeRef), PrivateDetailAlgorithmStats.class);
  }
  public static native int native_detailStats_size(long nativeRef);
  public int detailStatsSize() {
    return native_detailStats_size(nativeRef);
  }
  public static native PrivateDetailAlgorithmStats native_detailStats_getItem(long nativeRef, int index);
  /**
   * The index is handed to native as given; no bounds check happens on the Java side.
   */
  public PrivateDetailAlgorithmStats detailStats(int index) {
    return native_detailStats_getItem(nativeRef, index);
  }
  public static native void native_detailStats_setItem(long nativeRef, int index, PrivateDetailAlgorithmStats value);
  /**
   * Replaces one element by index. As with the getter, the index is not checked here.
   */
  public void detailStatsSetItem(int index, PrivateDetailAlgorithmStats value) {
    native_detailStats_setItem(nativeRef, index, value);
  }
  public static native double native_processFrameSec(long nativeRef);
  public double processFrameSec() {
    return native_processFrameSec(nativeRef);
  }
  public static native void native_setConvertTypeSec(long nativeRef, double value);
  public void setConvertTypeSec(double value) {
    native_setConvertTypeSec(nativeRef, value);
  }
  public static native void native_setDetailStats(long nativeRef, ArrayList<PrivateDetailAlgorithmStats> value);
  /**
   * Arrays.asList only views the array. The new ArrayList copies it into the type the native
   * signature takes, so later writes to the caller's array do not reach the list passed down. A
   * null array throws NullPointerException before any native call, and an empty array passes an
   * empty list.
   */
  public void setDetailStats(PrivateDetailAlgorithmStats[] value) {
    native_setDetailStats(nativeRef, new ArrayList<PrivateDetailAlgorithmStats>(Arrays.asList(value)));
  }
  /**
   * A null value throws NullPointerException on getArrayList before the native call is made.
   */
  public void setDetailStats(ImmutableArray<PrivateDetailAlgorithmStats> value) {
    native_setDetailStats(nativeRef, value.getArrayList());
  }
  public static native void native_setProcessFrameSec(long nativeRef, double value);
  public void setProcessFrameSec(double value) {
    native_setProcessFrameSec(nativeRef, value);
  }
  public static native void native_setTotalCostSec(long nativeRef, double value);
  public void setTotalCostSec(double value) {
    native_setTotalCostSec(nativeRef, value);
  }
  public static native double native_totalCostSec(long nativeRef);
  public double totalCostSec() {
    return native_totalCostSec(nativeRef);
  }
  public static native PrivateAlgorithmStats native_clone(long nativeRef);
  @Override
  public PrivateAlgorithmStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateAlgorithmStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateAlgorithmStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}
/**
 * Same handle rules as PrivateExportSettings. Values pass through unchanged in both directions; no
 * unit conversion or averaging happens on the Java side, so each Avg, Max and total field holds
 * exactly what was last set or computed natively.
 */
final class PrivateDetailAlgorithmStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native String native_algorithmType(long nativeRef);
  public String algorithmType() {
    return native_algorithmType(nativeRef);
  }
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native double native_convertTypeAvgMs(long nativeRef);
  public double convertTypeAvgMs() {
    return native_convertTypeAvgMs(nativeRef);
  }
  public static native double native_convertTypeMaxMs(long nativeRef);
  public double convertTypeMaxMs() {
    return native_convertTypeMaxMs(nativeRef);
  }
  public static native double native_convertTypeMs(long nativeRef);
  public double convertTypeMs() {
    return native_convertTypeMs(nativeRef);
  }
  public static native double native_processFrameAvgMs(long nativeRef);
  public double processFrameAvgMs() {
    return native_processFrameAvgMs(nativeRef);
  }
  public static native double native_processFrameMaxMs(long nativeRef);
  public double processFrameMaxMs() {
    return native_processFrameMaxMs(nativeRef);
  }
  public static native double native_processFrameMs(long nativeRef);
  public double processFrameMs() {
    return native_processFrameMs(nativeRef);
  }
  public static native long native_processFrameNumber(long nativeRef);
  public long processFrameNumber() {
    return native_processFrameNumber(nativeRef);
  }
  public static native long native_skipFrameNumber(long nativeRef);
  public long skipFrameNumber() {
    return native_skipFrameNumber(nativeRef);
  }
  public static native double native_totalAvgMs(long nativeRef);
  public double totalAvgMs() {
    return native_totalAvgMs(nativeRef);
  }
  public static native double native_totalMaxMs(long nativeRef);
  public double totalMaxMs() {
    return native_totalMaxMs(nativeRef);
  }
  public static native double native_totalMs(long nativeRef);
  public double totalMs() {
    return native_totalMs(nativeRef);
  }
  public static native void native_setAlgorithmType(long nativeRef, String value);
  public void setAlgorithmType(String value) {
    native_setAlgorithmType(nativeRef, value);
  }
  public static native void native_setConvertTypeAvgMs(long nativeRef, double value);
  public void setConvertTypeAvgMs(double value) {
    native_setConvertTypeAvgMs(nativeRef, value);
  }
  public static native void native_setConvertTypeMaxMs(long nativeRef, double value);
  public void setConvertTypeMaxMs(double value) {
    native_setConvertTypeMaxMs(nativeRef, value);
  }
  public static native void native_setConvertTypeMs(long nativeRef, double value);
  public void setConvertTypeMs(double value) {
    native_setConvertTypeMs(nativeRef, value);
  }
  public static native void native_setProcessFrameAvgMs(long nativeRef, double value);
  public void setProcessFrameAvgMs(double value) {
    native_setProcessFrameAvgMs(nativeRef, value);
  }
  public static native void native_setProcessFrameMaxMs(long nativeRef, double value);
  public void setProcessFrameMaxMs(double value) {
    native_setProcessFrameMaxMs(nativeRef, value);
  }
  public static native void native_setProcessFrameMs(long nativeRef, double value);
  public void setProcessFrameMs(double value) {
    native_setProcessFrameMs(nativeRef, value);
  }
  public static native void native_setProcessFrameNumber(long nativeRef, long value);
  public void setProcessFrameNumber(long value) {
    native_setProcessFrameNumber(nativeRef, value);
  }
  public static native void native_setSkipFrameNumber(long nativeRef, long value);
  public void setSkipFrameNumber(long value) {
    native_setSkipFrameNumber(nativeRef, value);
  }
  public static native void native_setTotalAvgMs(long nativeRef, double value);
  public void setTotalAvgMs(double value) {
    native_setTotalAvgMs(nativeRef, value);
  }
  public static native void native_setTotalMaxMs(long nativeRef, double value);
  public void setTotalMaxMs(double value) {
    native_setTotalMaxMs(nativeRef, value);
  }
  public static native void native_setTotalMs(long nativeRef, double value);
  public void setTotalMs(double value) {
    native_setTotalMs(nativeRef, value);
  }
  public static native PrivateDetailAlgorithmStats native_clone(long nativeRef);
  @Override
  public PrivateDetailAlgorithmStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateDetailAlgorithmStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateDetailAlgorithmStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}
/**
 * For thumbnailStats only the size and a per-index getter are exposed. From Java the list can be
 * read one element at a time but never replaced or set; clear is the only way to change it here.
 */
final class PrivateThumbnailStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native int native_thumbnailStats_size(long nativeRef);
  public int thumbnailStatsSize() {
    return native_thumbnailStats_size(nativeRef);
  }
  public static native PrivateThumbnailStatsUnit native_thumbnailStats_getItem(long nativeRef, int index);
  /**
   * Index goes to native unchecked; keep it below thumbnailStatsSize.
   */
  public PrivateThumbnailStatsUnit thumbnailStats(int index) {
    return native_thumbnailStats_getItem(nativeRef, index);
  }
  public static native PrivateThumbnailStats native_clone(long nativeRef);
  @Override
  public PrivateThumbnailStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateThumbnailStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateThumbnailStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}
/**
 * Every getter here reads native state and none has a setter, so the values can only come from the
 * native side or be reset by clear.
 */
final class PrivateThumbnailStatsUnit extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native double native_averageMs(long nativeRef);
  public double averageMs() {
    return native_averageMs(nativeRef);
  }
  public static native boolean native_cacheOn(long nativeRef);
  public boolean cacheOn() {
    return native_cacheOn(nativeRef);
  }
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native String native_codecName(long nativeRef);
  public String codecName() {
    return native_codecName(nativeRef);
  }
  public static native int native_count(long nativeRef);
  public int count() {
    return native_count(nativeRef);
  }
  public static native String native_decoderConfig(long nativeRef);
  public String decoderConfig() {
    return native_decoderConfig(nativeRef);
  }
  public static native String native_decoderType(long nativeRef);
  public String decoderType() {
    return native_decoderType(nativeRef);
  }
  public static native int native_height(long nativeRef);
  public int height() {
    return native_height(nativeRef);
  }
  public static native double native_percentile5(long nativeRef);
  public double percentile5() {
    return native_percentile5(nativeRef);
  }
  public static native double native_percentile50(long nativeRef);
  public double percentile50() {
    return native_percentile50(nativeRef);
  }
  public static native double native_percentile95(long nativeRef);
  public double percentile95() {
    return native_percentile95(nativeRef);
  }
  public static native int native_width(long nativeRef);
  public int width() {
    return native_width(nativeRef);
  }
  public static native PrivateThumbnailStatsUnit native_clone(long nativeRef);
  @Override
  public PrivateThumbnailStatsUnit clone() {
    return native_clone(nativeRef);
  }
  public PrivateThumbnailStatsUnit() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateThumbnailStatsUnit(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}
/**
 * Wraps a list of PrivateAudioDecoderStats with the same whole-list, size and per-index accessors
 * as PrivateAlgorithmStats, and the same handle rules.
 */
final class PrivateAudioDecoderDetailedStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native ArrayList<PrivateAudioDecoderStats> native_decoderStats(long nativeRef);
  /**
   * A new ImmutableArray is built from a fresh native list on each call; use decoderStatsSize and
   * decoderStats(int) to avoid building it.
   */
  public ImmutableArray<PrivateAudioDecoderStats> decoderStats() {
	  return new ImmutableArray<PrivateAudioDecoderStats>(native_decoderStats(nativeRef), PrivateAudioDecoderStats.class);
  }
  public static native int native_decoderStats_size(long nativeRef);
  public int decoderStatsSize() {
    return native_decoderStats_size(nativeRef);
  }
  public static native PrivateAudioDecoderStats native_decoderStats_getItem(long nativeRef, int index);
  public PrivateAudioDecoderStats decoderStats(int index) {
    return native_decoderStats_getItem(nativeRef, index);
  }
  public static native void native_decoderStats_setItem(long nativeRef, int index, PrivateAudioDecoderStats value);
  /**
   * The index is not checked on the Java side.
   */
  public void decoderStatsSetItem(int index, PrivateAudioDecoderStats value) {
    native_decoderStats_setItem(nativeRef, index, value);
  }
  public static native void native_setDecoderStats(long nativeRef, ArrayList<PrivateAudioDecoderStats> value);
  /**
   * Copies the array into a new ArrayList before the native call; a null array throws
   * NullPointerException, an empty one passes an empty list.
   */
  public void setDecoderStats(PrivateAudioDecoderStats[] value) {
    native_setDecoderStats(nativeRef, new ArrayList<PrivateAudioDecoderStats>(Arrays.asList(value)));
  }
  /**
   * A null value throws NullPointerException before reaching native.
   */
  public void setDecoderStats(ImmutableArray<PrivateAudioDecoderStats> value) {
    native_setDecoderStats(nativeRef, value.getArrayList());
  }
  public static native PrivateAudioDecoderDetailedStats native_clone(long nativeRef);
  @Override
  public PrivateAudioDecoderDetailedStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateAudioDecoderDetailedStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateAudioDecoderDetailedStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}
/**
 * Same handle rules as PrivateExportSettings. Each setter writes one native field directly and
 * each getter reads it back, with no Java-side validation of ranges or negative values.
 */
final class PrivateAudioDecoderStats extends ModelBase {
  public final native long native_create();
  public static native void native_destroy(long nativeRef);
  public long nativeRef;
  public static native int native_channel(long nativeRef);
  public int channel() {
    return native_channel(nativeRef);
  }
  public static native void native_clear(long nativeRef);
  public void clear() {
    native_clear(nativeRef);
  }
  public static native int native_codecId(long nativeRef);
  public int codecId() {
    return native_codecId(nativeRef);
  }
  public static native double native_duration(long nativeRef);
  public double duration() {
    return native_duration(nativeRef);
  }
  public static native long native_firstFrameCost(long nativeRef);
  public long firstFrameCost() {
    return native_firstFrameCost(nativeRef);
  }
  public static native boolean native_isNetworkStream(long nativeRef);
  public boolean isNetworkStream() {
    return native_isNetworkStream(nativeRef);
  }
  public static native int native_nbStream(long nativeRef);
  public int nbStream() {
    return native_nbStream(nativeRef);
  }
  public static native PrivateNetworkStreamStats native_networkStreamStats(long nativeRef);
  public PrivateNetworkStreamStats networkStreamStats() {
    // Returns the object the native side hands back; call it again to observe later native
    // changes.
    return native_networkStreamStats(nativeRef);
  }
  public static native int native_sampleFormat(long nativeRef);
  public int sampleFormat() {
    return native_sampleFormat(nativeRef);
  }
  public static native int native_sampleRate(long nativeRef);
  public int sampleRate() {
    return native_sampleRate(nativeRef);
  }
  public static native void native_setChannel(long nativeRef, int value);
  public void setChannel(int value) {
    native_setChannel(nativeRef, value);
  }
  public static native void native_setCodecId(long nativeRef, int value);
  public void setCodecId(int value) {
    native_setCodecId(nativeRef, value);
  }
  public static native void native_setDuration(long nativeRef, double value);
  public void setDuration(double value) {
    native_setDuration(nativeRef, value);
  }
  public static native void native_setFirstFrameCost(long nativeRef, long value);
  public void setFirstFrameCost(long value) {
    native_setFirstFrameCost(nativeRef, value);
  }
  public static native void native_setIsNetworkStream(long nativeRef, boolean value);
  public void setIsNetworkStream(boolean value) {
    native_setIsNetworkStream(nativeRef, value);
  }
  public static native void native_setNbStream(long nativeRef, int value);
  public void setNbStream(int value) {
    native_setNbStream(nativeRef, value);
  }
  public static native void native_setNetworkStreamStats(long nativeRef, PrivateNetworkStreamStats value);
  public void setNetworkStreamStats(PrivateNetworkStreamStats value) {
    // Passes the wrapper itself to native; a null value is forwarded as is.
    native_setNetworkStreamStats(nativeRef, value);
  }
  public static native void native_setSampleFormat(long nativeRef, int value);
  public void setSampleFormat(int value) {
    native_setSampleFormat(nativeRef, value);
  }
  public static native void native_setSampleRate(long nativeRef, int value);
  public void setSampleRate(int value) {
    native_setSampleRate(nativeRef, value);
  }
  public static native void native_setStreamIndex(long nativeRef, int value);
  public void setStreamIndex(int value) {
    native_setStreamIndex(nativeRef, value);
  }
  public static native void native_setStutterCount(long nativeRef, long value);
  public void setStutterCount(long value) {
    native_setStutterCount(nativeRef, value);
  }
  public static native int native_streamIndex(long nativeRef);
  public int streamIndex() {
    return native_streamIndex(nativeRef);
  }
  public static native long native_stutterCount(long nativeRef);
  public long stutterCount() {
    return native_stutterCount(nativeRef);
  }
  public static native PrivateAudioDecoderStats native_clone(long nativeRef);
  @Override
  public PrivateAudioDecoderStats clone() {
    return native_clone(nativeRef);
  }
  public PrivateAudioDecoderStats() {
    nativeRef = native_create();
    NativeObjectManager.register(this, nativeRef);
  }
  public PrivateAudioDecoderStats(long nativeRef) {
    this.nativeRef = nativeRef;
    NativeObjectManager.register(this, nativeRef);
  }
}
/**
 * Holds only native declarations. Every static one takes the handle it acts on as its first
 * argument, and list-valued fields such as settingsBeforeChanged are read through a size and
 * getItem pair.
 */
final class PrivateExportTaskStats extends ModelBase {
	public static native void native_setEncoderTypeBeforeChanged(long nativeRef, String value);
	public static native void native_setExportCalculateCrcCostMs(long nativeRef, long value);
	public static native void native_setExportCalculateCrcIsMainThread(long nativeRef, boolean value);
	public static native void native_setExportDolbyVision(long nativeRef, boolean value);
	public static native void native_setExportEnableCgeCore(long nativeRef, boolean value);
	public static native void native_setExportEnableCgeMetal(long nativeRef, boolean value);
	public static native void native_setExportResModifyInfo(long nativeRef, ExportResModifyInfo value);
	public static native void native_setExportUseCgeCore(long nativeRef, boolean value);
	public static native void native_setExportUseCgeMetal(long nativeRef, boolean value);
	public static native void native_setExportUseTetris(long nativeRef, boolean value);
	public static native void native_setExportVideoFileSize(long nativeRef, double value);
	/**
	 * The map is passed to native as given, with no copy made here.
	 */
	public static native void native_setExtParam(long nativeRef, Map<String, String> value);
	public static native void native_setFileSizeDegradeInfo(long nativeRef, PrivateFileSizeDegradeInfo value);
	public static native void native_setIsServerAlbumOrignVideo(long nativeRef, boolean value);
	public static native void native_setLoadFinal(long nativeRef, int value);
	public static native void native_setLoadFrames(long nativeRef, long value);
	public static native void native_setLoadRatio(long nativeRef, double value);
	public static native void native_setLoadReason(long nativeRef, int value);
	public static native void native_setLowDiskEncodeDownGrade(long nativeRef, int value);
	public static native void native_setLowDiskRemainSize(long nativeRef, long value);
	public static native void native_setMinMediacodecDisableOperatingRatePixelCount(long nativeRef, int value);
	public static native void native_setMultithreadRenderFallback(long nativeRef, boolean value);
	public static native void native_setRemuxHasVideoPtsLessZero(long nativeRef, boolean value);
	public static native void native_setRerunTimes(long nativeRef, int value);
	public static native void native_setSkipTranscodeNoCopy(long nativeRef, boolean value);
	public static native void native_setSmartControlStats(long nativeRef, PrivateSmartControlStatsUnit value);
	public static native void native_setStackRenderStats(long nativeRef, PrivateRenderStageStats value);
	public static native void native_setTemplateSubType(long nativeRef, int value);
	public static native void native_setTranscodeReasonMsg(long nativeRef, String value);
	public static native void native_setUseLoadCtr(long nativeRef, boolean value);
	public static native void native_setVideoBitrateControlStats(long nativeRef, PrivateVideoBitrateControlStats value);
	public static native void native_setWesterosTetrisThread(long nativeRef, boolean value);
	/**
	 * The index goes to native unchecked; pair it with native_settingsBeforeChanged_size.
	 */
	public static native PrivateExportSettings native_settingsBeforeChanged_getItem(long nativeRef, int index);
	public static native int native_settingsBeforeChanged_size(long nativeRef);
	public static native Map<String, Long> native_shaderCallCount(long nativeRef);
	public static native int native_skipRenderFrames(long nativeRef);
	public static native boolean native_skipTranscode(long nativeRef);
	public static native boolean native_skipTranscodeNoCopy(long nativeRef);
	public static native PrivateSmartControlStatsUnit native_smartControlStats(long nativeRef);
	public static native PrivateRenderStageStats native_stackRenderStats(long nativeRef);
	public static native int native_suspendCount(long nativeRef);
	public static native PrivatePerfData native_systemCpuUsage(long nativeRef);
	public static native double native_templateScore(long nativeRef);
	public static native double native_templateScoreVersion(long nativeRef);
	public static native int native_templateSubType(long nativeRef);
	public static native double native_totalCostSec(long nativeRef);
	public static native int native_transcodeReason(long nativeRef);
	public static native String native_transcodeReasonMsg(long nativeRef);
	public static native int native_transcodeResult(long nativeRef);
	public static native String native_tvdDroppedFramePts(long nativeRef);
	public static native PrivateUploadDecisionStatsUnit native_uploadDecisionStats(long nativeRef);
	public static native boolean native_useKgpu(long nativeRef);
	public static native boolean native_useLoadCtr(long nativeRef);
	public static native boolean native_useRenderGraph(long nativeRef);
	public static native long native_videoBitrate(long nativeRef);
	public static native PrivateVideoBitrateControlStats native_videoBitrateControlStats(long nativeRef);
	public static native int native_videoGopSize(long nativeRef);
	public static native double native_waitFenceCostSec(long nativeRef);
	public static native boolean native_westerosTetrisThread(long nativeRef);
	public static native String native_x264Params(long nativeRef);
	public final native long native_create();
}
}
