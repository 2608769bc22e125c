/*
 * Holds the data of one first-meaningful-paint report as immutable objects built through their
 * constructors. The report wraps the page load report (MelvaNixRenderParams), the LCP values, two
 * FMP value sets of the same shape, an FMP cost and flags, and an optional detail block of stage
 * timestamps. It also holds stage listeners that are not part of the serialized output, and an
 * extra cost. Fields are public and final, but the objects they point to can still change.
 * MelvaNixRenderParams keeps its NSR fields writable through setNsrInfo, and the stage listener
 * list is the caller's own list.
 */
package com.kuaishou.krn.log.model;

import androidx.annotation.Nullable;

import java.util.List;

import fmpdetect.StageListener;

/**
 * The first-meaningful-paint report of a KRN page (krn_page_load_time_fmp): the page load report,
 * the LCP and FMP values (relative to the page's event time), the FMP cost and flags, the detailed
 * stage timestamps when they were taken, the stage listeners and the extra cost they added.
 */
public class MelvaNixRenderFmpParams {
    /** FMP values: last update, first layout, elapsed time and layout count. */
    public static class FmpParams {
        /**
         * Values are stored exactly as given, with no checks on range or order; a zero stays zero.
         */
        public final long lastUpdateTime;
        public final long firstLayoutTime;
        public final long elapsedTime;
        public final long layoutCount;

        /**
         * All four arguments are long. The compiler cannot catch two of them swapped, so callers
         * must keep this order.
         */
        public FmpParams(long lastUpdateTime, long firstLayoutTime, long elapsedTime, long layoutCount) {
            this.lastUpdateTime = lastUpdateTime;
            this.firstLayoutTime = firstLayoutTime;
            this.elapsedTime = elapsedTime;
            this.layoutCount = layoutCount;
        }
    }

    /** LCP values of the largest contentful paint. */
    public static class LcpParams {
        /**
         * Seven values, kept as given; the constructor does no arithmetic or validation.
         */
        public final long lastUpdateTime;
        public final long unusedTime;
        public final long startTime;
        public final long firstPaintTime;
        public final long largestPaintTime;
        public final long paintCount;
        public final long viewportArea;

        /**
         * Seven long arguments in a row; their order must match the field list above.
         */
        public LcpParams(long lastUpdateTime, long unusedTime, long startTime, long firstPaintTime, long largestPaintTime, long paintCount, long viewportArea) {
            this.lastUpdateTime = lastUpdateTime;
            this.unusedTime = unusedTime;
            this.startTime = startTime;
            this.firstPaintTime = firstPaintTime;
            this.largestPaintTime = largestPaintTime;
            this.paintCount = paintCount;
            this.viewportArea = viewportArea;
        }
    }

    /** The FMP values with the timestamps of every load stage, the JS executor, and how the bundles were loaded. */
    public static class FmpDetailParams {
        /**
         * The first four fields repeat the FmpParams values. The rest are timestamps of each load
         * stage, followed by the executor name and the flags and counts of how the bundles were
         * loaded.
         */
        public final long fmpLastUpdateTime;
        public final long fmpFirstLayoutTime;
        public final long fmpElapsedTime;
        public final long fmpLayoutCount;
        public final long sdkStart;
        public final long rnCoreInitEnd;
        public final long nativeInitStart;
        public final long nativeInitEnd;
        public final long jsInitStart;
        public final long jsInitEnd;
        public final long baseBundleStart;
        public final long baseBundleEnd;
        public final long downloadStart;
        public final long downloadEnd;
        public final long packageMgrStart;
        public final long packageMgrEnd;
        public final long containerStart;
        public final long bizBundleStart;
        public final long bizBundleEnd;
        public final long dataLoadStart;
        public final long dataStart;
        public final long dataEnd;
        public final long secondRenderStart;
        public final long secondRenderEnd;
        public final long renderStart;
        public final long renderEnd;
        public final long firstScreenStart;
        public final long firstScreenEnd;
        public final long pageShowStart;
        /**
         * Stored as given and not checked, so it may be null.
         */
        public final String executorName;
        public final long loadFlags;
        public final int bundleFlags;
        public final int bundleCount;
        public final long currentTime;
        public final boolean currentBundle;
        public final boolean preIndexBundle;
        public final boolean normalBundleNoWait;
        public final boolean awaitBusinessBundle;
        public final int renderFlag;
        public final long engineNsrCost;
        public final long businessNsrCost;

