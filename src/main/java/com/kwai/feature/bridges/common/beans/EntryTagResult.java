/*
 * Gson shape for a bridge reply: a result code defaulting to 0, plus a data object whose
 * "entryTag" key holds a list of maps from names to raw JSON elements.
 */
package com.kwai.feature.bridges.common.beans;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EntryTagResult implements Serializable {
    @SerializedName("result")
    public int result = 0;

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("entryTag")
        public List<Map<String, JsonElement>> entryTags;
    }
}
