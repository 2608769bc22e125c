package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How often a resource may be shown: its id, the show limit and how long (ms) the record is kept;
 * the cache stores cacheDuration as the absolute expiry time.
 */
public class ControlInfoItem implements Serializable {

    @SerializedName("resourceId")
    public String resourceId;

    @SerializedName("showLimit")
    public int showLimit;

    @SerializedName("cacheDuration")
    public long cacheDuration;
}
