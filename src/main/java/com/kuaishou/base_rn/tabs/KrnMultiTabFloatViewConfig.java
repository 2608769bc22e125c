/*
 * Gson model of the payload that showFloatComponent receives: which component to float, its
 * params, a float type and a layout box.
 */
package com.kuaishou.base_rn.tabs;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class KrnMultiTabFloatViewConfig {
    @SerializedName("componentName")
    public String componentName;
    @SerializedName("params")
    public Map<String, Object> params;
    @SerializedName("floatType")
    public String floatType;
    @SerializedName("layout")
    public KrnMultiTabLayout layout;

    /**
     * Size and position as doubles, read from the JSON keys width, height, x and y.
     */
    public class KrnMultiTabLayout {
        @SerializedName("width")
        public double layoutWidth;
        @SerializedName("height")
        public double layoutHeight;
        @SerializedName("x")
        public double layoutX;
        @SerializedName("y")
        public double layoutY;
    }
}
