/*
 * Runs one page's material lookup. The constructor takes the page data and the trigger results
 * that already matched, and registers a page lifecycle listener. requestServer groups the triggers
 * by resource code and, after an optional random wait, RequestTask sends them to the server.
 * RequestSuccessConsumer or RequestErrorConsumer then routes the outcome back into
 * parseResponseData, dispatchError and reportRequestCost. parseResponseData gives each returned
 * material the fields of the trigger it answers and groups the materials by delay seconds,
 * resource type and resource code. The PageListener set by setCallback receives them at once or on
 * a timer. Leaving the page cancels the pending timers and, when the switch allows, the request
 * still in flight.
 */
package app.link;

import android.content.Context;
import android.text.TextUtils;

import app.bowl.json.JsonUtils;
import app.bowl.lifecycle.PageLifecycleBinder;
import app.bowl.log.SuperBowlLog;
import app.bowl.match.MatchResult;
import app.bowl.report.BowlReportHelper;
import app.bowl.util.CountQuery;
import app.bowl.util.LiveWatchUtils;
import app.bowl.util.NumberParser;
import app.config2.SwitchConfigManagerImpl;
import app.troubleshooting.TsManager;
import merchant.control.MerchantControlCache;

import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.core.trigger.observer.IPageLifecycleListener;
import com.kuaishou.bowl.core.trigger.observer.PageLifecycleObserver;
import com.kuaishou.bowl.core.util.Constants;
import com.kuaishou.bowl.core.util.StageReporter;
import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.ControlInfoItem;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageBaseInfo;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.PreRenderData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.network.RequestResource;
import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.bowl.event.utils.StageName;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 匹配任务
 */
public class MatchTask implements PageMatchTask {

    /**
     * Log prefix shared with RequestTask and both response consumers, so one filter finds the
     * whole request flow.
     */
    public static final String TAG_PREFIX = "MatchTask-";

    public PageData pageData;
    public String pageParams;
    public String sourceCode;
    /**
     * Handed unchanged to MatchResult.create by buildCoverResult.
     */
    public boolean coverFlag;
    /**
     * Parsed once in the constructor. It stays null when parsing throws or when the no-argument
     * constructor is used, and copyPageParam then copies nothing.
     */
    public Map<String, Object> pageParamMap;

    /**
     * Keyed by materialIdText, and parseResponseData looks it up by String.valueOf(materialId), so
     * a returned material is kept only when the two forms match. A later sample with the same id
     * replaces an earlier one.
     */
    public Map<String, TriggerResult> triggerResultMap = new HashMap<>();
    //本次请求涉及的资源位code
    public List<String> resourceIds;
    /**
     * Passed into every RequestResource that buildRequestResources creates.
     */
    public Map<Long, String> pageIdMap;
    //上次命中的trigger类型
    public String lastTriggerType;

    public Disposable pageDisposable;
    /**
     * Set by RequestTask when it subscribes to the server call. onPageLeave2 may dispose it and
     * set it to null.
     */
    public Disposable requestDisposable;
    /**
     * Receives both results and errors. While it is null, dispatchSuccess and dispatchError do
     * nothing, and parseResponseData stops at once.
     */
    public PageListener callback;
    //延迟任务map
    public Map<Integer, Disposable> delayDisposables;

    public MatchTask() {
        registerPageListener();
    }

