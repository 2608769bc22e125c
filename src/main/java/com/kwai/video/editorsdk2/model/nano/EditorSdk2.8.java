package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Classes nested in an interface are implicitly public and static, so each model can be created
 * without an EditorSdk2 instance.
 */
public interface EditorSdk2 {
    /**
     * Snapshot of playback and render statistics held in native memory. Every getter reads through
     * to the native object on each call, and nothing is cached in Java.
     */
    final class RealtimeStats extends ModelBase {
        /**
         * 当前所有内存分类的内存占用
         */
        public ImmutableArray<PrivateAllocatedMemoryStatsUnit> allocatedMemoryStats() {
            // Builds a new ImmutableArray from a fresh native list on every call, so two calls
            // give separate snapshots. To read one entry, allocatedMemoryStats(int) avoids copying
            // the whole list.
            return new ImmutableArray<PrivateAllocatedMemoryStatsUnit>(native_allocatedMemoryStats(nativeRef), PrivateAllocatedMemoryStatsUnit.class);
        }
        
        public int allocatedMemoryStatsSize() {
            return native_allocatedMemoryStats_size(nativeRef);
        }
        
        /**
         * 当前音频buffer数据长度
         */
        public int audioBufferedDataSize() {
            return native_audioBufferedDataSize(nativeRef);
        }
        
        public int bigJankCount() {
            return native_bigJankCount(nativeRef);
        }
        
        /**
         * Resets the native object in place. The handle stays the same, so other wrappers sharing
         * it see the cleared values.
         */
        public void clear() {
            native_clear(nativeRef);
        }
        
        public String configTvdType() {
            return native_configTvdType(nativeRef);
        }
        
        /**
         * 当前解码tick
         */
        public double currentDecoderTick() {
            return native_currentDecoderTick(nativeRef);
        }
        
        /**
         * 当前播放的视频track的FPS
         */
        public double currentTrackFps() {
            return native_currentTrackFps(nativeRef);
        }
        
        /**
         * 当前播放的视频track的帧率
         */
        public double currentTrackRFrameRate() {
            return native_currentTrackRFrameRate(nativeRef);
        }
        
        public String cutoutType() {
            return native_cutoutType(nativeRef);
        }
        
        /**
         * 当前掉帧率
         */
        public double dropFrameRate() {
            return native_dropFrameRate(nativeRef);
        }
        
        /**
         * 视频buffer数据掉帧累计丢帧个数
         */
        public int droppedFrameCount() {
            return native_droppedFrameCount(nativeRef);
        }
        
        /**
         * 是否开启多线程渲染
         */
        public boolean enableMultiThread() {
            return native_enableMultiThread(nativeRef);
        }
        
        /**
         * 多线程渲染的fence同步
         */
        public boolean enableMultiThreadFence() {
            return native_enableMultiThreadFence(nativeRef);
        }
        
        /**
         * 是否开启多线程渲染的调度优化
         */
        public boolean enableMultiThreadScheduleOpt() {
            return native_enableMultiThreadScheduleOpt(nativeRef);
        }

        public boolean isContinuePlaying() {
            return native_isContinuePlaying(nativeRef);
        }
        
        /**
         * 播放器是否暂停
         */
        public boolean isPlayerPaused() {
            return native_isPlayerPaused(nativeRef);
        }
        
        /**
         * 是否渲染暂停
         */
        public boolean isRenderPaused() {
            return native_isRenderPaused(nativeRef);
        }

        public boolean isServerAlbumOrignVideo() {
            return native_isServerAlbumOrignVideo(nativeRef);
        }
        
        /**
         * Jank Count
         */
        public int jankCount() {
            return native_jankCount(nativeRef);
        }
        
        /**
         * 是否是低内存模式
         */
        public boolean lowMemoryMode() {
            return native_lowMemoryMode(nativeRef);
        }
        
        /**
         * 最大解码路数
         */
        public int maxDecodingCount() {
            return native_maxDecodingCount(nativeRef);
        }
        
