/*
 * Defines Java wrappers whose settings live in native objects. Each instance holds only a native
 * handle in nativeRef. Each accessor passes that handle and its argument to a static JNI method,
 * which reads or writes the native object. AdaptiveX264Config can create its own native object
 * with native_create. Both classes can also wrap an existing handle through their long
 * constructor, and each constructor registers the handle with NativeObjectManager right after
 * storing it. ExportOptions holds export settings such as encoder choice, bitrate, resolution,
 * frame rate, file paths and metadata, and it can serialize itself through toByteArray.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.InvalidModelDataException;

/**
 * EditorSdk的Java侧定义. 全部设计为final的.
 **/
public interface EditorSdk2 {
  /**
   * Wraps a native object that holds an extra x264 parameter string and an inter threshold. The
   * Java side offers setters for both but no getters, so their current values are not visible from
   * this class.
   */
  static final class AdaptiveX264Config extends com.kwai.video.editorsdk2.model.ModelBase {
    /**
     * Creates a new native object instead of wrapping one. native_create is an instance method,
     * unlike the static natives below, so it can only run here after super() has returned.
     */
    public AdaptiveX264Config() {
      super();
      // nativeRef is stored before registration, so NativeObjectManager receives the same handle
      // that every later accessor passes as selfPtr.
      nativeRef = native_create();
      com.kwai.video.editorsdk2.model.NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Resets the native object's contents through the handle. nativeRef itself is not changed, so
     * later setters still target the same native object.
     */
    public void clear() {
      native_clear(nativeRef);
    }

    /**
     * The string goes to native code unchanged. This method does no Java-side null or format
     * check.
     */
    public void setExtraX264Params(String value) {
      native_setExtraX264Params(nativeRef, value);
    }

    /**
     * Any double, including negative values or NaN, is passed straight through. Range handling is
     * left to the native setter.
     */
    public void setInterThreshold(double value) {
      native_setInterThreshold(nativeRef, value);
    }

    /**
     * Does not use Object.clone field copying. The whole result, wrapper included, is built by
     * native_clone from this handle, so nothing in this Java object is copied directly.
     */
    @Override
    public AdaptiveX264Config clone() {
      return native_clone(nativeRef);
    }

    /** 在需要通过指针获取的情况下会使用 */
    public AdaptiveX264Config(final long ref) {
      // Wraps a handle that already exists instead of allocating one. If two wrappers are built
      // from the same ref, they share one native object, and a setter on either is seen by both.
      nativeRef = ref;
      com.kwai.video.editorsdk2.model.NativeObjectManager.register(this, ref);
    }

    /**
     * Returns the handle of the newly created native object, which the no-argument constructor
     * stores in nativeRef.
     */
    public final native long native_create();
    /**
     * Static and keyed only by the handle, so it can be called with just the stored long and
     * without the wrapper instance.
     */
    public static native void native_destroy(final long selfPtr);
    public static native void native_clear(final long selfPtr);
    /**
     * Returns a complete Java wrapper built on the native side, not just a raw handle.
     */
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.AdaptiveX264Config native_clone(final long selfPtr);
    /**
     * Handle to the native object. It is assigned by whichever constructor runs and is passed as
     * selfPtr on every native call.
     */
    public long nativeRef;
    public static native void native_setExtraX264Params(final long selfPtr, final String value);
    /**
     * Carries the threshold as a double, so a Java double keeps its full precision across the JNI
     * boundary.
     */
    public static native void native_setInterThreshold(final long selfPtr, final double value);
  }


  /** 导出选项 */
  static final class ExportOptions extends com.kwai.video.editorsdk2.model.ModelBase {
    /** specfied the output format */
    public void setOutputFormat(int value) {
      // Format codes are plain ints. Which values are accepted is decided only in native code,
      // because no Java-side validation happens here.
      native_setOutputFormat(nativeRef, value);
    }

    /** disable fast start moov for mp4 format */
    public void setNoFastStart(boolean value) {
      native_setNoFastStart(nativeRef, value);
    }

    /**
     * The quality value is an int passed through without a range check in Java.
     */
    public void setSingleImageQuality(int value) {
      native_setSingleImageQuality(nativeRef, value);
    }