    public PageData getPageData() {
        return pageData;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    /**
     * When samples is null or empty, lastTriggerType stays null, and dispatchError passes that
     * null to onTrack.
     */
    public MatchTask(PageData pageData, List<TriggerResult> samples, String pageParams, Map<Long, String> pageIdMap, boolean coverFlag, String sourceCode) {
        this.pageData = pageData;

        this.pageParams = pageParams;
        // Only the field is normalised to an empty string. The next step parses the argument, so a
        // null argument still reaches splitQuery2Map.
        if (pageParams == null) {
            this.pageParams = "";
        }
        try {
            // Any parse failure is logged and leaves pageParamMap null instead of aborting
            // construction.
            pageParamMap = new HashMap<>(RequestResource.splitQuery2Map(pageParams));
        } catch (Exception e) {
            SuperBowlLog.info("parse pageParams error: " + e.getMessage());
        }

        this.pageIdMap = pageIdMap;
        this.coverFlag = coverFlag;
        this.sourceCode = sourceCode;
        if (samples != null && samples.size() > 0) {
            // Null samples are skipped. A duplicate materialIdText overwrites the entry stored
            // before it.
            for (TriggerResult triggerResult : samples) {
                if (triggerResult != null) {
                    triggerResultMap.put(triggerResult.materialIdText, triggerResult);
                }
            }
            // The trigger type of the final sample is kept as the task's last trigger type and
            // reported with every error.
            lastTriggerType = samples.get(samples.size() - 1).triggerTypeName;
            SuperBowlLog.info(TAG_PREFIX + "lastTriggerType: " + lastTriggerType);
        }

        registerPageListener();
    }

    public final PageBaseInfo getPageBaseInfo() {
        PageData tempPageData = pageData;
        if (tempPageData == null) {
            return null;
        } else {
            return tempPageData.pageBaseInfo;
        }
    }

    @Override
    public String getPageName() {
        // Returns an empty string when there is no base info. Otherwise it returns pageCode, which
        // may be null, and onPageLeave2 and the listener both allow for that.
        if (getPageBaseInfo() == null) {
            return "";
        } else {
            return getPageBaseInfo().pageCode;
        }
    }

    /**
     * Re-parses pageParams on every call. A missing author_id key or any parse exception yields an
     * empty string.
     */
    public String getAuthorId() {
        String authorId = "";
        try {
            Map map = RequestResource.splitQuery2Map(pageParams);
            if (map != null && map.containsKey("author_id")) {
                authorId = map.get("author_id").toString();
            }
        } catch (Exception e) {

        }
        return authorId;
    }

    /**
     * Query-string params on a live watch page get a pendant count parameter appended before
     * conversion. Params shaped like a JSON object, starting with { and ending with }, are never
     * appended to. For example, "a=1" on a live watch page becomes "a=1&" followed by the pendant
     * parameter and its count. An UnsupportedEncodingException leaves the result empty.
     */
    public final String buildRequestParams() {
        String para = "";
        try {
            boolean isJson = pageParams.startsWith("{") && pageParams.endsWith("}");

            String params = pageParams;
            if (!isJson && LiveWatchUtils.isLiveWatch(getPageName())) {
                params = pageParams + "&kwaishopCLivePendant=" + CountQuery.queryCount("KwaishopCLivePendant");
            }

            para = RequestResource.splitQuery2String(params);
        } catch (UnsupportedEncodingException e) {

        }
        SuperBowlLog.info(TAG_PREFIX + "getParams: " + para);
        return para;
    }

    /**
     * Each sample that asks for a random call and has a positive range draws a value in [0,
     * range), and the draw from the last such sample in list order wins. For example, ranges of
     * 500 then 200 give a result between 0 and 199. A null list, or a list with no such sample,
     * gives 0.
     */
    public int randomDelay(List<TriggerResult> materialList) {
        if (materialList == null) {
            return 0;
        }

        int random = 0;
        for (TriggerResult triggerResult : materialList) {
            if (triggerResult.needRandomCall && triggerResult.randomRange > 0) {
                random = new Random().nextInt(triggerResult.randomRange);
            }
        }
        return random;
    }

    /**
     * Resets resourceIds on every call, keeping codes in first-seen order with no duplicates.
     * Triggers that are null, have an empty code or have no material item are skipped. For
     * example, (A,1), (B,2), (A,3) gives resourceIds [A, B] and the resources A:[1,3] and B:[2].
     * The returned list follows HashMap iteration order, not input order.
     */
    public final List<RequestResource> buildRequestResources(List<TriggerResult> materialList) {
        resourceIds = new ArrayList<>();
        Map<String, List> requestMap = new HashMap<>();
        for (TriggerResult triggerResult : materialList) {
            if (triggerResult != null
                    && !TextUtils.isEmpty(triggerResult.resourceCode)
                    && triggerResult.materialItem != null) {
                if (!resourceIds.contains(triggerResult.resourceCode)) {
                    resourceIds.add(triggerResult.resourceCode);
                }
                List materialIds = requestMap.get(triggerResult.resourceCode);
                if (materialIds == null) {
                    materialIds = new ArrayList<>();
                    requestMap.put(triggerResult.resourceCode, materialIds);
                }
                materialIds.add(triggerResult.materialItem.getId());
            }
        }
        List<RequestResource> resources = new ArrayList<>();
        for (Map.Entry<String, List> entry : requestMap.entrySet()) {
            resources.add(new RequestResource(entry.getKey(), entry.getValue(), pageIdMap));
        }
        return resources;
    }

    public void requestServer(List<TriggerResult> materialList, String dynamicType) {
        SuperBowlLog.info(TAG_PREFIX + "requestServer");
        // An empty list only logs a warning; no error reaches the callback.
        if (materialList == null || materialList.size() < 1) {
            SuperBowlLog.warn(TAG_PREFIX + "requestServer materialList is null");
            return;
        }
        List<RequestResource> resources = buildRequestResources(materialList);
        // The request body is serialised now, so it is fixed before the random wait starts.
        final String requestParams = JsonUtils.toJson(resources, RequestResource.class);

        Map<String, Object> extra = new HashMap<>();
        extra.put("requestParams", requestParams);
        TsManager.getInstance().logNodeWithExtra(getPageName(), "反查（请求material接口）", "request material", extra);

        int delay = randomDelay(materialList);
        BowlEvent.get().coverEvent.setRandomTime(delay);
        // The start time is moved forward by the delay, so the cost that the consumers report
        // covers only the network call, not the wait.
        final long startTime = System.currentTimeMillis() + delay;

        // The timer's subscription is not stored, so onPageLeave2 can cancel the request itself
        // but not this wait.
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe(new RequestTask(this, materialList, dynamicType, requestParams, startTime));
    }

    /**
     * Fills a key only when the material map lacks it, taking a non-null value from pageParamMap.
     * item.materialMap must be non-null.
     */
    public final void copyPageParam(MaterialDataItem item, String key) {
        if (!item.materialMap.containsKey(key)) {
            if (pageParamMap != null) {
                Object obj = pageParamMap.get(key);
                if (obj != null) {
                    item.materialMap.put(key, obj);
                }
            }
        }
    }

    /**
     * Reads live_streamid from pageParams and converts it through the live API. A missing key, a
     * null value or any exception yields an empty string.
     */
    public final String getLiveStreamId() {
        try {
            Map urlParams = RequestResource.splitQuery2Map(pageParams);
            if (urlParams != null) {
                if (urlParams.containsKey("live_streamid")) {
                    Object obj = urlParams.get("live_streamid");
                    if (obj != null) {
                        String streamId = obj.toString();
                        return BowlCore.getInstance().getLiveApi().convertStreamId(streamId);
                    }
                }
            }
        } catch (Exception e2) {
        }
        return "";
    }

    /**
     * Uses the page-name override from the params only when it is present and non-empty. A missing
     * key, an empty value or a parse exception falls back to getPageName().
     */
    public final String getFixLogPageName() {
        try {
            Map urlParams = RequestResource.splitQuery2Map(pageParams);
            if (urlParams != null) {
                if (urlParams.containsKey("fixLogPageNameForCover")) {
                    Object obj = urlParams.get("fixLogPageNameForCover");
                    if (obj != null) {
                        String result = obj.toString();
                        return TextUtils.isEmpty(result) ? getPageName() : result;
                    }
                }
            }
        } catch (Exception e2) {
            return getPageName();
        }
        return getPageName();
    }

    public final MatchResult buildCoverResult(Map<Integer, Map<String, List<IConditionItem>>> resultMap) {
        return MatchResult.create(this, resultMap, coverFlag);
    }

    public void reportRequestCost(long consume, int errorCode, String dynamicType) {
        BowlReportHelper.reportRequest(consume, errorCode, dynamicType);
    }

    /**
     * Reports the error text together with lastTriggerType, which may be null.
     */
    public void dispatchError(String text) {
        if (callback != null) {
            SuperBowlLog.info(TAG_PREFIX + "onError dispatch callback");
            callback.onTrack(text, lastTriggerType);
        }
    }

    public void dispatchSuccess(Map<Integer, Map<String, List<IConditionItem>>> resultMap) {
        if (callback != null) {
            SuperBowlLog.info(TAG_PREFIX + "onSuccess dispatch callback");
            MatchResult result = buildCoverResult(resultMap);
            callback.onResult(result);
        }
    }

    /**
     * Runs when a delay timer fires. It dispatches only while the disposable for that delay is
     * still tracked and not disposed. onPageLeave2 disposes every timer and clears the map, so a
     * timer that fires after leaving sends nothing.
     */
    private void dispatchDelayed(int delay, Map.Entry<Integer, Map<Integer, Map<String, List<IConditionItem>>>> entry, DelayCallback delayCallback, Long aLong) throws Exception {
        if (delayDisposables == null || delayDisposables.get(delay) == null
                || delayDisposables.get(delay).isDisposed()) {
            return;
        }

        // The delay is kept in seconds here and recorded in milliseconds, for example 3 becomes
        // 3000.
        BowlEvent.get().coverEvent.setDelay(delay * 1000L);

        dispatchSuccess(entry.getValue());
        if (delayCallback != null) {
            delayCallback.onDelayedMatch(delay, entry.getValue());
        }
    }

    /**
     * A bucket with delay 0 is dispatched synchronously during this call. Every other bucket gets
     * a timer of that many seconds, tracked by delay. For example, {0:..., 5:...} dispatches one
     * result now and one five seconds later.
     */
    public void scheduleDispatch(Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> resultMaps, DelayCallback delayCallback) {
        delayDisposables = new HashMap<>();
        for (Map.Entry<Integer, Map<Integer, Map<String, List<IConditionItem>>>> entry : resultMaps.entrySet()) {
            int delay = entry.getKey();
            if (delay == 0) {
                BowlEvent.get().coverEvent.setDelay(0L);
                dispatchSuccess(entry.getValue());
                if (delayCallback != null) {
                    delayCallback.onDelayedMatch(delay, entry.getValue());
                }
            } else {
                Disposable disposable = Observable.timer(delay, TimeUnit.SECONDS).subscribe(aLong ->
                        dispatchDelayed(delay, entry, delayCallback, aLong));
                delayDisposables.put(delay, disposable);
            }
        }
    }

    public final void reportCoverInfo(String userId, long id, List<ControlInfoItem> list, String version) {
        MerchantControlCache.setControlInfo(userId, id, list, version);
    }

    public void setCallback(PageListener callback) {
        this.callback = callback;
    }

    public final void updateProtocol(String pageName, List<String> resourceIds, Context context) {
        BowlCore.getInstance().dataCenter.updateProtocol(pageName, resourceIds, context);
    }

    public String getLastTriggerType() {
        return lastTriggerType;
    }

    /**
     * Ignores leave events for other pages. A null page name is treated as a match.
     */
    public void onPageLeave2(String pageCode) {
        if (getPageName() != null && !getPageName().equals(pageCode)) {
            SuperBowlLog.info("MatchTask dispose not match, pageCode: " + pageCode + " currentCode: " + getPageName());
            return;
        }
        SuperBowlLog.info("MatchTask onPageLeave release page: " + pageCode);

        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        // Disposes every pending delayed dispatch and clears the map, so dispatchDelayed finds
        // nothing and sends nothing.
        if (delayDisposables != null) {
            for (Disposable disposable : delayDisposables.values()) {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
            delayDisposables.clear();
        }
        // The running request is cancelled only while the coverRequestDispose switch is on
        // (default true). The field is then set to null so the request is not cancelled a second
        // time.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            boolean coverRequestDispose = SwitchConfigManagerImpl.getInstance().getBooleanValue("coverRequestDispose", true);
            if (coverRequestDispose) {
                requestDisposable.dispose();
                requestDisposable = null;
                SuperBowlLog.info("MatchTask onPageLeave requestDispose");
            }
        }
    }

    /**
     * Called after each dispatch with the delay bucket it came from. parseResponseData passes
     * null, so it is not called on that path.
     */
    public interface DelayCallback {
        void onDelayedMatch(int delay, Map<Integer, Map<String, List<IConditionItem>>> resultMap);
    }

    /**
     * Deep-merges by resource type, then by resource code, appending lists when both sides have
     * the same code. For example, target {1:{A:[x]}} and source {1:{A:[y],B:[z]},2:{C:[w]}} give
     * {1:{A:[x,y],B:[z]},2:{C:[w]}}. Maps and lists taken from the source are stored by reference,
     * so a later addAll on such a list also changes the source's list.
     */
    public final void mergeInto(Map<Integer, Map<String, List<IConditionItem>>> targetMap, Map<Integer, Map<String, List<IConditionItem>>> sourceMap) {
        if (targetMap == null || sourceMap == null) {
            return;
        }

        if (targetMap.size() == 0) {
            targetMap.putAll(sourceMap);
            return;
        }

        for (Map.Entry<Integer, Map<String, List<IConditionItem>>> sourceEntry : sourceMap.entrySet()) {
            if (sourceEntry == null) {
                continue;
            }
            int sourceType = sourceEntry.getKey();
            Map<String, List<IConditionItem>> sourceCodeMap = sourceEntry.getValue();
            Map<String, List<IConditionItem>> targetCodeMap = targetMap.get(sourceType);
            if (targetCodeMap == null) {
                targetMap.put(sourceType, sourceCodeMap);
                continue;
            }

            if (targetCodeMap.size() == 0) {
                targetCodeMap.putAll(sourceCodeMap);
                continue;
            }

            for (Map.Entry<String, List<IConditionItem>> sourceCodeEntry : sourceCodeMap.entrySet()) {
                String code = sourceCodeEntry.getKey();
                List<IConditionItem> sourceEntries = sourceCodeEntry.getValue();
                List<IConditionItem> targetEntries = targetCodeMap.get(code);
                if (targetEntries == null) {
                    targetCodeMap.put(code, sourceEntries);
                    continue;
                }
                targetEntries.addAll(sourceEntries);
            }
        }
    }

    /**
     * Collapses every delay bucket into one, keyed by the largest delay, so all materials dispatch
     * together at that delay. For example, {0:..,3:..,5:..} becomes {5: merged}, and a map with
     * only zero or negative keys becomes {0: merged}.
     */
    public final Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> mergeMatchMaps(Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> oldMap) {
        Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> newMap = new HashMap<>();
        Map<Integer, Map<String, List<IConditionItem>>> resultMap = new HashMap<>();
        int maxSec = 0;
        for (Map.Entry<Integer, Map<Integer, Map<String, List<IConditionItem>>>> entry : oldMap.entrySet()) {
            if (entry.getKey() > maxSec) {
                maxSec = entry.getKey();
            }

            // The coverMatchFix switch (default true) is read for each bucket. When it is on,
            // buckets are deep-merged. When it is off, a later bucket's type map replaces an
            // earlier one of the same type, in HashMap order. A merge exception is logged, and
            // that bucket's remaining entries are skipped.
            boolean fixMap = SwitchConfigManagerImpl.getInstance().getBooleanValue("coverMatchFix", true);
            if (fixMap) {
                try {
                    mergeInto(resultMap, entry.getValue());
                } catch (Exception e) {
                    SuperBowlLog.error("mergeMap failed: " + e.getMessage());
                }
            } else {
                resultMap.putAll(entry.getValue());
            }
        }
        newMap.put(maxSec, resultMap);
        return newMap;
    }

    public final void parseResponseData(PreRenderData preRenderData, String dynamicType, List<TriggerResult> triggerResultList) {
        SuperBowlLog.info(TAG_PREFIX + "onRequestSuccess");
        TsManager.getInstance().logNodeByName(getPageName(), "material接口请求成功，解析数据", "onRequestSuccess parse data", null);

        // Without a callback nothing is parsed, dispatched or reported, and reportRequestResult is
        // skipped too.
        if (callback == null) {
            return;
        }

        // A null payload or null resource map ends the parse with an error and also skips
        // reportRequestResult.
        if (preRenderData == null || preRenderData.resourceDatas == null) {
            dispatchError("response data is null");
            return;
        }

        SuperBowlLog.info(TAG_PREFIX + "onRequestSuccess");
        List<String> successMaterialIds = new ArrayList<>();
        Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> newResultMaps = new HashMap<>();
        for (Map.Entry<String, ResourceItem> entry : preRenderData.resourceDatas.entrySet()) {
            if (entry == null || TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null
                    || entry.getValue().materialDatas == null) {
                continue;
            }
            List<MaterialDataItem> materials = entry.getValue().materialDatas;
            if (materials != null && materials.size() >= 1) {
                for (MaterialDataItem materialData : materials) {
                    if (materialData == null) {
                        continue;
                    }
                    // Every non-null returned material counts as a success, even when no local
                    // trigger matches it.
                    successMaterialIds.add(String.valueOf(materialData.materialId));
                    TriggerResult triggerResult = triggerResultMap.get(String.valueOf(materialData.materialId));
                    // A material is enriched and dispatched only when a trigger was stored under
                    // its id with a MaterialDataItem. All other materials are dropped.
                    if (triggerResult != null && triggerResult.materialItem != null
                            && triggerResult.materialItem instanceof MaterialDataItem) {
                        MaterialDataItem materialItem = (MaterialDataItem) triggerResult.materialItem;
                        // When the trigger has no material map, the server's map, which may be
                        // null, is kept as it is.
                        if (materialItem.materialMap != null) {
                            // The server fields are overlaid onto a copy of the trigger's map, so
                            // the puts below do not change the trigger's material map.
                            Map<String, Object> materialMap = new HashMap<>(materialItem.materialMap);
                            if (materialData.materialMap != null) {
                                materialMap.putAll(materialData.materialMap);
                            }
                            materialData.materialMap = materialMap;
                        }
                        materialData.ruleMatcherInfo = materialItem.ruleMatcherInfo;
                        materialData.triggerTimings = materialItem.triggerTimings;
                        materialData.showAfterCallBack = materialItem.showAfterCallBack;
                        materialData.token = triggerResult.token;
                        materialData.triggerType = triggerResult.triggerTypeName;

                        materialData.dynamicType = dynamicType;

                        // The server's render info is kept only when it carries a non-empty render
                        // URL. Otherwise the trigger's render info is used.
                        if (materialData.renderInfo == null || TextUtils.isEmpty(materialData.renderInfo.renderUrl)) {
                            materialData.renderInfo = materialItem.renderInfo;
                        }

                        materialData.materialMap.put("pageName", getFixLogPageName());
                        materialData.pageCode = "";

                        materialData.resourceType = triggerResult.resourceType + "";
                        materialData.resourceId = triggerResult.resourceCode;
                        materialData.currentPage = triggerResult.currentPage;
                        // Fields from the trigger are stored under different names: eventType
                        // becomes pageHashCode and sessionId becomes activityId.
                        materialData.pageHashCode = triggerResult.eventType;
                        materialData.activityId = triggerResult.sessionId;
                        //将materialId放入elementParams中
                        Map map = new HashMap(1);
                        map.put("materialId", String.valueOf(materialData.materialId));
                        materialData.materialMap.put("elementParams", map);

                        materialData.maskClickableEnable = materialItem.maskClickableEnable;
                        materialData.maskClickableDuration = materialItem.maskClickableDuration;
                        materialData.materialMap.put("maskClickableEnable", materialData.maskClickableEnable);
                        materialData.materialMap.put("maskClickableDuration", materialData.maskClickableDuration);
                        try {
                            // pageParams is parsed again for each material. copyPageParam then
                            // adds the two token keys only when the server did not send them.
                            Map urlParams = RequestResource.splitQuery2Map(pageParams);
                            materialData.materialMap.put("urlParams", urlParams);
                            copyPageParam(materialData, "containerToken");
                            copyPageParam(materialData, Constants.FRAGMENT_TOKEN_KEY);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // The delay comes from the trigger's delay parameter, and only when the
                        // timing is not an independent request. An unparseable value gives 0. For
                        // example, a delay of "3" puts the material in bucket 3 and marks it with
                        // checkPage.
                        int sec = 0;
                        if (triggerResult.timing != null &&
                                triggerResult.timing.triggerParam != null) {
                            if (!triggerResult.timing.independentRequest) {
                                String delayStr = triggerResult.timing.triggerParam.get("delay");
                                sec = NumberParser.parseIntOr(delayStr, 0);
                                if (sec > 0) {
                                    materialData.materialMap.put("checkPage", true);
                                }
                            }
                        }
                        SuperBowlLog.info("materialId: " + materialData.materialId + " delay: " + sec);
                        Map<Integer, Map<String, List<IConditionItem>>> resultMap = newResultMaps.get(sec);
                        if (resultMap == null) {
                            resultMap = new LinkedHashMap<>();
                            newResultMaps.put(sec, resultMap);
                        }

                        Map<String, List<IConditionItem>> conditionMap = resultMap.get(triggerResult.resourceType);
                        if (conditionMap == null) {
                            conditionMap = new LinkedHashMap<>();
                            resultMap.put(triggerResult.resourceType, conditionMap);
                        }

                        // Page-leave triggers are grouped under local_stay instead of their
                        // resource code. The same rule picks the key for both the lookup and the
                        // insert.
                        List<IConditionItem> entries = conditionMap.get("pageLeave".equals(triggerResult.triggerTypeName) ? "local_stay" : triggerResult.resourceCode);
                        if (entries == null) {
                            entries = new ArrayList<>();
                            if ("pageLeave".equals(triggerResult.triggerTypeName)) {
                                conditionMap.put("local_stay", entries);
                            } else {
                                conditionMap.put(triggerResult.resourceCode, entries);
                            }
                        }
                        entries.add(materialData);
                        TsManager.getInstance().addComponentNode(getPageName(), materialData.materialId + "", materialData.resourceId);

                        // When the server sends a version that differs from the local one, the
                        // protocol is refreshed for every resource code in this request. When no
                        // codes are recorded, only this entry's code is refreshed.
                        if (!TextUtils.isEmpty(materialData.version)) {
                            if (!materialData.version.equals(materialItem.version)) {
                                if (resourceIds != null && resourceIds.size() != 0) {
                                    updateProtocol(getPageName(), resourceIds, BowlCore.getInstance().application);
                                } else {
                                    List<String> temp = new ArrayList<>();
                                    temp.add(entry.getKey());
                                    updateProtocol(getPageName(), temp, BowlCore.getInstance().application);
                                }
                            }
                        }
                        // Falls back to an empty user id when either the config or its processor
                        // is null.
                        String userId = BowlCore.getInstance().getConfig() == null ? "" :
                                BowlCore.getInstance().getConfig().getProcessor() == null ? "" :
                                        BowlCore.getInstance().getConfig().getProcessor().getUserId();

                        reportCoverInfo(userId, materialData.materialId, materialData.controlInfo, materialData.version);

                        // Trigger types named marketing_trigger skip the match-end stage report.
                        if (!triggerResult.triggerTypeName.equals("marketing_trigger")) {
                            StageReporter.reportTrigger(StageName.link_match_end, triggerResult, dynamicType);
                        }
                    }
                }
            }
        }
        // All buckets are first merged into a single one keyed by the largest delay, then
        // scheduled without a DelayCallback.
        if (newResultMaps.size() > 0) {
            SuperBowlLog.info(TAG_PREFIX + "onRequestSuccess success, size: " + newResultMaps.size());
            Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> resultMaps = mergeMatchMaps(newResultMaps);
            scheduleDispatch(resultMaps, null);
        } else {
            SuperBowlLog.info(TAG_PREFIX + "onRequestSuccess failed");
            dispatchError("no material data");
        }

        reportRequestResult(triggerResultList, successMaterialIds);
    }

    /**
     * Splits the requested ids into all requested and not returned. When either list is null, both
     * id lists stay empty but are still logged.
     */
    public final void reportRequestResult(List<TriggerResult> materialList, List<String> successM) {
        List<String> requestM = new ArrayList<>();
        List<String> failedM = new ArrayList<>();
        if (materialList != null && successM != null) {
            for (TriggerResult materialSample : materialList) {
                if (materialSample != null && materialSample.materialIdText != null) {
                    requestM.add(materialSample.materialIdText);
                    if (!successM.contains(materialSample.materialIdText)) {
                        failedM.add(materialSample.materialIdText);
                    }
                }
            }
        }

        Map<String, Object> extra = new HashMap<>();
        extra.put("requestIds", requestM);
        extra.put("failedIds", failedM);

        // Diagnostic tool links, one per environment key, are attached to the success log entry.
        Map<String, String> urls = new HashMap<>();
        urls.put("online", "https://tools.example/page/resourceDelivery/resourceDiagnostic");
        urls.put("prt", "https://tools-pre.example/page/resourceDelivery/resourceDiagnostic");
        urls.put("staging", "https://tools-test.example/page/resourceDelivery/resourceDiagnostic");
        extra.put("资源位诊断工具", urls);
        TsManager.getInstance().logNodeWithExtra(getPageName(), "反查（请求material接口）", "request material success", extra);
    }

    /**
     * A one-shot listener. It removes itself after the leave event that onPageLeave2 accepts for
     * this task's page.
     */
    public void registerPageListener() {
        IPageLifecycleListener listener = new IPageLifecycleListener() {
            @Override
            public void onPageEnter(String s, String s2, String s3) {
            }

            @Override
            public void onPageLeave(String s, String s2, String s3) {
                // onPageLeave2 runs its own page check, so this call is harmless for other pages.
                onPageLeave2(s);
                // Uses the same condition that onPageLeave2 accepts, a null or equal page name, so
                // the listener removes itself exactly when the task has been released.
                if (MatchTask.this.getPageName() == null || MatchTask.this.getPageName().equals(s)) {
                    PageLifecycleObserver.getInstance().removeListener(this);
                }
            }

            @Override
            public void onPageResume(String s, String s2, String s3) {
            }

            @Override
            public void onPagePause(String s, String s2, String s3) {
            }

            @Override
            public void onTsPageEnter(String s, String s2, String s3) {
                // Binds this listener to the page that is being entered, for the troubleshooting
                // manager's records.
                PageLifecycleBinder.bindPage(this, s, s2, s3);
            }
        };
        // The observer holds this anonymous listener, and through it the task, until the matching
        // leave event removes it. Both constructors register one.
        PageLifecycleObserver.getInstance().addListener(listener);
    }
}
