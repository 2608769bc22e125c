package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each nested class is a thin wrapper over one native object. It keeps only the handle in
 * nativeRef, and every getter, setter, clear and clone is a native call on that handle. No value
 * is cached in Java, so each call reads the current native state.
 */
public interface EditorSdk2 {

  /**
   * Read-only from Java: there are getters, clear and clone but no setters, so only native code
   * fills these values. Bitrates come back as ints and the two complexity values as floats.
   */
  public final static class PrivateCapeAnalyzeStatsUnit extends ModelBase {
    public static native int native_analyzeTime(long ptr);
    public static native int native_br1080PMax(long ptr);
    public static native int native_br1080PMin(long ptr);
    public static native int native_br720PMax(long ptr);
    public static native int native_br720PMin(long ptr);
    public static native void native_clear(long ptr);
    public static native PrivateCapeAnalyzeStatsUnit native_clone(long ptr);
    public static native int native_decodeTime(long ptr);
    public static native void native_destroy(long ptr);
    public static native int native_errorCode(long ptr);
    public static native int native_hardEncBitrate(long ptr);
    public static native int native_hardEncCalBitrate(long ptr);
    public static native int native_hardHevcEncBitrate(long ptr);
    public static native int native_hardHevcEncCalBitrate(long ptr);
    public static native float native_interComplexity(long ptr);
    public static native float native_intraComplexity(long ptr);
    public static native boolean native_openCapeAnalyzer(long ptr);
    public static native int native_pairTotalCount(long ptr);
    public static native int native_softEncEstBitrate(long ptr);
    public static native int native_softEncEstCalBitrate(long ptr);
    public static native int native_softEncMaxBitrate(long ptr);
    public static native int native_softEncMaxCalBitrate(long ptr);
    public static native int native_totalTime(long ptr);
    public static native boolean native_useCapeAnalyzer(long ptr);
    /**
     * The handle is public and not final. Both constructors register the value it holds at
     * construction time. If another value is assigned later, the getters address a different
     * native object from the one that was registered.
     */
    public long nativeRef;
    /**
     * Makes a new native object. native_create is the only instance native and runs while
     * nativeRef is still 0, so it cannot depend on this field.
     */
    public PrivateCapeAnalyzeStatsUnit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    /**
     * Wraps a handle that already exists without creating a new native object. The handle is still
     * registered, just as in the no-arg constructor.
     */
    public PrivateCapeAnalyzeStatsUnit(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 分析耗时
     */
    public int analyzeTime() {
      return native_analyzeTime(nativeRef);
    }
    /**
     * 1080P最大推荐码率
     */
    public int br1080PMax() {
      return native_br1080PMax(nativeRef);
    }
    /**
     * 1080P最小推荐码率
     */
    public int br1080PMin() {
      return native_br1080PMin(nativeRef);
    }
    /**
     * 720P最大推荐码率
     */
    public int br720PMax() {
      return native_br720PMax(nativeRef);
    }
    /**
     * 720P最小推荐码率
     */
    public int br720PMin() {
      return native_br720PMin(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * Object.clone is not called. The returned wrapper is whatever native_clone builds from this
     * handle, and no Java field of this object is copied by Java code. The other classes' clone
     * methods work the same way.
     */
    @Override
    public PrivateCapeAnalyzeStatsUnit clone() {
        return native_clone(nativeRef);
    }
    /**
     * 解码耗时
     */
    public int decodeTime() {
      return native_decodeTime(nativeRef);
    }
    /**
     * 分析失败原因
     */
    public int errorCode() {
      return native_errorCode(nativeRef);
    }
    /**
     * 硬编1080P码率预测
     */
    public int hardEncBitrate() {
      return native_hardEncBitrate(nativeRef);
    }
    /**
     * 硬编1080P码率预测(等效质量)
     */
    public int hardEncCalBitrate() {
      return native_hardEncCalBitrate(nativeRef);
    }
    /**
     * 硬编hevcAndroid 1080P码率预测
     */
    public int hardHevcEncBitrate() {
      return native_hardHevcEncBitrate(nativeRef);
    }
    /**
     * 硬编hevcAndroid 1080P码率预测(等效质量)
     */
    public int hardHevcEncCalBitrate() {
      return native_hardHevcEncCalBitrate(nativeRef);
    }
    /**
     * 帧间复杂度
     */
    public float interComplexity() {
      return native_interComplexity(nativeRef);
    }
    /**
     * 帧内复杂度
     */
    public float intraComplexity() {
      return native_intraComplexity(nativeRef);
    }
    /**
     * cape分析是否正常打开 true：打开成功  false: 打开失败
     */
    public boolean openCapeAnalyzer() {
      return native_openCapeAnalyzer(nativeRef);
    }
    /**
     * 分析次数
     */
    public int pairTotalCount() {
      return native_pairTotalCount(nativeRef);
    }
    /**
     * 软编预测码率
     */
    public int softEncEstBitrate() {
      return native_softEncEstBitrate(nativeRef);
    }
    /**
     * 软编预测码率(等效质量)
     */
    public int softEncEstCalBitrate() {
      return native_softEncEstCalBitrate(nativeRef);
    }
    /**
     * 软编1080P最大推荐码率
     */
    public int softEncMaxBitrate() {
      return native_softEncMaxBitrate(nativeRef);
    }
    /**
     * 软编1080P最大推荐码率（等效质量码率）
     */
    public int softEncMaxCalBitrate() {
      return native_softEncMaxCalBitrate(nativeRef);
    }
    /**
     * 总耗时
     */
    public int totalTime() {
      return native_totalTime(nativeRef);
    }
    /**
     * cape分析是否被使用 true:使用 false:未使用
     */
    public boolean useCapeAnalyzer() {
      return native_useCapeAnalyzer(nativeRef);
    }
  };
  /**
   * Also read-only from Java. Sizes, durations and the hw and sw encode times are doubles, while
   * costTime and every error code are ints. The hw, hwHevc and sw groups each have their own time,
   * size, duration and error code getters.
   */
  public final static class PrivateUploadDecisionStatsUnit extends ModelBase {
    public static native int native_chosenEncodeType(long ptr);
    public static native void native_clear(long ptr);
    public static native PrivateUploadDecisionStatsUnit native_clone(long ptr);
    public static native int native_costTime(long ptr);
    public static native int native_decisionErrorCode(long ptr);
    public static native void native_destroy(long ptr);
    public static native double native_duration(long ptr);
    public static native boolean native_hevcFallbackToH264(long ptr);
    public static native double native_hwEncodeTime(long ptr);
    public static native int native_hwErrorCode(long ptr);
    public static native double native_hwHevcEncodeTime(long ptr);
    public static native int native_hwHevcErrorCode(long ptr);
    public static native double native_hwHevcSegmentDuration(long ptr);
    public static native double native_hwHevcTotalSize(long ptr);
    public static native double native_hwSegmentDuration(long ptr);
    public static native double native_hwTotalSize(long ptr);
    public static native boolean native_openUploadDecision(long ptr);
    public static native double native_originFileSize(long ptr);
    public static native int native_skipErrorCode(long ptr);
    public static native double native_swEncodeTime(long ptr);
    public static native int native_swErrorCode(long ptr);
    public static native double native_swSegmentDuration(long ptr);
    public static native double native_swTotalSize(long ptr);
    public static native boolean native_useUploadDecision(long ptr);
    public long nativeRef;
    public PrivateUploadDecisionStatsUnit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PrivateUploadDecisionStatsUnit(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 最后使用的编码类型
     */
    public int chosenEncodeType() {
      return native_chosenEncodeType(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PrivateUploadDecisionStatsUnit clone() {
        return native_clone(nativeRef);
    }
    /**
     * 总编码耗时
     */
    public int costTime() {
      return native_costTime(nativeRef);
    }
    /**
     * 决策逻辑错误码
     */
    public int decisionErrorCode() {
      return native_decisionErrorCode(nativeRef);
    }
    /**
     * 文件时长
     */
    public double duration() {
      return native_duration(nativeRef);
    }
    /**
     * 是否回退到h264
     */
    public boolean hevcFallbackToH264() {
      return native_hevcFallbackToH264(nativeRef);
    }
    /**
     * 硬编编码耗时
     */
    public double hwEncodeTime() {
      return native_hwEncodeTime(nativeRef);
    }
    /**
     * 硬编错误码
     */
    public int hwErrorCode() {
      return native_hwErrorCode(nativeRef);
    }
    public double hwHevcEncodeTime() {
      return native_hwHevcEncodeTime(nativeRef);
    }
    /**
     * 硬编hevc错误码
     */
    public int hwHevcErrorCode() {
      return native_hwHevcErrorCode(nativeRef);
    }
    /**
     * 硬编hevc 编码后的时长
     */
    public double hwHevcSegmentDuration() {
      return native_hwHevcSegmentDuration(nativeRef);
    }
    /**
     * 硬编hevc 编码后的总大小
     */
    public double hwHevcTotalSize() {
      return native_hwHevcTotalSize(nativeRef);
    }
    /**
     * 硬编 编码后的时长
     */
    public double hwSegmentDuration() {
      return native_hwSegmentDuration(nativeRef);
    }
    /**
     * 硬编 编码后的总大小
     */
    public double hwTotalSize() {
      return native_hwTotalSize(nativeRef);
    }
    /**
     * 是否打开了编码决策
     */
    public boolean openUploadDecision() {
      return native_openUploadDecision(nativeRef);
    }
    /**
     * 原始文件的大小
     */
    public double originFileSize() {
      return native_originFileSize(nativeRef);
    }
    /**
     * 跳过编码决策时的错误码
     */
    public int skipErrorCode() {
      return native_skipErrorCode(nativeRef);
    }
    /**
     * 软编编码耗时
     */
    public double swEncodeTime() {
      return native_swEncodeTime(nativeRef);
    }
    /**
     * 软编错误码
     */
    public int swErrorCode() {
      return native_swErrorCode(nativeRef);
    }
    /**
     * 编码转码软编(h264) 编码后的时长
     */
    public double swSegmentDuration() {
      return native_swSegmentDuration(nativeRef);
    }
    /**
     * 编码转码软编(h264)编码后的总大小
     */
    public double swTotalSize() {
      return native_swTotalSize(nativeRef);
    }
    /**
     * 是否使用了编码决策的最终结果
     */
    public boolean useUploadDecision() {
      return native_useUploadDecision(nativeRef);
    }
  };
  /**
   * Two of the cost values are PrivatePerfData objects, not numbers, while maxLoadSetProjectCost
   * is a plain int. setProjectCostMs has a getter but no setter here. Java can therefore overwrite
   * only the load cost, the load count and the max load cost.
   */
  public final static class PrivateSetProjectStats extends ModelBase {
    public static native void native_clear(long ptr);
    public static native PrivateSetProjectStats native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native PrivatePerfData native_loadSetProjectCostMs(long ptr);
    public static native int native_loadSetProjectCount(long ptr);
    public static native int native_maxLoadSetProjectCost(long ptr);
    public static native void native_setLoadSetProjectCostMs(long ptr, PrivatePerfData value);
    public static native void native_setLoadSetProjectCount(long ptr, int value);
    public static native void native_setMaxLoadSetProjectCost(long ptr, int value);
    public static native PrivatePerfData native_setProjectCostMs(long ptr);
    public long nativeRef;
    public PrivateSetProjectStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PrivateSetProjectStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PrivateSetProjectStats clone() {
        return native_clone(nativeRef);
    }
    /**
     * load耗时
     */
    public PrivatePerfData loadSetProjectCostMs() {
      return native_loadSetProjectCostMs(nativeRef);
    }
    /**
     * 调用load set的 次数
     */
    public int loadSetProjectCount() {
      return native_loadSetProjectCount(nativeRef);
    }
    /**
     * 最大的 infile 调用 load set project 的耗时
     */
    public int maxLoadSetProjectCost() {
      return native_maxLoadSetProjectCost(nativeRef);
    }
    public void setLoadSetProjectCostMs(PrivatePerfData value) {
      native_setLoadSetProjectCostMs(nativeRef, value);
    }
    public void setLoadSetProjectCount(int value) {
      native_setLoadSetProjectCount(nativeRef, value);
    }
    public void setMaxLoadSetProjectCost(int value) {
      native_setMaxLoadSetProjectCost(nativeRef, value);
    }
    /**
     * set耗时
     */
    public PrivatePerfData setProjectCostMs() {
      return native_setProjectCostMs(nativeRef);
    }
  };
  /**
   * No setters: pts, a long, and type, an int, can only be read after native code sets them.
   */
  public final static class PtsCheckInfo extends ModelBase {
    public static native void native_clear(long ptr);
    public static native PtsCheckInfo native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native long native_pts(long ptr);
    public static native int native_type(long ptr);
    public long nativeRef;
    public PtsCheckInfo() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PtsCheckInfo(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PtsCheckInfo clone() {
        return native_clone(nativeRef);
    }
    public long pts() {
      return native_pts(nativeRef);
    }
    public int type() {
      return native_type(nativeRef);
    }
  };
  /**
   * One element of PrivateVideoBitrateControlStats.bitrateChanges, pairing a frame index with a
   * bitrate. For example, bitRateKbs 2500 means 2,500,000 bits per second.
   */
  public final static class VideoBitrateChangeInfo extends ModelBase {
    public static native int native_bitRateKbs(long ptr);
    public static native void native_clear(long ptr);
    public static native VideoBitrateChangeInfo native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native int native_frameIndex(long ptr);
    public static native void native_setBitRateKbs(long ptr, int value);
    public static native void native_setFrameIndex(long ptr, int value);
    public long nativeRef;
    public VideoBitrateChangeInfo() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public VideoBitrateChangeInfo(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 码率，单位kbps
     */
    public int bitRateKbs() {
      return native_bitRateKbs(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public VideoBitrateChangeInfo clone() {
        return native_clone(nativeRef);
    }
    /**
     * 帧的索引
     */
    public int frameIndex() {
      return native_frameIndex(nativeRef);
    }
    /**
     * The value is taken as kbps, as bitRateKbs reports it, so 2 Mbps is passed as 2000.
     */
    public void setBitRateKbs(int value) {
      native_setBitRateKbs(nativeRef, value);
    }
    public void setFrameIndex(int value) {
      native_setFrameIndex(nativeRef, value);
    }
  };
  /**
   * Unlike the stats classes above, every scalar field here has a setter, and the change list can
   * be replaced whole or one entry at a time.
   */
  public final static class PrivateVideoBitrateControlStats extends ModelBase {
    public static native double native_analyzeAvgCost(long ptr);
    public static native VideoBitrateChangeInfo native_bitrateChanges_getItem(long ptr, int index);
    public static native void native_bitrateChanges_setItem(long ptr, int index, VideoBitrateChangeInfo value);
    public static native int native_bitrateChanges_size(long ptr);
    public static native ArrayList<VideoBitrateChangeInfo> native_bitrateChanges(long ptr);
    public static native void native_clear(long ptr);
    public static native PrivateVideoBitrateControlStats native_clone(long ptr);
    public static native void native_destroy(long ptr);
    public static native int native_encoderType(long ptr);
    public static native int native_errorCode(long ptr);
    public static native String native_errorMsg(long ptr);
    public static native int native_frameCount(long ptr);
    public static native double native_getBitrateAvgCost(long ptr);
    public static native double native_getBitrateTotalCost(long ptr);
    public static native int native_resetAnalyzerCount(long ptr);
    public static native void native_setAnalyzeAvgCost(long ptr, double value);
    public static native void native_setBitrateChanges(long ptr, ArrayList<VideoBitrateChangeInfo> value);
    public static native void native_setEncoderType(long ptr, int value);
    public static native void native_setErrorCode(long ptr, int value);
    public static native void native_setErrorMsg(long ptr, String value);
    public static native void native_setFrameCount(long ptr, int value);
    public static native void native_setGetBitrateAvgCost(long ptr, double value);
    public static native void native_setGetBitrateTotalCost(long ptr, double value);
    public static native void native_setResetAnalyzerCount(long ptr, int value);
    public static native void native_setTimeoutCount(long ptr, int value);
    public static native void native_setTimeoutThreshold(long ptr, int value);
    public static native int native_timeoutCount(long ptr);
    public static native int native_timeoutThreshold(long ptr);
    public long nativeRef;
    public PrivateVideoBitrateControlStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    public PrivateVideoBitrateControlStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, this.nativeRef);
    }
    public final native long native_create();
    /**
     * 视频质量分析平均耗时
     */
    public double analyzeAvgCost() {
      return native_analyzeAvgCost(nativeRef);
    }
    /**
     * 码率变化信息的数组
     */
    public ImmutableArray<VideoBitrateChangeInfo> bitrateChanges() {
      // Fetches the whole list in one native call and passes the element class to ImmutableArray
      // along with it.
      return new ImmutableArray<VideoBitrateChangeInfo>(native_bitrateChanges(nativeRef), VideoBitrateChangeInfo.class);
    }
    /**
     * Reads a single entry with a native call and builds no list. Java does no bounds check, so
     * the index goes to native code as given.
     */
    public VideoBitrateChangeInfo bitrateChanges(int index) {
      return native_bitrateChanges_getItem(nativeRef, index);
    }
    /**
     * Replaces one entry by index. As with the getter, Java does not check the index.
     */
    public void bitrateChangesSetItem(int index, VideoBitrateChangeInfo value) {
      native_bitrateChanges_setItem(nativeRef, index, value);
    }
    /**
     * Size of the native list, the count to use when reading entries one at a time.
     */
    public int bitrateChangesSize() {
      return native_bitrateChanges_size(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public PrivateVideoBitrateControlStats clone() {
        return native_clone(nativeRef);
    }
    /**
     * 编码器的类型
     */
    public int encoderType() {
      return native_encoderType(nativeRef);
    }
    /**
     * 发生错误时的错误码
     */
    public int errorCode() {
      return native_errorCode(nativeRef);
    }
    /**
     * 错误信息描述
     */
    public String errorMsg() {
      return native_errorMsg(nativeRef);
    }
    /**
     * 已经处理的帧个数
     */
    public int frameCount() {
      return native_frameCount(nativeRef);
    }
    /**
     * 码率控制模块平均耗时
     */
    public double getBitrateAvgCost() {
      return native_getBitrateAvgCost(nativeRef);
    }
    /**
     * 码率计算总耗时
     */
    public double getBitrateTotalCost() {
      return native_getBitrateTotalCost(nativeRef);
    }
    /**
     * 视频分析器重启次数
     */
    public int resetAnalyzerCount() {
      return native_resetAnalyzerCount(nativeRef);
    }
    public void setAnalyzeAvgCost(double value) {
      native_setAnalyzeAvgCost(nativeRef, value);
    }
    /**
     * Hands over the array's backing list. A null argument throws NullPointerException before any
     * native call.
     */
    public void setBitrateChanges(ImmutableArray<VideoBitrateChangeInfo> value) {
      native_setBitrateChanges(nativeRef, value.getArrayList());
    }
    /**
     * Arrays.asList only gives a fixed-size view of the array, so it is copied into an ArrayList
     * to match the native signature. An empty array gives an empty list. A null array throws
     * NullPointerException before the native call, and null elements are passed on unchanged.
     */
    public void setBitrateChanges(VideoBitrateChangeInfo[] value) {
      native_setBitrateChanges(nativeRef, new ArrayList<VideoBitrateChangeInfo>(Arrays.asList(value)));
    }
    public void setEncoderType(int value) {
      native_setEncoderType(nativeRef, value);
    }
    public void setErrorCode(int value) {
      native_setErrorCode(nativeRef, value);
    }
    public void setErrorMsg(String value) {
      native_setErrorMsg(nativeRef, value);
    }
    public void setFrameCount(int value) {
      native_setFrameCount(nativeRef, value);
    }
    public void setGetBitrateAvgCost(double value) {
      native_setGetBitrateAvgCost(nativeRef, value);
    }
    public void setGetBitrateTotalCost(double value) {
      native_setGetBitrateTotalCost(nativeRef, value);
    }
    public void setResetAnalyzerCount(int value) {
      native_setResetAnalyzerCount(nativeRef, value);
    }
    public void setTimeoutCount(int value) {
      native_setTimeoutCount(nativeRef, value);
    }
    public void setTimeoutThreshold(int value) {
      native_setTimeoutThreshold(nativeRef, value);
    }
    /**
     * 超时次数
     */
    public int timeoutCount() {
      return native_timeoutCount(nativeRef);
    }
    /**
     * 超时阈值
     */
    public int timeoutThreshold() {
      return native_timeoutThreshold(nativeRef);
    }
  };
  /**
   * Has only the no-arg constructor, so every instance creates its own native object and cannot
   * wrap an existing handle. Names ending in Sec are doubles in seconds, and those ending in Ms or
   * Msec are milliseconds.
   */
  public final static class PrivateExportTaskStats extends ModelBase {
    public long nativeRef;
    public PrivateExportTaskStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }
    /**
     * The native map is wrapped in an ImmutableMap, so callers get counts keyed by String.
     * editPassCallCount and exportCostMsec are wrapped the same way, and exportCostMsec holds Long
     * values.
     */
    public ImmutableMap<String, Integer> ae2PassCallCount() {
      return new ImmutableMap<>(native_ae2PassCallCount(nativeRef));
    }
    public PrivateAlgorithmStats algorithmStats() {
      return native_algorithmStats(nativeRef);
    }
    public double allCostSec() {
      return native_allCostSec(nativeRef);
    }
    public boolean audioTranscodeFlag() {
      return native_audioTranscodeFlag(nativeRef);
    }
    /**
     * capeAnalyzeStats and capeAndroidHevcAnalyzeStats share one type, so both expose the same set
     * of cape getters.
     */
    public PrivateCapeAnalyzeStatsUnit capeAnalyzeStats() {
      return native_capeAnalyzeStats(nativeRef);
    }
    public PrivateCapeAnalyzeStatsUnit capeAndroidHevcAnalyzeStats() {
      return native_capeAndroidHevcAnalyzeStats(nativeRef);
    }
    public double cleanupCostSec() {
      return native_cleanupCostSec(nativeRef);
    }
    public void clear() {
      native_clear(nativeRef);
    }
    public int colorCheckErrorCode() {
      return native_colorCheckErrorCode(nativeRef);
    }
    public double decodeCostSec() {
      return native_decodeCostSec(nativeRef);
    }
    /**
     * Decoder stats are reachable only by index and size, with no whole-list getter. Java passes
     * the index on without a bounds check.
     */
    public PrivateDecoderStats decoderStats(int index) {
      return native_decoderStats_getItem(nativeRef, index);
    }
    public int decoderStatsSize() {
      return native_decoderStats_size(nativeRef);
    }
    public double decoderWaitingCostSec() {
      return native_decoderWaitingCostSec(nativeRef);
    }
    /**
     * Deleted segments work like decoderStats: read one entry by index, bounded by
     * deletedSegmentsInfoSize().
     */
    public EncodedSegmentInfo deletedSegmentsInfo(int index) {
      return native_deletedSegmentsInfo_getItem(nativeRef, index);
    }
    public int deletedSegmentsInfoSize() {
      return native_deletedSegmentsInfo_size(nativeRef);
    }
    public String deliverEncoderType() {
      return native_deliverEncoderType(nativeRef);
    }
    public int disableOperatingRateReason() {
      return native_disableOperatingRateReason(nativeRef);
    }
    public int droppedFrameCount() {
      return native_droppedFrameCount(nativeRef);
    }
    public ImmutableMap<String, Integer> editPassCallCount() {
      return new ImmutableMap<>(native_editPassCallCount(nativeRef));
    }
    public boolean enableKgpu() {
      return native_enableKgpu(nativeRef);
    }
    public boolean enableMergeWesterosGraph() {
      return native_enableMergeWesterosGraph(nativeRef);
    }
    public boolean enableMp4ByteStreamUpload() {
      return native_enableMp4ByteStreamUpload(nativeRef);
    }
    public boolean enableRenderGraph() {
      return native_enableRenderGraph(nativeRef);
    }
    public boolean enableWesterosTetris() {
      return native_enableWesterosTetris(nativeRef);
    }
    public int encodeBitDepth() {
      return native_encodeBitDepth(nativeRef);
    }
    public double encodeCostSec() {
      return native_encodeCostSec(nativeRef);
    }
    public double encodeOneFrameMaxCostSec() {
      return native_encodeOneFrameMaxCostSec(nativeRef);
    }
    public boolean encodePreAnalyze() {
      return native_encodePreAnalyze(nativeRef);
    }
    public String encoderCodec() {
      return native_encoderCodec(nativeRef);
    }
    public String encoderCodecBeforeChanged() {
      return native_encoderCodecBeforeChanged(nativeRef);
    }
    public int encoderMediaCodecBframeFixType() {
      return native_encoderMediaCodecBframeFixType(nativeRef);
    }
    public String encoderType() {
      return native_encoderType(nativeRef);
    }
    public String encoderTypeBeforeChanged() {
      return native_encoderTypeBeforeChanged(nativeRef);
    }
    public double encoderWaitingCostSec() {
      return native_encoderWaitingCostSec(nativeRef);
    }
    public EditorSdkError error() {
      return native_error(nativeRef);
    }
    public double exportAudioCostSec() {
      return native_exportAudioCostSec(nativeRef);
    }
    /**
     * Returned as a long in milliseconds, unlike the double *CostSec values in seconds.
     */
    public long exportCalculateCrcCostMs() {
      return native_exportCalculateCrcCostMs(nativeRef);
    }
    public boolean exportCalculateCrcIsMainThread() {
      return native_exportCalculateCrcIsMainThread(nativeRef);
    }
    public ImmutableMap<String, Long> exportCostMsec() {
      return new ImmutableMap<>(native_exportCostMsec(nativeRef));
    }
    public boolean exportDolbyVision() {
      return native_exportDolbyVision(nativeRef);
    }
    public double exportDurationSec() {
      return native_exportDurationSec(nativeRef);
    }
    public boolean exportEnableCgeCore() {
      return native_exportEnableCgeCore(nativeRef);
    }
    public boolean exportEnableCgeMetal() {
      return native_exportEnableCgeMetal(nativeRef);
    }
    public String exportFormat() {
      return native_exportFormat(nativeRef);
    }
    /**
     * A double, so a fractional frame rate is returned as is.
     */
    public double exportFps() {
      return native_exportFps(nativeRef);
    }
    public boolean exportHdr() {
      return native_exportHdr(nativeRef);
    }
    public int exportHeight() {
      return native_exportHeight(nativeRef);
    }
    public ExportResModifyInfo exportResModifyInfo() {
      return native_exportResModifyInfo(nativeRef);
    }
  }

}