        /**
         * Takes 41 arguments: 29 long values in a row (the four FMP values, then the stage
         * timestamps from sdkStart through pageShowStart), then executorName. After it come the
         * flags, counts, current time, four booleans, renderFlag and the two NSR costs. A
         * timestamp placed in the wrong position still compiles and silently reports the wrong
         * stage, so any change here must keep callers aligned.
         */
        public FmpDetailParams(long fmpLastUpdateTime, long fmpFirstLayoutTime, long fmpElapsedTime, long fmpLayoutCount, long sdkStart, long rnCoreInitEnd, long nativeInitStart, long nativeInitEnd, long jsInitStart, long jsInitEnd, long baseBundleStart, long baseBundleEnd, long downloadStart, long downloadEnd, long packageMgrStart, long packageMgrEnd, long containerStart, long bizBundleStart, long bizBundleEnd, long dataLoadStart, long dataStart, long dataEnd, long secondRenderStart, long secondRenderEnd, long renderStart, long renderEnd, long firstScreenStart, long firstScreenEnd, long pageShowStart, String executorName, long loadFlags, int bundleFlags, int bundleCount, long currentTime, boolean currentBundle, boolean preIndexBundle, boolean normalBundleNoWait, boolean awaitBusinessBundle, int renderFlag, long engineNsrCost, long businessNsrCost) {
            this.fmpLastUpdateTime = fmpLastUpdateTime;
            this.fmpFirstLayoutTime = fmpFirstLayoutTime;
            this.fmpElapsedTime = fmpElapsedTime;
            this.fmpLayoutCount = fmpLayoutCount;
            this.sdkStart = sdkStart;
            this.rnCoreInitEnd = rnCoreInitEnd;
            this.nativeInitStart = nativeInitStart;
            this.nativeInitEnd = nativeInitEnd;
            this.jsInitStart = jsInitStart;
            this.jsInitEnd = jsInitEnd;
            this.baseBundleStart = baseBundleStart;
            this.baseBundleEnd = baseBundleEnd;
            this.downloadStart = downloadStart;
            this.downloadEnd = downloadEnd;
            this.packageMgrStart = packageMgrStart;
            this.packageMgrEnd = packageMgrEnd;
            this.containerStart = containerStart;
            this.bizBundleStart = bizBundleStart;
            this.bizBundleEnd = bizBundleEnd;
            this.dataLoadStart = dataLoadStart;
            this.dataStart = dataStart;
            this.dataEnd = dataEnd;
            this.secondRenderStart = secondRenderStart;
            this.secondRenderEnd = secondRenderEnd;
            this.renderStart = renderStart;
            this.renderEnd = renderEnd;
            this.firstScreenStart = firstScreenStart;
            this.firstScreenEnd = firstScreenEnd;
            this.pageShowStart = pageShowStart;
            this.executorName = executorName;
            this.loadFlags = loadFlags;
            this.bundleFlags = bundleFlags;
            this.bundleCount = bundleCount;
            this.currentTime = currentTime;
            this.currentBundle = currentBundle;
            this.preIndexBundle = preIndexBundle;
            this.normalBundleNoWait = normalBundleNoWait;
            this.awaitBusinessBundle = awaitBusinessBundle;
            this.renderFlag = renderFlag;
            this.engineNsrCost = engineNsrCost;
            this.businessNsrCost = businessNsrCost;
        }