    /** 指定x264编码参数 */
    public void setX264Params(String value) {
      // Stored in the native object. x264Params below reads it back from there, so a round trip
      // reflects the native copy and not a Java field.
      native_setX264Params(nativeRef, value);
    }

    /** 指定x264编码参数 */
    public String x264Params() {
      // Because the value is read from the native object, it also reflects changes made through
      // any other wrapper that shares this handle.
      return native_x264Params(nativeRef);
    }

    /** 指定x264编码预设(see x264 --help) */
    public void setX264Preset(String value) {
      // Forwarded as a string. Whether it names a valid preset is not checked on the Java side.
      native_setX264Preset(nativeRef, value);
    }

    public String x264Preset() {
      // Reads the preset back from native storage on each call. Nothing is cached on the Java
      // side.
      return native_x264Preset(nativeRef);
    }

    /** 指定视频码率 */
    public void setVideoBitrate(long value) {
      // Takes a long. The value is passed unchanged, with no unit conversion on the Java side.
      native_setVideoBitrate(nativeRef, value);
    }

    public long videoBitrate() {
      // Returns the bitrate currently held natively, which is the last value set through any
      // wrapper of this handle.
      return native_videoBitrate(nativeRef);
    }

    /** 导出分辨率 */
    public void setWidth(int value) {
      // Width and height are sent by two separate calls, so a caller sets both to describe a full
      // output size.
      native_setWidth(nativeRef, value);
    }
    public void setHeight(int value) {
      native_setHeight(nativeRef, value);
    }

    /**
     * Reads the width back from the native object, not from the argument last given to setWidth.
     */
    public int width() {
      return native_width(nativeRef);
    }

    /**
     * Group-of-pictures size as an int. Zero or negative values are passed through like any other
     * int.
     */
    public void setVideoGopSize(int value) {
      native_setVideoGopSize(nativeRef, value);
    }

    public int videoGopSize() {
      return native_videoGopSize(nativeRef);
    }

    /** 视频编码器选择 */
    public void setVideoEncoderType(int value) {
      // Encoder choice is an int code. Its meaning is defined outside this class.
      native_setVideoEncoderType(nativeRef, value);
    }

    public int videoEncoderType() {
      return native_videoEncoderType(nativeRef);
    }

    /** 视频帧率 */
    public void setVideoFrameRate(Rational value) {
      // Sends a Rational object, not two ints, so native code reads the numerator and denominator
      // from the Java object it receives.
      native_setVideoFrameRate(nativeRef, value);
    }

    public Rational videoFrameRate() {
      // The Rational returned is built by native code from the stored frame rate.
      return native_videoFrameRate(nativeRef);
    }

    /**
     * Mode code as an int, forwarded with no Java-side mapping.
     */
    public void setFrameRateMode(int value) {
      native_setFrameRateMode(nativeRef, value);
    }

    /** 导出 HEVC 时使用的 profile */
    public void setHevcProfile(int value) {
      // Profile selection is an int code handed straight to native code.
      native_setHevcProfile(nativeRef, value);
    }

    public void setForceExportHdr(boolean value) {
      native_setForceExportHdr(nativeRef, value);
    }

    /**
     * The pending-count limit is an int passed through without a bounds check.
     */
    public void setMediaCodecEncoderMaxPendingCount(int value) {
      native_setMediaCodecEncoderMaxPendingCount(nativeRef, value);
    }

    /**
     * A boolean flag stored on the native object. This class does not read it back.
     */
    public void setIsImport(boolean value) {
      native_setIsImport(nativeRef, value);
    }

    public void setTemporaryFilesDirectory(String value) {
      // The directory path is passed as a string. This method does not check whether the directory
      // exists.
      native_setTemporaryFilesDirectory(nativeRef, value);
    }

    public String temporaryFilesDirectory() {
      // Returns the directory string currently stored in the native object.
      return native_temporaryFilesDirectory(nativeRef);
    }

    public void setLowDiskRemainSize(long value) {
      // A long size threshold, forwarded unchanged.
      native_setLowDiskRemainSize(nativeRef, value);
    }

    public void setInsertFrameStep(int value) {
      // The step is an int forwarded unchanged. Its paired type is set separately through
      // setInsetFrameType.
      native_setInsertFrameStep(nativeRef, value);
    }

