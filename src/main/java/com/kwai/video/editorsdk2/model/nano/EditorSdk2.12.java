package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

/**
 * Generated bindings for the editor SDK's stats models. Each nested class is a thin handle over a
 * native object, and the Java side stores nothing but the handle.
 */
public interface EditorSdk2 {
  /**
   * Detailed stats that hold a list of PrivateDecoderStats entries. The list lives only on the
   * native side and is reached by index.
   */
  static final class PrivateDecoderDetailedStats extends ModelBase {
    /**
     * Handle of the native object. Every getter, setter, clone and clear call passes this value
     * through, so changing it redirects all later calls to a different native object.
     */
    public long nativeRef;

    /**
     * Wraps an existing native object instead of creating one. The handle is registered with
     * NativeObjectManager just as in the no-argument constructor, so both paths go through the
     * same bookkeeping.
     */
    public PrivateDecoderDetailedStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Creates a fresh native object. The handle is stored in nativeRef before registration, so the
     * registered value and the field always match.
     */
    public PrivateDecoderDetailedStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * The only instance-level native method here; every other native call is static and takes the
     * handle explicitly.
     */
    public final native long native_create();
    /**
     * Static and keyed only by the handle, so it can be called without a live Java instance.
     */
    public static native void native_destroy(long native_ref);

    public static native PrivateDecoderStats native_decoderStats_getItem(
        long native_ref, int idx);
    /**
     * Returns the entry at idx from the native list. This method does no range check of its own,
     * so pair it with decoderStatsSize() to keep idx within 0 to size - 1.
     */
    public PrivateDecoderStats decoderStats(int idx) {
      return native_decoderStats_getItem(this.nativeRef, idx);
    }

    public static native int native_decoderStats_size(
        long native_ref);
    /**
     * Size of the native list, read again on each call. It is not cached, so a clear() shows up on
     * the next call.
     */
    public int decoderStatsSize() {
      return native_decoderStats_size(this.nativeRef);
    }

    /**
     * The copy is produced entirely by native_clone. Nothing in this Java object besides the
     * handle is involved in the copy.
     */
    @Override
    public PrivateDecoderDetailedStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native PrivateDecoderDetailedStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    /**
     * Acts on the native object behind nativeRef. Any other wrapper holding the same handle sees
     * the cleared state, because no getter keeps a Java-side copy.
     */
    public void clear() {
      native_clear(this.nativeRef);
    }
  }

  /**
   * Only create, destroy, clone and clear are exposed here. No field accessors exist on the Java
   * side.
   */
  static final class TVDDecodersStats extends ModelBase {
    public long nativeRef;

    public TVDDecodersStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public TVDDecodersStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();
    public static native void native_destroy(long native_ref);

    @Override
    public TVDDecodersStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native TVDDecodersStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    public void clear() {
      native_clear(this.nativeRef);
    }
  }

  /**
   * Per-decoder stats. Each accessor reads from or writes to the native object on every call.
   * Fields without a setter, such as decoderType, frameRate, width, height and seekCount, can only
   * be changed on the native side.
   */
  static final class PrivateDecoderStats extends ModelBase {
    public long nativeRef;

    public PrivateDecoderStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivateDecoderStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();
    public static native void native_destroy(long native_ref);

    /**
     * The three tvd type strings (config, final, refactor) are separate read-only native fields.
     * None of them is derived from another in this class.
     */
    public static native String native_configTvdType(
        long native_ref);
    public String configTvdType() {
      return native_configTvdType(this.nativeRef);
    }

    public static native String native_decoderConfig(
        long native_ref);
    public String decoderConfig() {
      return native_decoderConfig(this.nativeRef);
    }

    public static native String native_decoderType(
        long native_ref);
    public String decoderType() {
      return native_decoderType(this.nativeRef);
    }

    public static native String native_finalTvdType(
        long native_ref);
    public String finalTvdType() {
      return native_finalTvdType(this.nativeRef);
    }

    public static native double native_frameRate(
        long native_ref);
    public double frameRate() {
      return native_frameRate(this.nativeRef);
    }

    public static native int native_height(
        long native_ref);
    public int height() {
      return native_height(this.nativeRef);
    }

    public static native String native_refactorTvdType(
        long native_ref);
    public String refactorTvdType() {
      return native_refactorTvdType(this.nativeRef);
    }

    public static native int native_timeIndex(
        long native_ref);
    public int timeIndex() {
      return native_timeIndex(this.nativeRef);
    }

