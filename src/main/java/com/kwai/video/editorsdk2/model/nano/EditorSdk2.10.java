/*
 * Java handles for two kinds of native record in the editor SDK: a single PTS check result, and a
 * large set of export-task statistics. Each wrapper keeps only a long nativeRef. Every getter,
 * setter, size query and clone passes that handle to a static native method, so the data lives on
 * the native side and is read fresh on each call. A wrapper is either built around an existing
 * handle or, for PtsCheckInfo, backed by a newly created native object. In both cases the wrapper
 * and its handle go to NativeObjectManager.register. List fields appear as a count plus an index
 * accessor. Map fields appear as an ImmutableMap built from the Map that native returns.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;
import java.util.Map;

/**
 * Serves as a namespace. Classes nested in an interface are implicitly public and static, so they
 * are referred to as EditorSdk2.PtsCheckInfo and EditorSdk2.PrivateExportTaskStats.
 */
public interface EditorSdk2 {

  /**
   * PTS检测详情
   */
  final class PtsCheckInfo extends ModelBase {
    /**
     * Wraps a handle that already exists on the native side instead of allocating one. The field
     * is assigned before register is called, so the manager and every later accessor see the same
     * value. The handle is not checked, so whatever is passed, zero included, reaches each native
     * call unchanged.
     */
    public PtsCheckInfo(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long nativeRef);

    /**
     * Resets the record through native_clear and leaves nativeRef and the registration as they
     * were. The same wrapper can still be read afterwards; pts() and type() then report whatever
     * the cleared native record holds.
     */
    public void clear() {
      native_clear(nativeRef);
    }

    public static native PtsCheckInfo native_clone(long nativeRef);

    @Override
    public PtsCheckInfo clone() {
      return native_clone(nativeRef);
    }

    /**
     * Unlike the static natives beside it, this is an instance method that returns a new handle.
     * The no-argument constructor calls it and stores the result.
     */
    public final native long native_create();

    /**
     * 检测到的PTS
     */
    public static native long native_pts(long nativeRef);

    /**
     * Each call goes to native and nothing is cached in Java, so a clear() between two calls can
     * change what is returned.
     */
    public long pts() {
      return native_pts(nativeRef);
    }

    /**
     * 检测到错误的类型
     */
    public static native int native_type(long nativeRef);

    /**
     * Returns the raw int code from native. The Java side does no mapping to named constants.
     */
    public int type() {
      return native_type(nativeRef);
    }

    public PtsCheckInfo() {
      // Java evaluates the assignment inside the argument first. So nativeRef already holds the
      // new handle when register receives it, and the handle is stored and registered in one
      // statement.
      NativeObjectManager.register(this, nativeRef = native_create());
    }

    public static native void native_destroy(long nativeRef);

    /**
     * The wrapper's only state; every method hands it to a static native counterpart. It is public
     * and not final, so reassigning it would send all later calls to a different native record.
     */
    public long nativeRef;

  }

  /**
   * Read and write view of the statistics the native side keeps for one export task: time costs,
   * encoder and decoder choices, rerun counts, disk, memory and CPU data, and flags. Only the
   * long-handle constructor is declared. With no no-argument constructor and no native_create, an
   * instance can only wrap a handle that was created natively.
   */
  final class PrivateExportTaskStats extends ModelBase {
    /**
     * Same adopt-and-register steps as PtsCheckInfo(long). No native object is allocated here.
     */
    public PrivateExportTaskStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native Map<String, Integer> native_ae2PassCallCount(long nativeRef);

    public static native PrivateAlgorithmStats native_algorithmStats(long nativeRef);

    public static native double native_allCostSec(long nativeRef);

    public static native boolean native_audioTranscodeFlag(long nativeRef);

    public static native PrivateCapeAnalyzeStatsUnit native_capeAnalyzeStats(long nativeRef);

    public static native PrivateCapeAnalyzeStatsUnit native_capeAndroidHevcAnalyzeStats(long nativeRef);

    public static native double native_cleanupCostSec(long nativeRef);

    public static native void native_clear(long nativeRef);

    public static native PrivateExportTaskStats native_clone(long nativeRef);

    @Override
    public PrivateExportTaskStats clone() {
      return native_clone(nativeRef);
    }

