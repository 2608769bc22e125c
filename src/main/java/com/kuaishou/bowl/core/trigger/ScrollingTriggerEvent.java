/*
 * Gson payload describing a scroll on a page: three page identifiers, the horizontal and vertical
 * offsets and the last visible list position.
 */
package com.kuaishou.bowl.core.trigger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScrollingTriggerEvent implements Serializable {
    public static final long serialVersionUID = 8642065316244486982L;
    @SerializedName("pageInstance")
    public String pageInstance;

    @SerializedName("pageName")
    public String pageName;

    @SerializedName("pageCode")
    public String pageCode;

    /**
     * 水平位置偏移量
     */
    @SerializedName("offsetX")
    public int offsetX;

    /**
     * 垂直位置偏移量
     */
    @SerializedName("offsetY")
    public int offsetY;

    /**
     * Numeric fields missing from the JSON stay 0, because the implicit no-arg constructor sets no
     * values.
     */
    @SerializedName("lastVisiblePosition")
    public int lastVisiblePosition;
}