    public static native String native_codecName(
        long native_ref);
    public String codecName() {
      return native_codecName(this.nativeRef);
    }

    /**
     * The three decoder failure flags below each have a getter and a setter. Writing one does not
     * touch the others.
     */
    public static native boolean native_decoderFrameInvalidData(
        long native_ref);
    public boolean decoderFrameInvalidData() {
      return native_decoderFrameInvalidData(this.nativeRef);
    }

    public static native void native_setDecoderFrameInvalidData(
        long native_ref, boolean decoderFrameInvalidData);
    public void setDecoderFrameInvalidData(boolean decoderFrameInvalidData) {
      native_setDecoderFrameInvalidData(this.nativeRef, decoderFrameInvalidData);
    }

    public static native boolean native_decoderPacketInvalidData(
        long native_ref);
    public boolean decoderPacketInvalidData() {
      return native_decoderPacketInvalidData(this.nativeRef);
    }

    public static native void native_setDecoderPacketInvalidData(
        long native_ref, boolean decoderPacketInvalidData);
    public void setDecoderPacketInvalidData(boolean decoderPacketInvalidData) {
      native_setDecoderPacketInvalidData(this.nativeRef, decoderPacketInvalidData);
    }

    public static native boolean native_decoderTryAgainExceedMaxCount(
        long native_ref);
    public boolean decoderTryAgainExceedMaxCount() {
      return native_decoderTryAgainExceedMaxCount(this.nativeRef);
    }

    public static native void native_setDecoderTryAgainExceedMaxCount(
        long native_ref, boolean decoderTryAgainExceedMaxCount);
    public void setDecoderTryAgainExceedMaxCount(boolean decoderTryAgainExceedMaxCount) {
      native_setDecoderTryAgainExceedMaxCount(this.nativeRef, decoderTryAgainExceedMaxCount);
    }

    /**
     * Integer counter that is both readable and writable from Java.
     */
    public static native int native_exportDecodeStuckTimes(
        long native_ref);
    public int exportDecodeStuckTimes() {
      return native_exportDecodeStuckTimes(this.nativeRef);
    }

    public static native void native_setExportDecodeStuckTimes(
        long native_ref, int exportDecodeStuckTimes);
    public void setExportDecodeStuckTimes(int exportDecodeStuckTimes) {
      native_setExportDecodeStuckTimes(this.nativeRef, exportDecodeStuckTimes);
    }

    public static native boolean native_preferMcbbForCpuData(
        long native_ref);
    public boolean preferMcbbForCpuData() {
      return native_preferMcbbForCpuData(this.nativeRef);
    }

    public static native void native_setPreferMcbbForCpuData(
        long native_ref, boolean preferMcbbForCpuData);
    public void setPreferMcbbForCpuData(boolean preferMcbbForCpuData) {
      native_setPreferMcbbForCpuData(this.nativeRef, preferMcbbForCpuData);
    }

    public static native boolean native_hasNoVideoStreamResource(
        long native_ref);
    public boolean hasNoVideoStreamResource() {
      return native_hasNoVideoStreamResource(this.nativeRef);
    }

    public static native void native_setHasNoVideoStreamResource(
        long native_ref, boolean hasNoVideoStreamResource);
    public void setHasNoVideoStreamResource(boolean hasNoVideoStreamResource) {
      native_setHasNoVideoStreamResource(this.nativeRef, hasNoVideoStreamResource);
    }

    public static native double native_firstDecodedFrameCostMs(
        long native_ref);
    public double firstDecodedFrameCostMs() {
      return native_firstDecodedFrameCostMs(this.nativeRef);
    }

    /**
     * The percentile values here are read-only, while the dqInputBuffer and readFrame cost values
     * have setters. Keep that split in mind when filling stats from Java.
     */
    public static native double native_percentile95(
        long native_ref);
    public double percentile95() {
      return native_percentile95(this.nativeRef);
    }

    public static native double native_averageDqInputBufferCostMs(
        long native_ref);
    public double averageDqInputBufferCostMs() {
      return native_averageDqInputBufferCostMs(this.nativeRef);
    }

    public static native void native_setAverageDqInputBufferCostMs(
        long native_ref, double averageDqInputBufferCostMs);
    public void setAverageDqInputBufferCostMs(double averageDqInputBufferCostMs) {
      native_setAverageDqInputBufferCostMs(this.nativeRef, averageDqInputBufferCostMs);
    }

    public static native double native_averageMs(
        long native_ref);
    public double averageMs() {
      return native_averageMs(this.nativeRef);
    }

