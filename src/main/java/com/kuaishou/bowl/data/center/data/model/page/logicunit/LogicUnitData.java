package com.kuaishou.bowl.data.center.data.model.page.logicunit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * One logic unit a page declares: a non-visual script component identified by key (or name),
 * run by the engine given in type (or renderType) from bundleUrl, with its fields.
 */
public class LogicUnitData implements Serializable {

    @SerializedName("key")
    public String key;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("renderType")
    public String renderType;

    @SerializedName("bundleUrl")
    public String bundleUrl;

    @SerializedName("fields")
    public Map<String, Object> fields;

    /** Component key shown instead when this unit cannot run. */
    @SerializedName("downgradeComponentKey")
    public String degradeKey;

    @SerializedName("needSync")
    public boolean needSync;

    /** True for units the global app config keeps alive across pages. */
    @SerializedName("isGlobal")
    public boolean isGlobal;
}
