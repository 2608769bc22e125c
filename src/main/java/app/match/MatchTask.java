/*
 * Fetches server material data for one page and passes it to a MatchCallback, merged with the
 * locally configured materials. requestMaterials builds per-resource request lists, waits a random
 * number of milliseconds, then posts the page name. The response goes to handleMaterialData, which
 * joins each returned item to its configured DimenRes2 by material id and groups the items by
 * delay, resource type and resource id. scheduleDelays passes the zero-delay group to the callback
 * at once and the other groups after timers in seconds, so one task can produce several onSuccess
 * calls. The callback must be set before the response arrives, because every notification is
 * dropped while it is null.
 */
package app.match;

import android.text.TextUtils;

import com.kuaishou.link.matcher.network.RequestResource;
import com.kuaishou.link.model.MaterialDataItem;
import com.kuaishou.link.model.PreRenderData;
import com.kuaishou.link.model.PreRenderResponse;
import com.kuaishou.link.model.RenderInfo;
import com.kuaishou.link.model.ResourceItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.api2.TrafficApiHolder;
import app.json.JsonUtils;
import app.link2.LinkLogger;
import app.link2.MediaSourceBinder;
import app.material.DimenRes2;

public class MatchTask {

    public static final String TAG_PREFIX = "MatchTask-";

    public String pageName;
    /**
     * Configured materials keyed by materialId; handleMaterialData looks up response items here
     * with String.valueOf(item.materialId), so both id forms must print the same.
     */
    public Map<String, DimenRes2> materials = new HashMap<>();
    public Map<String, Object> urlParams;
    public boolean enabled;
    /**
     * Timers for delayed groups keyed by their delay in seconds; each scheduleDelays call replaces
     * this map, and onDelayElapsed only delivers while its entry is present and not disposed.
     */
    public Map<Integer, Disposable> disposables;
    /**
     * Distinct resource ids in first-seen order, filled as a side effect of buildRequests.
     */
    public List<String> resourceIds;

    public MatchCallback callback;
    public Disposable timerDisposable;

