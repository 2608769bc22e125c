/*
 * Merges an incremental BowlData update into a held BowlData and builds summary strings and maps
 * for logging and reporting. mergeBowlData is the entry point: it copies dialog and marketing
 * configuration, then matches source pages to target pages, and hands matched pages to
 * mergePageData, which hands matched resource items to mergeResourceItem. Each level removes
 * entries flagged as deleted, adds unknown ones and replaces or merges known ones by version.
 * Target objects are changed in place, so callers see the merged state through the BowlData they
 * passed in.
 */
package app.bowl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.data.center.data.model.BowlData;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.PreRenderData;
import com.kuaishou.bowl.data.center.data.model.PreRenderResponse;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRuleInfo;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRuleItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwaishou.merchant.troubleshooting.core.model.KeyNode;

import collection.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bowl.log.SuperBowlLog;

import json.JsonUtils;

import app.troubleshooting.TsManager;

public class BowlDataMerger {

    /**
     * Builds a comma-separated list with one "pendantCode_materialId" entry per non-null material
     * across all resource items. For example, codes "p1" and null with ids 42 and 7 give
     * "p1_42,null_7". Entry order follows the map's iteration order.
     */
    public static String buildMaterialIdList(Map<String, ResourceItem> resourceItemMap) {
        // Robust hotfix hook: an installed patch may supply the result instead
        Object result = PatchProxy.applyOneRefs(resourceItemMap, null, BowlDataMerger.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null or empty map yields an empty string, not null; a map whose items hold no
        // materials also ends up as an empty string after the join.
        if (resourceItemMap == null || resourceItemMap.size() == 0) {
            return "";
        }
        List<String> materialIdList = new ArrayList<>();
        for (Map.Entry<String, ResourceItem> item : resourceItemMap.entrySet()) {
            if (item != null && item.getValue() != null) {
                List<MaterialDataItem> materialList = item.getValue().materialDatas;
                if (materialList != null && materialList.size() > 0) {
                    for (MaterialDataItem materialDataItem : materialList) {
                        if (materialDataItem != null) {
                            // nullToText keeps a missing pendant code visible as the literal text
                            // "null" instead of failing the concatenation.
                            materialIdList.add(nullToText(materialDataItem.pendantCode) + "_" + materialDataItem.materialId);
                        }
                    }
                }
            }
        }
        return TextUtils.join(",", materialIdList.toArray());
    }

    /**
     * Maps a null string to the four-letter text "null" and returns any other value unchanged,
     * including an empty string.
     */
    public static String nullToText(String s) {
        if (s == null) {
            return "null";
        }
        return s;
    }

    /**
     * Returns each non-null page's simple JSON in page order; never returns null, giving an empty
     * list when there is no data or no pages.
     */
    @NonNull
    public static List<Object> collectPageJsons(BowlData bowlData) {
        Object result = PatchProxy.applyOneRefs(bowlData, null, BowlDataMerger.class, "8");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<Object> pageJsons = new ArrayList<>();
        if (bowlData == null || CollectionUtils2.isEmpty(bowlData.pageDatas)) {
            return pageJsons;
        }
        // Iterates a snapshot copy, so the loop walks its own list rather than the live pageDatas
        // list.
        List<PageData> pageDatas = new ArrayList<>(bowlData.pageDatas);
        for (PageData pageData : pageDatas) {
            if (pageData != null) {
                pageJsons.add(pageData.getSimpleJson());
            }
        }
        return pageJsons;
    }

    /**
     * Maps each marketing rule id to its version. Returns null, not an empty map, when the feature
     * gate is off or there are no rules; returns an empty map when every rule is filtered out.
     */
    public static Map<String, String> buildMarketingRuleMap(BowlData bowlData) {
        Object result = PatchProxy.applyOneRefs(bowlData, null, BowlDataMerger.class, "9");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        if (!isMarketingRuleEnabled()) {
            return null;
        }
        Map<String, String> marketingRuleMap = new HashMap<>();
        if (bowlData == null || bowlData.marketingRule == null || CollectionUtils2.isEmpty(bowlData.marketingRule.datas)) {
            return null;
        }
        String ruleId;
        String ruleVersion;
        for (MarketingRuleItem ruleItem : bowlData.marketingRule.datas) {
            // Rules with an empty id or version are skipped; if two rules share an id, the later
            // one's version wins.
            if (ruleItem != null && !TextUtils.isEmpty(ruleItem.ruleId) && !TextUtils.isEmpty(ruleItem.version)) {
                ruleId = ruleItem.ruleId;
                ruleVersion = ruleItem.version;
                marketingRuleMap.put(ruleId, ruleVersion);
            }
        }
        SuperBowlLog.info("RuleMap: " + JsonUtils.toJson(marketingRuleMap));
        return marketingRuleMap;
    }

    /**
     * Returns true unconditionally; buildMarketingRuleMap and mergeMarketingRule both return early
     * when it is false.
     */
    public static boolean isMarketingRuleEnabled() {
        return true;
    }

    /**
     * Reports the material ids of a pre-render response through reportIdList, with tabId passed as
     * the stream id.
     */
    public static void reportPreRenderResources(PreRenderResponse response, KeyNode keyNode, String tabId) {
        if (PatchProxy.applyVoidThreeRefs(response, keyNode, tabId, null, BowlDataMerger.class, "3")) {
            return;
        }
        if (response == null || response.data == null || response.data.resourceDatas == null) {
            // A response without resource data still reports, with an empty string; since that is
            // not null, reportIdList logs the key node's name with an empty list rather than "no
            // id list".
            reportIdList(tabId, "", keyNode);
        } else {
            reportIdList(tabId, buildMaterialIdList(response.data.resourceDatas), keyNode);
        }
    }

    /**
     * Logs the id list locally and sends one troubleshooting event keyed by the stream id and the
     * key node's id.
     */
    public static void reportIdList(String liveStreamId, String idListStr, KeyNode keyNode) {
        if (PatchProxy.applyVoidThreeRefs(liveStreamId, idListStr, keyNode, null, BowlDataMerger.class, "5")) {
            return;
        }
        SuperBowlLog.info("DataUtils-" + idListStr);
        String msg;
        // "no id list" is used only when the list is null or the key node or its name is missing;
        // an empty list still produces the named message.
        if (idListStr == null || keyNode == null || keyNode.getName() == null) {
            msg = "no id list";
        } else {
            msg = keyNode.getName() + " key log id list: " + idListStr;
        }
        // A null key node is sent with an empty id, so the event is still logged.
        TsManager.getInstance().logEvent(
                liveStreamId,
                keyNode == null ? "" : keyNode.getId(),
                msg);
    }

    /**
     * Merges source into target in place. Dialog config is replaced only when the source has one,
     * and marketing rules are merged by id. Pages are matched with isTheSamePage; unmatched pages
     * are appended, and matched pages merge their resources.
     */
    public static void mergeBowlData(BowlData targetBowlData, BowlData sourceBowlData) {
        if (PatchProxy.applyVoidTwoRefs(targetBowlData, sourceBowlData, null, BowlDataMerger.class, "11")) {
            return;
        }
        // 合并  dialogManageConfig
        if (sourceBowlData.dialogManageConfig != null) {
            targetBowlData.dialogManageConfig = sourceBowlData.dialogManageConfig;
        }

        // Unlike dialogManageConfig, this is overwritten even when the source value is null.
        targetBowlData.marketingRuleDatas = sourceBowlData.marketingRuleDatas;

        // 合并 marketingRule
        mergeMarketingRule(targetBowlData, sourceBowlData.marketingRule);

        // Without source pages the target's page list is left as it was, but the dialog and
        // marketing changes above are already applied.
        if (CollectionUtils2.isEmpty(sourceBowlData.pageDatas)) {
            return;
        }

        // The working list is a copy, so target.pageDatas is swapped in only after the loop ends.
        // The PageData objects inside are shared and are changed in place.
        List<PageData> newPageDataList = new ArrayList<>(targetBowlData.pageDatas);
        for (PageData newPageData : sourceBowlData.pageDatas) {
            if (newPageData == null || newPageData.pageBaseInfo == null) {
                continue;
            }
            // 找到newPageData对应的page
            PageData oldPageData = null;
            // The search includes pages appended earlier in this loop, so a second source entry
            // for the same page merges into the first rather than being added twice.
            for (PageData current : newPageDataList) {
                if (newPageData.isTheSamePage(current)) {
                    oldPageData = current;
                    break;
                }
            }

            if (oldPageData == null) {
                newPageDataList.add(newPageData);
            } else {
                // A matched page whose update has no resources is skipped entirely, so its base
                // and control info are not updated either.
                if (CollectionUtils2.isMapEmpty(newPageData.resourceDatas)) {
                    continue;
                }
                if (CollectionUtils2.isMapEmpty(oldPageData.resourceDatas)) {
                    // If the old page has no resources, only its resource map is taken from the
                    // update; pageBaseInfo and pageResourceControlInfo stay as they were.
                    oldPageData.resourceDatas = newPageData.resourceDatas;
                } else {
                    mergePageData(oldPageData, newPageData);
                }
            }
        }
        targetBowlData.pageDatas = newPageDataList;
    }

    /**
     * Merges source rules into the target's rule list by ruleId. A missing target rule container
     * is replaced by the source object itself. Otherwise each rule is added, deleted or replaced
     * by version, and the protocol and bundle versions are copied from the source.
     */
    public static void mergeMarketingRule(BowlData targetBowlData, MarketingRuleInfo sourceMarketingRuleInfo) {
        if (PatchProxy.applyVoidTwoRefs(targetBowlData, sourceMarketingRuleInfo, null, BowlDataMerger.class, "10")) {
            return;
        }
        if (!isMarketingRuleEnabled()) {
            return;
        }
        // An empty update leaves the target's rules and versions untouched.
        if (sourceMarketingRuleInfo == null || CollectionUtils2.isEmpty(sourceMarketingRuleInfo.datas)) {
            SuperBowlLog.info("marketingRuleInfo data is null");
            return;
        }

        if (targetBowlData.marketingRule == null) {
            targetBowlData.marketingRule = sourceMarketingRuleInfo;
            return;
        }

        List<MarketingRuleItem> newMarketingRuleItemList = sourceMarketingRuleInfo.datas;
        // The loop edits a copy, which is assigned back at the end.
        List<MarketingRuleItem> oldRuleItemList = new ArrayList<>(targetBowlData.marketingRule.datas);
        MarketingRuleItem oldCurrentRule;
        for (MarketingRuleItem item : newMarketingRuleItemList) {
            if (item == null || TextUtils.isEmpty(item.ruleId)) {
                SuperBowlLog.info("rule or ruleId is null");
                continue;
            }

            // 获取当前规则的数据
            oldCurrentRule = null;
            for (MarketingRuleItem ruleItem : oldRuleItemList) {
                if (ruleItem != null && item.ruleId.equals(ruleItem.ruleId)) {
                    SuperBowlLog.info("find rule: ruleId: " + item.ruleId);
                    oldCurrentRule = ruleItem;
                    break;
                }
            }

            // Trace: old [A v1, B v1], updates [A v2, B deleted, C v1]. A is replaced and moves to
            // the end, giving [B, A v2]; B is removed, giving [A v2]; C is new and is appended,
            // giving [A v2, C v1]. A delete for an unknown id is ignored.
            if (oldCurrentRule == null) {
                // 新规则，添加
                if (!item.isDelete) {
                    oldRuleItemList.add(item);
                    SuperBowlLog.info("add rule, is new rule: " + item.ruleId);
                }
            } else if (item.isDelete) {
                // 代表删除 规则
                oldRuleItemList.remove(oldCurrentRule);
                SuperBowlLog.info("delete rule: " + item.ruleId);
            } else if (!TextUtils.isEmpty(item.version) && !item.version.equals(oldCurrentRule.version)) {
                oldRuleItemList.remove(oldCurrentRule);
                oldRuleItemList.add(item);
                SuperBowlLog.info("replace rule: " + item.ruleId + " newVersion: " + item.version + " oldVersion: " + oldCurrentRule.version);
            } else {
                // 不做处理
                SuperBowlLog.info("same rule, do nothing, rule: " + item.ruleId);
            }
        }
        // These are copied even when every rule in the update was skipped or unchanged.
        targetBowlData.marketingRule.protocolVersion = sourceMarketingRuleInfo.protocolVersion;
        targetBowlData.marketingRule.minBundleVersion = sourceMarketingRuleInfo.minBundleVersion;
        targetBowlData.marketingRule.datas = oldRuleItemList;
    }

    /**
     * Merges materials into oldResourceItem in place by materialId: deleted ids are removed,
     * unknown ids are added, and known ids are replaced only when the version string differs.
     * baseInfo and regionDecorativeInfo are then taken from the update.
     */
    public static void mergeResourceItem(ResourceItem oldResourceItem, ResourceItem newResourceItem) {
        if (PatchProxy.applyVoidTwoRefs(oldResourceItem, newResourceItem, null, BowlDataMerger.class, "13")) {
            return;
        }
        // With no new materials nothing changes here, including baseInfo; mergePageData sets
        // baseInfo itself for that case.
        if (newResourceItem == null || CollectionUtils2.isEmpty(newResourceItem.materialDatas)) {
            return;
        }
        List<MaterialDataItem> oldMaterialList = new ArrayList<>(oldResourceItem.materialDatas);
        // Keying by materialId collapses duplicate ids in the old list, and the last one wins.
        Map<Long, MaterialDataItem> oldMaterialMap = new HashMap<>();
        for (MaterialDataItem oldMaterialDataItem : oldMaterialList) {
            if (oldMaterialDataItem == null) {
                continue;
            }
            oldMaterialMap.put(oldMaterialDataItem.materialId, oldMaterialDataItem);
        }

        // Trace: old {1 v"a", 2 v"b"}, updates [2 deleted, 3 v"x", 1 v"c"]. Removing 2, adding 3
        // and replacing 1 gives {1 v"c", 3 v"x"}.
        for (MaterialDataItem newMaterialDataItem : newResourceItem.materialDatas) {
            if (newMaterialDataItem.isDelete) {
                oldMaterialMap.remove(newMaterialDataItem.materialId);
            } else if (oldMaterialMap.containsKey(newMaterialDataItem.materialId)) {
                // 直接 put 新的，做版本判断
                if (!newMaterialDataItem.version.equals(oldMaterialMap.get(newMaterialDataItem.materialId).version)) {
                    oldMaterialMap.put(newMaterialDataItem.materialId, newMaterialDataItem);
                }
            } else {
                oldMaterialMap.put(newMaterialDataItem.materialId, newMaterialDataItem);
            }
        }
        // The new list follows HashMap value order, so the original material order is not kept.
        oldResourceItem.materialDatas = new ArrayList<>(oldMaterialMap.values());
        oldResourceItem.baseInfo = newResourceItem.baseInfo;
        oldResourceItem.regionDecorativeInfo = newResourceItem.regionDecorativeInfo;
    }

    /**
     * Merges the update's resource items into oldPageData by key. Entries flagged as deleted are
     * removed, new keys are added, and items whose version differs are replaced whole.
     * Same-version items have their materials merged. The page's control and base info are then
     * taken from the update.
     */
    public static void mergePageData(PageData oldPageData, PageData newPageData) {
        if (PatchProxy.applyVoidTwoRefs(oldPageData, newPageData, null, BowlDataMerger.class, "12")) {
            return;
        }
        Map<String, ResourceItem> newResourceItemMap = new HashMap<>(oldPageData.resourceDatas);
        for (Map.Entry<String, ResourceItem> resourceItem : newPageData.resourceDatas.entrySet()) {
            // Entries with an empty key or a null item are ignored.
            if (resourceItem == null || TextUtils.isEmpty(resourceItem.getKey()) || resourceItem.getValue() == null) {
                continue;
            }
            if (resourceItem.getValue().isDelete()) {
                newResourceItemMap.remove(resourceItem.getKey());
            } else {
                if (newResourceItemMap.containsKey(resourceItem.getKey())) {
                    ResourceItem oldResourceItem = newResourceItemMap.get(resourceItem.getKey());
                    // A stored null, or a different version according to isSameVersion, is
                    // replaced whole rather than merged.
                    if (oldResourceItem == null || !oldResourceItem.isSameVersion(resourceItem.getValue())) {
                        newResourceItemMap.put(resourceItem.getKey(), resourceItem.getValue());
                    } else {
                        mergeResourceItem(oldResourceItem, resourceItem.getValue());
                        // Set here as well because mergeResourceItem returns before updating
                        // baseInfo when the update carries no materials.
                        oldResourceItem.baseInfo = resourceItem.getValue().baseInfo;
                        newResourceItemMap.put(resourceItem.getKey(), oldResourceItem);
                    }
                } else {
                    newResourceItemMap.put(resourceItem.getKey(), resourceItem.getValue());
                }
            }
        }
        oldPageData.resourceDatas = newResourceItemMap;
        oldPageData.pageResourceControlInfo = newPageData.pageResourceControlInfo;
        oldPageData.pageBaseInfo = newPageData.pageBaseInfo;
    }

}
