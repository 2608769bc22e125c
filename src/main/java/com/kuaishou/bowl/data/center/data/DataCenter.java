/*
 * Holds the protocol data that describes pages, resources and materials, fetches it from the
 * server and saves it locally. request restores the saved data and last request time from
 * preferences, waits an optional random delay, then sends either a full or an incremental request
 * built from the current pages. The reply replaces or is merged into bowlData, is saved through
 * updateProtocol and is handed to the IAgreementCallback. Lookups such as getPageData,
 * findResource, getMaterialList and checkMaterial search bowlData first and fall back to
 * shopBowlData, which callers set separately. The second updateProtocol refreshes chosen resources
 * of one page and folds them in through updatePageInfo.
 */
package com.kuaishou.bowl.data.center.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.kuaishou.bowl.data.center.data.model.BowlData;
import com.kuaishou.bowl.data.center.data.model.BowlResponse;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRule;
import com.kuaishou.bowl.data.center.data.model.page.component.AllComponent;
import com.kuaishou.bowl.data.center.network.ProtocolRequestBody;
import com.kuaishou.bowl.data.center.network.UpdateProtocolRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import utils.GzipUtils;
import executor.MainThreadExecutor2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.bowl.BowlDataMerger;
import app.bowl.BowlPreferences;

import app.bowl.log.SuperBowlLog;

import json.JsonUtils;

import api.LiveServiceClient;

import scheduler.SchedulerHolder;

import monitor.BowlRequestMonitor;

import app.bowl.report.BowlReportHelper;

public class DataCenter {

    /**
     * Main protocol data; replaced by a server reply, by the saved copy or by updateProtocol, and
     * read by the lookups.
     */
    public volatile BowlData bowlData;
    /**
     * Handle of the delay timer from the latest request; release disposes it.
     */
    public Disposable disposable;
    /**
     * Time in ms of the last protocol request; -1 means unknown, which makes request load the
     * saved value first.
     */
    public long requestTime = -1;
    /**
     * Secondary data searched only when a page code is missing from bowlData.
     */
    public BowlData shopBowlData;

    public DataCenter() {
    }