    public static native int native_colorCheckErrorCode(long nativeRef);

    public static native double native_decodeCostSec(long nativeRef);

    /**
     * List fields such as decoderStats are split into a _size native and a _getItem native that
     * takes an index. They are not returned as a Java collection.
     */
    public static native PrivateDecoderStats native_decoderStats_getItem(long nativeRef, int index);

    public static native int native_decoderStats_size(long nativeRef);

    public static native double native_decoderWaitingCostSec(long nativeRef);

    public static native EncodedSegmentInfo native_deletedSegmentsInfo_getItem(long nativeRef, int index);

    public static native int native_deletedSegmentsInfo_size(long nativeRef);

    public static native String native_deliverEncoderType(long nativeRef);

    public static native void native_destroy(long nativeRef);

    public static native int native_disableOperatingRateReason(long nativeRef);

    public static native int native_droppedFrameCount(long nativeRef);

    public static native Map<String, Integer> native_editPassCallCount(long nativeRef);

    public static native boolean native_enableKgpu(long nativeRef);

    public static native boolean native_enableMergeWesterosGraph(long nativeRef);

    public static native boolean native_enableMp4ByteStreamUpload(long nativeRef);

    /**
     * 是否开启renderGraph
     */
    public static native boolean native_enableRenderGraph(long nativeRef);

    public static native boolean native_enableWesterosTetris(long nativeRef);

    public static native int native_encodeBitDepth(long nativeRef);

    public static native double native_encodeCostSec(long nativeRef);

    public static native double native_encodeOneFrameMaxCostSec(long nativeRef);

    public static native boolean native_encodePreAnalyze(long nativeRef);

    public static native String native_encoderCodec(long nativeRef);

    public static native String native_encoderCodecBeforeChanged(long nativeRef);

    public static native int native_encoderMediaCodecBframeFixType(long nativeRef);

    /**
     * 编码器类型。
     */
    public static native String native_encoderType(long nativeRef);

    public static native String native_encoderTypeBeforeChanged(long nativeRef);

    public static native double native_encoderWaitingCostSec(long nativeRef);

    public static native EditorSdkError native_error(long nativeRef);

    public static native double native_exportAudioCostSec(long nativeRef);

    public static native long native_exportCalculateCrcCostMs(long nativeRef);

    public static native boolean native_exportCalculateCrcIsMainThread(long nativeRef);

    /**
     * Map fields come back from native as java.util.Map with String keys. The public accessors for
     * extParam, extraInfo and shaderCallCount wrap such a map in ImmutableMap before returning it.
     */
    public static native Map<String, Long> native_exportCostMsec(long nativeRef);

    /**
     * 是否开启了dolby模式导出
     */
    public static native boolean native_exportDolbyVision(long nativeRef);

    public static native double native_exportDurationSec(long nativeRef);

    public static native boolean native_exportEnableCgeCore(long nativeRef);

    public static native boolean native_exportEnableCgeMetal(long nativeRef);

    public static native String native_exportFormat(long nativeRef);

    public static native double native_exportFps(long nativeRef);

    public static native boolean native_exportHdr(long nativeRef);

    public static native int native_exportHeight(long nativeRef);

    public static native ExportResModifyInfo native_exportResModifyInfo(long nativeRef);

    public static native StuckInfo native_exportStuckInfo_getItem(long nativeRef, int index);

    /**
     * Read the count from exportStuckInfoSize() first, then fetch entries by index. Java passes
     * the index to native without any range check.
     */
    public StuckInfo exportStuckInfo(int index) {
      return native_exportStuckInfo_getItem(nativeRef, index);
    }

    public static native int native_exportStuckInfo_size(long nativeRef);

    public int exportStuckInfoSize() {
      return native_exportStuckInfo_size(nativeRef);
    }

    /**
     * cge开关透出
     */
    public static native boolean native_exportUseCgeCore(long nativeRef);

    public boolean exportUseCgeCore() {
      return native_exportUseCgeCore(nativeRef);
    }

    public static native boolean native_exportUseCgeMetal(long nativeRef);

    public boolean exportUseCgeMetal() {
      return native_exportUseCgeMetal(nativeRef);
    }

