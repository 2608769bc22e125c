/*
 * Holds the page load report of one KRN page. Its bundle id, version, component, session and
 * engine id come from the KrnLogCommonParams constructor, which reads them from the page context.
 * Nearly every field is final and set once by the constructor. The three NSR fields are the
 * exception: they start with the constructor's values and can be replaced as a group through
 * setNsrInfo. This lets NSR results that arrive after the report is built still be attached before
 * it is sent.
 */
package com.kuaishou.krn.log.model;

import androidx.annotation.Nullable;

import java.util.Map;

import app.krn.page.MelvaNixContext;

/**
 * The page load report of a KRN page (krn_page_load_time): the page's common params, the T1-T3
 * stage durations, the bundle and engine stage costs, the NSR state and costs, and where the page
 * was opened from.
 */
public class MelvaNixRenderParams extends KrnLogCommonParams {
    /**
     * Null is allowed and stored as is, as for recordParams.
     */
    @Nullable
    public final Map<String, Object> extraParams;
    public final KrnDurationModel loadDelay;
    /** T1: page start to the first render. */
    public final KrnDurationModel renderStage;
    /** T2: page start to the React start. */
    public final KrnDurationModel initStage;
    /** T3: page start to the end of the first render. */
    public final KrnDurationModel renderEndStage;
    public final KrnDurationModel recordBase;
    public final KrnDurationModel recordOffset;
    @Nullable
    public final Map<String, Object> recordParams;
    public final int flags;
    public final long bundleLoadCost;
    public final long nativeInitCost;
    public final long jsInitCost;
    public final long baseBundleCost;
    public final long businessBundleCost;
    public final long bundleStageCost;
    public final long containerCreateCost;
    public final long engineCreateCost;
    public final long jsBundleCost;
    public final long pageLayoutCost;
    public final long nsrCost;
    /**
     * Not final: setNsrInfo can replace it together with the two NSR durations below.
     */
    public int nsrState;
    public KrnDurationModel nsrFirstScreenCost;
    public KrnDurationModel nsrBindCost;
    public final String schemeSource;
    public final String bundleType;

    public MelvaNixRenderParams(MelvaNixContext pageContext, @Nullable Map<String, Object> extraParams,
            KrnDurationModel loadDelay, KrnDurationModel renderStage, KrnDurationModel initStage,
            KrnDurationModel renderEndStage, KrnDurationModel recordBase, KrnDurationModel recordOffset,
            @Nullable Map<String, Object> recordParams, int flags,
            long bundleLoadCost, long nativeInitCost, long jsInitCost,
            long baseBundleCost, long businessBundleCost, long bundleStageCost,
            long containerCreateCost, long engineCreateCost, long jsBundleCost,
            long pageLayoutCost, long nsrCost,
            int nsrState, KrnDurationModel nsrFirstScreenCost, KrnDurationModel nsrBindCost,
            String schemeSource, String bundleType) {
        // A null pageContext is accepted; the inherited bundle, version, component and session
        // fields are then null and engineId is 0.
        super(pageContext);
        this.extraParams = extraParams;
        this.loadDelay = loadDelay;
        this.renderStage = renderStage;
        this.initStage = initStage;
        this.renderEndStage = renderEndStage;
        this.recordBase = recordBase;
        this.recordOffset = recordOffset;
        this.recordParams = recordParams;
        this.flags = flags;
        this.bundleLoadCost = bundleLoadCost;
        this.nativeInitCost = nativeInitCost;
        this.jsInitCost = jsInitCost;
        this.baseBundleCost = baseBundleCost;
        this.businessBundleCost = businessBundleCost;
        this.bundleStageCost = bundleStageCost;
        this.containerCreateCost = containerCreateCost;
        this.engineCreateCost = engineCreateCost;
        this.jsBundleCost = jsBundleCost;
        this.pageLayoutCost = pageLayoutCost;
        this.nsrCost = nsrCost;
        this.nsrState = nsrState;
        this.nsrFirstScreenCost = nsrFirstScreenCost;
        this.nsrBindCost = nsrBindCost;
        this.schemeSource = schemeSource;
        this.bundleType = bundleType;
    }

    /**
     * Overwrites all three NSR fields at once. Passing null durations replaces any earlier ones
     * with null.
     */
    public void setNsrInfo(int nsrState, KrnDurationModel nsrFirstScreenCost, KrnDurationModel nsrBindCost) {
        this.nsrState = nsrState;
        this.nsrFirstScreenCost = nsrFirstScreenCost;
        this.nsrBindCost = nsrBindCost;
    }

    /**
     * Returns the same object as renderEndStage, not a copy.
     */
    public KrnDurationModel getT3Stage() {
        return renderEndStage;
    }

    /** The stage durations in one line each, for the debug toast. */
    public String getSummary() {
        // Joins the bundle, the component and the three stage durations with CRLF line breaks. For
        // bundle "a", component "b" and durations 120, 80 and 300, it builds "bundle = a/b", then
        // "t1 = 120", "t2 = 80" and "t3 = 300" on separate lines. A null stage model throws
        // NullPointerException here.
        return "bundle = " + getBundleId() + "/" + getComponentName()
                + "\r\nt1 = " + renderStage.getDuration()
                + "\r\nt2 = " + initStage.getDuration()
                + "\r\nt3 = " + renderEndStage.getDuration();
    }
}