    public static native double native_averageReadFrameCostMs(
        long native_ref);
    public double averageReadFrameCostMs() {
      return native_averageReadFrameCostMs(this.nativeRef);
    }

    public static native void native_setAverageReadFrameCostMs(
        long native_ref, double averageReadFrameCostMs);
    public void setAverageReadFrameCostMs(double averageReadFrameCostMs) {
      native_setAverageReadFrameCostMs(this.nativeRef, averageReadFrameCostMs);
    }

    /**
     * Seek costs (average, 5, 50, 95) and seekCount are read-only, unlike the matching
     * dqInputBuffer and readFrame figures.
     */
    public static native double native_averageSeekCostMs(
        long native_ref);
    public double averageSeekCostMs() {
      return native_averageSeekCostMs(this.nativeRef);
    }

    public static native double native_dqInputBufferCostMs50(
        long native_ref);
    public double dqInputBufferCostMs50() {
      return native_dqInputBufferCostMs50(this.nativeRef);
    }

    public static native void native_setDqInputBufferCostMs50(
        long native_ref, double dqInputBufferCostMs50);
    public void setDqInputBufferCostMs50(double dqInputBufferCostMs50) {
      native_setDqInputBufferCostMs50(this.nativeRef, dqInputBufferCostMs50);
    }

    public static native double native_percentile50(
        long native_ref);
    public double percentile50() {
      return native_percentile50(this.nativeRef);
    }

    public static native double native_readFrameCostMs50(
        long native_ref);
    public double readFrameCostMs50() {
      return native_readFrameCostMs50(this.nativeRef);
    }

    public static native void native_setReadFrameCostMs50(
        long native_ref, double readFrameCostMs50);
    public void setReadFrameCostMs50(double readFrameCostMs50) {
      native_setReadFrameCostMs50(this.nativeRef, readFrameCostMs50);
    }

    public static native double native_seekCostMs50(
        long native_ref);
    public double seekCostMs50() {
      return native_seekCostMs50(this.nativeRef);
    }

    /**
     * The 5, 50 and 95 suffixed costs form one triple for each of dqInputBuffer, readFrame and
     * seek. Only the dqInputBuffer and readFrame triples can be set from Java.
     */
    public static native double native_dqInputBufferCostMs5(
        long native_ref);
    public double dqInputBufferCostMs5() {
      return native_dqInputBufferCostMs5(this.nativeRef);
    }

    public static native void native_setDqInputBufferCostMs5(
        long native_ref, double dqInputBufferCostMs5);
    public void setDqInputBufferCostMs5(double dqInputBufferCostMs5) {
      native_setDqInputBufferCostMs5(this.nativeRef, dqInputBufferCostMs5);
    }

    public static native double native_percentile5(
        long native_ref);
    public double percentile5() {
      return native_percentile5(this.nativeRef);
    }

    public static native double native_readFrameCostMs5(
        long native_ref);
    public double readFrameCostMs5() {
      return native_readFrameCostMs5(this.nativeRef);
    }

    public static native void native_setReadFrameCostMs5(
        long native_ref, double readFrameCostMs5);
    public void setReadFrameCostMs5(double readFrameCostMs5) {
      native_setReadFrameCostMs5(this.nativeRef, readFrameCostMs5);
    }

    public static native double native_seekCostMs5(
        long native_ref);
    public double seekCostMs5() {
      return native_seekCostMs5(this.nativeRef);
    }

    public static native double native_dqInputBufferCostMs95(
        long native_ref);
    public double dqInputBufferCostMs95() {
      return native_dqInputBufferCostMs95(this.nativeRef);
    }

    public static native void native_setDqInputBufferCostMs95(
        long native_ref, double dqInputBufferCostMs95);
    public void setDqInputBufferCostMs95(double dqInputBufferCostMs95) {
      native_setDqInputBufferCostMs95(this.nativeRef, dqInputBufferCostMs95);
    }

    public static native double native_readFrameCostMs95(
        long native_ref);
    public double readFrameCostMs95() {
      return native_readFrameCostMs95(this.nativeRef);
    }

    public static native void native_setReadFrameCostMs95(
        long native_ref, double readFrameCostMs95);
    public void setReadFrameCostMs95(double readFrameCostMs95) {
      native_setReadFrameCostMs95(this.nativeRef, readFrameCostMs95);
    }

    public static native double native_seekCostMs95(
        long native_ref);
    public double seekCostMs95() {
      return native_seekCostMs95(this.nativeRef);
    }