    /** 设置hidden user info */
    public void setHiddenUserInfo(byte[] value) {
      // Sends the raw byte array to native code. This class has no matching getter.
      native_setHiddenUserInfo(nativeRef, value);
    }

    /** 设置导出的插帧类型 */
    public void setInsetFrameType(int value) {
      // An int code for the inserted-frame type, used together with the step set above.
      native_setInsetFrameType(nativeRef, value);
    }

    /** 指定导出时排除的轨，并保存到额外的地址 */
    public void setSeparateAudioTrack(boolean value) {
      // Only switches the feature on or off. The destination is set separately with
      // setSeparateAudioTrackPath.
      native_setSeparateAudioTrack(nativeRef, value);
    }

    public void setSeparateAudioTrackPath(String value) {
      // Path for the separated audio output. It is stored independently of the flag, so the two
      // can be set in either order.
      native_setSeparateAudioTrackPath(nativeRef, value);
    }

    /** 设置 HdExport */
    public void setHdExport(boolean value) {
      // A boolean switch. Its parameters are given separately as a string through
      // setHdExportParams.
      native_setHdExport(nativeRef, value);
    }

    /** 设置 setHdExportParams */
    public void setHdExportParams(String value) {
      // Parameters are a single opaque string, parsed, if at all, in native code.
      native_setHdExportParams(nativeRef, value);
    }

    /** video meta rotation */
    public void setSpecifiedVideoMetaRotation(String value) {
      // The rotation is given as a string, not a number, and is forwarded as is.
      native_setSpecifiedVideoMetaRotation(nativeRef, value);
    }

    public void setVideoType(int value) {
      // Video type is an int code. videoType below returns the value stored natively.
      native_setVideoType(nativeRef, value);
    }

    public int videoType() {
      return native_videoType(nativeRef);
    }

    public void setMp4CompletenessFailedRerunTimes(int value) {
      // Count of reruns as an int, forwarded without a Java-side limit.
      native_setMp4CompletenessFailedRerunTimes(nativeRef, value);
    }

    public void setMp4ByteStreamUploadSizeKb(int value) {
      // The name gives the unit as kilobytes. The int is passed on with no conversion to bytes.
      native_setMp4ByteStreamUploadSizeKb(nativeRef, value);
    }

    public void setMetadataLocation(String value) {
      // Location is a string stored on the native object. There is no Java getter here, although
      // native_metadataLocation exists below.
      native_setMetadataLocation(nativeRef, value);
    }

    public void setFmp4IncreasingFragStr(String value) {
      // The fragment setting is passed as one string and not split or validated in Java.
      native_setFmp4IncreasingFragStr(nativeRef, value);
    }

    public void setOpenEncodeAnalyze(boolean value) {
      // Boolean flag, forwarded directly.
      native_setOpenEncodeAnalyze(nativeRef, value);
    }

    public void setOpenUploadDecision(boolean value) {
      // Boolean flag, forwarded directly. native_openUploadDecision below reads it back.
      native_setOpenUploadDecision(nativeRef, value);
    }

    public void setForceMediacodecBaseline(boolean value) {
      // Boolean flag that only applies when the native side uses MediaCodec. This method just
      // stores it.
      native_setForceMediacodecBaseline(nativeRef, value);
    }

    public void setForceColorRange(int value) {
      // Color range is an int code. native_forceColorRange can read the stored value back.
      native_setForceColorRange(nativeRef, value);
    }

    public void setProgressCallbackFrequency(int value) {
      // Frequency is an int handed over unchanged.
      native_setProgressCallbackFrequency(nativeRef, value);
    }

    public void setMediaCodecFormatParams(ImmutableMap<String, Integer> value) {
      // getMap unwraps the ImmutableMap before the native call. A null argument therefore throws
      // NullPointerException here in Java and never reaches native code.
      native_setMediaCodecFormatParams(nativeRef, value.getMap());
    }

    /** 设置skip transcode config */

    public void setSkipTranscodeConfig(ProtoSkipTranscodeConfig value) {
      // Passes the whole config object to native code. skipTranscodeConfig below returns an object
      // produced by native code.
      native_setSkipTranscodeConfig(nativeRef, value);
    }
    
    public ProtoSkipTranscodeConfig skipTranscodeConfig() {
      // Returns the config object obtained from native code through native_skipTranscodeConfig.
      return native_skipTranscodeConfig(nativeRef);
    }
  
