/*
 * Declares JNI bindings for an export-task statistics record whose values are held on the native
 * side rather than in Java fields. Each static method takes a long handle to that native record.
 * The `native_set*` methods write one value, and the other methods read one value back.
 * `native_create` is the only instance method, and its long result has the same type as the handle
 * every other method expects, so a handle must exist before any read or write.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Acts as an enclosing namespace: a class declared inside an interface is implicitly public and
 * static, so it is used without any outer instance.
 */
public interface EditorSdk2 {
final class PrivateExportTaskStats extends ModelBase {
	/**
	 * Setters start here. Because they are static, they carry no Java state of their own, and the
	 * only link between calls is the handle passed in. Each call therefore needs the same valid
	 * handle for its values to land on one record.
	 */
	public static native void native_setEncoderTypeBeforeChanged(long nativeRef, String value);
	public static native void native_setExportCalculateCrcCostMs(long nativeRef, long value);
	public static native void native_setExportCalculateCrcIsMainThread(long nativeRef, boolean value);
	public static native void native_setExportDolbyVision(long nativeRef, boolean value);
	public static native void native_setExportEnableCgeCore(long nativeRef, boolean value);
	public static native void native_setExportEnableCgeMetal(long nativeRef, boolean value);
	/**
	 * Unlike the scalar setters, this one and the other setters typed with a model class pass a
	 * whole nested Java object across the JNI boundary in one call.
	 */
	public static native void native_setExportResModifyInfo(long nativeRef, ExportResModifyInfo value);
	public static native void native_setExportUseCgeCore(long nativeRef, boolean value);
	public static native void native_setExportUseCgeMetal(long nativeRef, boolean value);
	public static native void native_setExportUseTetris(long nativeRef, boolean value);
	public static native void native_setExportVideoFileSize(long nativeRef, double value);
	/**
	 * The map parameter lets arbitrary string key/value pairs be stored without a dedicated setter
	 * for each key.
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
	 * These two methods expose a native list by index rather than as one Java collection. Call the
	 * size method first, then valid indexes run from 0 to size minus 1. For example, a size of 3
	 * allows indexes 0, 1 and 2.
	 */
	public static native PrivateExportSettings native_settingsBeforeChanged_getItem(long nativeRef, int index);
	public static native int native_settingsBeforeChanged_size(long nativeRef);
	/**
	 * Getters start here and mostly pair by name with the setters above. For example,
	 * `native_setTemplateSubType` writes the int that `native_templateSubType` returns.
	 */
	public static native Map<String, Long> native_shaderCallCount(long nativeRef);
	public static native int native_skipRenderFrames(long nativeRef);
	public static native boolean native_skipTranscode(long nativeRef);
	public static native boolean native_skipTranscodeNoCopy(long nativeRef);
	public static native PrivateSmartControlStatsUnit native_smartControlStats(long nativeRef);
	public static native PrivateRenderStageStats native_stackRenderStats(long nativeRef);
	public static native int native_suspendCount(long nativeRef);
	/**
	 * Returns a nested model object instead of a primitive, so related performance values come
	 * back together in one JNI call.
	 */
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
	/**
	 * Declared final and non-static, unlike every other member here. It yields the long used as
	 * `nativeRef` in the static calls.
	 */
	public final native long native_create();
}
}
