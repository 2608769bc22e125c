package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.InvalidModelDataException;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Container only: each nested class wraps one native object through the long handle nativeRef.
 * Classes declared inside an interface are implicitly public and static.
 */
public interface EditorSdk2 {

/**
 * Java view of a native upload-decision record. The scalar fields can only be read here. frameNum
 * is the one field Java can change, whole or per item.
 */
public static final class UploadDecisionParams extends ModelBase
{
    public UploadDecisionParams() {
        // native_create is an instance method and runs before nativeRef is assigned. Its result is
        // stored first and that same value is then registered, so the registered handle and the
        // field always match.
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public UploadDecisionParams clone() {
        // The copy is made on the native side. The result wraps whatever handle native_clone hands
        // back, not this object's nativeRef.
        return EditorSdk2.UploadDecisionParams.native_clone(nativeRef);
    }
    public void clear() {
        // Works on the native object in place. nativeRef and the registration stay as they were.
        EditorSdk2.UploadDecisionParams.native_clear(nativeRef);
    }
    public int encodeType() {
        return EditorSdk2.UploadDecisionParams.native_encodeType(nativeRef);
    }

    public double duration() {
        return EditorSdk2.UploadDecisionParams.native_duration(nativeRef);
    }

    public double totalSize() {
        return EditorSdk2.UploadDecisionParams.native_totalSize(nativeRef);
    }

    public ImmutableArray<Long> frameNum() {
        // Every call asks native code for the current list and wraps it in a new ImmutableArray
        // typed as Long. Keep the reference only as long as a snapshot of that moment is wanted.
        return new ImmutableArray<>(EditorSdk2.UploadDecisionParams.native_frameNum(nativeRef), Long.class);
    }

    public int frameNumSize() {
        return EditorSdk2.UploadDecisionParams.native_frameNum_size(nativeRef);
    }

    /**
     * The native method returns a primitive long, so the boxed result is never null. Index bounds
     * are enforced only by native code.
     */
    public Long frameNum(int index) {
        return EditorSdk2.UploadDecisionParams.native_frameNum_getItem(nativeRef, index);
    }

    /**
     * Writes one element in place. Use setFrameNum to change the list length.
     */
    public void frameNumSetItem(int index, long item) {
        native_frameNum_setItem(nativeRef, index, item);
    }

    public double segmentDuration() {
        return EditorSdk2.UploadDecisionParams.native_segmentDuration(nativeRef);
    }

    public double encodeTime() {
        return EditorSdk2.UploadDecisionParams.native_encodeTime(nativeRef);
    }

    public void setFrameNum(Long[] vars) {
        // The array is copied into a new ArrayList because the native method takes an ArrayList
        // and Arrays.asList returns only a fixed-size view. A null array throws
        // NullPointerException before native code is reached.
        EditorSdk2.UploadDecisionParams.native_setFrameNum(nativeRef, new ArrayList<Long>(Arrays.asList(vars)));
    }
    public void setFrameNum(ImmutableArray<Long> vars) {
        // Passes the list the ImmutableArray exposes. A null argument throws NullPointerException
        // here.
        EditorSdk2.UploadDecisionParams.native_setFrameNum(nativeRef, vars.getArrayList());
    }
    /**
     * Adopts an existing native handle instead of creating one. nR must already refer to a live
     * native object of this type. It is registered exactly as a freshly created handle is.
     */
    public UploadDecisionParams(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    /**
     * Every accessor forwards this value. Reassigning it points the wrapper at another native
     * object without changing what was registered for it.
     */
    public long nativeRef;
    /**
     * Unlike the other bindings this one is an instance method, so it can only be called once the
     * Java object exists.
     */
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native UploadDecisionParams native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native int native_encodeType(long nativeRef);
    public static native double native_duration(long nativeRef);
    public static native double native_totalSize(long nativeRef);
    public static native long native_frameNum_getItem(long nativeRef, int index);
    public static native ArrayList<Long> native_frameNum(long nativeRef);
    public static native int native_frameNum_size(long nativeRef);
    public static native void native_frameNum_setItem(long nativeRef, int index, long value);
    public static native double native_segmentDuration(long nativeRef);
    public static native double native_encodeTime(long nativeRef);
    public static native void native_setFrameNum(long nativeRef, ArrayList<Long> value);
}
/**
 * Read-only list wrapper. Elements come out as UploadDecisionParams wrappers, and there is no
 * setter or per-item access in this class.
 */
public static final class UploadDecisionParamsArray extends ModelBase
{
    public UploadDecisionParamsArray() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public UploadDecisionParamsArray clone() {
        return EditorSdk2.UploadDecisionParamsArray.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.UploadDecisionParamsArray.native_clear(nativeRef);
    }
    public ImmutableArray<UploadDecisionParams> params() {
        // A new list of element wrappers is fetched on each call, typed with
        // UploadDecisionParams.class.
        return new ImmutableArray<>(EditorSdk2.UploadDecisionParamsArray.native_params(nativeRef), UploadDecisionParams.class);
    }

    public UploadDecisionParamsArray(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native UploadDecisionParamsArray native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native ArrayList<UploadDecisionParams> native_params(long nativeRef);
}
/**
 * Error record with type, code, message and filePath. Every field is stored natively and read back
 * through the handle.
 */
public static final class EditorSdkError extends ModelBase
{
    public EditorSdkError() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public EditorSdkError clone() {
        return EditorSdk2.EditorSdkError.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.EditorSdkError.native_clear(nativeRef);
    }
    public void setType(int var) {
        native_setType(nativeRef, var);
    }
    public int type() {
        return EditorSdk2.EditorSdkError.native_type(nativeRef);
    }

    public void setCode(int var) {
        native_setCode(nativeRef, var);
    }
    public int code() {
        return EditorSdk2.EditorSdkError.native_code(nativeRef);
    }

    public void setMessage(String var) {
        native_setMessage(nativeRef, var);
    }
    public String message() {
        return EditorSdk2.EditorSdkError.native_message(nativeRef);
    }

    public void setFilePath(String var) {
        native_setFilePath(nativeRef, var);
    }
    public String filePath() {
        return EditorSdk2.EditorSdkError.native_filePath(nativeRef);
    }

    public EditorSdkError(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native EditorSdkError native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setType(long nativeRef, int var);
    public static native int native_type(long nativeRef);
    public static native void native_setCode(long nativeRef, int var);
    public static native int native_code(long nativeRef);
    public static native void native_setMessage(long nativeRef, String var);
    public static native String native_message(long nativeRef);
    public static native void native_setFilePath(long nativeRef, String var);
    public static native String native_filePath(long nativeRef);
}
/**
 * All values are passed as strings, including ones that read like switches. setCvdCacheOn,
 * setHevcDecoderName and setKw265UsePthread have no getter here, so those values cannot be read
 * back from Java.
 */
public static final class AndroidDecoderConfig extends ModelBase
{
    public AndroidDecoderConfig() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public AndroidDecoderConfig clone() {
        return EditorSdk2.AndroidDecoderConfig.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.AndroidDecoderConfig.native_clear(nativeRef);
    }
    public void setTvdType(String var) {
        native_setTvdType(nativeRef, var);
    }
    public String tvdType() {
        return EditorSdk2.AndroidDecoderConfig.native_tvdType(nativeRef);
    }

    public void setCvdType(String var) {
        native_setCvdType(nativeRef, var);
    }
    public String cvdType() {
        return EditorSdk2.AndroidDecoderConfig.native_cvdType(nativeRef);
    }

    /**
     * Write-only from Java. No matching getter exists in this class.
     */
    public void setCvdCacheOn(String var) {
        native_setCvdCacheOn(nativeRef, var);
    }
    public void setTvdTypeHevc(String var) {
        native_setTvdTypeHevc(nativeRef, var);
    }
    public String tvdTypeHevc() {
        return EditorSdk2.AndroidDecoderConfig.native_tvdTypeHevc(nativeRef);
    }

    public void setCvdTypeHevc(String var) {
        native_setCvdTypeHevc(nativeRef, var);
    }
    public String cvdTypeHevc() {
        return EditorSdk2.AndroidDecoderConfig.native_cvdTypeHevc(nativeRef);
    }

    public void setHevcDecoderName(String var) {
        native_setHevcDecoderName(nativeRef, var);
    }
    public void setKw265UsePthread(String var) {
        native_setKw265UsePthread(nativeRef, var);
    }
    public AndroidDecoderConfig(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native AndroidDecoderConfig native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setTvdType(long nativeRef, String var);
    public static native String native_tvdType(long nativeRef);
    public static native void native_setCvdType(long nativeRef, String var);
    public static native String native_cvdType(long nativeRef);
    public static native void native_setCvdCacheOn(long nativeRef, String var);
    public static native void native_setTvdTypeHevc(long nativeRef, String var);
    public static native String native_tvdTypeHevc(long nativeRef);
    public static native void native_setCvdTypeHevc(long nativeRef, String var);
    public static native String native_cvdTypeHevc(long nativeRef);
    public static native void native_setHevcDecoderName(long nativeRef, String var);
    public static native void native_setKw265UsePthread(long nativeRef, String var);
}
/**
 * HDR switches for the Android decoder. The two support fields are plain ints whose meaning is set
 * by native code.
 */
public static final class AndroidHDRDecoderConfig extends ModelBase
{
    public AndroidHDRDecoderConfig() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public AndroidHDRDecoderConfig clone() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.AndroidHDRDecoderConfig.native_clear(nativeRef);
    }
    public void setMcsColorNeedTonemapping(boolean var) {
        native_setMcsColorNeedTonemapping(nativeRef, var);
    }
    public boolean mcsColorNeedTonemapping() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_mcsColorNeedTonemapping(nativeRef);
    }

    public void setMcsHdrSupport(int var) {
        native_setMcsHdrSupport(nativeRef, var);
    }
    public int mcsHdrSupport() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_mcsHdrSupport(nativeRef);
    }

    public void setMcbbHdrSupport(int var) {
        native_setMcbbHdrSupport(nativeRef, var);
    }
    public int mcbbHdrSupport() {
        return EditorSdk2.AndroidHDRDecoderConfig.native_mcbbHdrSupport(nativeRef);
    }

    public AndroidHDRDecoderConfig(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native AndroidHDRDecoderConfig native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setMcsColorNeedTonemapping(long nativeRef, boolean var);
    public static native boolean native_mcsColorNeedTonemapping(long nativeRef);
    public static native void native_setMcsHdrSupport(long nativeRef, int var);
    public static native int native_mcsHdrSupport(long nativeRef);
    public static native void native_setMcbbHdrSupport(long nativeRef, int var);
    public static native int native_mcbbHdrSupport(long nativeRef);
}
/**
 * Preview settings. extParam is a native String-to-String map that can be replaced whole or edited
 * key by key.
 */
public static final class PreviewOption extends ModelBase
{
    public PreviewOption() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public PreviewOption clone() {
        return EditorSdk2.PreviewOption.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.PreviewOption.native_clear(nativeRef);
    }
    public void setAppSandboxFolderPath(String var) {
        native_setAppSandboxFolderPath(nativeRef, var);
    }
    public String appSandboxFolderPath() {
        return EditorSdk2.PreviewOption.native_appSandboxFolderPath(nativeRef);
    }

    public void setExtraRenderFlags(int var) {
        native_setExtraRenderFlags(nativeRef, var);
    }
    public int extraRenderFlags() {
        return EditorSdk2.PreviewOption.native_extraRenderFlags(nativeRef);
    }

    public void setExtParam(ImmutableMap<String,String> var) {
        // var.getMap() is called unconditionally, so a null ImmutableMap throws
        // NullPointerException.
        native_setExtParam(nativeRef, var.getMap());
    }
    public ImmutableMap<String,String> extParam() {

        // Builds a new ImmutableMap around the native result on each call. Later puts go through
        // the handle, not through this map.
        return new ImmutableMap<String,String>(EditorSdk2.PreviewOption.native_extParam(nativeRef));
    }
    public String extParamPut(String key, String value) {
        // Edits the native map in place and returns the String that native code gives back.
        return EditorSdk2.PreviewOption.native_extParam_put(nativeRef, key, value);
    }
    public int extParamSize() {
        return EditorSdk2.PreviewOption.native_extParam_size(nativeRef);
    }
    public boolean extParamContains(String key) {
        return EditorSdk2.PreviewOption.native_extParam_contains(nativeRef, key);
    }
    public String extParamGet(String key) {
        // The lookup happens entirely in native code. Use extParamContains to tell an absent key
        // apart from a stored value.
        return EditorSdk2.PreviewOption.native_extParam_get(nativeRef, key);
    }
    public void setEnableInaccurateSeekOpt(boolean var) {
        native_setEnableInaccurateSeekOpt(nativeRef, var);
    }
    public void setEnableTvdV2(boolean var) {
        native_setEnableTvdV2(nativeRef, var);
    }
    public PreviewOption(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native PreviewOption native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setAppSandboxFolderPath(long nativeRef, String var);
    public static native String native_appSandboxFolderPath(long nativeRef);
    public static native Map<String,String> native_extParam(long nativeRef);
    public static native int native_extParam_size(long nativeRef);
    public static native String native_extParam_get(long nativeRef, String key);
    public static native String native_extParam_put(long nativeRef, String key, String value);
    public static native boolean native_extParam_contains(long nativeRef, String key);
    public static native void native_setExtParam(long nativeRef, Map<String,String> value);
    public static native void native_setExtraRenderFlags(long nativeRef, int var);
    public static native int native_extraRenderFlags(long nativeRef);
    public static native void native_setEnableInaccurateSeekOpt(long nativeRef, boolean var);
    public static native void native_setEnableTvdV2(long nativeRef, boolean var);
}
/**
 * Export settings. Unlike its siblings it has no clone override and no constructor that takes a
 * handle, so new instances come only from the default constructor or parseFrom.
 */
public static final class ExportOptions extends ModelBase
{
    /**
     * Same create-assign-register order as the other wrappers, so nativeRef always equals the
     * registered handle.
     */
    public ExportOptions() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    public void clear() {
        EditorSdk2.ExportOptions.native_clear(nativeRef);
    }
    /**
     * outputFormat and several other fields below (height, isImport, forceColorRange,
     * openUploadDecision and more) have getters but no setter in this class. From Java, parseFrom
     * is the way to give them values.
     */
    public int outputFormat() {
        return EditorSdk2.ExportOptions.native_outputFormat(nativeRef);
    }

    public boolean enableFallbackToLowResolution() {
        return EditorSdk2.ExportOptions.native_enableFallbackToLowResolution(nativeRef);
    }

    public boolean openEncodeAnalyze() {
        return EditorSdk2.ExportOptions.native_openEncodeAnalyze(nativeRef);
    }

    public int insetFrameType() {
        return EditorSdk2.ExportOptions.native_insetFrameType(nativeRef);
    }

    public int insertFrameStep() {
        return EditorSdk2.ExportOptions.native_insertFrameStep(nativeRef);
    }

    public void setAudioProfile(String var) {
        native_setAudioProfile(nativeRef, var);
    }
    public String audioProfile() {
        return EditorSdk2.ExportOptions.native_audioProfile(nativeRef);
    }

    public void setEnableCapeHevcModel(boolean var) {
        native_setEnableCapeHevcModel(nativeRef, var);
    }
    public void setDiscardAudioTrackInMediaFile(boolean var) {
        native_setDiscardAudioTrackInMediaFile(nativeRef, var);
    }
    public boolean discardAudioTrackInMediaFile() {
        return EditorSdk2.ExportOptions.native_discardAudioTrackInMediaFile(nativeRef);
    }

    public void setAudioSampleRate(int var) {
        native_setAudioSampleRate(nativeRef, var);
    }
    public int audioSampleRate() {
        return EditorSdk2.ExportOptions.native_audioSampleRate(nativeRef);
    }

    public void setAudioSampleFmt(int var) {
        native_setAudioSampleFmt(nativeRef, var);
    }
    public int audioSampleFmt() {
        return EditorSdk2.ExportOptions.native_audioSampleFmt(nativeRef);
    }

    public void setAudioChannelLayout(long var) {
        native_setAudioChannelLayout(nativeRef, var);
    }
    public long audioChannelLayout() {
        return EditorSdk2.ExportOptions.native_audioChannelLayout(nativeRef);
    }

    public void setAudioBitrate(long var) {
        native_setAudioBitrate(nativeRef, var);
    }
    public long audioBitrate() {
        return EditorSdk2.ExportOptions.native_audioBitrate(nativeRef);
    }

    public void setAdaptiveX264Config(AdaptiveX264Config var) {
        // Hands the nested wrapper to native code. Whether later changes to var reach this object
        // is decided there.
        native_setAdaptiveX264Config(nativeRef, var);
    }
    public AdaptiveX264Config adaptiveX264Config() {
        return EditorSdk2.ExportOptions.native_adaptiveX264Config(nativeRef);
    }

    /**
     * Always parses into a newly created instance, never into an existing one. On failure that
     * instance is discarded and InvalidModelDataException is thrown, so callers never receive a
     * half-parsed object.
     */
    public static ExportOptions parseFrom(byte[] arr) throws InvalidModelDataException {
        ExportOptions s = new ExportOptions();
        // native_parseFrom signals failure only by returning false. The exception carries no
        // detail about what was wrong.
        if (!native_parseFrom(s.nativeRef, arr)) {
            throw new InvalidModelDataException();
        }
        return s;
    }
    public void setEnableCheckMp4Completeness(boolean var) {
        native_setEnableCheckMp4Completeness(nativeRef, var);
    }
    public void setDisableOptimizeParams(boolean var) {
        native_setDisableOptimizeParams(nativeRef, var);
    }
    public boolean disableOptimizeParams() {
        return EditorSdk2.ExportOptions.native_disableOptimizeParams(nativeRef);
    }

    public void setEnableMp4ByteStreamUpload(boolean var) {
        native_setEnableMp4ByteStreamUpload(nativeRef, var);
    }
    public void setEnableIosVtbBitrateControl(boolean var) {
        native_setEnableIosVtbBitrateControl(nativeRef, var);
    }
    public boolean enableIosVtbBitrateControl() {
        return EditorSdk2.ExportOptions.native_enableIosVtbBitrateControl(nativeRef);
    }

    public boolean openUploadDecision() {
        return EditorSdk2.ExportOptions.native_openUploadDecision(nativeRef);
    }

    public boolean isImport() {
        return EditorSdk2.ExportOptions.native_isImport(nativeRef);
    }

    public int forceColorRange() {
        return EditorSdk2.ExportOptions.native_forceColorRange(nativeRef);
    }

    public int height() {
        return EditorSdk2.ExportOptions.native_height(nativeRef);
    }

    public void setExport60FpsOptimize(boolean var) {
        native_setExport60FpsOptimize(nativeRef, var);
    }
    public void setExport60FpsOptimizeParams(String var) {
        native_setExport60FpsOptimizeParams(nativeRef, var);
    }
    public void setEnableAdaptiveX264Params(boolean var) {
        native_setEnableAdaptiveX264Params(nativeRef, var);
    }
    public void setDisableCgeMetal(boolean var) {
        native_setDisableCgeMetal(nativeRef, var);
    }
    public boolean disableCgeMetal() {
        return EditorSdk2.ExportOptions.native_disableCgeMetal(nativeRef);
    }

    public void setDisableExportHdr(boolean var) {
        native_setDisableExportHdr(nativeRef, var);
    }
    public void setAllowAndroidExportHdr(boolean var) {
        native_setAllowAndroidExportHdr(nativeRef, var);
    }
    public boolean allowAndroidExportHdr() {
        return EditorSdk2.ExportOptions.native_allowAndroidExportHdr(nativeRef);
    }

    public boolean forceExportHdr() {
        return EditorSdk2.ExportOptions.native_forceExportHdr(nativeRef);
    }

    public void setDiscardVideoTrackInMediaFile(boolean var) {
        native_setDiscardVideoTrackInMediaFile(nativeRef, var);
    }
    public boolean discardVideoTrackInMediaFile() {
        return EditorSdk2.ExportOptions.native_discardVideoTrackInMediaFile(nativeRef);
    }

    public void setAudioCutoff(int var) {
        native_setAudioCutoff(nativeRef, var);
    }
    public int audioCutoff() {
        return EditorSdk2.ExportOptions.native_audioCutoff(nativeRef);
    }

    public void setAigcInfo(String var) {
        native_setAigcInfo(nativeRef, var);
    }
    public String aigcInfo() {
        return EditorSdk2.ExportOptions.native_aigcInfo(nativeRef);
    }

    public void setDarkwatermarkId(long var) {
        native_setDarkwatermarkId(nativeRef, var);
    }
    public long darkwatermarkId() {
        return EditorSdk2.ExportOptions.native_darkwatermarkId(nativeRef);
    }

    public void setDarkwatermarkStrength(double var) {
        native_setDarkwatermarkStrength(nativeRef, var);
    }
    public double darkwatermarkStrength() {
        return EditorSdk2.ExportOptions.native_darkwatermarkStrength(nativeRef);
    }

    public void setDarkwatermarkEncryptAsync(boolean var) {
        native_setDarkwatermarkEncryptAsync(nativeRef, var);
    }
    public boolean darkwatermarkEncryptAsync() {
        return EditorSdk2.ExportOptions.native_darkwatermarkEncryptAsync(nativeRef);
    }

    public void setDarkwatermarkEncryptInterval(int var) {
        native_setDarkwatermarkEncryptInterval(nativeRef, var);
    }
    public int darkwatermarkEncryptInterval() {
        return EditorSdk2.ExportOptions.native_darkwatermarkEncryptInterval(nativeRef);
    }

    public void setAndroidExportTryEnablePbo(boolean var) {
        native_setAndroidExportTryEnablePbo(nativeRef, var);
    }
    public int progressCallbackFrequency() {
        return EditorSdk2.ExportOptions.native_progressCallbackFrequency(nativeRef);
    }

    public ImmutableMap<String,Integer> mediaCodecFormatParams() {

        // Integer-valued native map. It gets a fresh ImmutableMap wrapper on every call, like
        // extParam.
        return new ImmutableMap<String,Integer>(EditorSdk2.ExportOptions.native_mediaCodecFormatParams(nativeRef));
    }
    public int mediaCodecFormatParamsPut(String key, int value) {
        // Returns a primitive int, so a null "no previous value" result cannot be expressed.
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_put(nativeRef, key, value);
    }
    public int mediaCodecFormatParamsSize() {
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_size(nativeRef);
    }
    public boolean mediaCodecFormatParamsContains(String key) {
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_contains(nativeRef, key);
    }
    public int mediaCodecFormatParamsGet(String key) {
        // Also returns a primitive int, so a missing key cannot show up as null. Check
        // mediaCodecFormatParamsContains first when absence matters.
        return EditorSdk2.ExportOptions.native_mediaCodecFormatParams_get(nativeRef, key);
    }
    public void setExportResModifyInfo(ExportResModifyInfo var) {
        native_setExportResModifyInfo(nativeRef, var);
    }
    public ExportResModifyInfo exportResModifyInfo() {
        return EditorSdk2.ExportOptions.native_exportResModifyInfo(nativeRef);
    }

    public void setExportThreadOptLevel(int var) {
        native_setExportThreadOptLevel(nativeRef, var);
    }
    public int exportThreadOptLevel() {
        return EditorSdk2.ExportOptions.native_exportThreadOptLevel(nativeRef);
    }

    public void setExportMaxDecodeWaitTime(int var) {
        native_setExportMaxDecodeWaitTime(nativeRef, var);
    }
    public int exportMaxDecodeWaitTime() {
        return EditorSdk2.ExportOptions.native_exportMaxDecodeWaitTime(nativeRef);
    }

    public void setComment(String var) {
        native_setComment(nativeRef, var);
    }
    public String comment() {
        return EditorSdk2.ExportOptions.native_comment(nativeRef);
    }

    public void setExtParam(ImmutableMap<String,String> var) {
        // A null argument throws NullPointerException at getMap() before native code runs.
        native_setExtParam(nativeRef, var.getMap());
    }
    public ImmutableMap<String,String> extParam() {

        return new ImmutableMap<String,String>(EditorSdk2.ExportOptions.native_extParam(nativeRef));
    }
    public String extParamPut(String key, String value) {
        return EditorSdk2.ExportOptions.native_extParam_put(nativeRef, key, value);
    }
    public int extParamSize() {
        return EditorSdk2.ExportOptions.native_extParam_size(nativeRef);
    }
    public boolean extParamContains(String key) {
        return EditorSdk2.ExportOptions.native_extParam_contains(nativeRef, key);
    }
    public String extParamGet(String key) {
        return EditorSdk2.ExportOptions.native_extParam_get(nativeRef, key);
    }
    public void setEnableTvdV2(boolean var) {
        native_setEnableTvdV2(nativeRef, var);
    }
    public void setCapeModelParams(ExportCapeModelParams var) {
        native_setCapeModelParams(nativeRef, var);
    }
    public ExportCapeModelParams capeModelParams() {
        return EditorSdk2.ExportOptions.native_capeModelParams(nativeRef);
    }

    public String metadataLocation() {
        return EditorSdk2.ExportOptions.native_metadataLocation(nativeRef);
    }

    public void setBusinessInfo(BusinessInfo var) {
        native_setBusinessInfo(nativeRef, var);
    }
    public BusinessInfo businessInfo() {
        return EditorSdk2.ExportOptions.native_businessInfo(nativeRef);
    }

    public long lowDiskRemainSize() {
        return EditorSdk2.ExportOptions.native_lowDiskRemainSize(nativeRef);
    }

    public void setFileSizeDegradeOption(ExportFileSizeDegradeOption var) {
        native_setFileSizeDegradeOption(nativeRef, var);
    }
    public ExportFileSizeDegradeOption fileSizeDegradeOption() {
        return EditorSdk2.ExportOptions.native_fileSizeDegradeOption(nativeRef);
    }

    /**
     * The only handle for this object. parseFrom and every accessor read it directly.
     */
    public long nativeRef;
}
/**
 * Despite having no public modifier, this class is public because it is declared inside an
 * interface. ExportOptions exposes it through adaptiveX264Config.
 */
static final class AdaptiveX264Config extends ModelBase
{
    public AdaptiveX264Config() {
        NativeObjectManager.register(this, nativeRef = native_create());
    }
    @Override
    public AdaptiveX264Config clone() {
        return EditorSdk2.AdaptiveX264Config.native_clone(nativeRef);
    }
    public void clear() {
        EditorSdk2.AdaptiveX264Config.native_clear(nativeRef);
    }
    public void setInterThreshold(double var) {
        native_setInterThreshold(nativeRef, var);
    }
    public void setExtraX264Params(String var) {
        // Stored as one opaque string. No format is checked on the Java side.
        native_setExtraX264Params(nativeRef, var);
    }
    public AdaptiveX264Config(long nR) {
        nativeRef = nR;
        NativeObjectManager.register(this, nativeRef);
    }
    public long nativeRef;
    public final native long native_create();
    public static native void native_destroy(long nativeRef);
    public static native AdaptiveX264Config native_clone(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setInterThreshold(long nativeRef, double var);
    public static native void native_setExtraX264Params(long nativeRef, String var);
}
}