        /**
         * Only the stage timestamps, bundleCount, currentTime, the four booleans and renderFlag
         * have getters. The fmp values, executorName, loadFlags, bundleFlags and both NSR costs
         * are read through their public fields.
         */
        public long getSdkStart() {
            return sdkStart;
        }

        public long getRnCoreInitEnd() {
            return rnCoreInitEnd;
        }

        public long getNativeInitStart() {
            return nativeInitStart;
        }

        public long getNativeInitEnd() {
            return nativeInitEnd;
        }

        public long getJsInitStart() {
            return jsInitStart;
        }

        public long getJsInitEnd() {
            return jsInitEnd;
        }

        public long getBaseBundleStart() {
            return baseBundleStart;
        }

        public long getBaseBundleEnd() {
            return baseBundleEnd;
        }

        public long getDownloadStart() {
            return downloadStart;
        }

        public long getDownloadEnd() {
            return downloadEnd;
        }

        public long getPackageMgrStart() {
            return packageMgrStart;
        }

        public long getPackageMgrEnd() {
            return packageMgrEnd;
        }

        public long getContainerStart() {
            return containerStart;
        }

        public long getBizBundleStart() {
            return bizBundleStart;
        }

        public long getBizBundleEnd() {
            return bizBundleEnd;
        }

        public long getDataLoadStart() {
            return dataLoadStart;
        }

        public long getDataStart() {
            return dataStart;
        }

        public long getDataEnd() {
            return dataEnd;
        }

        public long getSecondRenderStart() {
            return secondRenderStart;
        }

        public long getSecondRenderEnd() {
            return secondRenderEnd;
        }

        public long getRenderStart() {
            return renderStart;
        }

        public long getRenderEnd() {
            return renderEnd;
        }

        public long getFirstScreenStart() {
            return firstScreenStart;
        }

        public long getFirstScreenEnd() {
            return firstScreenEnd;
        }

        public long getPageShowStart() {
            return pageShowStart;
        }

        public int getBundleCount() {
            return bundleCount;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public boolean isCurrentBundle() {
            return currentBundle;
        }

        public boolean isPreIndexBundle() {
            return preIndexBundle;
        }

        public boolean isNormalBundleNoWait() {
            return normalBundleNoWait;
        }

        public boolean isAwaitBusinessBundle() {
            return awaitBusinessBundle;
        }

        public int getRenderFlag() {
            return renderFlag;
        }
    }

    /**
     * The page load report this FMP report extends; its NSR fields may still change after this
     * object is built.
     */
    public final MelvaNixRenderParams renderParams;
    public final LcpParams lcpParams;
    public final FmpParams fmpParams;
    /**
     * Same type as fmpParams but kept as a separate field, so the two can carry different values.
     */
    public final FmpParams fmpMetricParams;
    public final long fmpCost;
    /**
     * Separate from renderParams.flags; the two are set independently.
     */
    public final int flags;
    /**
     * Null when the detailed stage timestamps were not collected; readers must check before using
     * them.
     */
    @Nullable
    public final FmpDetailParams fmpDetailParams;
    /**
     * The transient modifier leaves the listeners out of Java serialization and out of Gson output
     * under default settings, so they are never part of the logged report.
     */
    public final transient List<StageListener> stageListeners;
    public final long extraCost;

    /**
     * Stores every reference directly. The stage listener list is not copied, so later changes to
     * the caller's list show through this field.
     */
    public MelvaNixRenderFmpParams(MelvaNixRenderParams renderParams, LcpParams lcpParams, FmpParams fmpParams, FmpParams fmpMetricParams, long fmpCost, int flags, @Nullable FmpDetailParams fmpDetailParams, List<StageListener> stageListeners, long extraCost) {
        this.renderParams = renderParams;
        this.lcpParams = lcpParams;
        this.fmpParams = fmpParams;
        this.fmpMetricParams = fmpMetricParams;
        this.fmpCost = fmpCost;
        this.flags = flags;
        this.fmpDetailParams = fmpDetailParams;
        this.stageListeners = stageListeners;
        this.extraCost = extraCost;
    }
}
