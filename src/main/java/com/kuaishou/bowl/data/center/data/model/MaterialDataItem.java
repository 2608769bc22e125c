/*
 * Holds one material as Gson parses it from the bowl protocol, plus fields that are filled in at
 * trigger time. The IConditionItem methods expose the id, token, version and matcher info that
 * rule matching reads. getMaterialMap copies the renderer-facing fields into a fresh MaterialMap.
 */
package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One material of a resource slot: what to show, when to trigger it and how to render it. */
public class MaterialDataItem implements Serializable, IConditionItem {

    @SerializedName("materialId")
    public long materialId;

    @SerializedName("resourceId")
    public String resourceId;

    @SerializedName("resourceType")
    public String resourceType;

    @SerializedName("triggerType")
    public String triggerType;

    @SerializedName("pendantCode")
    public String pendantCode;

    @SerializedName("version")
    public String version;

    @SerializedName("isDelete")
    public boolean isDelete;

    @SerializedName("ruleId")
    public String ruleId;

    @SerializedName("activityId")
    public String activityId;

    @SerializedName("triggerTimings")
    public List<TriggerTiming> triggerTimings;

    @SerializedName("renderInfo")
    public RenderInfo renderInfo;

    /**
     * Starts empty, so an item built in code without this entry still has a non-null map.
     */
    @SerializedName("materialMap")
    public Map<String, Object> materialMap = new HashMap<>();

    @SerializedName("ruleMatcherInfo")
    public RuleMatcherInfo ruleMatcherInfo;

    @SerializedName("marketingRule")
    public MarketingRule marketingRule;

    @SerializedName("showAfterCallBack")
    public boolean showAfterCallBack;

    @SerializedName("controlInfo")
    public List<ControlInfoItem> controlInfo;

    @SerializedName("maskClickableEnable")
    public boolean maskClickableEnable;

    @SerializedName("maskClickableDuration")
    public long maskClickableDuration;

    /** Set at trigger time: the page the material was triggered on and the trigger token. */
    public transient String currentPage;
    /**
     * This field and the three after it are transient, like currentPage. Gson skips them by
     * default and Java serialization drops them, so they are null after parsing or deserializing.
     */
    public transient String token;
    public transient String dynamicType;
    public transient String pageHashCode;
    public transient String pageCode;

    @Override
    public String getId() {
        // The numeric id as text: materialId 42 gives "42", and an unset id gives "0".
        return String.valueOf(materialId);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public RuleMatcherInfo getRuleMatcherModel() {
        return ruleMatcherInfo;
    }

    /** The renderer's view of this material. */
    public MaterialMap getMaterialMap() {
        // Builds a new MaterialMap on each call. Its materialMap is the same map object as this
        // item's, not a copy, so a change through either one shows in both.
        MaterialMap map = new MaterialMap();
        map.materialId = materialId;
        map.resourceId = resourceId;
        map.pendantCode = pendantCode;
        // Null when the material has no render info; areaCode, datas and the other MaterialMap
        // fields stay unset here.
        map.renderType = renderInfo == null ? null : renderInfo.renderType;
        map.materialMap = materialMap;
        return map;
    }
}
