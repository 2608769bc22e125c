/*
 * Gson-serialized model holding a string-to-string bundleMap and a preloadList of strings, each
 * read from the JSON key of the same name.
 */
package com.kuaishou.render.engine.tn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TNSwitchInfo implements Serializable {

    public static final long serialVersionUID = 1155776906740863503L;

    @SerializedName("bundleMap")
    public Map<String, String> bundleMap;

    @SerializedName("preloadList")
    public List<String> preloadList;
}