    /**
     * Read-only flag. There is no matching setter in this class.
     */
    public static native boolean native_isFieldContent(
        long native_ref);
    public boolean isFieldContent() {
      return native_isFieldContent(this.nativeRef);
    }

    public static native int native_readFrameCount(
        long native_ref);
    public int readFrameCount() {
      return native_readFrameCount(this.nativeRef);
    }

    public static native void native_setReadFrameCount(
        long native_ref, int readFrameCount);
    public void setReadFrameCount(int readFrameCount) {
      native_setReadFrameCount(this.nativeRef, readFrameCount);
    }

    public static native int native_seekCount(
        long native_ref);
    public int seekCount() {
      return native_seekCount(this.nativeRef);
    }

    public static native boolean native_errorAfterFrameDecoded(
        long native_ref);
    public boolean errorAfterFrameDecoded() {
      return native_errorAfterFrameDecoded(this.nativeRef);
    }

    public static native boolean native_editorOpenDecoderReuse(
        long native_ref);
    public boolean editorOpenDecoderReuse() {
      return native_editorOpenDecoderReuse(this.nativeRef);
    }

    /**
     * Int value read from the native object. No unit or range is enforced on the Java side.
     */
    public static native int native_editorSeekOptimizationSpeedThreshold(
        long native_ref);
    public int editorSeekOptimizationSpeedThreshold() {
      return native_editorSeekOptimizationSpeedThreshold(this.nativeRef);
    }

    public static native boolean native_enableAsyncDecode(
        long native_ref);
    public boolean enableAsyncDecode() {
      return native_enableAsyncDecode(this.nativeRef);
    }

    public static native void native_setEnableAsyncDecode(
        long native_ref, boolean enableAsyncDecode);
    public void setEnableAsyncDecode(boolean enableAsyncDecode) {
      native_setEnableAsyncDecode(this.nativeRef, enableAsyncDecode);
    }

    public static native boolean native_enableMediacodecRepeatIframe(
        long native_ref);
    public boolean enableMediacodecRepeatIframe() {
      return native_enableMediacodecRepeatIframe(this.nativeRef);
    }

    public static native boolean native_enableMediaservedMemoryReduce(
        long native_ref);
    public boolean enableMediaservedMemoryReduce() {
      return native_enableMediaservedMemoryReduce(this.nativeRef);
    }

    public static native boolean native_enableThreadDecode(
        long native_ref);
    public boolean enableThreadDecode() {
      return native_enableThreadDecode(this.nativeRef);
    }

    public static native void native_setEnableThreadDecode(
        long native_ref, boolean enableThreadDecode);
    public void setEnableThreadDecode(boolean enableThreadDecode) {
      native_setEnableThreadDecode(this.nativeRef, enableThreadDecode);
    }

    public static native int native_maxDecodingCount(
        long native_ref);
    public int maxDecodingCount() {
      return native_maxDecodingCount(this.nativeRef);
    }

    public static native int native_maxDecodingPixel(
        long native_ref);
    public int maxDecodingPixel() {
      return native_maxDecodingPixel(this.nativeRef);
    }

    public static native int native_mcbbErrorCode(
        long native_ref);
    public int mcbbErrorCode() {
      return native_mcbbErrorCode(this.nativeRef);
    }

    public static native int native_mcsErrorCode(
        long native_ref);
    public int mcsErrorCode() {
      return native_mcsErrorCode(this.nativeRef);
    }

    /**
     * Returns a Java wrapper of type PrivateMediaCodecDecoderFrameCheckStats, built by the native
     * call.
     */
    public static native PrivateMediaCodecDecoderFrameCheckStats native_mediacodecDecoderFrameCheckStats(
        long native_ref);
    public PrivateMediaCodecDecoderFrameCheckStats mediacodecDecoderFrameCheckStats() {
      return native_mediacodecDecoderFrameCheckStats(this.nativeRef);
    }

    public static native void native_setMediacodecDecoderFrameCheckStats(
        long native_ref, PrivateMediaCodecDecoderFrameCheckStats mediacodecDecoderFrameCheckStats);
    /**
     * Hands the wrapper object to native code in a single call. Pass the object whose native state
     * should be stored with this decoder's stats.
     */
    public void setMediacodecDecoderFrameCheckStats(PrivateMediaCodecDecoderFrameCheckStats mediacodecDecoderFrameCheckStats) {
      native_setMediacodecDecoderFrameCheckStats(this.nativeRef, mediacodecDecoderFrameCheckStats);
    }

