package com.kuaishou.bowl.data.center.data.model.live.material;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.bowl.data.center.data.model.MaterialMap;

import java.io.Serializable;
import java.util.Map;

/** Answer of the live room material request: the materials of the page keyed by id. */
public class WatchMaterialResponse implements Serializable {

    @SerializedName("result")
    public int result;

    @SerializedName("data")
    public Map<Long, MaterialMap> data;
}
