/*
 * Gson model of a live-plan entry point: entrances, an icon, a show switch, a live status and its
 * text. Several transient strings and a flag hold texts and a guide-shown state that Gson does not
 * fill.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZenraVikBean implements Serializable {

    @SerializedName("entrance")
    public List<Entrance> entrance;
    @SerializedName("icon")
    public String icon;
    //显示开关
    @SerializedName("show")
    public boolean show;
    // 无任何直播计划
    public transient String status_no_plan;
    // 直播计划已创建
    public transient String status_go_live;
    // 直播中
    public transient String status_on_living;
    // 动画文案： 展示几条直播
    public transient String total_count;

    /**
     * Transient, so it is never parsed and is lost on Java serialization, which leaves it false.
     */
    public transient boolean live_plan_guide_showed;

    // 直播计划状态
    @SerializedName("liveStatus")
    public int liveStatus;

    @SerializedName("liveStatusText")
    public String liveStatusText;

    public static class Entrance implements Serializable {
        //入口名称
        @SerializedName("content")
        public String content;
        @SerializedName("id")
        public int id;
        @SerializedName("url")
        public String url;
    }
}