    public static native boolean native_exportUseTetris(long nativeRef);

    public boolean exportUseTetris() {
      return native_exportUseTetris(nativeRef);
    }

    public static native int native_exportVideoBitrate(long nativeRef);

    public int exportVideoBitrate() {
      return native_exportVideoBitrate(nativeRef);
    }

    public static native double native_exportVideoFileSize(long nativeRef);

    public double exportVideoFileSize() {
      return native_exportVideoFileSize(nativeRef);
    }

    public static native int native_exportWidth(long nativeRef);

    public int exportWidth() {
      return native_exportWidth(nativeRef);
    }

    public static native Map<String, String> native_extParam(long nativeRef);

    public ImmutableMap<String, String> extParam() {
      // Each call fetches the map from native and wraps it in a new ImmutableMap. To test or read
      // one key, extParamContains and extParamGet send only that key to native instead of bringing
      // the whole map across.
      return new ImmutableMap<String, String>(native_extParam(nativeRef));
    }

    public static native boolean native_extParam_contains(long nativeRef, String key);

    public boolean extParamContains(String key) {
      return native_extParam_contains(nativeRef, key);
    }

    public static native String native_extParam_get(long nativeRef, String key);

    public String extParamGet(String key) {
      return native_extParam_get(nativeRef, key);
    }

    public static native String native_extParam_put(long nativeRef, String key, String value);

    public String extParamPut(String key, String value) {
      // Changes one entry in the native map and returns the String the native put gives back.
      // setExtParam, by contrast, sends a whole map.
      return native_extParam_put(nativeRef, key, value);
    }

    public static native int native_extParam_size(long nativeRef);

    public int extParamSize() {
      return native_extParam_size(nativeRef);
    }

    public static native Map<String, String> native_extraInfo(long nativeRef);

    public ImmutableMap<String, String> extraInfo() {
      return new ImmutableMap<String, String>(native_extraInfo(nativeRef));
    }

    public static native PrivateFileSizeDegradeInfo native_fileSizeDegradeInfo(long nativeRef);

    public PrivateFileSizeDegradeInfo fileSizeDegradeInfo() {
      // Returns the nested record from native. setFileSizeDegradeInfo writes the same field.
      return native_fileSizeDegradeInfo(nativeRef);
    }

    public static native String native_fmp4FragType(long nativeRef);

    public String fmp4FragType() {
      return native_fmp4FragType(nativeRef);
    }

    public static native boolean native_fmp4ResumeEncode(long nativeRef);

    public boolean fmp4ResumeEncode() {
      return native_fmp4ResumeEncode(nativeRef);
    }

    /**
     * 导出是否被取消
     */
    public static native boolean native_isCanceled(long nativeRef);

    public boolean isCanceled() {
      // The isCanceled and isSuspended flags have no setters here, so Java code can only read what
      // the native export recorded.
      return native_isCanceled(nativeRef);
    }

    public static native boolean native_isKwaiPhotoMovie(long nativeRef);

    public boolean isKwaiPhotoMovie() {
      return native_isKwaiPhotoMovie(nativeRef);
    }

    /**
     * 是否已经发现项目必须被渲染
     */
    public static native boolean native_isProjectMustBeRendered(long nativeRef);

    public boolean isProjectMustBeRendered() {
      return native_isProjectMustBeRendered(nativeRef);
    }

    /**
     * 服务器相册是否下发媒体块中的video是原视频
     */
    public static native boolean native_isServerAlbumOrignVideo(long nativeRef);

    public boolean isServerAlbumOrignVideo() {
      return native_isServerAlbumOrignVideo(nativeRef);
    }

    /**
     * 导出是否被暂停
     */
    public static native boolean native_isSuspended(long nativeRef);

    public boolean isSuspended() {
      return native_isSuspended(nativeRef);
    }

    public static native double native_kgpuCpuCost(long nativeRef);

    public double kgpuCpuCost() {
      return native_kgpuCpuCost(nativeRef);
    }

    public static native double native_kgpuGpuCost(long nativeRef);

    public double kgpuGpuCost() {
      return native_kgpuGpuCost(nativeRef);
    }

    public static native int native_loadFinal(long nativeRef);

