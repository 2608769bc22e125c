/*
 * Turns long-connection signals on SIGNAL_TOPIC into material triggers for the current page. The
 * constructor registers the listener and onDestroy removes it. onSignalReceive decodes the bytes
 * into a link type and an attribute map, and handleSignal either triggers one material id on the
 * current page or asks BowlCore to request data again. triggerPage scans the page's cached
 * resources, filters them by resource type and material id, builds one TriggerResult per match,
 * reports start and end stages and hands the list to the callback, whose success path loads the
 * materials.
 */
package com.kuaishou.bowl.core.trigger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.trigger.observer.PageLifecycleObserver;
import com.kuaishou.bowl.core.util.StageReporter;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kuaishou.bowl.data.center.data.model.live.signal.SignalPendant;
import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.bowl.event.utils.StageName;
import com.kwai.chat.sdk.signal.KwaiSignalListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bowl.log.SuperBowlLog;
import app.protocol.MapPayloadMessage;
import app.protocol.PayloadMessage;
import app.troubleshooting.TsManager;
import app.trigger.BaseTrigger;
import app.trigger.TriggerCallback;
import app.trigger.TriggerUtils;
import app.util5.MisarenEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalingTrigger extends BaseTrigger implements KwaiSignalListener {

    /**
     * The only topic passed to registerSignalListener2; onSignalReceive does not check the topic
     * it receives.
     */
    public static final String SIGNAL_TOPIC = "Push.Kwaishop.Resource";

    /**
     * Registration happens in the constructor, so each instance listens from creation until
     * onDestroy.
     */
    public SignalingTrigger() {
        registerSignalListener2();
    }

    @Override
    public String getTriggerType() {
        // Also used by applyTriggerParams to pick the TriggerTiming whose triggerType equals this
        // string.
        return "signaling";
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.applyVoid(null, this,SignalingTrigger.class, "2")){
            return;
        }
        super.onDestroy();
        // Pairs with the registration done in the constructor.
        KwaiSignalManager.getInstance().unregisterSignalListener(this);
    }

    /**
     * Returns without calling result when conditionParam is null, idList is missing or empty, or
     * the page has no cached resource data, so the caller gets neither onSuccess nor onFailed.
     * Otherwise onSuccess is called once, possibly with an empty list.
     */
    @Override
    public void triggerPage(
            String currentPageName,
            String pageExtra,
            Map<String, Object> conditionParam,
            List<Integer> resourceType,
            TriggerCallback result,
            String eventSource
    ) {
        if(PatchProxy.isSupport(SignalingTrigger.class)
                && PatchProxy.applyVoid(new Object[]{currentPageName,pageExtra,conditionParam,resourceType, result, eventSource},
                    this,SignalingTrigger.class, "5")){
            return;
        }
        if (conditionParam == null) return;

        // 根据物料 id 寻找素材
        List<Long> materialIds = (List<Long>) conditionParam.get("idList");
        // idList is cast unchecked to List<Long>; handleSignal supplies a one-element list.
        if (materialIds == null || materialIds.size() == 0) return;

        Map<String, ResourceItem> resourceDatas = getResourceDatas(currentPageName);
        if (resourceDatas == null) return;
        List<TriggerResult> data = new ArrayList<>();

        for (Map.Entry<String, ResourceItem> resourceEntry : resourceDatas.entrySet()) {
            // Entries with an empty key, or without a value, materialDatas or baseInfo, are
            // skipped.
            if (resourceEntry == null || TextUtils.isEmpty(resourceEntry.getKey()) || resourceEntry.getValue() == null ||
                    resourceEntry.getValue().materialDatas == null ||
                    resourceEntry.getValue().baseInfo == null) {
                continue;
            }

            //判断是否在要触发的资源类型范围内
            if(!containsResourceType(resourceType,resourceEntry.getValue().baseInfo.resourceType)){
                continue;
            }
            for (MaterialDataItem materialDataItem : resourceEntry.getValue().materialDatas) {
                if (materialDataItem == null) continue;

                // 生成事件 id
                String eventId = MisarenEventManager.getInstance()
                        .buildEventId("" + materialDataItem.materialId, "" + resourceEntry.getValue().baseInfo.resourceCode);
                // The start stage is reported for every non-null material of a matching resource,
                // even one not in idList; eventSource "LiveWatchDy" selects the pendant stages,
                // and any other value selects the link stages.
                if("LiveWatchDy".equals(eventSource)){
                    StageReporter.reportMaterial(StageName.pendant_trigger_start,currentPageName,materialDataItem,eventId);
                } else {
                    StageReporter.reportMaterial(StageName.link_trigger_start,currentPageName,materialDataItem,eventId);
                }

                if (containsMaterial(materialIds, materialDataItem)) {
                    // token and currentPage are written onto the material item itself, as obtained
                    // from getResourceDatas.
                    materialDataItem.token = eventId;
                    materialDataItem.currentPage = currentPageName;

                    TriggerResult o = new TriggerResult();
                    o.resourceCode = resourceEntry.getValue().baseInfo == null ? "" : resourceEntry.getValue().baseInfo.resourceCode;
                    o.resourceType = resourceEntry.getValue().baseInfo == null ? 0 : resourceEntry.getValue().baseInfo.resourceType;
                    o.materialItem = materialDataItem;
                    // getPendant returns null and isTriggerEnabled returns true in this class, so
                    // pendant is null and hasPendant is true unless a subclass overrides them.
                    o.pendant = getPendant(materialDataItem.materialId);
                    o.hasPendant = isTriggerEnabled(materialDataItem);
                    o.triggerTypeName = getTriggerType();
                    o.timing = createTriggerTiming(materialDataItem);
                    o.pendantCode = materialDataItem.pendantCode;
                    o.token = eventId;
                    o.currentPage = currentPageName;
                    o.eventType = pageExtra;
                    // sessionId holds the current page type from TriggerUtils.
                    o.sessionId = TriggerUtils.getCurrentPageType();
                    o.materialIdText = "" + materialDataItem.materialId;
                    o.skipTrace = false;
                    o.source = TriggerResult.TriggerSource.SIGNAL;

                    // renderType stays null unless the item has a non-empty render type.
                    if(materialDataItem.renderInfo != null && !TextUtils.isEmpty(materialDataItem.renderInfo.renderType)){
                        o.renderType = materialDataItem.renderInfo.renderType;
                    }

                    // Runs after the other fields are set and may overwrite needRandomCall and
                    // randomRange from the item's signaling timing.
                    applyTriggerParams(materialDataItem, o, conditionParam);

                    data.add(o);
                    // The end stage is reported only for matched materials, with the same
                    // eventSource choice as the start stage.
                    if("LiveWatchDy".equals(eventSource)){
                        StageReporter.reportMaterial(StageName.pendant_trigger_end,currentPageName,materialDataItem,eventId);
                    } else {
                        StageReporter.reportMaterial(StageName.link_trigger_end,currentPageName,materialDataItem,eventId);
                    }
                }
            }
        }
        // The result list is logged for the page before it is handed to the callback.
        TsManager.getInstance().logNodeWithExtra(currentPageName, "", "", buildResultMap(data));
        result.onSuccess(data);
    }

    /**
     * Reads the page's PageData from the BowlCore data center; returns null when there is no data
     * or no resource map, which makes triggerPage return without a callback.
     */
    public Map<String, ResourceItem> getResourceDatas(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this,SignalingTrigger.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Map<String, ResourceItem>) result);
        }
        PageData cacheData = BowlCore.getInstance().dataCenter.getPageData(pageName);
        if (cacheData != null && cacheData.resourceDatas != null) {
            return cacheData.resourceDatas;
        }
        return null;
    }

    public SignalPendant getPendant(long materialId) {
        return null;
    }

    public boolean isTriggerEnabled(MaterialDataItem materialDataItem) {
        return true;
    }

    /**
     * Returns a fresh default TriggerTiming; the item argument is not read.
     */
    public TriggerTiming createTriggerTiming(MaterialDataItem materialDataItem) {
        Object result = PatchProxy.applyOneRefs(materialDataItem, this,SignalingTrigger.class, "6");
        if (result != PatchProxyResult.class) {
            return ((TriggerTiming) result);
        }
        return new TriggerTiming();
    }

    /**
     * The int is boxed, so contains tests membership with Integer.equals; for example [10] with 10
     * gives true, and a null list gives false.
     */
    public boolean containsResourceType(List<Integer> resourceTypes, int resourceType) {
        if(PatchProxy.isSupport(SignalingTrigger.class)){
            Object result = PatchProxy.applyTwoRefs(resourceTypes, resourceType, this,SignalingTrigger.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        if (resourceTypes == null) {
            return false;
        }
        return resourceTypes.contains(resourceType);
    }


    /**
     * TRIGGER builds a one-id request for the current page, limited to resource type 10, and loads
     * the matched materials; UPDATE calls requestBowlData(true, false); any other link type does
     * nothing. coverEvent P0 is stamped when a TRIGGER arrives, and P1 after loadMaterials is
     * called or when onFailed runs.
     */
    public final void handleSignal(@KLinkType int linkType, @NonNull Map<String, String> data) {
        if(PatchProxy.isSupport(SignalingTrigger.class)){
            if (PatchProxy.applyVoidTwoRefs(linkType, data, this,SignalingTrigger.class, "10")) {
                return;
            }
        }
        switch (linkType) {
            case KLinkType.TRIGGER:
                //从信号中解析出要触发的 materialId
                BowlEvent.get().coverEvent.setP0(System.currentTimeMillis());
                // An empty or missing materialId ends the TRIGGER case after only P0 is stamped; a
                // non-numeric value makes Long.parseLong throw NumberFormatException, which this
                // method does not catch.
                String materialId = data.get("materialId");
                if(!TextUtils.isEmpty(materialId)){
                    Map<String, Object> params = new HashMap<>();
                    List<Long> idList = new ArrayList<>();
                    idList.add(Long.parseLong(materialId));
                    params.put("idList", idList);

                    List<Integer> resourceTypes = new ArrayList<>();
                    resourceTypes.add(10);
                    // Passes "Link" as eventSource, so triggerPage reports the link stages.
                    triggerPage(PageLifecycleObserver.getInstance().getCurrentPageName(),
                            "",
                            params,
                            resourceTypes,
                            new TriggerCallback() {
                                @Override
                                public void onSuccess(List<TriggerResult> it) {
                                    if(PatchProxy.applyVoidOneRefs(it, this, getClass(), "1")){
                                        return;
                                    }
                                    // The page name, hash code and params are read from
                                    // PageLifecycleObserver again here, when the callback runs.
                                    BowlCore.getInstance().loadMaterials(
                                            PageLifecycleObserver.getInstance().getCurrentPageName(),
                                            PageLifecycleObserver.getInstance().getPageHashCode(),
                                            it,
                                            PageLifecycleObserver.getInstance().getCurrentPageParams(),
                                            new HashMap<>(),
                                            true,
                                            "Link",
                                            null,
                                            null);
                                    BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());
                                }

                                @Override
                                public void onFailed() {
                                    if(PatchProxy.applyVoid(null, this, getClass(), "2")){
                                        return;
                                    }
                                    BowlEvent.get().coverEvent.setP1(System.currentTimeMillis());

                                }
                            },
                            "Link");
                }
                break;
            case KLinkType.UPDATE:
                BowlCore.getInstance().requestBowlData(true, false);
                break;
        }
    }

    /**
     * Called from the constructor; subscribes this instance to SIGNAL_TOPIC.
     */
    public void registerSignalListener2() {
        if(PatchProxy.applyVoid(null, this,SignalingTrigger.class, "1")){
            return;
        }
        SuperBowlLog.info("SignalingTrigger init, registerSignalListener");
        KwaiSignalManager.getInstance().registerSignalListener(this, SIGNAL_TOPIC);
    }


    public void applyTriggerParams(MaterialDataItem materialDataItem, TriggerResult triggerResult,Map<String, Object> conditionParam) {
        if(PatchProxy.applyVoidThreeRefs(materialDataItem, triggerResult, conditionParam, this,SignalingTrigger.class, "7")){
            return;
        }
        // Uses the first TriggerTiming whose triggerType is "signaling"; the loop stops there even
        // if that timing has no triggerParam.
        List<TriggerTiming> triggerTimingList = materialDataItem.triggerTimings;
        if(triggerTimingList == null){
            return;
        }
        try {
            for (TriggerTiming triggerTiming : triggerTimingList) {
                if(triggerTiming != null && getTriggerType().equals(triggerTiming.triggerType)){
                    Map<String, String> triggerParam = triggerTiming.triggerParam;
                    if(triggerParam != null){
                        // needRandomCall is true only when Boolean.valueOf accepts the value, that
                        // is "true" in any case; randomRange is parsed as an int, or 0 when empty.
                        // Example: {needRandomCall: "TRUE", randomRange: "30"} gives true and 30,
                        // while randomRange "abc" throws, the catch prints it, and needRandomCall
                        // keeps its newly set value.
                        triggerResult.needRandomCall = triggerParam.get("needRandomCall") != null && Boolean.valueOf(triggerParam.get("needRandomCall"));
                        triggerResult.randomRange = !TextUtils.isEmpty(triggerParam.get("randomRange")) ? Integer.parseInt(triggerParam.get("randomRange")): 0;
                    }
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //返回true表示包含
    public boolean containsMaterial(List<Long> materialIds, MaterialDataItem itemData) {
        Object result = PatchProxy.applyTwoRefs(materialIds, itemData, this,SignalingTrigger.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // A null item never matches; otherwise the ids are scanned in order and the first equal
        // one returns true.
        if(itemData == null){
            return false;
        }
        for (Long materialId : materialIds) {
            if (materialId == itemData.materialId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSignalReceive(String topic, String s, byte[] bytes) {
        if(PatchProxy.applyVoidThreeRefs(topic, s, bytes, this,SignalingTrigger.class, "9")){
            return;
        }
        // linkType stays UNKNOWN, and nothing is dispatched, when parsing fails or the outer code
        // is not 1101; the topic and string arguments are not read.
        int linkType = KLinkType.UNKNOWN;
        Map<String, String> data = null;
        try {
            PayloadMessage message = PayloadMessage.parseFrom(bytes);
            if (message.code == 1101) {
                MapPayloadMessage mapMessage = MapPayloadMessage.parseFrom(message.data);
                // The inner message's version field carries the link type, and its attributes map
                // carries the signal data such as materialId.
                linkType = mapMessage.version;
                data = mapMessage.attributes;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        if (linkType != KLinkType.UNKNOWN && data != null) {
            handleSignal(linkType, data);
        }
    }

    /**
     * Link type values carried in the signal; UNKNOWN is dropped in onSignalReceive, and values
     * other than TRIGGER and UPDATE reach handleSignal but match no case.
     */
    public @interface KLinkType {
        int UNKNOWN = 0;
        int TRIGGER = 1;
        int UPDATE = 100;
    }
}