    /**
     * Scans every resource of the page (bowlData first, then shopBowlData) for a material with
     * this id; a missing page, resource map or material list just yields false.
     */
    public boolean checkMaterial(String pageCode, long materialId) {
        // A patch registered through PatchProxy may supply the result; PatchProxyResult.class
        // marks that no patch applies, and only then does the normal body run.
        if (PatchProxy.isSupport(DataCenter.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(pageCode, Long.valueOf(materialId), this, DataCenter.class, "13");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        PageData pageData = getPageData(pageCode);
        if (pageData != null && pageData.resourceDatas != null) {
            for (ResourceItem resourceItem : pageData.resourceDatas.values()) {
                if (resourceItem.materialDatas != null) {
                    for (MaterialDataItem materialDataItem : resourceItem.materialDatas) {
                        if (materialDataItem != null && materialDataItem.materialId == materialId) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the switch that allows incremental requests and merging; false when the switch has no
     * value.
     */
    public final boolean enableAgreementUpgrade() {
        Object apply = PatchProxy.apply(null, this, DataCenter.class, "17");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("LNKAgreementUpgradeEnable", false);
    }

    /**
     * Linear search for the first page whose pageBaseInfo.pageCode equals pageCode; pages without
     * base info or code are skipped. A null data, empty code or null page list gives null.
     */
    public final PageData getPageData(String pageCode, BowlData data) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(pageCode, data, this, DataCenter.class, "12");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (PageData) applyTwoRefs;
        }
        if (data == null || TextUtils.isEmpty(pageCode) || data.pageDatas == null) {
            return null;
        }
        for (PageData pageData : data.pageDatas) {
            if (pageData.pageBaseInfo != null && pageData.pageBaseInfo.pageCode != null && pageData.pageBaseInfo.pageCode.equals(pageCode)) {
                return pageData;
            }
        }
        return null;
    }

    /**
     * Serializes the pages to JSON, gzips and Base64-encodes them into pageDatas with
     * compressStyle 1. On any failure it falls back to the raw list with compressStyle 0, so both
     * keys are set either way.
     */
    public final void gzipCompress(Map<String, Object> map,
            List<PageData> list) {
        if (!PatchProxy.applyVoidTwoRefs(map, list, this, DataCenter.class, "3")) {
            try {
                byte[] compressed = GzipUtils.compress(JsonUtils.toJson(list).getBytes());
                // 11 = URL_SAFE | NO_WRAP | NO_PADDING
                map.put("pageDatas", new String(Base64.encode(compressed, 11)));
                map.put("compressStyle", 1);
            } catch (Exception e) {
                SuperBowlLog.debug("gzip error: " + e.getMessage());
                map.put("compressStyle", 0);
                map.put("pageDatas", list);
            }
        }
    }

    /**
     * Delivers the current bowlData, which may be null, to the callback; a null callback is
     * ignored.
     */
    public final void initComponentCenter(IAgreementCallback iAgreementCallback) {
        if (PatchProxy.applyVoidOneRefs(iAgreementCallback, this, DataCenter.class, "8")) {
            return;
        }
        if (iAgreementCallback != null) {
            iAgreementCallback.onBowlDataSuccess(this.bowlData);
        }
    }

    /**
     * Puts the page JSON summary built by BowlDataMerger under pageDatas with compressStyle 2;
     * request uses this for incremental requests.
     */
    public final void simpleJson(Map<String, Object> map, BowlData data) {
        if (!PatchProxy.applyVoidTwoRefs(map, data, this, DataCenter.class, "2")) {
            map.put("pageDatas", BowlDataMerger.collectPageJsons(data));
            map.put("compressStyle", 2);
        }
    }

    /**
     * Passes allComponent straight on; the callback must be non-null.
     */
    public final void updateComponentCache(IComponentCallback iComponentCallback, AllComponent allComponent) {
        if (!PatchProxy.applyVoidTwoRefs(iComponentCallback, allComponent, this, DataCenter.class, "9")) {
            iComponentCallback.onComponentDataSuccess(allComponent);
        }
    }

    /**
     * Replaces the page in bowlData that has the same page code, after copying into pageData any
     * resource codes the old page has and pageData lacks, so new values win on shared codes.
     * Example: old page holds A and B, new holds B and C; the stored page becomes the new one with
     * B, C and A. pageData must be non-null; nothing changes when no page matches or either side
     * lacks base info, code or resources.
     */
    public final void updatePageInfo(PageData pageData) {
        if (PatchProxy.applyVoidOneRefs(pageData, this, DataCenter.class, "7")) {
            return;
        }
        if (this.bowlData != null && this.bowlData.pageDatas != null && pageData.pageBaseInfo != null && !TextUtils.isEmpty(pageData.pageBaseInfo.pageCode) && pageData.resourceDatas != null) {
            int index = -1;
            int i = 0;
            while (i < this.bowlData.pageDatas.size()) {
                PageData oldPageData = this.bowlData.pageDatas.get(i);
                if (oldPageData.pageBaseInfo != null && !TextUtils.isEmpty(oldPageData.pageBaseInfo.pageCode) && oldPageData.resourceDatas != null && oldPageData.pageBaseInfo.pageCode.equals(pageData.pageBaseInfo.pageCode)) {
                    // keep resources of the old page that the new page does not carry
                    for (Map.Entry<String, ResourceItem> entry : oldPageData.resourceDatas.entrySet()) {
                        if (!pageData.resourceDatas.containsKey(entry.getKey())) {
                            pageData.resourceDatas.put(entry.getKey(), entry.getValue());
                        }
                    }
                    index = i;
                    break;
                }
                i++;
            }
            // index stays -1 when no page matched, so the set is skipped.
            if (this.bowlData.pageDatas.size() > index && index >= 0) {
                this.bowlData.pageDatas.set(index, pageData);
            }
        }
    }

    /**
     * Finds the page (with the shop fallback) and returns the resource stored under resourceCode,
     * or null for empty codes or no match.
     */
    public ResourceItem findResource(String pageCode, String resourceCode) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(pageCode, resourceCode, this, DataCenter.class, "11");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ResourceItem) applyTwoRefs;
        }
        if (!TextUtils.isEmpty(pageCode) && !TextUtils.isEmpty(resourceCode)) {
            PageData pageData = getPageData(pageCode);
            if (pageData != null && pageData.resourceDatas != null && !pageData.resourceDatas.isEmpty()) {
                for (Map.Entry<String, ResourceItem> entry : pageData.resourceDatas.entrySet()) {
                    if (entry != null && resourceCode.equals(entry.getKey())) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    public BowlData getBowlData() {
        return this.bowlData;
    }

    /**
     * Null when there is no data or no rule list.
     */
    public List<MarketingRule> getMarketingRule() {
        if (this.bowlData == null || this.bowlData.marketingRuleDatas == null) {
            return null;
        }
        return this.bowlData.marketingRuleDatas;
    }

    /**
     * Collects the materials whose id is in list from every resource of the page, in map iteration
     * order. Returns null for a null or empty id list, an empty page code or a missing page. An
     * empty list means the page exists but nothing matched.
     */
    public List<MaterialDataItem> getMaterialList(List<Long> list, String pageCode) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(list, pageCode, this, DataCenter.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (List) applyTwoRefs;
        }
        if (list == null || list.size() == 0 || TextUtils.isEmpty(pageCode)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        PageData pageData = getPageData(pageCode);
        if (!(pageData == null || pageData.resourceDatas == null)) {
            for (ResourceItem resourceItem : pageData.resourceDatas.values()) {
                if (resourceItem != null && resourceItem.materialDatas != null) {
                    for (MaterialDataItem materialDataItem : resourceItem.materialDatas) {
                        if (materialDataItem != null && list.contains(Long.valueOf(materialDataItem.materialId))) {
                            arrayList.add(materialDataItem);
                        }
                    }
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Tries bowlData first and, only on a miss, logs and retries against shopBowlData; a null code
     * is logged as empty.
     */
    public PageData getPageData(String pageCode) {
        Object applyOneRefs = PatchProxy.applyOneRefs(pageCode, this, DataCenter.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (PageData) applyOneRefs;
        }
        PageData pageData = getPageData(pageCode, this.bowlData);
        if (pageData == null) {
            SuperBowlLog.info("DataCenter getPageData from shop, pageName: " + (pageCode == null ? "" : pageCode));
            return getPageData(pageCode, this.shopBowlData);
        }
        return pageData;
    }

    public BowlData getShopBowlData() {
        return this.shopBowlData;
    }

    /**
     * True when the page found (main data first, then shop data) has pageSource equal to 1.
     */
    public boolean isShopPage(String pageCode) {
        Object applyOneRefs = PatchProxy.applyOneRefs(pageCode, this, DataCenter.class, "14");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        PageData pageData = getPageData(pageCode);
        return pageData != null && pageData.pageBaseInfo != null && pageData.pageBaseInfo.pageSource == 1;
    }

    /**
     * Disposes only the delay timer, which stops a request that has not yet started; the network
     * call begun after the timer fires is not held here.
     */
    public void release() {
        if (!PatchProxy.applyVoid(null, this, DataCenter.class, "16")) {
            if (this.disposable != null) {
                this.disposable.dispose();
            }
        }
    }

    /**
     * randomDelay waits 0 to 4 whole seconds (nextInt(5)) before sending, and forceAll asks for
     * the full protocol. context is needed to restore and save state; the callback runs only when
     * the server returns data.
     */
    public void request(final boolean randomDelay, final Context context, final IAgreementCallback iAgreementCallback, final boolean forceAll) {
        if (!PatchProxy.isSupport(DataCenter.class) || !PatchProxy.applyVoidFourRefs(Boolean.valueOf(randomDelay), context, iAgreementCallback, Boolean.valueOf(forceAll), this, DataCenter.class, "1")) {
            SuperBowlLog.info("DataCenter-request start");
            // Restores the saved protocol and the last request time once, while still unset; read
            // or parse failures are ignored and leave the fields unchanged.
            if (this.bowlData == null && context != null) {
                try {
                    this.bowlData = JsonUtils.fromJson(BowlPreferences.getSavedProtocol(context), BowlData.class);
                } catch (Exception e) {
                }
            }
            if (this.requestTime == -1 && context != null) {
                try {
                    this.requestTime = BowlPreferences.getProtocolRequestTime(context);
                } catch (Exception e) {
                }
            }
            this.disposable = Observable.timer(randomDelay ? (long) new Random().nextInt(5) : 0, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {

                public void accept(Long tick) throws Exception {
                    if (!PatchProxy.applyVoidOneRefs(tick, this, getClass(), "1")) {
                        // fullRequest starts as forceAll; when forceAll is false and a previous
                        // time is known, a nonzero interval switch turns it on once more than
                        // interval seconds have passed. Example: interval 600, last request at
                        // 1,000,000 ms, now 1,700,000 ms; the gap of 700,000 exceeds 600,000, so
                        // the request is full. The new time is saved in both cases.
                        boolean fullRequest = forceAll;
                        if (forceAll || DataCenter.this.requestTime == -1) {
                            DataCenter.this.requestTime = System.currentTimeMillis();
                        } else {
                            long currentTimeMillis = System.currentTimeMillis();
                            // interval in seconds after which the full data is requested again
                            long interval = SwitchConfigManagerImpl.getInstance().getLongValue("LNKAgreementForceRequestFullDataInterval", 0L);
                            if (interval != 0 && currentTimeMillis - DataCenter.this.requestTime > interval * 1000) {
                                fullRequest = true;
                            }
                            DataCenter.this.requestTime = currentTimeMillis;
                        }
                        BowlPreferences.saveProtocolRequestTime(DataCenter.this.requestTime, context);
                        HashMap hashMap = new HashMap();
                        // Read once before sending, so the reply is handled under the same switch
                        // value that shaped the request.
                        final boolean enableAgreementUpgrade = DataCenter.this.enableAgreementUpgrade();
                        // An incremental request sends the upgrade flag, the page summary and the
                        // dialog config version. A full request, or one with no data or with the
                        // switch off, sends an empty map. Both carry the marketing rule map built
                        // from bowlData.
                        if (enableAgreementUpgrade && DataCenter.this.bowlData != null && !fullRequest) {
                            hashMap.put("upgradeEnable", true);
                            DataCenter.this.simpleJson(hashMap, DataCenter.this.bowlData);
                            if (!(DataCenter.this.bowlData.dialogManageConfig == null || DataCenter.this.bowlData.dialogManageConfig.get("version") == null)) {
                                HashMap hashMap2 = new HashMap();
                                hashMap2.put("version", DataCenter.this.bowlData.dialogManageConfig.get("version"));
                                hashMap.put("dialogManageConfig", hashMap2);
                            }
                        }
                        // The call runs on the async scheduler and its reply is handled on the
                        // main scheduler.
                        LiveServiceClient.getInstance().getService().requestProtocol(ProtocolRequestBody.getRequestBody(hashMap, BowlDataMerger.buildMarketingRuleMap(DataCenter.this.bowlData))).subscribeOn(SchedulerHolder.ASYNC).observeOn(SchedulerHolder.MAIN).subscribe(new Consumer<BowlResponse<BowlData>>() {

                            public void accept(BowlResponse<BowlData> response) throws Exception {
                                if (!PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                                    SuperBowlLog.info("DataCenter-request end");
                                    if (response == null || response.data == null) {
                                        SuperBowlLog.info("protocol data is null");
                                        BowlRequestMonitor.getInstance().onRequestFinished();
                                    } else {
                                        // The reply replaces bowlData when there is nothing to
                                        // merge into, the switch was off, the reply is not an
                                        // aggregate one or it sets allUpdate; otherwise it is
                                        // merged into the existing data.
                                        if (DataCenter.this.bowlData == null || !enableAgreementUpgrade || !response.data.aggregateRequest || response.data.allUpdate) {
                                            DataCenter.this.bowlData = response.data;
                                            BowlDataMerger.mergeMarketingRule(DataCenter.this.bowlData, DataCenter.this.bowlData.marketingRule);
                                        } else {
                                            SuperBowlLog.info("DataCenter-mergeBowlData");
                                            BowlDataMerger.mergeBowlData(DataCenter.this.bowlData, response.data);
                                        }
                                        BowlRequestMonitor.getInstance().onRequestFinished();
                                        // Saves the result first, then notifies the callback with
                                        // the updated bowlData.
                                        DataCenter.this.updateProtocol(DataCenter.this.bowlData, context);
                                        DataCenter.this.initComponentCenter(iAgreementCallback);
                                    }
                                    // Reported after every reply that arrives, including empty
                                    // ones.
                                    BowlReportHelper.reportLoadProtocol(1, "", "Link");
                                }
                            }
                        }, new Consumer<Throwable>() {

                            public void accept(Throwable throwable) {
                                if (!PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
                                    // On a network failure the monitor is still marked finished,
                                    // bowlData is left untouched and the callback is not called.
                                    BowlRequestMonitor.getInstance().onRequestFinished();
                                    SuperBowlLog.info("DataCenter-request protocol failed: " + throwable.getMessage());
                                    BowlReportHelper.reportLoadProtocol(1, "", throwable.getMessage());
                                }
                            }
                        });
                    }
                }
            }, new Consumer<Throwable>() {

                // Errors from the timer stage, including exceptions thrown in the tick handler
                // above, are only logged.
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                    SuperBowlLog.info("DataCenter-request error: " + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Loads the saved protocol only when no data is held yet, then hands the parsed result to the
     * callback. If data already exists, nothing happens and the callback is not called. A parse
     * failure is logged and the callback is skipped.
     */
    public void requestCache(Context context, IAgreementCallback iAgreementCallback) {
        if (!PatchProxy.applyVoidTwoRefs(context, iAgreementCallback, this, DataCenter.class, "4")) {
            SuperBowlLog.info("requestCache");
            if (this.bowlData == null) {
                try {
                    this.bowlData = JsonUtils.fromJson(BowlPreferences.getSavedProtocol(context), BowlData.class);
                    initComponentCenter(iAgreementCallback);
                } catch (Exception e) {
                    SuperBowlLog.info("requestCache failed" + (e.getMessage() != null ? e.getMessage() : ""));
                }
            }
        }
    }

    public void setShopBowlData(BowlData shopBowlData) {
        this.shopBowlData = shopBowlData;
    }

    /**
     * Sets bowlData and schedules saving it as JSON; a null argument is ignored.
     */
    public final synchronized void updateProtocol(final BowlData bowlData, final Context context) {
        if (PatchProxy.applyVoidTwoRefs(bowlData, context, this, DataCenter.class, "5")) {
            return;
        }
        if (bowlData == null) {
            return;
        }
        this.bowlData = bowlData;
        // persist the current data off the caller's flow
        MainThreadExecutor2.execute(() -> {
            try {
                BowlPreferences.saveProtocol(JsonUtils.toJson(DataCenter.this.bowlData), context);
            } catch (Exception e) {
                SuperBowlLog.error("DataCenter updateProtocol error" + e.getMessage());
            }
        });
    }

    /**
     * Asks the server to refresh the given resource codes of one page, sent comma-joined. Each
     * returned page is folded in through updatePageInfo, then the whole data is saved. A reply
     * without pages only logs a warning.
     */
    public synchronized void updateProtocol(String pageCode, List<String> list, final Context context) {
        if (!PatchProxy.applyVoidThreeRefs(pageCode, list, context, this, DataCenter.class, "6")) {
            UpdateProtocolRequest updateProtocolRequest = new UpdateProtocolRequest();
            updateProtocolRequest.pageCode = pageCode;
            updateProtocolRequest.resourceCodes = TextUtils.join(",", list);
            // No schedulers are set here, so the reply is handled on whatever thread the service
            // delivers it on.
            LiveServiceClient.getInstance().getService().updateProtocol(updateProtocolRequest).subscribe(new Consumer<BowlResponse<BowlData>>() {

                public void accept(BowlResponse<BowlData> response) throws Exception {
                    if (response != null && response.data != null && response.data.pageDatas != null) {
                        for (PageData pageData : response.data.pageDatas) {
                            if (pageData != null) {
                                DataCenter.this.updatePageInfo(pageData);
                            }
                        }
                        DataCenter.this.updateProtocol(DataCenter.this.bowlData, context);
                        return;
                    }
                    SuperBowlLog.warn("updateProtocol failed, response is null");
                }
            }, new Consumer<Throwable>() {

                public void accept(Throwable throwable) {
                    SuperBowlLog.error("updateProtocol failed");
                }
            });
        }
    }
}