    public int loadFinal() {
      // loadFinal, loadFrames, loadRatio and loadReason each have a matching setter further down.
      // Java code can both read and overwrite them on the native record.
      return native_loadFinal(nativeRef);
    }

    public static native long native_loadFrames(long nativeRef);

    public long loadFrames() {
      return native_loadFrames(nativeRef);
    }

    public static native double native_loadRatio(long nativeRef);

    public double loadRatio() {
      return native_loadRatio(nativeRef);
    }

    public static native int native_loadReason(long nativeRef);

    public int loadReason() {
      return native_loadReason(nativeRef);
    }

    public static native int native_lowDiskEncodeDownGrade(long nativeRef);

    public int lowDiskEncodeDownGrade() {
      return native_lowDiskEncodeDownGrade(nativeRef);
    }

    /**
     * 剩余空间量
     */
    public static native long native_lowDiskRemainSize(long nativeRef);

    public long lowDiskRemainSize() {
      // Read-write pair with setLowDiskRemainSize. The value stays a long all the way, so no
      // narrowing happens in Java.
      return native_lowDiskRemainSize(nativeRef);
    }

    public static native boolean native_lowMemoryMode(long nativeRef);

    public boolean lowMemoryMode() {
      return native_lowMemoryMode(nativeRef);
    }

    public static native VideoColorProperties native_mediaCodecEncodeColorProperties(long nativeRef);

    /**
     * mediacodec编码器此次导出的颜色空间
     */
    public VideoColorProperties mediaCodecEncodeColorProperties() {
      return native_mediaCodecEncodeColorProperties(nativeRef);
    }

    public static native int native_mediaCodecEncoderMaxPendingCount(long nativeRef);

    public int mediaCodecEncoderMaxPendingCount() {
      return native_mediaCodecEncoderMaxPendingCount(nativeRef);
    }

    public static native int native_minMediacodecDisableOperatingRatePixelCount(long nativeRef);

    public int minMediacodecDisableOperatingRatePixelCount() {
      return native_minMediacodecDisableOperatingRatePixelCount(nativeRef);
    }

    public static native boolean native_multithreadRenderFallback(long nativeRef);

    /**
     * 尝试多线程导出但是失败的情况
     */
    public boolean multithreadRenderFallback() {
      return native_multithreadRenderFallback(nativeRef);
    }

    public static native PrivatePerfData native_processCpuUsage(long nativeRef);

    public PrivatePerfData processCpuUsage() {
      // processCpuUsage, processMemorySizeKb and systemCpuUsage all return PrivatePerfData, so the
      // three are read through the same record type.
      return native_processCpuUsage(nativeRef);
    }

    public static native PrivatePerfData native_processMemorySizeKb(long nativeRef);

    public PrivatePerfData processMemorySizeKb() {
      return native_processMemorySizeKb(nativeRef);
    }

    /**
     * pts检测结果
     */
    public static native PtsCheckInfo native_ptsCheckInfo_getItem(long nativeRef, int index);

    public PtsCheckInfo ptsCheckInfo(int index) {
      // Each entry is a PtsCheckInfo wrapper carrying one pts and its int type. Get the count from
      // ptsCheckInfoSize(), because the index is passed on unchecked.
      return native_ptsCheckInfo_getItem(nativeRef, index);
    }

    public static native int native_ptsCheckInfo_size(long nativeRef);

    public int ptsCheckInfoSize() {
      return native_ptsCheckInfo_size(nativeRef);
    }

    public static native String native_regularFramePts(long nativeRef);

    public String regularFramePts() {
      // Returned as a single String, not a list. Java does not parse it.
      return native_regularFramePts(nativeRef);
    }

    public static native String native_regularRenderPts(long nativeRef);

    public String regularRenderPts() {
      return native_regularRenderPts(nativeRef);
    }

    public static native int native_remuxErrorCode(long nativeRef);

    public int remuxErrorCode() {
      return native_remuxErrorCode(nativeRef);
    }

    public static native boolean native_remuxHasVideoPtsLessZero(long nativeRef);

    public boolean remuxHasVideoPtsLessZero() {
      return native_remuxHasVideoPtsLessZero(nativeRef);
    }