    public MatchTask(String pageName, List<DimenRes2> materials, Map<String, Object> urlParams,
                     boolean enabled) {
        this.pageName = pageName;
        this.urlParams = urlParams;
        this.enabled = enabled;
        // A null or empty list leaves the map empty; null entries are skipped, and a later bean
        // with the same materialId replaces the earlier one.
        if (materials != null && materials.size() > 0) {
            for (DimenRes2 bean : materials) {
                if (bean == null)
                    continue;
                this.materials.put(bean.materialId, bean);
            }
        }
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Returns a wait in milliseconds for requestMaterials. A fresh value in [0, weight) is drawn
     * for each enabled bean with a positive weight, and only the last such draw is kept. With
     * enabled weights 10 then 5, the result lies in 0..4; with no such bean, it is 0.
     */
    public int pickRandomIndex(List<DimenRes2> materials) {
        int index = 0;
        if (materials == null)
            return 0;
        for (DimenRes2 bean : materials) {
            if (!bean.enabled) continue;
            if (bean.weight > 0) {
                index = new Random().nextInt(bean.weight);
            }
        }
        return index;
    }

    public void setCallback(MatchCallback callback) {
        this.callback = callback;
    }

    public void requestMaterials(List<DimenRes2> materials) {
        LinkLogger.logInfo(TAG_PREFIX + "request material api");
        // Returning here calls neither onSuccess nor onError, so the callback hears nothing for an
        // empty list.
        if (materials == null || materials.size() < 1) {
            LinkLogger.logInfo(TAG_PREFIX + "requestServer materialList is null");
            return;
        }

        // buildRequests also resets resourceIds, so it runs before the timer, even though the only
        // argument passed to the request below is the page name.
        JsonUtils.putList(buildRequests(materials), RequestResource.class);

        // The random wait from pickRandomIndex spreads out calls to the API; both the response and
        // any error are routed back through the callback.
        Observable.timer(pickRandomIndex(materials), TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LinkLogger.logInfo(TAG_PREFIX + "execute request material api");
                TrafficApiHolder.getInstance().getTrafficApi().postTouchMaterial(getPageName())
                        .subscribe(
                        response -> onResponse(response),
                        error -> onRequestError(error)
                );
            }

            private void onResponse(PreRenderResponse response) throws Exception {
                LinkLogger.logInfo(TAG_PREFIX + "request material api finish");
                if (response == null) {
                    notifyError("request material api, response data is null");
                } else {
                    LinkLogger.logInfo(TAG_PREFIX + "request material api success");
                    handleMaterialData(response.data);
                }
            }

            private void onRequestError(Throwable throwable) throws Exception {
                // The log gets the exception message, or an empty string when there is none, while
                // the callback only receives a fixed text.
                LinkLogger.logInfo(TAG_PREFIX + "request material api error " + (throwable.getMessage() == null ? "" : throwable.getMessage()));
                notifyError("request material api error ");
            }
        });
    }

    /**
     * Groups material ids by resource id and skips null beans, beans with an empty resourceId and
     * beans without a material. Beans (r1,m1), (r2,m2), (r1,m3) give resourceIds [r1, r2] and the
     * requests r1 -> [m1, m3] and r2 -> [m2]. The order of the returned list follows HashMap
     * iteration and is not fixed.
     */
    public final List<RequestResource> buildRequests(List<DimenRes2> materials) {
        resourceIds = new ArrayList<>();
        Map<String, List<String>> requestMap = new HashMap<>();
        for (DimenRes2 bean : materials) {
            if (bean == null || TextUtils.isEmpty(bean.resourceId) || bean.material == null) {
                continue;
            }
            if (!resourceIds.contains(bean.resourceId)) {
                resourceIds.add(bean.resourceId);
            }
            List<String> requests = requestMap.get(bean.resourceId);
            if (requests == null) {
                requests = new ArrayList<>();
                requestMap.put(bean.resourceId, requests);
            }
            requests.add(bean.material.getId());
        }
        List<RequestResource> resources = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : requestMap.entrySet()) {
            resources.add(new RequestResource(entry.getKey(), entry.getValue(), new HashMap<String, Object>()));
        }
        return resources;
    }

    public final void handleMaterialData(PreRenderData data) {
        LinkLogger.logInfo(TAG_PREFIX + "handle material data");
        // With no callback there is nobody to notify, so the whole response is ignored.
        if (callback == null) return;
        if (data != null && data.resourceDatas != null) {

            // grouped by delay, then resource type, then resource id
            Map<Integer, Map<Integer, Map<String, List<MaterialDataItem>>>> requestData = new HashMap<>();

            for (Map.Entry<String, ResourceItem> entryOuter : data.resourceDatas.entrySet()) {
                // Resources with an empty key or no material list are skipped; the size check
                // below also drops lists that have no items.
                if (entryOuter == null || TextUtils.isEmpty(entryOuter.getKey()) || entryOuter.getValue() == null || entryOuter.getValue().materialDatas == null) {
                    continue;
                }
                List<MaterialDataItem> materialDataItems = entryOuter.getValue().materialDatas;
                if (materialDataItems == null || materialDataItems.size() < 1) {
                    continue;
                }
                for (MaterialDataItem materialDataItem : materialDataItems) {
                    if (materialDataItem == null) {
                        continue;
                    }
                    // Items whose material id has no configured bean are dropped, so only
                    // materials this task was built with reach the callback.
                    DimenRes2 bean = materials.get(String.valueOf(materialDataItem.materialId));
                    if (bean != null) {
                        // The merged map starts from the configured values and then takes the
                        // response's values, so on a shared key the server value wins.
                        Map<String, Object> materialMap = new HashMap<>();
                        if (bean.material.materialMap != null) {
                            materialMap.putAll(bean.material.materialMap);
                        }
                        Map<String, Object> dataMaterialMap = materialDataItem.materialMap;
                        // merge map
                        if (dataMaterialMap != null) {
                            materialMap.putAll(dataMaterialMap);
                        }
                        materialDataItem.materialMap = materialMap;
                        // Matching rules, trigger timings, token and trigger type always come from
                        // the local configuration and overwrite anything in the response.
                        materialDataItem.ruleMatcherInfo = bean.material.ruleMatcherInfo;
                        materialDataItem.triggerTimings = bean.material.triggerTimings;
                        materialDataItem.token = bean.token;
                        materialDataItem.triggerType = bean.triggerType;

                        // fall back to the configured render info
                        RenderInfo renderInfo = materialDataItem.renderInfo;
                        // The server's render info is kept only when it has a non-empty renderUrl.
                        if ((renderInfo == null || TextUtils.isEmpty(renderInfo.renderUrl))) {
                            materialDataItem.renderInfo = bean.material.renderInfo;
                        }
                        // add extra info
                        materialDataItem.materialMap.put("pageName", getPageName());
                        materialDataItem.pageCode = getPageName();
                        materialDataItem.resourceType = bean.resourceType + "";
                        materialDataItem.resourceId = bean.resourceId;
                        materialDataItem.currentPage = bean.currentPage;

                        Map<String, String> elementParams = new HashMap<>(1);
                        elementParams.put("materialId", String.valueOf(materialDataItem.materialId));
                        materialDataItem.materialMap.put("elementParams", elementParams);
                        materialDataItem.materialMap.put("urlParams", urlParams);

                        // Delay in seconds, read from the trigger param "delay" with 0 passed as
                        // the default. It stays 0 when there is no timing, no params, or when the
                        // timing is an independent request. A positive delay also marks the item
                        // with checkPage.
                        int delay = 0;
                        if (bean.timing != null) {
                            Map<String, String> triggerParams = bean.timing.triggerParam;
                            if (triggerParams != null && !bean.timing.independentRequest) {
                                delay = MediaSourceBinder.parseIntOrDefault(triggerParams.get("delay"), 0);
                                if (delay > 0) {
                                    materialDataItem.materialMap.put("checkPage", true);
                                }
                            }
                        }

                        // Each level is created on first use, and the inner maps are
                        // LinkedHashMap, so resource types and ids keep the order in which they
                        // first appear. An item with delay 3, type 2 and id r1 lands in
                        // requestData{3: {2: {r1: [item]}}}.
                        Map<Integer, Map<String, List<MaterialDataItem>>> delayData = requestData.get(delay);
                        if (delayData == null) {
                            delayData = new LinkedHashMap<>();
                            requestData.put(delay, delayData);
                        }

                        Map<String, List<MaterialDataItem>> resData = delayData.get(bean.resourceType);
                        if (resData == null) {
                            resData = new LinkedHashMap<>();
                            delayData.put(bean.resourceType, resData);
                        }

                        List<MaterialDataItem> resourceData = resData.get(bean.resourceId);
                        if (resourceData == null) {
                            resourceData = new ArrayList<>();
                            resData.put(bean.resourceId, resourceData);
                        }
                        resourceData.add(materialDataItem);
                    }
                }

            }

            // An empty grouping means no returned item matched the configuration, and it is
            // reported as an error.
            if (requestData.size() > 0) {
                LinkLogger.logInfo(TAG_PREFIX + "handle material data success, size: " + requestData.size());
                scheduleDelays(requestData);
            } else {
                LinkLogger.logInfo(TAG_PREFIX + "handle material data failed");
                notifyError("no material data");
            }
        } else {
            notifyError("handle material data, response data is null");
        }
    }

    /**
     * Each delay group produces its own onSuccess call: group 0 is delivered synchronously inside
     * this loop, and the others when their timers fire.
     */
    public void scheduleDelays(Map<Integer, Map<Integer, Map<String, List<MaterialDataItem>>>> requestData) {
        // Timers left from an earlier call are dropped by onDelayElapsed only when their delay is
        // missing from this new map.
        disposables = new HashMap<>();
        for (Map.Entry<Integer, Map<Integer, Map<String, List<MaterialDataItem>>>> entry : requestData.entrySet()) {
            int delay = entry.getKey();
            // no delay: deliver right away, otherwise after the delay in seconds
            if (delay == 0) {
                notifySuccess(entry.getValue());
                continue;
            }
            Disposable delayTimer = Observable.timer(delay, TimeUnit.SECONDS).subscribe(
                    aLong1 -> onDelayElapsed(delay, entry, aLong1));
            // Stored under its delay so that onDelayElapsed can check it; no two groups share a
            // key, because the groups are themselves keyed by delay.
            disposables.put(delay, delayTimer);
        }
    }

    private void onDelayElapsed(int delay, Map.Entry<Integer, Map<Integer, Map<String, List<MaterialDataItem>>>> entry,
                                Long aLong) throws Exception {
        // Delivery is skipped when the map is null, when no timer is stored for this delay, or
        // when that timer was disposed.
        if (disposables == null || disposables.get(delay) == null || disposables.get(delay).isDisposed()) {
            return;
        }
        notifySuccess(entry.getValue());
    }

    /**
     * Wraps the group in a MatchResult that carries this task and its enabled flag; without a
     * callback nothing is built.
     */
    public void notifySuccess(Map<Integer, Map<String, List<MaterialDataItem>>> materials) {
        if (callback != null) {
            LinkLogger.logInfo(TAG_PREFIX + "onSuccess dispatch callback");
            MatchResult result = buildResult(materials);
            callback.onSuccess(result);
        }
    }

    public void notifyError(String error) {
        if (callback != null)
            callback.onError(error);
    }

    public final MatchResult buildResult(Map<Integer, Map<String, List<MaterialDataItem>>> materials) {
        return MatchResult.create(this, materials, enabled);
    }
}