        /**
         * 最大解码像素点
         */
        public int maxDecodingPixel() {
            return native_maxDecodingPixel(nativeRef);
        }
        
        /**
         * 各个pass的调用次数
         */
        public ImmutableMap<String, Integer> passCallCount() {
            // Wraps a fresh native map on every call. Counts taken at different times are separate
            // objects and do not update.
            return new ImmutableMap<String, Integer>(native_passCallCount(nativeRef));
        }
        
        /**
         * 播放帧率
         */
        public double playFps() {
            return native_playFps(nativeRef);
        }
        
        /**
         * 播放时长
         */
        public double playingDuration() {
            return native_playingDuration(nativeRef);
        }
        
        public int processCpuUsage() {
            return native_processCpuUsage(nativeRef);
        }
        
        /**
         * 进程的内存占用量，单位kb
         */
        public int processMemorySizeKb() {
            // Unlike the per-category counters, which are in bytes, this is in kilobytes. For
            // example, 524288 here means 512 MiB.
            return native_processMemorySizeKb(nativeRef);
        }
        
        public String projectBrief() {
            return native_projectBrief(nativeRef);
        }
        
        /**
         * 工程中是否包含VE的Sharpen滤镜
         */
        public boolean projectHasVeSharpenFilter() {
            return native_projectHasVeSharpenFilter(nativeRef);
        }
        
        /**
         * 工程中是否包含美颜滤镜参数
         */
        public boolean projectHasWesterosBeautyFilterParam() {
            return native_projectHasWesterosBeautyFilterParam(nativeRef);
        }
        
        /**
         * 工程中是否包含瘦身参数
         */
        public boolean projectHasWesterosBodySlimmingParam() {
            return native_projectHasWesterosBodySlimmingParam(nativeRef);
        }
        
        /**
         * 工程中是否包含脸型参数
         */
        public boolean projectHasWesterosFaceMagicParam() {
            return native_projectHasWesterosFaceMagicParam(nativeRef);
        }
        
        /**
         * 工程中是否包含美妆参数
         */
        public boolean projectHasWesterosMakeUpParam() {
            return native_projectHasWesterosMakeUpParam(nativeRef);
        }
        
        /**
         * 工程中是否包含美颜参数
         */
        public boolean projectHasWesterosParam() {
            return native_projectHasWesterosParam(nativeRef);
        }
        
        /**
         * Returned as a long in milliseconds, while the stutter and jank counts are ints.
         */
        public long realtimeStutterTimeMs() {
            return native_realtimeStutterTimeMs(nativeRef);
        }
        
        public double renderFps() {
            return native_renderFps(nativeRef);
        }

        /**
         * 是否使用了AE渲染
         */
        public boolean renderUseAe() {
            return native_renderUseAe(nativeRef);
        }

        public int seekCount() {
            return native_seekCount(nativeRef);
        }
        
        /**
         * 设置多线程渲染
         */
        public void setEnableMultiThread(boolean val) {
            // Writes through to the native object immediately. A later enableMultiThread() call
            // reflects the new value because nothing is cached in Java.
            native_setEnableMultiThread(nativeRef, val);
        }
        
        /**
         * 多线程渲染的fence同步
         */
        public void setEnableMultiThreadFence(boolean val) {
            native_setEnableMultiThreadFence(nativeRef, val);
        }
        
        /**
         * 多线程渲染的调度优化
         */
        public void setEnableMultiThreadScheduleOpt(boolean val) {
            native_setEnableMultiThreadScheduleOpt(nativeRef, val);
        }

        public void setIsServerAlbumOrignVideo(boolean val) {
            native_setIsServerAlbumOrignVideo(nativeRef, val);
        }

        /**
         * 当前是否是简单渲染模式
         */
        public boolean simpleRender() {
            return native_simpleRender(nativeRef);
        }
        
        /**
         * Stutter Count
         */
        public int stutterCount() {
            return native_stutterCount(nativeRef);
        }
        
        public String stutterPositions() {
            return native_stutterPositions(nativeRef);
        }
        