    public static native double native_remuxToMp4CostSec(long nativeRef);

    public double remuxToMp4CostSec() {
      return native_remuxToMp4CostSec(nativeRef);
    }

    public static native double native_renderCostSec(long nativeRef);

    public double renderCostSec() {
      return native_renderCostSec(nativeRef);
    }

    public static native double native_renderLoopCostSec(long nativeRef);

    public double renderLoopCostSec() {
      return native_renderLoopCostSec(nativeRef);
    }

    public static native boolean native_renderPassThrough(long nativeRef);

    public boolean renderPassThrough() {
      return native_renderPassThrough(nativeRef);
    }

    public static native PrivateRendererStats native_renderStats_getItem(long nativeRef, int index);

    public PrivateRendererStats renderStats(int index) {
      // Same count-then-index pattern as decoderStats, sized by renderStatsSize().
      return native_renderStats_getItem(nativeRef, index);
    }

    public static native int native_renderStats_size(long nativeRef);

    public int renderStatsSize() {
      return native_renderStats_size(nativeRef);
    }

    public static native boolean native_rerunDisableMediacodec(long nativeRef);

    public boolean rerunDisableMediacodec() {
      return native_rerunDisableMediacodec(nativeRef);
    }

    public static native boolean native_rerunDisableMediacodecHevc(long nativeRef);

    public boolean rerunDisableMediacodecHevc() {
      return native_rerunDisableMediacodecHevc(nativeRef);
    }

    public static native int native_rerunHwErrorCode(long nativeRef);

    public int rerunHwErrorCode() {
      return native_rerunHwErrorCode(nativeRef);
    }

    public static native int native_rerunMaxHwDecoder(long nativeRef);

    public int rerunMaxHwDecoder() {
      return native_rerunMaxHwDecoder(nativeRef);
    }

    public static native int native_rerunMaxHwEncoder(long nativeRef);

    public int rerunMaxHwEncoder() {
      return native_rerunMaxHwEncoder(nativeRef);
    }

    public static native int native_rerunTimes(long nativeRef);

    public int rerunTimes() {
      // Read-write, because setRerunTimes stores a new count in the same native field. The other
      // rerun fields here, such as rerunHwErrorCode and rerunMaxHwDecoder, have getters only.
      return native_rerunTimes(nativeRef);
    }

    public static native int native_segmentsInfo_size(long nativeRef);

    public int segmentsInfoSize() {
      return native_segmentsInfo_size(nativeRef);
    }

    public static native void native_setAlgorithmStats(long nativeRef, PrivateAlgorithmStats value);

    public void setAlgorithmStats(PrivateAlgorithmStats value) {
      // Hands the given wrapper to native as is; the Java side neither copies nor null-checks it.
      // The same holds for the other object setters, for example setExportResModifyInfo,
      // setSmartControlStats and setVideoBitrateControlStats.
      native_setAlgorithmStats(nativeRef, value);
    }

    public static native void native_setColorCheckErrorCode(long nativeRef, int value);

    public void setColorCheckErrorCode(int value) {
      native_setColorCheckErrorCode(nativeRef, value);
    }

    public static native void native_setDisableOperatingRateReason(long nativeRef, int value);

    public void setDisableOperatingRateReason(int value) {
      native_setDisableOperatingRateReason(nativeRef, value);
    }

    public static native void native_setEnableMergeWesterosGraph(long nativeRef, boolean value);

    public void setEnableMergeWesterosGraph(boolean value) {
      native_setEnableMergeWesterosGraph(nativeRef, value);
    }

    public static native void native_setEnableWesterosTetris(long nativeRef, boolean value);

    public void setEnableWesterosTetris(boolean value) {
      native_setEnableWesterosTetris(nativeRef, value);
    }

    public static native void native_setEncodeBitDepth(long nativeRef, int value);

    public void setEncodeBitDepth(int value) {
      native_setEncodeBitDepth(nativeRef, value);
    }

    public static native void native_setEncoderCodecBeforeChanged(long nativeRef, String value);

    public void setEncoderCodecBeforeChanged(String value) {
      native_setEncoderCodecBeforeChanged(nativeRef, value);
    }

