/*
 * Plain Gson mapping with the shape of the app-list props: title, jump address, app items and
 * new-key list, plus a section title. It has no "props" wrapper and does not extend BaseDataBean.
 * Its nested AppItem, LinkItem and DemotionGuide repeat the fields of the like-named types in
 * HomeAppListBean but define no equals or hashCode, so their instances compare by identity.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeAppListEvroZaBean {
    public static final long serialVersionUID = 7986102017666604309L;

    @SerializedName("title")
    public String title;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("data")
    public List<AppItem> appItems;
    @SerializedName("moreNewKeys")
    public List<String> moreNewKeys;
    @SerializedName("sectionTitle")
    public String sectionTitle;

    /**
     * Same fields as HomeAppListBean.AppItem. Without its own equals, two items with identical
     * data are still unequal.
     */
    public static class AppItem {
        @SerializedName("id")
        public int appId;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("key")
        public String key;
        @SerializedName("newApp")
        public boolean newApp;
        //上报事件用
        @SerializedName("reportName")
        public String reportName;
        @SerializedName("linkList")
        public List<LinkItem> linkList;

        /**
         * 轻降级相关数据
         */
        @SerializedName("demotionGuide")
        @Nullable
        public DemotionGuide demotionGuide;

        @SerializedName("actionStatus")
        public int actionStatus;
        /**
         * Values tested against actionStatus; an item without the key keeps 0, which is neither.
         */
        public static final int ACTION_STATUS_WAITING = 1;
        public static final int ACTION_STATUS_DONE = 2;
        @SerializedName("popDesc")
        public String popDesc;

        /**
         * Sets only title and the new flag; all other fields stay at their defaults until
         * assigned.
         */
        public AppItem(String title, boolean newApp) {
            this.title = title;
            this.newApp = newApp;
        }

        /**
         * True only for status 2; both 1 and the default 0 give false.
         */
        public boolean isActionDone() {
            return actionStatus == ACTION_STATUS_DONE;
        }
    }

    public static class LinkItem {
        public static final long serialVersionUID = 7986102065656565009L;
        @SerializedName("title")
        public String title;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("reportName")
        public String reportName;
    }

    /**
     * Serializable like its counterpart in HomeAppListBean, with the same three nullable strings.
     */
    public static class DemotionGuide implements Serializable {

        public static final long serialVersionUID = -3427481151582553622L;

        @SerializedName("desc")
        @Nullable
        public String desc;

        @SerializedName("jumpUrl")
        @Nullable
        public String jumpUrl;

        @SerializedName("actionText")
        @Nullable
        public String actionText;
    }
}
