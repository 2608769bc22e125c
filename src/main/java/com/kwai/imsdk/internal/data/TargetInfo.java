/*
 * Holds a sub-business name, a target string and an integer target type, and converts them to and
 * from a flat JSON object keyed by subBiz, target and targetType. It can be built from the three
 * values directly or from a JSON string, and it is also Java-serializable. Each JSON method first
 * asks PatchProxy for a result and returns that value instead whenever it differs from the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.data;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

public class TargetInfo implements Serializable, JSONable {

    public static final String JSON_KEY_SUB_BIZ = "subBiz";
    public static final String JSON_KEY_TARGET = "target";
    public static final String JSON_KEY_TARGET_TYPE = "targetType";

    public String subBiz;
    public String target;
    public int targetType;

    public TargetInfo(String subBiz, String target, int targetType) {
        this.subBiz = subBiz;
        this.target = target;
        this.targetType = targetType;
    }

    /**
     * The parse result is discarded, so an empty or malformed string leaves subBiz and target null
     * and targetType 0.
     */
    public TargetInfo(String jsonString) {
        parseJSONString(jsonString);
    }

    public String getSubBiz() {
        return subBiz;
    }

    public String getTarget() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }

    /**
     * Missing keys fall back to an empty string and -1; for example {"target":"42"} gives subBiz
     * "", target "42" and targetType -1. Malformed text throws in the JSONObject constructor
     * before any field is assigned, so the previous values survive and false is returned.
     */
    @Override
    public boolean parseJSONString(String jsonString) {
        Object result = PatchProxy.applyOneRefs(jsonString, this, TargetInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            subBiz = jsonObject.optString(JSON_KEY_SUB_BIZ, "");
            target = jsonObject.optString(JSON_KEY_TARGET, "");
            targetType = jsonObject.optInt(JSON_KEY_TARGET_TYPE, -1);
        } catch (JSONException e) {
            Logger2.logException(e);
            return false;
        }
        return true;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * A null subBiz or target is left out of the object, since org.json's put with a null value
     * removes the key instead of storing it.
     */
    @Override
    public JSONObject toJSONObject() {
        Object result = PatchProxy.apply(null, this, TargetInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(JSON_KEY_SUB_BIZ, subBiz);
            jsonObject.put(JSON_KEY_TARGET, target);
            jsonObject.put(JSON_KEY_TARGET_TYPE, targetType);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return jsonObject;
    }

    @Override
    public String toJSONString() {
        Object result = PatchProxy.apply(null, this, TargetInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return toJSONObject().toString();
    }
}