    /**
     * Serializes the native object's current state into a byte array produced by native code.
     * Nothing is cached, so each call reflects all earlier setter calls on this handle.
     */
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(nativeRef);
    }

    /**
     * Like AdaptiveX264Config.clone, the new wrapper and its state come entirely from
     * native_clone.
     */
    @Override
    public ExportOptions clone() {
      return native_clone(nativeRef);
    }

    /** 在需要通过指针获取的情况下会使用 */
    public ExportOptions(final long ref) {
      // This is the only constructor ExportOptions declares, so each instance wraps a handle
      // obtained elsewhere and registers it the same way AdaptiveX264Config does.
      nativeRef = ref;
      com.kwai.video.editorsdk2.model.NativeObjectManager.register(this, ref);
    }

    public final native long native_create();
    public static native void native_destroy(final long selfPtr);
    public static native void native_clear(final long selfPtr);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportOptions native_clone(final long selfPtr);
    /**
     * Handle passed as selfPtr to every native method in this class. It is set only by the
     * constructor above.
     */
    public long nativeRef;
    public static native void native_setOutputFormat(final long selfPtr, final int value);
    public static native int native_outputFormat(final long selfPtr);
    public static native void native_setNoFastStart(final long selfPtr, final boolean value);
    public static native void native_setSingleImageQuality(final long selfPtr, final int value);
    public static native void native_setX264Params(final long selfPtr, final String value);
    public static native String native_x264Params(final long selfPtr);
    public static native void native_setX264Preset(final long selfPtr, final String value);
    public static native String native_x264Preset(final long selfPtr);
    public static native void native_setVideoBitrate(final long selfPtr, final long value);
    public static native long native_videoBitrate(final long selfPtr);
    public static native void native_setAudioBitrate(final long selfPtr, final long value);
    public static native long native_audioBitrate(final long selfPtr);
    public static native void native_setAudioCutoff(final long selfPtr, final int value);
    public static native int native_audioCutoff(final long selfPtr);
    public static native void native_setWidth(final long selfPtr, final int value);
    public static native void native_setHeight(final long selfPtr, final int value);
    public static native int native_width(final long selfPtr);
    public static native int native_height(final long selfPtr);
    public static native void native_setComment(final long selfPtr, final String value);
    public static native String native_comment(final long selfPtr);
    public static native void native_setAudioChannelLayout(final long selfPtr, final long value);
    public static native long native_audioChannelLayout(final long selfPtr);
    public static native void native_setVideoGopSize(final long selfPtr, final int value);
    public static native int native_videoGopSize(final long selfPtr);
    public static native void native_setVideoEncoderType(final long selfPtr, final int value);
    public static native int native_videoEncoderType(final long selfPtr);
    /**
     * Takes the nested Rational wrapper type by its fully qualified name.
     */
    public static native void native_setVideoFrameRate(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.Rational value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.Rational native_videoFrameRate(final long selfPtr);
    public static native void native_setFrameRateMode(final long selfPtr, final int value);
    /**
     * Replaces the native ext-param map with the entries of the given Java map.
     */
    public static native void native_setExtParam(final long selfPtr, final java.util.Map<String, String> value);
    public static native java.util.Map<String, String> native_extParam(final long selfPtr);
    /**
     * The size, contains, get and put variants work on single keys of the native map without
     * copying the whole map into Java.
     */
    public static native int native_extParam_size(final long selfPtr);
    public static native boolean native_extParam_contains(final long selfPtr, final String key);
    /**
     * Returns a String, so a key with no entry can only be signalled by whatever String native
     * code returns. native_extParam_contains gives an explicit check.
     */
    public static native String native_extParam_get(final long selfPtr,final String key);
    public static native String native_extParam_put(final long selfPtr, final String key, final String value);
    public static native void native_setEnableIosVtbBitrateControl(final long selfPtr, final boolean value);
    public static native boolean native_enableIosVtbBitrateControl(final long selfPtr);
    public static native void native_setAllowAndroidExportHdr(final long selfPtr, final boolean value);
    public static native boolean native_allowAndroidExportHdr(final long selfPtr);
    public static native void native_setAndroidExportTryEnablePbo(final long selfPtr, final boolean value);
    public static native void native_setHevcProfile(final long selfPtr, final int value);
    public static native void native_setForceExportHdr(final long selfPtr, final boolean value);
    public static native boolean native_forceExportHdr(final long selfPtr);
    public static native void native_setMediaCodecEncoderMaxPendingCount(final long selfPtr, final int value);
    public static native void native_setIsImport(final long selfPtr, final boolean value);
    public static native boolean native_isImport(final long selfPtr);
    public static native void native_setDiscardVideoTrackInMediaFile(final long selfPtr, final boolean value);
    public static native boolean native_discardVideoTrackInMediaFile(final long selfPtr);
    public static native void native_setDiscardAudioTrackInMediaFile(final long selfPtr, final boolean value);
    public static native boolean native_discardAudioTrackInMediaFile(final long selfPtr);
    public static native void native_setEnableCapeHevcModel(final long selfPtr, final boolean value);
    /**
     * Takes a nested wrapper object, so native code reads its state from the Java instance passed
     * in.
     */
    public static native void native_setCapeModelParams(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportCapeModelParams value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportCapeModelParams native_capeModelParams(final long selfPtr);
    public static native void native_setTemporaryFilesDirectory(final long selfPtr, final String value);
    public static native String native_temporaryFilesDirectory(final long selfPtr);
    public static native void native_setLowDiskRemainSize(final long selfPtr, final long value);
    public static native long native_lowDiskRemainSize(final long selfPtr);
    public static native void native_setExportResModifyInfo(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportResModifyInfo value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportResModifyInfo native_exportResModifyInfo(final long selfPtr);
    public static native void native_setInsertFrameStep(final long selfPtr, final int value);
    public static native int native_insertFrameStep(final long selfPtr);
    /**
     * Raw bytes are passed as a Java array. This class declares no matching native getter.
     */
    public static native void native_setHiddenUserInfo(final long selfPtr, final byte[] value);
    public static native void native_setInsetFrameType(final long selfPtr, final int value);
    public static native int native_insetFrameType(final long selfPtr);
    public static native void native_setAudioSampleRate(final long selfPtr, final int value);
    public static native int native_audioSampleRate(final long selfPtr);
    public static native void native_setAudioSampleFmt(final long selfPtr, final int value);
    public static native int native_audioSampleFmt(final long selfPtr);
    public static native void native_setSeparateAudioTrack(final long selfPtr, final boolean value);
    public static native void native_setSeparateAudioTrackPath(final long selfPtr, final String value);
    public static native void native_setBusinessInfo(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.BusinessInfo value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.BusinessInfo native_businessInfo(final long selfPtr);
    public static native boolean native_enableFallbackToLowResolution(final long selfPtr);
    public static native void native_setHdExport(final long selfPtr, final boolean value);
    public static native void native_setExportThreadOptLevel(final long selfPtr, final int value);
    public static native int native_exportThreadOptLevel(final long selfPtr);
    public static native void native_setEnableTvdV2(final long selfPtr, final boolean value);
    public static native void native_setDarkwatermarkEncryptInterval(final long selfPtr, final int value);
    public static native int native_darkwatermarkEncryptInterval(final long selfPtr);
    public static native void native_setDarkwatermarkStrength(final long selfPtr, final double value);
    public static native double native_darkwatermarkStrength(final long selfPtr);
    public static native void native_setDarkwatermarkId(final long selfPtr, final long value);
    public static native long native_darkwatermarkId(final long selfPtr);
    public static native void native_setExportMaxDecodeWaitTime(final long selfPtr, final int value);
    public static native int native_exportMaxDecodeWaitTime(final long selfPtr);
    public static native void native_setExport60FpsOptimizeParams(final long selfPtr, final String value);
    public static native void native_setExport60FpsOptimize(final long selfPtr, final boolean value);
    public static native void native_setDarkwatermarkEncryptAsync(final long selfPtr, final boolean value);
    public static native boolean native_darkwatermarkEncryptAsync(final long selfPtr);
    public static native void native_setDisableCgeMetal(final long selfPtr, final boolean value);
    public static native boolean native_disableCgeMetal(final long selfPtr);
    public static native void native_setDisableOptimizeParams(final long selfPtr, final boolean value);
    public static native boolean native_disableOptimizeParams(final long selfPtr);
    public static native void native_setHdExportParams(final long selfPtr, final String value);
    public static native void native_setSpecifiedVideoMetaRotation(final long selfPtr, final String value);
    public static native void native_setVideoType(final long selfPtr, final int value);
    public static native int native_videoType(final long selfPtr);
    public static native void native_setDisableExportHdr(final long selfPtr, final boolean value);
    public static native boolean native_openEncodeAnalyze(final long selfPtr);
    public static native void native_setOpenEncodeAnalyze(final long selfPtr, final boolean value);
    public static native boolean native_openUploadDecision(final long selfPtr);
    public static native void native_setOpenUploadDecision(final long selfPtr, final boolean value);
    public static native String native_metadataLocation(final long selfPtr);
    public static native void native_setMetadataLocation(final long selfPtr, final String value);
    /**
     * Takes a serialized byte array and returns a boolean. It is the native counterpart that reads
     * data in, as native_toByteArray writes it out.
     */
    public static native boolean native_parseFrom(final long selfPtr, final byte[] data);
    public static native void native_setForceMediacodecBaseline(final long selfPtr, final boolean value);
    public static native void native_setForceColorRange(final long selfPtr, final int value);
    public static native int native_forceColorRange(final long selfPtr);
    public static native void native_setProgressCallbackFrequency(final long selfPtr, final int value);
    public static native int native_progressCallbackFrequency(final long selfPtr);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportFileSizeDegradeOption native_fileSizeDegradeOption(final long selfPtr);
    public static native void native_setFileSizeDegradeOption(final long selfPtr, final com.kwai.video.editorsdk2.model.nano.EditorSdk2.ExportFileSizeDegradeOption value);
    public static native void native_setFmp4IncreasingFragStr(final long selfPtr, final String value);
    public static native void native_setEnableCheckMp4Completeness(final long selfPtr, final boolean value);
    public static native void native_setMp4CompletenessFailedRerunTimes(final long selfPtr, final int value);
    public static native void native_setEnableMp4ByteStreamUpload(final long selfPtr, final boolean value);
    public static native void native_setMp4ByteStreamUploadSizeKb(final long selfPtr, final int value);
    public static native void native_setAudioProfile(final long selfPtr, final String value);
    public static native String native_audioProfile(final long selfPtr);
    /**
     * Receives the plain Map that setMediaCodecFormatParams pulls out of an ImmutableMap.
     */
    public static native void native_setMediaCodecFormatParams(final long selfPtr, final java.util.Map<String, Integer> value);
    public static native java.util.Map<String, Integer> native_mediaCodecFormatParams(final long selfPtr);
    public static native int native_mediaCodecFormatParams_size(final long selfPtr);
    public static native boolean native_mediaCodecFormatParams_contains(final long selfPtr, final String key);
    /**
     * Returns a primitive int, so a missing key cannot come back as null. Callers can check
     * native_mediaCodecFormatParams_contains first to tell absence from a stored value.
     */
    public static native int native_mediaCodecFormatParams_get(final long selfPtr,final String key);
    /**
     * Per-key put for the native map. It returns an int and takes a primitive int value, so no
     * null entries can be stored this way.
     */
    public static native int native_mediaCodecFormatParams_put(final long selfPtr, final String key, final int value);
    public static native void native_setAigcInfo(final long selfPtr, final String value);
    public static native String native_aigcInfo(final long selfPtr);
    /**
     * Links an AdaptiveX264Config wrapper into these export options. The native code receives the
     * Java wrapper, which carries its own nativeRef.
     */
    public static native void native_setAdaptiveX264Config(final long selfPtr, final AdaptiveX264Config value);
    public static native AdaptiveX264Config native_adaptiveX264Config(final long selfPtr);
    public static native void native_setEnableAdaptiveX264Params(final long selfPtr, final boolean value);
    /**
     * Sends the skip-transcode config wrapper to native code for storage on this handle.
     */
    public static native void native_setSkipTranscodeConfig(final long selfPtr, final ProtoSkipTranscodeConfig value);
    public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.ProtoSkipTranscodeConfig native_skipTranscodeConfig(final long selfPtr);
    /**
     * Produces the serialized bytes that toByteArray returns.
     */
    public static native byte[] native_toByteArray(final long selfPtr);
  }
}
