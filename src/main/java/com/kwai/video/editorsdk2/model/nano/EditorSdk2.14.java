package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Each class here is a thin wrapper over one native object. Java keeps only the handle in
 * nativeRef, and every getter and setter calls into native code, so a read always reflects the
 * native state at the moment of the call.
 */
public interface EditorSdk2 {

  final public static class RenderRange extends ModelBase {

    /**
     * All calls go through this handle. It is registered with NativeObjectManager at construction,
     * so it must keep pointing at the handle that was registered.
     */
    public long nativeRef;

    public RenderRange() {
      // The handle must exist before it can be registered, so create comes first.
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public long assetId() {
      return native_assetId(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * No check is made here that startFrame() <= endFrame(); both values come straight from native
     * code.
     */
    public int endFrame() {
      return native_endFrame(nativeRef);
    }

    public int startFrame() {
      return native_startFrame(nativeRef);
    }

    /**
     * The copy is produced entirely by native code; this wrapper copies no Java fields of its own.
     */
    @Override
    public RenderRange clone() {
      return native_clone(nativeRef);
    }

    /**
     * Wraps a handle that already exists instead of creating one, and registers this wrapper for
     * it. Every native_clone result is built this way on the native side.
     */
    public RenderRange(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native long native_assetId(long ref);
    public static native void native_clear(long ref);
    public static native RenderRange native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native int native_endFrame(long ref);
    public static native int native_startFrame(long ref);
    /**
     * Unlike the static natives, this one is an instance method, so the native side also receives
     * the Java object being constructed.
     */
    public final native long native_create();
  }

  final public static class SoLibraryReadyStatusMap extends ModelBase {

    public long nativeRef;

    public SoLibraryReadyStatusMap() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public void setSoLibraryReadyStatusMap(ImmutableMap<String, Integer> map) {
      // A null map throws NullPointerException here, before native code is reached.
      native_setSoLibraryReadyStatusMap(nativeRef, map.getMap());
    }

    public ImmutableMap<String, Integer> soLibraryReadyStatusMap() {
      // Builds a new ImmutableMap around the map that native code returns, on every call.
      return new ImmutableMap<>(native_soLibraryReadyStatusMap(nativeRef));
    }

    public boolean soLibraryReadyStatusMapContains(String key) {
      return native_soLibraryReadyStatusMap_contains(nativeRef, key);
    }

    /**
     * An int cannot signal a missing key. Call soLibraryReadyStatusMapContains first when the key
     * may be absent.
     */
    public int soLibraryReadyStatusMapGet(String key) {
      return native_soLibraryReadyStatusMap_get(nativeRef, key);
    }

    @Override
    public SoLibraryReadyStatusMap clone() {
      return native_clone(nativeRef);
    }

    public SoLibraryReadyStatusMap(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native SoLibraryReadyStatusMap native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native void native_setSoLibraryReadyStatusMap(long ref, Map<String, Integer> value);
    public static native Map<String, Integer> native_soLibraryReadyStatusMap(long ref);
    public static native boolean native_soLibraryReadyStatusMap_contains(long ref, String key);
    public static native int native_soLibraryReadyStatusMap_get(long ref, String key);
    public final native long native_create();
  }

  final public static class FastSeekOption extends ModelBase {

    public long nativeRef;

    public FastSeekOption() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    @Override
    public FastSeekOption clone() {
      return native_clone(nativeRef);
    }

    public FastSeekOption(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native FastSeekOption native_clone(long ref);
    public static native void native_destroy(long ref);
    public final native long native_create();
  }

  final public static class PrivateProjectThumbnailOptions extends ModelBase {

    public long nativeRef;

    public PrivateProjectThumbnailOptions() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public boolean ignoreAeEffects() {
      return native_ignoreAeEffects(nativeRef);
    }

    public void setIgnoreAeEffects(boolean value) {
      native_setIgnoreAeEffects(nativeRef, value);
    }

    @Override
    public PrivateProjectThumbnailOptions clone() {
      return native_clone(nativeRef);
    }

    public PrivateProjectThumbnailOptions(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native PrivateProjectThumbnailOptions native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native boolean native_ignoreAeEffects(long ref);
    public static native void native_setIgnoreAeEffects(long ref, boolean value);
    public final native long native_create();
  }

  /**
   * The computed* values can only be read from here; no setter for them exists in this class.
   */
  final public static class VideoEditorProjectPrivate extends ModelBase {

    public long nativeRef;

    public VideoEditorProjectPrivate() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public double computedDuration() {
      return native_computedDuration(nativeRef);
    }

    public double computedFps() {
      return native_computedFps(nativeRef);
    }

    public int computedHeight() {
      return native_computedHeight(nativeRef);
    }

    public int computedWidth() {
      return native_computedWidth(nativeRef);
    }

    public double displayDuration() {
      return native_displayDuration(nativeRef);
    }

    /**
     * Writes displayDuration only. computedDuration is a separate value and is not changed by this
     * call.
     */
    public void setDisplayDuration(double value) {
      native_setDisplayDuration(nativeRef, value);
    }

    /**
     * This flag can be written but not read back through this class.
     */
    public void setIsSparkMv(boolean value) {
      native_setIsSparkMv(nativeRef, value);
    }

    @Override
    public VideoEditorProjectPrivate clone() {
      return native_clone(nativeRef);
    }

    public VideoEditorProjectPrivate(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native VideoEditorProjectPrivate native_clone(long ref);
    public static native double native_computedDuration(long ref);
    public static native double native_computedFps(long ref);
    public static native int native_computedHeight(long ref);
    public static native int native_computedWidth(long ref);
    public static native void native_destroy(long ref);
    public static native double native_displayDuration(long ref);
    public static native void native_setDisplayDuration(long ref, double value);
    public static native void native_setIsSparkMv(long ref, boolean value);
    public final native long native_create();
  }

  final public static class Mp4OverWriteDataInfo extends ModelBase {

    public long nativeRef;

    public Mp4OverWriteDataInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * Held as long so offsets past 2,147,483,647 bytes (2 GiB - 1) can be represented.
     */
    public long offset() {
      return native_offset(nativeRef);
    }

    /**
     * Returns whatever array native code supplies; the wrapper keeps no copy of the bytes.
     */
    public byte[] overWriteData() {
      return native_overWriteData(nativeRef);
    }

    @Override
    public Mp4OverWriteDataInfo clone() {
      return native_clone(nativeRef);
    }

    public Mp4OverWriteDataInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native Mp4OverWriteDataInfo native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native long native_offset(long ref);
    public static native byte[] native_overWriteData(long ref);
    public final native long native_create();
  }

  final public static class EncodedByteStreamInfo extends ModelBase {

    public long nativeRef;

    public EncodedByteStreamInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Held as long so lengths past 2 GiB can be represented.
     */
    public long byteLength() {
      return native_byteLength(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public double encodedDuration() {
      return native_encodedDuration(nativeRef);
    }

    @Override
    public EncodedByteStreamInfo clone() {
      return native_clone(nativeRef);
    }

    public EncodedByteStreamInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native long native_byteLength(long ref);
    public static native void native_clear(long ref);
    public static native EncodedByteStreamInfo native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native double native_encodedDuration(long ref);
    public final native long native_create();
  }

  final public static class EncodedSegmentInfo extends ModelBase {

    public long nativeRef;

    public EncodedSegmentInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public double audioDuration() {
      return native_audioDuration(nativeRef);
    }

    public long byteLength() {
      return native_byteLength(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * Returned as long, so a 32-bit checksum such as 0xFFFFFFFF reads as 4294967295 instead of -1,
     * as it would in an int.
     */
    public long crc32() {
      return native_crc32(nativeRef);
    }

    public int deletedFragSize() {
      return native_deletedFragSize(nativeRef);
    }

    public boolean endOfGop() {
      return native_endOfGop(nativeRef);
    }

    public boolean fragEveryFrame() {
      return native_fragEveryFrame(nativeRef);
    }

    public int fragId() {
      return native_fragId(nativeRef);
    }

    public int gopFragIndex() {
      return native_gopFragIndex(nativeRef);
    }

    public int gopFragNum() {
      return native_gopFragNum(nativeRef);
    }

    public int gopId() {
      return native_gopId(nativeRef);
    }

    public boolean isKeyFrag() {
      return native_isKeyFrag(nativeRef);
    }

    public boolean isVideoSegment() {
      return native_isVideoSegment(nativeRef);
    }

    public boolean isWholeFileSegment() {
      return native_isWholeFileSegment(nativeRef);
    }

    public boolean refrag() {
      return native_refrag(nativeRef);
    }

    public double segmentDuration() {
      return native_segmentDuration(nativeRef);
    }

    /**
     * Held as long for the same reason as byteLength; startByte plus byteLength gives the end
     * offset of the segment.
     */
    public long startByte() {
      return native_startByte(nativeRef);
    }

    public double videoDuration() {
      return native_videoDuration(nativeRef);
    }

    @Override
    public EncodedSegmentInfo clone() {
      return native_clone(nativeRef);
    }

    public EncodedSegmentInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native double native_audioDuration(long ref);
    public static native long native_byteLength(long ref);
    public static native void native_clear(long ref);
    public static native EncodedSegmentInfo native_clone(long ref);
    public static native long native_crc32(long ref);
    public static native int native_deletedFragSize(long ref);
    public static native void native_destroy(long ref);
    public static native boolean native_endOfGop(long ref);
    public static native boolean native_fragEveryFrame(long ref);
    public static native int native_fragId(long ref);
    public static native int native_gopFragIndex(long ref);
    public static native int native_gopFragNum(long ref);
    public static native int native_gopId(long ref);
    public static native boolean native_isKeyFrag(long ref);
    public static native boolean native_isVideoSegment(long ref);
    public static native boolean native_isWholeFileSegment(long ref);
    public static native boolean native_refrag(long ref);
    public static native double native_segmentDuration(long ref);
    public static native long native_startByte(long ref);
    public static native double native_videoDuration(long ref);
    public final native long native_create();
  }

  /**
   * Pairs a numeric code with a message string. Both are read-only from Java.
   */
  final public static class StuckInfo extends ModelBase {

    public long nativeRef;

    public StuckInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public int code() {
      return native_code(nativeRef);
    }

    public String message() {
      return native_message(nativeRef);
    }

    @Override
    public StuckInfo clone() {
      return native_clone(nativeRef);
    }

    public StuckInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native StuckInfo native_clone(long ref);
    public static native int native_code(long ref);
    public static native void native_destroy(long ref);
    public static native String native_message(long ref);
    public final native long native_create();
  }

  /**
   * All three values can be both read and written, so Java code can change them on an instance
   * obtained from an ExportEvent.
   */
  final public static class EncodeLowDiskOptCallback extends ModelBase {

    public long nativeRef;

    public EncodeLowDiskOptCallback() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public boolean isTurnMp4WholeUpload() {
      return native_isTurnMp4WholeUpload(nativeRef);
    }

    public int lowDiskEncodeDownGrade() {
      return native_lowDiskEncodeDownGrade(nativeRef);
    }

    public void setIsTurnMp4WholeUpload(boolean value) {
      native_setIsTurnMp4WholeUpload(nativeRef, value);
    }

    public void setLowDiskEncodeDownGrade(int value) {
      native_setLowDiskEncodeDownGrade(nativeRef, value);
    }

    public void setSkipTranscodeNoCopy(boolean value) {
      native_setSkipTranscodeNoCopy(nativeRef, value);
    }

    public boolean skipTranscodeNoCopy() {
      return native_skipTranscodeNoCopy(nativeRef);
    }

    @Override
    public EncodeLowDiskOptCallback clone() {
      return native_clone(nativeRef);
    }

    public EncodeLowDiskOptCallback(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native EncodeLowDiskOptCallback native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native boolean native_isTurnMp4WholeUpload(long ref);
    public static native int native_lowDiskEncodeDownGrade(long ref);
    public static native void native_setIsTurnMp4WholeUpload(long ref, boolean value);
    public static native void native_setLowDiskEncodeDownGrade(long ref, int value);
    public static native void native_setSkipTranscodeNoCopy(long ref, boolean value);
    public static native boolean native_skipTranscodeNoCopy(long ref);
    public final native long native_create();
  }

  /**
   * Carries export state. Most fields can only be read, but sizes, runFlag, the input length and
   * the skip-transcode fields can also be set from Java.
   */
  final public static class ExportEvent extends ModelBase {

    public long nativeRef;

    public ExportEvent() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Nested values come back as wrapper objects built by native code, each registered through its
     * handle constructor.
     */
    public EncodedByteStreamInfo byteStreamInfo() {
      return native_byteStreamInfo(nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public EncodeLowDiskOptCallback encodeLowDiskOptCallback() {
      return native_encodeLowDiskOptCallback(nativeRef);
    }

    public int eventType() {
      return native_eventType(nativeRef);
    }

    public int exportHeight() {
      return native_exportHeight(nativeRef);
    }

    public int exportWidth() {
      return native_exportWidth(nativeRef);
    }

    public long inputTotalFileLength() {
      return native_inputTotalFileLength(nativeRef);
    }

    /**
     * No setter exists for this flag in this class; it is separate from the skipTranscode* values
     * set below.
     */
    public boolean isTranscodeSkipped() {
      return native_isTranscodeSkipped(nativeRef);
    }

    /**
     * A plain int handed over from native code; this wrapper neither opens nor closes it.
     */
    public int linuxFileDescriptor() {
      return native_linuxFileDescriptor(nativeRef);
    }

    public String mp4FilePath() {
      return native_mp4FilePath(nativeRef);
    }

    public Mp4OverWriteDataInfo mp4OverWriteDataInfo() {
      return native_mp4OverWriteDataInfo(nativeRef);
    }

    public double percent() {
      return native_percent(nativeRef);
    }

    public ExportPipelineTempFilesState pipelineTempFilesState() {
      return native_pipelineTempFilesState(nativeRef);
    }

    public double psnr() {
      return native_psnr(nativeRef);
    }

    public ImmutableArray<RenderRange> renderRanges() {
      // Native code returns an ArrayList, and it is wrapped with the element class. A new
      // ImmutableArray is built on every call.
      return new ImmutableArray<>(native_renderRanges(nativeRef), RenderRange.class);
    }

    public int runFlag() {
      return native_runFlag(nativeRef);
    }

    public EncodedSegmentInfo segmentInfo() {
      return native_segmentInfo(nativeRef);
    }

    public void setEncodeLowDiskOptCallback(EncodeLowDiskOptCallback callback) {
      // Passes the callback object itself, not its nativeRef, so native code reads the handle from
      // the object.
      native_setEncodeLowDiskOptCallback(nativeRef, callback);
    }

    public void setExportHeight(int value) {
      native_setExportHeight(nativeRef, value);
    }

    public void setExportWidth(int value) {
      native_setExportWidth(nativeRef, value);
    }

    public void setInputTotalFileLength(long value) {
      native_setInputTotalFileLength(nativeRef, value);
    }

    /**
     * Shares its value with runFlag(); a later read returns what was last set, unless native code
     * changes it in between.
     */
    public void setRunFlag(int value) {
      native_setRunFlag(nativeRef, value);
    }

    public void setSkipTranscodeReason(int value) {
      native_setSkipTranscodeReason(nativeRef, value);
    }

    public void setSkipTranscodeReasonMsg(String value) {
      native_setSkipTranscodeReasonMsg(nativeRef, value);
    }

    public void setSkipTranscodeResult(int value) {
      native_setSkipTranscodeResult(nativeRef, value);
    }

    public int skipTranscodeReason() {
      return native_skipTranscodeReason(nativeRef);
    }

    public String skipTranscodeReasonMsg() {
      return native_skipTranscodeReasonMsg(nativeRef);
    }

    public int skipTranscodeResult() {
      return native_skipTranscodeResult(nativeRef);
    }

    public double videoPlaybackSec() {
      return native_videoPlaybackSec(nativeRef);
    }

    @Override
    public ExportEvent clone() {
      return native_clone(nativeRef);
    }

    public ExportEvent(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native EncodedByteStreamInfo native_byteStreamInfo(long ref);
    public static native void native_clear(long ref);
    public static native ExportEvent native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native EncodeLowDiskOptCallback native_encodeLowDiskOptCallback(long ref);
    public static native int native_eventType(long ref);
    public static native int native_exportHeight(long ref);
    public static native int native_exportWidth(long ref);
    public static native long native_inputTotalFileLength(long ref);
    public static native boolean native_isTranscodeSkipped(long ref);
    public static native int native_linuxFileDescriptor(long ref);
    public static native String native_mp4FilePath(long ref);
    public static native Mp4OverWriteDataInfo native_mp4OverWriteDataInfo(long ref);
    public static native double native_percent(long ref);
    public static native ExportPipelineTempFilesState native_pipelineTempFilesState(long ref);
    public static native double native_psnr(long ref);
    public static native ArrayList<RenderRange> native_renderRanges(long ref);
    public static native int native_runFlag(long ref);
    public static native EncodedSegmentInfo native_segmentInfo(long ref);
    public static native void native_setEncodeLowDiskOptCallback(long ref, EncodeLowDiskOptCallback value);
    public static native void native_setExportHeight(long ref, int value);
    public static native void native_setExportWidth(long ref, int value);
    public static native void native_setInputTotalFileLength(long ref, long value);
    public static native void native_setRunFlag(long ref, int value);
    public static native void native_setSkipTranscodeReason(long ref, int value);
    public static native void native_setSkipTranscodeReasonMsg(long ref, String value);
    public static native void native_setSkipTranscodeResult(long ref, int value);
    public static native int native_skipTranscodeReason(long ref);
    public static native String native_skipTranscodeReasonMsg(long ref);
    public static native int native_skipTranscodeResult(long ref);
    public static native double native_videoPlaybackSec(long ref);
    public final native long native_create();
  }

  /**
   * Reports which temporary export files and segments were found.
   */
  final public static class ExportPipelineTempFilesState extends ModelBase {

    public long nativeRef;

    public ExportPipelineTempFilesState() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public ImmutableArray<EncodedSegmentInfo> existSegmentsInfo() {
      // Fetches the full segment list from native code on each call. Use the size and index
      // accessors to read single items.
      return new ImmutableArray<>(native_existSegmentsInfo(nativeRef), EncodedSegmentInfo.class);
    }

    /**
     * Valid indexes for existSegmentsInfo(int) run from 0 to this value minus 1; for example, a
     * size of 3 allows indexes 0, 1 and 2.
     */
    public int existSegmentsInfoSize() {
      return native_existSegmentsInfo_size(nativeRef);
    }

    public boolean exportFileFound() {
      return native_exportFileFound(nativeRef);
    }

    public boolean exportFileValid() {
      return native_exportFileValid(nativeRef);
    }

    public boolean preprocessedAudioFound() {
      return native_preprocessedAudioFound(nativeRef);
    }

    public boolean preprocessedExportInfoFound() {
      return native_preprocessedExportInfoFound(nativeRef);
    }

    @Override
    public ExportPipelineTempFilesState clone() {
      return native_clone(nativeRef);
    }

    /**
     * Fetches one item from native code without building the whole list.
     */
    public EncodedSegmentInfo existSegmentsInfo(int index) {
      return native_existSegmentsInfo_getItem(nativeRef, index);
    }

    public ExportPipelineTempFilesState(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native ExportPipelineTempFilesState native_clone(long ref);
    public static native void native_destroy(long ref);
    public static native ArrayList<EncodedSegmentInfo> native_existSegmentsInfo(long ref);
    /**
     * The index is passed to native code unchanged; no range check is done on the Java side.
     */
    public static native EncodedSegmentInfo native_existSegmentsInfo_getItem(long ref, int index);
    public static native int native_existSegmentsInfo_size(long ref);
    public static native boolean native_exportFileFound(long ref);
    public static native boolean native_exportFileValid(long ref);
    public static native boolean native_preprocessedAudioFound(long ref);
    public static native boolean native_preprocessedExportInfoFound(long ref);
    public final native long native_create();
  }
}
