package com.kuaishou.bowl.data.center.data.model.page.component;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Protocol data of one component of a page: which component it is, how it renders (engine,
 * bundle), its style and engine config, and its data or the API that serves it.
 */
public class PageComponentDataInfo implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("renderType")
    public String renderType;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("bundleUrl")
    public String bundleUrl;

    @SerializedName("style")
    public Map<String, Object> style;

    @SerializedName("engineConfig")
    public Map<String, Object> engineConfig;

    @SerializedName("trackInfo")
    public JsonElement trackInfo;

    @SerializedName("field")
    public Field filedData;

    /** The data of a component: inline, or fetched from an API. */
    public static class Field implements Serializable {
        @SerializedName("data")
        public JsonElement data;

        @SerializedName("dataApi")
        public DataApi dataApi;
    }

    /** An API that serves a component's data, with its request parameters. */
    public static class DataApi implements Serializable {
        @SerializedName("api")
        public String api;

        @SerializedName("params")
        public JsonElement params;
    }
}
