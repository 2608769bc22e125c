package com.kuaishou.link.matcher.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** One resource of a link material request: its id, the wanted material ids and extra fields. */
public class RequestResource implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("resourceId")
    public String resourceId;

    @SerializedName("materialIds")
    public List<String> materialIds;

    @SerializedName("extra")
    public Map<String, Object> extra;

    public RequestResource(String resourceId, List<String> materialIds, Map<String, Object> extra) {
        this.resourceId = resourceId;
        this.materialIds = materialIds;
        this.extra = extra;
    }
}