        /**
         * 当前系统的cpu占用率
         */
        public int systemCpuUsage() {
            return native_systemCpuUsage(nativeRef);
        }
        
        public double targetRenderFps() {
            return native_targetRenderFps(nativeRef);
        }
        
        /**
         * timeline是否包含嵌套组合节点
         */
        public boolean timelineContainNestedStack() {
            return native_timelineContainNestedStack(nativeRef);
        }
        
        /**
         * 记录设备性能的分级
         */
        public int veSharpenFilterDevicePerformance() {
            return native_veSharpenFilterDevicePerformance(nativeRef);
        }
        
        public int videoBufferedFrameCount() {
            return native_videoBufferedFrameCount(nativeRef);
        }
        
        /**
         * 当前所有内存分类的内存占用
         */
        public PrivateAllocatedMemoryStatsUnit allocatedMemoryStats(int i) {
            // Reads a single entry straight from native memory, without building the array. The
            // index is not checked on the Java side; keep it in 0..allocatedMemoryStatsSize()-1.
            return native_allocatedMemoryStats_getItem(nativeRef, i);
        }
        
        @Override
        public RealtimeStats clone() {
            // Copying is done by the native side, which returns a new wrapper. Object.clone is not
            // used, so no Java fields are copied.
            return native_clone(nativeRef);
        }
        