    public void setEncoderTypeBeforeChanged(String value) {
      // Pairs with encoderTypeBeforeChanged(). Java can record the encoder type that was in effect
      // before a change, next to encoderCodecBeforeChanged.
      native_setEncoderTypeBeforeChanged(nativeRef, value);
    }

    public void setExportCalculateCrcCostMs(long value) {
      native_setExportCalculateCrcCostMs(nativeRef, value);
    }

    public void setExportCalculateCrcIsMainThread(boolean value) {
      native_setExportCalculateCrcIsMainThread(nativeRef, value);
    }

    public void setExportDolbyVision(boolean value) {
      native_setExportDolbyVision(nativeRef, value);
    }

    public void setExportEnableCgeCore(boolean value) {
      native_setExportEnableCgeCore(nativeRef, value);
    }

    public void setExportEnableCgeMetal(boolean value) {
      native_setExportEnableCgeMetal(nativeRef, value);
    }

    public void setExportResModifyInfo(ExportResModifyInfo value) {
      native_setExportResModifyInfo(nativeRef, value);
    }

    public void setExportUseCgeCore(boolean value) {
      native_setExportUseCgeCore(nativeRef, value);
    }

    public void setExportUseCgeMetal(boolean value) {
      native_setExportUseCgeMetal(nativeRef, value);
    }

    public void setExportUseTetris(boolean value) {
      native_setExportUseTetris(nativeRef, value);
    }

    public void setExportVideoFileSize(double value) {
      native_setExportVideoFileSize(nativeRef, value);
    }

    public void setExtParam(ImmutableMap<String, String> value) {
      // value.getMap() runs in Java, so passing null throws NullPointerException before the native
      // call. The whole map is sent, unlike extParamPut's single entry.
      native_setExtParam(nativeRef, value.getMap());
    }

    public void setFileSizeDegradeInfo(PrivateFileSizeDegradeInfo value) {
      native_setFileSizeDegradeInfo(nativeRef, value);
    }

    public void setIsServerAlbumOrignVideo(boolean value) {
      native_setIsServerAlbumOrignVideo(nativeRef, value);
    }

    public void setLoadFinal(int value) {
      native_setLoadFinal(nativeRef, value);
    }

    public void setLoadFrames(long value) {
      native_setLoadFrames(nativeRef, value);
    }

    public void setLoadRatio(double value) {
      native_setLoadRatio(nativeRef, value);
    }

    public void setLoadReason(int value) {
      native_setLoadReason(nativeRef, value);
    }

    public void setLowDiskEncodeDownGrade(int value) {
      native_setLowDiskEncodeDownGrade(nativeRef, value);
    }

    public void setLowDiskRemainSize(long value) {
      native_setLowDiskRemainSize(nativeRef, value);
    }

    public void setMinMediacodecDisableOperatingRatePixelCount(int value) {
      native_setMinMediacodecDisableOperatingRatePixelCount(nativeRef, value);
    }

    public void setMultithreadRenderFallback(boolean value) {
      native_setMultithreadRenderFallback(nativeRef, value);
    }

    public void setRemuxHasVideoPtsLessZero(boolean value) {
      native_setRemuxHasVideoPtsLessZero(nativeRef, value);
    }

    public void setRerunTimes(int value) {
      native_setRerunTimes(nativeRef, value);
    }

    public void setSkipTranscodeNoCopy(boolean value) {
      // Only the NoCopy variant has a setter; skipTranscode() can only be read from Java.
      native_setSkipTranscodeNoCopy(nativeRef, value);
    }

    public void setSmartControlStats(PrivateSmartControlStatsUnit value) {
      native_setSmartControlStats(nativeRef, value);
    }

    public void setStackRenderStats(PrivateRenderStageStats value) {
      native_setStackRenderStats(nativeRef, value);
    }

    public void setTemplateSubType(int value) {
      native_setTemplateSubType(nativeRef, value);
    }

    public void setTranscodeReasonMsg(String value) {
      native_setTranscodeReasonMsg(nativeRef, value);
    }

    public void setUseLoadCtr(boolean value) {
      native_setUseLoadCtr(nativeRef, value);
    }

    public void setVideoBitrateControlStats(PrivateVideoBitrateControlStats value) {
      native_setVideoBitrateControlStats(nativeRef, value);
    }