    public static native String native_module(
        long native_ref);
    public String module() {
      return native_module(this.nativeRef);
    }

    /**
     * Read-only integer, returned as the native side holds it.
     */
    public static native int native_averageIdrInterval(
        long native_ref);
    public int averageIdrInterval() {
      return native_averageIdrInterval(this.nativeRef);
    }

    public static native int native_dqInputBufferCount(
        long native_ref);
    public int dqInputBufferCount() {
      return native_dqInputBufferCount(this.nativeRef);
    }

    public static native void native_setDqInputBufferCount(
        long native_ref, int dqInputBufferCount);
    public void setDqInputBufferCount(int dqInputBufferCount) {
      native_setDqInputBufferCount(this.nativeRef, dqInputBufferCount);
    }

    public static native int native_decoderReusedTimes(
        long native_ref);
    public int decoderReusedTimes() {
      return native_decoderReusedTimes(this.nativeRef);
    }

    public static native int native_width(
        long native_ref);
    public int width() {
      return native_width(this.nativeRef);
    }

    public static native boolean native_isNetworkStream(
        long native_ref);
    public boolean isNetworkStream() {
      return native_isNetworkStream(this.nativeRef);
    }

    public static native void native_setIsNetworkStream(
        long native_ref, boolean isNetworkStream);
    public void setIsNetworkStream(boolean isNetworkStream) {
      native_setIsNetworkStream(this.nativeRef, isNetworkStream);
    }

    public static native PrivateNetworkStreamStats native_networkStreamStats(
        long native_ref);
    /**
     * Nested network stats object, returned through the native call in the same way as
     * mediacodecDecoderFrameCheckStats().
     */
    public PrivateNetworkStreamStats networkStreamStats() {
      return native_networkStreamStats(this.nativeRef);
    }

    public static native void native_setNetworkStreamStats(
        long native_ref, PrivateNetworkStreamStats networkStreamStats);
    /**
     * The isNetworkStream flag and this nested stats object are set independently. Setting one
     * does not update the other.
     */
    public void setNetworkStreamStats(PrivateNetworkStreamStats networkStreamStats) {
      native_setNetworkStreamStats(this.nativeRef, networkStreamStats);
    }

    @Override
    public PrivateDecoderStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native PrivateDecoderStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    public void clear() {
      native_clear(this.nativeRef);
    }
  }

  /**
   * Frame-check stats for a MediaCodec decoder: input and output pts as strings, plus a lost-frame
   * flag.
   */
  static final class PrivateMediaCodecDecoderFrameCheckStats extends ModelBase {
    public long nativeRef;

    public PrivateMediaCodecDecoderFrameCheckStats(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public PrivateMediaCodecDecoderFrameCheckStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();
    public static native void native_destroy(long native_ref);

    /**
     * Pts values are exchanged as String, not as numbers. Any parsing or formatting happens
     * outside this class.
     */
    public static native String native_inputPts(
        long native_ref);
    public String inputPts() {
      return native_inputPts(this.nativeRef);
    }

    public static native void native_setInputPts(
        long native_ref, String inputPts);
    /**
     * Stores the given String in the native object. Java keeps no copy of it.
     */
    public void setInputPts(String inputPts) {
      native_setInputPts(this.nativeRef, inputPts);
    }

    public static native String native_outputPts(
        long native_ref);
    public String outputPts() {
      return native_outputPts(this.nativeRef);
    }

    public static native void native_setOutputPts(
        long native_ref, String outputPts);
    public void setOutputPts(String outputPts) {
      native_setOutputPts(this.nativeRef, outputPts);
    }

    public static native boolean native_lostFrame(
        long native_ref);
    public boolean lostFrame() {
      return native_lostFrame(this.nativeRef);
    }

    public static native void native_setLostFrame(
        long native_ref, boolean lostFrame);
    /**
     * The flag is set independently of the pts strings. Setting it does not change inputPts or
     * outputPts.
     */
    public void setLostFrame(boolean lostFrame) {
      native_setLostFrame(this.nativeRef, lostFrame);
    }

    @Override
    public PrivateMediaCodecDecoderFrameCheckStats clone() {
      return native_clone(this.nativeRef);
    }

    public static native PrivateMediaCodecDecoderFrameCheckStats native_clone(long native_ref);

    public static native void native_clear(
        long native_ref);
    public void clear() {
      native_clear(this.nativeRef);
    }
  }
}