        public RealtimeStats() {
            // The handle must be assigned before registering, because register reads nativeRef as
            // the object to track. native_create is an instance method, unlike the static
            // accessors, so it runs with this already constructed.
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public RealtimeStats(long ref) {
            // Adopts a handle that already exists instead of creating one. Registering it again
            // means whatever register does for this handle also applies to this wrapper, so a
            // handle should not be wrapped by two Java objects unless that is intended.
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        /**
         * The accessors are static and take the handle explicitly, so each call reaches the object
         * that nativeRef holds at the moment of the call.
         */
        public static native ArrayList<PrivateAllocatedMemoryStatsUnit> native_allocatedMemoryStats(long ref);
        public static native PrivateAllocatedMemoryStatsUnit native_allocatedMemoryStats_getItem(long ref, int i);
        public static native int native_allocatedMemoryStats_size(long ref);
        public static native int native_audioBufferedDataSize(long ref);
        public static native int native_bigJankCount(long ref);
        public static native void native_clear(long ref);
        public static native RealtimeStats native_clone(long ref);
        public static native String native_configTvdType(long ref);
        public static native double native_currentDecoderTick(long ref);
        public static native double native_currentTrackFps(long ref);
        public static native double native_currentTrackRFrameRate(long ref);
        public static native String native_cutoutType(long ref);
        public static native void native_destroy(long ref);
        public static native double native_dropFrameRate(long ref);
        public static native int native_droppedFrameCount(long ref);
        public static native boolean native_enableMultiThread(long ref);
        public static native boolean native_enableMultiThreadFence(long ref);
        public static native boolean native_enableMultiThreadScheduleOpt(long ref);
        public static native boolean native_isContinuePlaying(long ref);
        public static native boolean native_isPlayerPaused(long ref);
        public static native boolean native_isRenderPaused(long ref);
        public static native boolean native_isServerAlbumOrignVideo(long ref);
        public static native int native_jankCount(long ref);
        public static native boolean native_lowMemoryMode(long ref);
        public static native int native_maxDecodingCount(long ref);
        public static native int native_maxDecodingPixel(long ref);
        public static native Map<String, Integer> native_passCallCount(long ref);
        public static native double native_playFps(long ref);
        public static native double native_playingDuration(long ref);
        public static native int native_processCpuUsage(long ref);
        public static native int native_processMemorySizeKb(long ref);
        public static native String native_projectBrief(long ref);
        public static native boolean native_projectHasVeSharpenFilter(long ref);
        public static native boolean native_projectHasWesterosBeautyFilterParam(long ref);
        public static native boolean native_projectHasWesterosBodySlimmingParam(long ref);
        public static native boolean native_projectHasWesterosFaceMagicParam(long ref);
        public static native boolean native_projectHasWesterosMakeUpParam(long ref);
        public static native boolean native_projectHasWesterosParam(long ref);
        public static native long native_realtimeStutterTimeMs(long ref);
        public static native double native_renderFps(long ref);
        public static native boolean native_renderUseAe(long ref);
        public static native int native_seekCount(long ref);
        public static native void native_setEnableMultiThread(long ref, boolean val);
        public static native void native_setEnableMultiThreadFence(long ref, boolean val);
        public static native void native_setEnableMultiThreadScheduleOpt(long ref, boolean val);
        public static native void native_setIsServerAlbumOrignVideo(long ref, boolean val);
        public static native boolean native_simpleRender(long ref);
        public static native int native_stutterCount(long ref);
        public static native String native_stutterPositions(long ref);
        public static native int native_systemCpuUsage(long ref);
        public static native double native_targetRenderFps(long ref);
        public static native boolean native_timelineContainNestedStack(long ref);
        public static native int native_veSharpenFilterDevicePerformance(long ref);
        public static native int native_videoBufferedFrameCount(long ref);
        /**
         * The only native method declared as an instance method. Every constructor that creates a
         * new native object calls it.
         */
        public final native long native_create();
        
        /**
         * Raw handle of the native object that every accessor passes through. It is public and
         * mutable, so reassigning it redirects all later calls without re-registering.
         */
        public long nativeRef;
    } /* final class RealtimeStats */
    
    /**
     * One memory category entry, as returned inside RealtimeStats.allocatedMemoryStats. It follows
     * the same handle and registration pattern as RealtimeStats.
     */
    final class PrivateAllocatedMemoryStatsUnit extends ModelBase {
        /**
         * 资源高
         */
        public int assetHeight() {
            return native_assetHeight(nativeRef);
        }
        
        /**
         * 资源宽
         */
        public int assetWidth() {
            return native_assetWidth(nativeRef);
        }
        
        public void clear() {
            native_clear(nativeRef);
        }
        
        /**
         * 分类cpu内存占用，单位byte
         */
        public int cpuMemoryInBytes() {
            // Held as an int, so the largest value that can be returned is 2,147,483,647 bytes,
            // just under 2 GiB. gpuMemoryInBytes has the same limit.
            return native_cpuMemoryInBytes(nativeRef);
        }
        
        /**
         * 分类显存占用，单位byte
         */
        public int gpuMemoryInBytes() {
            return native_gpuMemoryInBytes(nativeRef);
        }
        
        /**
         * 分类占用的模块名称
         */
        public String moduleType() {
            return native_moduleType(nativeRef);
        }
        
        public String tag() {
            return native_tag(nativeRef);
        }
        
        /**
         * 资源的标识符
         */
        public long taskId() {
            // A long, unlike the int-sized counters in this entry.
            return native_taskId(nativeRef);
        }
        
        @Override
        public PrivateAllocatedMemoryStatsUnit clone() {
            return native_clone(nativeRef);
        }
        
        public PrivateAllocatedMemoryStatsUnit() {
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public PrivateAllocatedMemoryStatsUnit(long ref) {
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        public static native int native_assetHeight(long ref);
        public static native int native_assetWidth(long ref);
        public static native void native_clear(long ref);
        public static native PrivateAllocatedMemoryStatsUnit native_clone(long ref);
        public static native int native_cpuMemoryInBytes(long ref);
        public static native void native_destroy(long ref);
        public static native int native_gpuMemoryInBytes(long ref);
        public static native String native_moduleType(long ref);
        public static native String native_tag(long ref);
        public static native long native_taskId(long ref);
        public final native long native_create();
        
        public long nativeRef;
    } /* final class PrivateAllocatedMemoryStatsUnit */
    
    /**
     * Encoder settings recorded before and after a degrade step. Each before/after pair has its
     * own setter and is stored natively.
     */
    final class PrivateFileSizeDegradeInfo extends ModelBase {
        /**
         * degrade 后码率
         */
        public long bitrateAfter() {
            return native_bitrateAfter(nativeRef);
        }
        
        /**
         * degrade 前码率
         */
        public long bitrateBefore() {
            return native_bitrateBefore(nativeRef);
        }
        
        public void clear() {
            native_clear(nativeRef);
        }
        
        public int degradeResult() {
            return native_degradeResult(nativeRef);
        }
        
        /**
         * degrade 后编码器类型
         */
        public String encoderTypeAfter() {
            return native_encoderTypeAfter(nativeRef);
        }
        
        /**
         * degrade 前编码器类型
         */
        public String encoderTypeBefore() {
            return native_encoderTypeBefore(nativeRef);
        }
        
        /**
         * degrade 后码率
         */
        public void setBitrateAfter(long val) {
            // The bitrate is a long here, while PrivateSmartControlStatsUnit stores bitrates as
            // int.
            native_setBitrateAfter(nativeRef, val);
        }
        
        /**
         * degrade 前码率
         */
        public void setBitrateBefore(long val) {
            native_setBitrateBefore(nativeRef, val);
        }
        
        public void setDegradeResult(int val) {
            native_setDegradeResult(nativeRef, val);
        }
        
        /**
         * degrade 后编码器类型
         */
        public void setEncoderTypeAfter(String val) {
            native_setEncoderTypeAfter(nativeRef, val);
        }
        
        /**
         * degrade 前编码器类型
         */
        public void setEncoderTypeBefore(String val) {
            native_setEncoderTypeBefore(nativeRef, val);
        }
        
        @Override
        public PrivateFileSizeDegradeInfo clone() {
            return native_clone(nativeRef);
        }
        
        public PrivateFileSizeDegradeInfo() {
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public PrivateFileSizeDegradeInfo(long ref) {
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        public static native long native_bitrateAfter(long ref);
        public static native long native_bitrateBefore(long ref);
        public static native void native_clear(long ref);
        public static native PrivateFileSizeDegradeInfo native_clone(long ref);
        public static native int native_degradeResult(long ref);
        public static native void native_destroy(long ref);
        public static native String native_encoderTypeAfter(long ref);
        public static native String native_encoderTypeBefore(long ref);
        public static native void native_setBitrateAfter(long ref, long val);
        public static native void native_setBitrateBefore(long ref, long val);
        public static native void native_setDegradeResult(long ref, int val);
        public static native void native_setEncoderTypeAfter(long ref, String val);
        public static native void native_setEncoderTypeBefore(long ref, String val);
        public final native long native_create();
        
        public long nativeRef;
    } /* final class PrivateFileSizeDegradeInfo */
    
    /**
     * Smart-control statistics whose fields are all stored natively. Several flag-like fields,
     * such as isRealDegrade, isRealUpgrade and openSmartControl, are ints rather than booleans and
     * are passed through unchanged.
     */
    final class PrivateSmartControlStatsUnit extends ModelBase {
        public int bitrate() {
            return native_bitrate(nativeRef);
        }
        
        public int cachedOptionsFlag() {
            return native_cachedOptionsFlag(nativeRef);
        }
        
        public void clear() {
            native_clear(nativeRef);
        }
        
        public int degradeSuccessRatioThreshold() {
            return native_degradeSuccessRatioThreshold(nativeRef);
        }
        
        public int errorCode() {
            return native_errorCode(nativeRef);
        }
        
        public double firstAlgoCostTime() {
            return native_firstAlgoCostTime(nativeRef);
        }
        
        public double firstAlgoResult() {
            return native_firstAlgoResult(nativeRef);
        }
        
        public double fps() {
            return native_fps(nativeRef);
        }
        
        public int height() {
            return native_height(nativeRef);
        }
        
        public int isRealDegrade() {
            return native_isRealDegrade(nativeRef);
        }
        
        public int isRealUpgrade() {
            return native_isRealUpgrade(nativeRef);
        }
        
        public int openSmartControl() {
            return native_openSmartControl(nativeRef);
        }
        
        public int originBitrate() {
            return native_originBitrate(nativeRef);
        }
        
        public double originFps() {
            return native_originFps(nativeRef);
        }
        
        public int originHeight() {
            return native_originHeight(nativeRef);
        }
        
        public int originWidth() {
            return native_originWidth(nativeRef);
        }
        
        public boolean processAlgo() {
            return native_processAlgo(nativeRef);
        }
        
        public double secondAlgoCostTime() {
            return native_secondAlgoCostTime(nativeRef);
        }
        
        public ImmutableArray<Double> secondAlgoResult() {
            // Returns a new ImmutableArray copied from the native list on each call, so later
            // setItem calls do not change an array that was already returned.
            return new ImmutableArray<Double>(native_secondAlgoResult(nativeRef), Double.class);
        }
        
        public void secondAlgoResultSetItem(int i, double val) {
            // Replaces one element in place. The index is not checked in Java, and setting an
            // element does not grow the list; use secondAlgoResultSize() for the valid range.
            native_secondAlgoResult_setItem(nativeRef, i, val);
        }
        
        public int secondAlgoResultSize() {
            return native_secondAlgoResult_size(nativeRef);
        }
        
        public void setBitrate(int val) {
            native_setBitrate(nativeRef, val);
        }
        
        public void setCachedOptionsFlag(int val) {
            native_setCachedOptionsFlag(nativeRef, val);
        }
        
        public void setDegradeSuccessRatioThreshold(int val) {
            native_setDegradeSuccessRatioThreshold(nativeRef, val);
        }
        
        public void setErrorCode(int val) {
            native_setErrorCode(nativeRef, val);
        }
        
        public void setFirstAlgoCostTime(double val) {
            native_setFirstAlgoCostTime(nativeRef, val);
        }
        
        public void setFirstAlgoResult(double val) {
            native_setFirstAlgoResult(nativeRef, val);
        }
        
        public void setFps(double val) {
            native_setFps(nativeRef, val);
        }
        
        public void setHeight(int val) {
            native_setHeight(nativeRef, val);
        }
        
        public void setIsRealDegrade(int val) {
            native_setIsRealDegrade(nativeRef, val);
        }
        
        public void setIsRealUpgrade(int val) {
            native_setIsRealUpgrade(nativeRef, val);
        }
        
        public void setOpenSmartControl(int val) {
            native_setOpenSmartControl(nativeRef, val);
        }
        
        public void setOriginBitrate(int val) {
            native_setOriginBitrate(nativeRef, val);
        }
        
        public void setOriginFps(double val) {
            native_setOriginFps(nativeRef, val);
        }
        
        public void setOriginHeight(int val) {
            native_setOriginHeight(nativeRef, val);
        }
        
        public void setOriginWidth(int val) {
            native_setOriginWidth(nativeRef, val);
        }
        
        public void setProcessAlgo(boolean val) {
            native_setProcessAlgo(nativeRef, val);
        }
        
        public void setSecondAlgoCostTime(double val) {
            native_setSecondAlgoCostTime(nativeRef, val);
        }
        
        public void setSecondAlgoResult(ImmutableArray<Double> val) {
            // Only the backing list of the ImmutableArray is passed to native code, and a null
            // argument throws NullPointerException before the native call.
            native_setSecondAlgoResult(nativeRef, val.getArrayList());
        }
        
        public void setStrategyExecuteCostTime(double val) {
            native_setStrategyExecuteCostTime(nativeRef, val);
        }
        
        public void setUpgradeSuccessRatioThreshold(int val) {
            native_setUpgradeSuccessRatioThreshold(nativeRef, val);
        }
        
        public void setWidth(int val) {
            native_setWidth(nativeRef, val);
        }
        
        public double strategyExecuteCostTime() {
            return native_strategyExecuteCostTime(nativeRef);
        }
        
        public int upgradeSuccessRatioThreshold() {
            return native_upgradeSuccessRatioThreshold(nativeRef);
        }
        
        public int width() {
            return native_width(nativeRef);
        }
        
        @Override
        public PrivateSmartControlStatsUnit clone() {
            return native_clone(nativeRef);
        }
        
        public Double secondAlgoResult(int i) {
            // The native getter returns a primitive double that is boxed on return, so this never
            // returns null. The index is passed through unchecked; use secondAlgoResultSize() for
            // the valid range.
            return native_secondAlgoResult_getItem(nativeRef, i);
        }
        
        public void setSecondAlgoResult(Double[] val) {
            // Arrays.asList returns a fixed-size list that is not a java.util.ArrayList, so the
            // elements are copied into a new ArrayList to match the native parameter type. A null
            // array throws NullPointerException here, before the native call.
            native_setSecondAlgoResult(nativeRef, new ArrayList<Double>(Arrays.asList(val)));
        }
        
        public PrivateSmartControlStatsUnit() {
            // The handle is created first and then registered, in the same order as the other
            // models.
            nativeRef = native_create();
            NativeObjectManager.register(this, nativeRef);
        }
        
        public PrivateSmartControlStatsUnit(long ref) {
            nativeRef = ref;
            NativeObjectManager.register(this, nativeRef);
        }
        public static native int native_bitrate(long ref);
        public static native int native_cachedOptionsFlag(long ref);
        public static native void native_clear(long ref);
        public static native PrivateSmartControlStatsUnit native_clone(long ref);
        public static native int native_degradeSuccessRatioThreshold(long ref);
        public static native void native_destroy(long ref);
        public static native int native_errorCode(long ref);
        public static native double native_firstAlgoCostTime(long ref);
        public static native double native_firstAlgoResult(long ref);
        public static native double native_fps(long ref);
        public static native int native_height(long ref);
        public static native int native_isRealDegrade(long ref);
        public static native int native_isRealUpgrade(long ref);
        public static native int native_openSmartControl(long ref);
        public static native int native_originBitrate(long ref);
        public static native double native_originFps(long ref);
        public static native int native_originHeight(long ref);
        public static native int native_originWidth(long ref);
        public static native boolean native_processAlgo(long ref);
        public static native double native_secondAlgoCostTime(long ref);
        public static native ArrayList<Double> native_secondAlgoResult(long ref);
        public static native double native_secondAlgoResult_getItem(long ref, int i);
        public static native void native_secondAlgoResult_setItem(long ref, int i, double val);
        public static native int native_secondAlgoResult_size(long ref);
        public static native void native_setBitrate(long ref, int val);
        public static native void native_setCachedOptionsFlag(long ref, int val);
        public static native void native_setDegradeSuccessRatioThreshold(long ref, int val);
        public static native void native_setErrorCode(long ref, int val);
        public static native void native_setFirstAlgoCostTime(long ref, double val);
        public static native void native_setFirstAlgoResult(long ref, double val);
        public static native void native_setFps(long ref, double val);
        public static native void native_setHeight(long ref, int val);
        public static native void native_setIsRealDegrade(long ref, int val);
        public static native void native_setIsRealUpgrade(long ref, int val);
        public static native void native_setOpenSmartControl(long ref, int val);
        public static native void native_setOriginBitrate(long ref, int val);
        public static native void native_setOriginFps(long ref, double val);
        public static native void native_setOriginHeight(long ref, int val);
        public static native void native_setOriginWidth(long ref, int val);
        public static native void native_setProcessAlgo(long ref, boolean val);
        public static native void native_setSecondAlgoCostTime(long ref, double val);
        /**
         * Both setSecondAlgoResult overloads end here with a java.util.ArrayList, which is the
         * only list type this native method accepts.
         */
        public static native void native_setSecondAlgoResult(long ref, ArrayList<Double> val);
        public static native void native_setStrategyExecuteCostTime(long ref, double val);
        public static native void native_setUpgradeSuccessRatioThreshold(long ref, int val);
        public static native void native_setWidth(long ref, int val);
        public static native double native_strategyExecuteCostTime(long ref);
        public static native int native_upgradeSuccessRatioThreshold(long ref);
        public static native int native_width(long ref);
        public final native long native_create();
        
        public long nativeRef;
    } /* final class PrivateSmartControlStatsUnit */
}
