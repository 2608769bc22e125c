package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

/**
 * Each nested class is a thin Java view over one native object. It holds no field values of its
 * own, only the nativeRef handle, and every read or write is a JNI call.
 */
public interface EditorSdk2 {

    /**
     * Network stream counters stored on the native side. Each getter and setter is one native
     * call, so a read returns the current native value rather than a Java copy.
     */
    public static final class PrivateNetworkStreamStats extends ModelBase {
        /**
         * This field is public and not final. Reassigning it sends every accessor to a different
         * native object, but register has already received the original handle by value, so the
         * registration still refers to the old one.
         */
        public long nativeRef;

        /**
         * Creates a new native object and ties its handle to this wrapper.
         */
        public PrivateNetworkStreamStats() {
            // The assignment sits inside the argument list, so nativeRef is set before register
            // runs. Both the field and register see the same handle.
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps a handle that already exists instead of creating one. Nothing here checks for zero
         * or for a handle already held by another wrapper; either is passed to register unchanged.
         */
        public PrivateNetworkStreamStats(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * This is the only native method that is an instance method without a handle argument. The
         * no-argument constructor calls it before any handle exists.
         */
        public final native long native_create();
        /**
         * The accessors are static and take the handle explicitly. The Java methods below only
         * forward nativeRef, so no range or null-handle check happens on the Java side. Native
         * methods are bound by package, class and method name, so renaming or moving any of these
         * declarations breaks the native link.
         */
        public static native long native_consumedScopeCount(long nativeRef);

        public static native void native_setConsumedScopeCount(long nativeRef, long consumedScopeCount);

        public static native long native_firstPacketBytes(long nativeRef);

        public static native void native_setFirstPacketBytes(long nativeRef, long firstPacketBytes);

        public static native long native_consumedScopeHitCacheCount(long nativeRef);

        public static native void native_setConsumedScopeHitCacheCount(long nativeRef, long consumedScopeHitCacheCount);

        public static native long native_totalBytes(long nativeRef);

        public static native void native_setTotalBytes(long nativeRef, long totalBytes);

        public static native long native_cachedBytes(long nativeRef);

        public static native void native_setCachedBytes(long nativeRef, long cachedBytes);

        public static native long native_cachedBytesOnPlayStart(long nativeRef);

        public static native void native_setCachedBytesOnPlayStart(long nativeRef, long cachedBytesOnPlayStart);

        public static native long native_openInputBytes(long nativeRef);

        public static native void native_setOpenInputBytes(long nativeRef, long openInputBytes);

        public static native long native_totalReadBytes(long nativeRef);

        public static native void native_setTotalReadBytes(long nativeRef, long totalReadBytes);

        public static native long native_scopeSizeKb(long nativeRef);

        public static native void native_setScopeSizeKb(long nativeRef, long scopeSizeKb);

        public static native boolean native_isFullyCachedOnOpen(long nativeRef);

        public static native void native_setIsFullyCachedOnOpen(long nativeRef, boolean isFullyCachedOnOpen);

        public static native boolean native_isFirstScopeHitCache(long nativeRef);

        public static native void native_setIsFirstScopeHitCache(long nativeRef, boolean isFirstScopeHitCache);

        public static native long native_httpResponseCode(long nativeRef);

        public static native void native_setHttpResponseCode(long nativeRef, long httpResponseCode);

        public static native long native_totalCdnCostMs(long nativeRef);

        public static native void native_setTotalCdnCostMs(long nativeRef, long totalCdnCostMs);

        public static native long native_totalCdnBytes(long nativeRef);

        public static native void native_setTotalCdnBytes(long nativeRef, long totalCdnBytes);

        public static native long native_readCnt(long nativeRef);

        public static native void native_setReadCnt(long nativeRef, long readCnt);

        public static native long native_seekCnt(long nativeRef);

        public static native void native_setSeekCnt(long nativeRef, long seekCnt);

        public static native long native_totalReadCostMs(long nativeRef);

        public static native void native_setTotalReadCostMs(long nativeRef, long totalReadCostMs);

        public static native boolean native_hasAutoRetry(long nativeRef);

        public static native void native_setHasAutoRetry(long nativeRef, boolean hasAutoRetry);

        public static native long native_reopenCnt(long nativeRef);

        public static native void native_setReopenCnt(long nativeRef, long reopenCnt);

        public static native long native_stopReason(long nativeRef);

        public static native void native_setStopReason(long nativeRef, long stopReason);

        public static native long native_readTimeoutMs(long nativeRef);

        public static native void native_setReadTimeoutMs(long nativeRef, long readTimeoutMs);

        public static native long native_conTimeoutMs(long nativeRef);

        public static native void native_setConTimeoutMs(long nativeRef, long conTimeoutMs);

        public static native long native_autoRetryCnt(long nativeRef);

        public static native void native_setAutoRetryCnt(long nativeRef, long autoRetryCnt);

        /**
         * The spelling of this native name is part of that binding. Renaming the errrCode()
         * wrapper alone leaves the link intact; renaming this declaration does not.
         */
        public static native long native_errrCode(long nativeRef);

        public static native void native_setErrrCode(long nativeRef, long errrCode);


        /**
         * Only the handle is passed in, and nativeRef is not touched afterwards.
         */
        public static native void native_clear(long nativeRef);

        /**
         * Native code constructs the returned Java object itself, so no Java constructor of this
         * class is visible on this path.
         */
        public static native PrivateNetworkStreamStats native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * This does not call super.clone(), so Object.clone's Cloneable check and field-by-field
         * copy never apply. The copy comes entirely from native_clone, and the return type is
         * narrowed to this class.
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateNetworkStreamStats clone() {
            return native_clone(nativeRef);
        }

        /**
         * nativeRef is not reset, so this wrapper keeps pointing at the same, now cleared, native
         * object.
         */
        public void clear() {
            native_clear(nativeRef);
        }

        /**
         * Each getter and setter pair below is one native call with no Java-side validation.
         * Negative or out-of-range longs reach native code exactly as given.
         */
        public long consumedScopeCount() {
            return native_consumedScopeCount(nativeRef);
        }

        public void setConsumedScopeCount(long consumedScopeCount) {
            native_setConsumedScopeCount(nativeRef, consumedScopeCount);
        }

        public long firstPacketBytes() {
            return native_firstPacketBytes(nativeRef);
        }

        public void setFirstPacketBytes(long firstPacketBytes) {
            native_setFirstPacketBytes(nativeRef, firstPacketBytes);
        }

        public long consumedScopeHitCacheCount() {
            return native_consumedScopeHitCacheCount(nativeRef);
        }

        public void setConsumedScopeHitCacheCount(long consumedScopeHitCacheCount) {
            native_setConsumedScopeHitCacheCount(nativeRef, consumedScopeHitCacheCount);
        }

        public long totalBytes() {
            return native_totalBytes(nativeRef);
        }

        public void setTotalBytes(long totalBytes) {
            native_setTotalBytes(nativeRef, totalBytes);
        }

        public long cachedBytes() {
            return native_cachedBytes(nativeRef);
        }

        public void setCachedBytes(long cachedBytes) {
            native_setCachedBytes(nativeRef, cachedBytes);
        }

        public long cachedBytesOnPlayStart() {
            return native_cachedBytesOnPlayStart(nativeRef);
        }

        public void setCachedBytesOnPlayStart(long cachedBytesOnPlayStart) {
            native_setCachedBytesOnPlayStart(nativeRef, cachedBytesOnPlayStart);
        }

        public long openInputBytes() {
            return native_openInputBytes(nativeRef);
        }

        public void setOpenInputBytes(long openInputBytes) {
            native_setOpenInputBytes(nativeRef, openInputBytes);
        }

        public long totalReadBytes() {
            return native_totalReadBytes(nativeRef);
        }

        public void setTotalReadBytes(long totalReadBytes) {
            native_setTotalReadBytes(nativeRef, totalReadBytes);
        }

        public long scopeSizeKb() {
            return native_scopeSizeKb(nativeRef);
        }

        public void setScopeSizeKb(long scopeSizeKb) {
            native_setScopeSizeKb(nativeRef, scopeSizeKb);
        }

        public boolean isFullyCachedOnOpen() {
            return native_isFullyCachedOnOpen(nativeRef);
        }

        public void setIsFullyCachedOnOpen(boolean isFullyCachedOnOpen) {
            native_setIsFullyCachedOnOpen(nativeRef, isFullyCachedOnOpen);
        }

        public boolean isFirstScopeHitCache() {
            return native_isFirstScopeHitCache(nativeRef);
        }

        public void setIsFirstScopeHitCache(boolean isFirstScopeHitCache) {
            native_setIsFirstScopeHitCache(nativeRef, isFirstScopeHitCache);
        }

        public long httpResponseCode() {
            return native_httpResponseCode(nativeRef);
        }

        public void setHttpResponseCode(long httpResponseCode) {
            native_setHttpResponseCode(nativeRef, httpResponseCode);
        }

        public long totalCdnCostMs() {
            return native_totalCdnCostMs(nativeRef);
        }

        public void setTotalCdnCostMs(long totalCdnCostMs) {
            native_setTotalCdnCostMs(nativeRef, totalCdnCostMs);
        }

        public long totalCdnBytes() {
            return native_totalCdnBytes(nativeRef);
        }

        public void setTotalCdnBytes(long totalCdnBytes) {
            native_setTotalCdnBytes(nativeRef, totalCdnBytes);
        }

        public long readCnt() {
            return native_readCnt(nativeRef);
        }

        public void setReadCnt(long readCnt) {
            native_setReadCnt(nativeRef, readCnt);
        }

        public long seekCnt() {
            return native_seekCnt(nativeRef);
        }

        public void setSeekCnt(long seekCnt) {
            native_setSeekCnt(nativeRef, seekCnt);
        }

        public long totalReadCostMs() {
            return native_totalReadCostMs(nativeRef);
        }

        public void setTotalReadCostMs(long totalReadCostMs) {
            native_setTotalReadCostMs(nativeRef, totalReadCostMs);
        }

        public boolean hasAutoRetry() {
            return native_hasAutoRetry(nativeRef);
        }

        public void setHasAutoRetry(boolean hasAutoRetry) {
            native_setHasAutoRetry(nativeRef, hasAutoRetry);
        }

        public long reopenCnt() {
            return native_reopenCnt(nativeRef);
        }

        public void setReopenCnt(long reopenCnt) {
            native_setReopenCnt(nativeRef, reopenCnt);
        }

        public long stopReason() {
            return native_stopReason(nativeRef);
        }

        public void setStopReason(long stopReason) {
            native_setStopReason(nativeRef, stopReason);
        }

        public long readTimeoutMs() {
            return native_readTimeoutMs(nativeRef);
        }

        public void setReadTimeoutMs(long readTimeoutMs) {
            native_setReadTimeoutMs(nativeRef, readTimeoutMs);
        }

        public long conTimeoutMs() {
            return native_conTimeoutMs(nativeRef);
        }

        public void setConTimeoutMs(long conTimeoutMs) {
            native_setConTimeoutMs(nativeRef, conTimeoutMs);
        }

        public long autoRetryCnt() {
            return native_autoRetryCnt(nativeRef);
        }

        public void setAutoRetryCnt(long autoRetryCnt) {
            native_setAutoRetryCnt(nativeRef, autoRetryCnt);
        }

        public long errrCode() {
            return native_errrCode(nativeRef);
        }

        public void setErrrCode(long errrCode) {
            native_setErrrCode(nativeRef, errrCode);
        }
    }

    /**
     * The list of PrivateRendererStats is exposed only by index and size. No Java list is built,
     * so each element access is its own native call.
     */
    public static final class PrivateRenderDetailedStats extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other no-argument constructors.
         */
        public PrivateRenderDetailedStats() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle; as elsewhere, nothing checks it before register.
         */
        public PrivateRenderDetailedStats(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        /**
         * Returns an element object that native code builds.
         */
        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRendererStats native_renderStats_getItem(long nativeRef, int index);

        public static native int native_renderStats_size(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PrivateRenderDetailedStats native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * As in the other classes, the copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRenderDetailedStats clone() {
            return native_clone(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        /**
         * The index is not checked here. Use renderStatsSize() as the bound when iterating.
         */
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRendererStats renderStats(int index) {
            return native_renderStats_getItem(nativeRef, index);
        }

        /**
         * The size is read from native code on every call; nothing is cached on the Java side.
         */
        public int renderStatsSize() {
            return native_renderStats_size(nativeRef);
        }
    }

    /**
     * Per-renderer statistics. Most fields are read-only from Java. Only the window size,
     * firstFrameCreateProgramCostMs, the three multi-thread flags, projectUseAlgoRenderOpt and
     * renderUmlGraph have setters.
     */
    public static final class PrivateRendererStats extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other no-argument constructors.
         */
        public PrivateRendererStats() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle unchecked, like the other classes.
         */
        public PrivateRendererStats(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        public static native int native_windowWidth(long nativeRef);

        public static native void native_setWindowWidth(long nativeRef, int windowWidth);

        public static native int native_windowHeight(long nativeRef);

        public static native void native_setWindowHeight(long nativeRef, int windowHeight);

        public static native int native_waitingCount(long nativeRef);

        public static native double native_waitingDurationMs(long nativeRef);

        public static native double native_totalAverageMs(long nativeRef);

        public static native boolean native_timelineHasLyric(long nativeRef);

        public static native double native_statsDurationMs(long nativeRef);

        /**
         * String results are passed through unchanged, including null if native code returns one.
         */
        public static native String native_rgBackendName(long nativeRef);

        public static native double native_firstFrameRenderMs(long nativeRef);

        public static native int native_firstLoadProjectCostMs(long nativeRef);

        public static native double native_firstFrameCreateProgramCostMs(long nativeRef);

        public static native void native_setFirstFrameCreateProgramCostMs(long nativeRef, double firstFrameCreateProgramCostMs);

        public static native boolean native_glFenceSyncEnabled(long nativeRef);

        public static native boolean native_enableMultiThread(long nativeRef);

        public static native void native_setEnableMultiThread(long nativeRef, boolean enableMultiThread);

        public static native boolean native_enableMultiThreadFence(long nativeRef);

        public static native void native_setEnableMultiThreadFence(long nativeRef, boolean enableMultiThreadFence);

        public static native boolean native_enableMultiThreadScheduleOpt(long nativeRef);

        public static native void native_setEnableMultiThreadScheduleOpt(long nativeRef, boolean enableMultiThreadScheduleOpt);

        public static native int native_seekCacheHit(long nativeRef);

        public static native int native_seekCacheMiss(long nativeRef);

        public static native int native_ignoreAvsyncCount(long nativeRef);

        public static native int native_ignoreAvsyncDurationAvgMs(long nativeRef);

        public static native int native_ignoreAvsyncDurationMaxMs(long nativeRef);

        public static native double native_distinctFrameCountPerSec(long nativeRef);

        public static native int native_droppedFrameCount(long nativeRef);

        public static native boolean native_simpleRender(long nativeRef);

        /**
         * The PrivatePerfData results are objects that native code builds. This class does not
         * cache them, so each getter call is a fresh native call.
         */
        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_editorRgBuildCost(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_ae2CompositionCost(long nativeRef);

        public static native String native_ae2CompBridgeTag(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_ae2EffectCost(long nativeRef);

        public static native String native_ae2EffectBridgeTag(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_mvCost(long nativeRef);

        public static native boolean native_projectUseAlgoRenderOpt(long nativeRef);

        public static native void native_setProjectUseAlgoRenderOpt(long nativeRef, boolean projectUseAlgoRenderOpt);

        public static native boolean native_projectHasWesterosParam(long nativeRef);

        public static native boolean native_projectHasWesterosFaceMagicParam(long nativeRef);

        public static native boolean native_projectHasWesterosBeautyFilterParam(long nativeRef);

        public static native boolean native_projectHasWesterosBodySlimmingParam(long nativeRef);

        public static native boolean native_projectHasWesterosMakeUpParam(long nativeRef);

        public static native boolean native_projectHasVeSharpenFilter(long nativeRef);

        public static native int native_veSharpenFilterDevicePerformance(long nativeRef);

        public static native boolean native_renderUseAe(long nativeRef);

        public static native boolean native_timelineContainNestedStack(long nativeRef);

        public static native int native_renderWidth(long nativeRef);

        public static native int native_renderHeight(long nativeRef);

        public static native String native_projectType(long nativeRef);

        public static native String native_renderUmlGraph(long nativeRef);

        /**
         * The string is handed over as given, null included; no Java-side check happens first.
         */
        public static native void native_setRenderUmlGraph(long nativeRef, String renderUmlGraph);

        public static native double native_percentile5(long nativeRef);

        public static native double native_percentile50(long nativeRef);

        public static native double native_percentile95(long nativeRef);

        public static native int native_renderModuleFlags(long nativeRef);

        public static native String native_cutoutType(long nativeRef);

        public static native int native_maxLoadProjectCostMs(long nativeRef);

        public static native int native_renderFrameCount(long nativeRef);

        public static native com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData native_westerosFilterCost(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PrivateRendererStats native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * The copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivateRendererStats clone() {
            return native_clone(nativeRef);
        }

        /**
         * nativeRef stays the same after the native object is cleared.
         */
        public void clear() {
            native_clear(nativeRef);
        }

        /**
         * Width and height are int here, while the network stats use long throughout. Values are
         * carried across JNI in these declared types.
         */
        public int windowWidth() {
            return native_windowWidth(nativeRef);
        }

        public void setWindowWidth(int windowWidth) {
            native_setWindowWidth(nativeRef, windowWidth);
        }

        public int windowHeight() {
            return native_windowHeight(nativeRef);
        }

        public void setWindowHeight(int windowHeight) {
            native_setWindowHeight(nativeRef, windowHeight);
        }

        public int waitingCount() {
            return native_waitingCount(nativeRef);
        }

        public double waitingDurationMs() {
            return native_waitingDurationMs(nativeRef);
        }

        public double totalAverageMs() {
            return native_totalAverageMs(nativeRef);
        }

        public boolean timelineHasLyric() {
            return native_timelineHasLyric(nativeRef);
        }

        public double statsDurationMs() {
            return native_statsDurationMs(nativeRef);
        }

        public String rgBackendName() {
            return native_rgBackendName(nativeRef);
        }

        public double firstFrameRenderMs() {
            return native_firstFrameRenderMs(nativeRef);
        }

        public int firstLoadProjectCostMs() {
            return native_firstLoadProjectCostMs(nativeRef);
        }

        public double firstFrameCreateProgramCostMs() {
            return native_firstFrameCreateProgramCostMs(nativeRef);
        }

        public void setFirstFrameCreateProgramCostMs(double firstFrameCreateProgramCostMs) {
            native_setFirstFrameCreateProgramCostMs(nativeRef, firstFrameCreateProgramCostMs);
        }

        public boolean glFenceSyncEnabled() {
            return native_glFenceSyncEnabled(nativeRef);
        }

        public boolean enableMultiThread() {
            return native_enableMultiThread(nativeRef);
        }

        public void setEnableMultiThread(boolean enableMultiThread) {
            native_setEnableMultiThread(nativeRef, enableMultiThread);
        }

        public boolean enableMultiThreadFence() {
            return native_enableMultiThreadFence(nativeRef);
        }

        public void setEnableMultiThreadFence(boolean enableMultiThreadFence) {
            native_setEnableMultiThreadFence(nativeRef, enableMultiThreadFence);
        }

        public boolean enableMultiThreadScheduleOpt() {
            return native_enableMultiThreadScheduleOpt(nativeRef);
        }

        public void setEnableMultiThreadScheduleOpt(boolean enableMultiThreadScheduleOpt) {
            native_setEnableMultiThreadScheduleOpt(nativeRef, enableMultiThreadScheduleOpt);
        }

        public int seekCacheHit() {
            return native_seekCacheHit(nativeRef);
        }

        public int seekCacheMiss() {
            return native_seekCacheMiss(nativeRef);
        }

        public int ignoreAvsyncCount() {
            return native_ignoreAvsyncCount(nativeRef);
        }

        public int ignoreAvsyncDurationAvgMs() {
            return native_ignoreAvsyncDurationAvgMs(nativeRef);
        }

        public int ignoreAvsyncDurationMaxMs() {
            return native_ignoreAvsyncDurationMaxMs(nativeRef);
        }

        public double distinctFrameCountPerSec() {
            return native_distinctFrameCountPerSec(nativeRef);
        }

        public int droppedFrameCount() {
            return native_droppedFrameCount(nativeRef);
        }

        public boolean simpleRender() {
            return native_simpleRender(nativeRef);
        }

        /**
         * Each call returns whatever object native code provides for this field. Holding on to one
         * result does not keep it in step with later native changes unless native code shares the
         * object.
         */
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData editorRgBuildCost() {
            return native_editorRgBuildCost(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData ae2CompositionCost() {
            return native_ae2CompositionCost(nativeRef);
        }

        public String ae2CompBridgeTag() {
            return native_ae2CompBridgeTag(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData ae2EffectCost() {
            return native_ae2EffectCost(nativeRef);
        }

        public String ae2EffectBridgeTag() {
            return native_ae2EffectBridgeTag(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData mvCost() {
            return native_mvCost(nativeRef);
        }

        public boolean projectUseAlgoRenderOpt() {
            return native_projectUseAlgoRenderOpt(nativeRef);
        }

        public void setProjectUseAlgoRenderOpt(boolean projectUseAlgoRenderOpt) {
            native_setProjectUseAlgoRenderOpt(nativeRef, projectUseAlgoRenderOpt);
        }

        public boolean projectHasWesterosParam() {
            return native_projectHasWesterosParam(nativeRef);
        }

        public boolean projectHasWesterosFaceMagicParam() {
            return native_projectHasWesterosFaceMagicParam(nativeRef);
        }

        public boolean projectHasWesterosBeautyFilterParam() {
            return native_projectHasWesterosBeautyFilterParam(nativeRef);
        }

        public boolean projectHasWesterosBodySlimmingParam() {
            return native_projectHasWesterosBodySlimmingParam(nativeRef);
        }

        public boolean projectHasWesterosMakeUpParam() {
            return native_projectHasWesterosMakeUpParam(nativeRef);
        }

        public boolean projectHasVeSharpenFilter() {
            return native_projectHasVeSharpenFilter(nativeRef);
        }

        public int veSharpenFilterDevicePerformance() {
            return native_veSharpenFilterDevicePerformance(nativeRef);
        }

        public boolean renderUseAe() {
            return native_renderUseAe(nativeRef);
        }

        public boolean timelineContainNestedStack() {
            return native_timelineContainNestedStack(nativeRef);
        }

        public int renderWidth() {
            return native_renderWidth(nativeRef);
        }

        public int renderHeight() {
            return native_renderHeight(nativeRef);
        }

        public String projectType() {
            return native_projectType(nativeRef);
        }

        /**
         * Returns null unchanged if native code gives null.
         */
        public String renderUmlGraph() {
            return native_renderUmlGraph(nativeRef);
        }

        /**
         * The string goes to native code as given, null included.
         */
        public void setRenderUmlGraph(String renderUmlGraph) {
            native_setRenderUmlGraph(nativeRef, renderUmlGraph);
        }

        public double percentile5() {
            return native_percentile5(nativeRef);
        }

        public double percentile50() {
            return native_percentile50(nativeRef);
        }

        public double percentile95() {
            return native_percentile95(nativeRef);
        }

        public int renderModuleFlags() {
            return native_renderModuleFlags(nativeRef);
        }

        public String cutoutType() {
            return native_cutoutType(nativeRef);
        }

        public int maxLoadProjectCostMs() {
            return native_maxLoadProjectCostMs(nativeRef);
        }

        public int renderFrameCount() {
            return native_renderFrameCount(nativeRef);
        }

        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData westerosFilterCost() {
            return native_westerosFilterCost(nativeRef);
        }
    }

    /**
     * Summary values, all read-only from Java: three percentile fields and an average, each a
     * double read on demand.
     */
    public static final class PrivatePerfData extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other classes.
         */
        public PrivatePerfData() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle; nothing checks it before register.
         */
        public PrivatePerfData(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        public static native double native_percentile5(long nativeRef);

        public static native double native_percentile50(long nativeRef);

        public static native double native_percentile95(long nativeRef);

        public static native double native_average(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PrivatePerfData native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * The copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PrivatePerfData clone() {
            return native_clone(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        public double percentile5() {
            return native_percentile5(nativeRef);
        }

        public double percentile50() {
            return native_percentile50(nativeRef);
        }

        public double percentile95() {
            return native_percentile95(nativeRef);
        }

        public double average() {
            return native_average(nativeRef);
        }
    }

    /**
     * Holds only an average, read-only from Java. The handle, registration and clone rules are the
     * same as in the other classes.
     */
    public static final class PerfEntry extends ModelBase {
        public long nativeRef;

        /**
         * Same create-then-register order as the other classes.
         */
        public PerfEntry() {
            NativeObjectManager.register(this, nativeRef = native_create());
        }

        /**
         * Wraps an existing handle; nothing checks it before register.
         */
        public PerfEntry(long nativeRef) {
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public final native long native_create();
        public static native double native_average(long nativeRef);


        public static native void native_clear(long nativeRef);

        public static native PerfEntry native_clone(long nativeRef);

        public static native void native_destroy(long nativeRef);


        /**
         * The copy comes only from native_clone, without super.clone().
         */
        @Override
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.PerfEntry clone() {
            return native_clone(nativeRef);
        }

        public void clear() {
            native_clear(nativeRef);
        }

        public double average() {
            return native_average(nativeRef);
        }
    }

}