    public void setWesterosTetrisThread(boolean value) {
      // Read-write pair with westerosTetrisThread(). The flag is stored natively, so a later read
      // returns what native now holds.
      native_setWesterosTetrisThread(nativeRef, value);
    }

    public PrivateExportSettings settingsBeforeChanged(int index) {
      // Count-then-index list like the others, sized by settingsBeforeChangedSize(). Each entry is
      // a PrivateExportSettings record.
      return native_settingsBeforeChanged_getItem(nativeRef, index);
    }

    public int settingsBeforeChangedSize() {
      return native_settingsBeforeChanged_size(nativeRef);
    }

    /**
     * cge shader cache调用信息
     */
    public ImmutableMap<String, Long> shaderCallCount() {
      // Unlike extParam, the values are Long and there are no single-key helpers. Reading one
      // count means fetching and wrapping the whole map.
      return new ImmutableMap<String, Long>(native_shaderCallCount(nativeRef));
    }

    public int skipRenderFrames() {
      return native_skipRenderFrames(nativeRef);
    }

    public boolean skipTranscode() {
      return native_skipTranscode(nativeRef);
    }

    public boolean skipTranscodeNoCopy() {
      return native_skipTranscodeNoCopy(nativeRef);
    }

    public PrivateSmartControlStatsUnit smartControlStats() {
      return native_smartControlStats(nativeRef);
    }

    public PrivateRenderStageStats stackRenderStats() {
      return native_stackRenderStats(nativeRef);
    }

    public int suspendCount() {
      // A counter with no Java setter, read alongside the isSuspended flag.
      return native_suspendCount(nativeRef);
    }

    public PrivatePerfData systemCpuUsage() {
      return native_systemCpuUsage(nativeRef);
    }

    public double templateScore() {
      return native_templateScore(nativeRef);
    }

    public double templateScoreVersion() {
      // Returned as a double like templateScore. Neither has a setter, while templateSubType can
      // be both read and set.
      return native_templateScoreVersion(nativeRef);
    }

    public int templateSubType() {
      return native_templateSubType(nativeRef);
    }

    public double totalCostSec() {
      return native_totalCostSec(nativeRef);
    }

    public int transcodeReason() {
      return native_transcodeReason(nativeRef);
    }

    public String transcodeReasonMsg() {
      // A String read from its own native field, separate from the int transcodeReason(). Only
      // this message has a setter, setTranscodeReasonMsg.
      return native_transcodeReasonMsg(nativeRef);
    }

    public int transcodeResult() {
      return native_transcodeResult(nativeRef);
    }

    public String tvdDroppedFramePts() {
      return native_tvdDroppedFramePts(nativeRef);
    }

    public PrivateUploadDecisionStatsUnit uploadDecisionStats() {
      return native_uploadDecisionStats(nativeRef);
    }

    public boolean useKgpu() {
      return native_useKgpu(nativeRef);
    }

    public boolean useLoadCtr() {
      // Read-write pair with setUseLoadCtr. The flag goes to and from the native record directly.
      return native_useLoadCtr(nativeRef);
    }

    /**
     * 是否开启了renderGraph
     */
    public boolean useRenderGraph() {
      return native_useRenderGraph(nativeRef);
    }

    public long videoBitrate() {
      // Returned as a long, while exportVideoBitrate() returns an int from a separate native
      // field.
      return native_videoBitrate(nativeRef);
    }

    public PrivateVideoBitrateControlStats videoBitrateControlStats() {
      return native_videoBitrateControlStats(nativeRef);
    }

    public int videoGopSize() {
      return native_videoGopSize(nativeRef);
    }

    public double waitFenceCostSec() {
      return native_waitFenceCostSec(nativeRef);
    }

    public boolean westerosTetrisThread() {
      return native_westerosTetrisThread(nativeRef);
    }

    public String x264Params() {
      // Returned as one String as stored natively; Java does not split or parse it.
      return native_x264Params(nativeRef);
    }

    /**
     * Same role as PtsCheckInfo.nativeRef. It is the only state here and is passed to every native
     * call, so every getter reads live native data.
     */
    public long nativeRef;

  }
}
