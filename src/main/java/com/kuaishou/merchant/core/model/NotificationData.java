/*
 * Gson model of notification panel data: whether to show it, a refresh interval, seller status, a
 * home page URL, a list of navigation items and one resource entry. Each navigation item and the
 * resource carry a route path and string log parameters.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NotificationData implements Serializable {
    public static final long serialVersionUID = 4563330831141297799L;

    @SerializedName("isShowNotification")
    public boolean isShowNotification;

    @SerializedName("refreshInterval")
    public long refreshInterval;

    @SerializedName("sellerStatus")
    public int sellerStatus;

    @SerializedName("homePageUrl")
    public String homePageUrl;

    @SerializedName("navigationItems")
    public List<NavigationItem> navigationItems;

    @SerializedName("resourceInfo")
    public ResourceInfo resourceInfo;

    /**
     * Unlike APPShortcutData.NavigationItem, this one has showCount but no iconUrl; here the icon
     * lives only in ResourceInfo.
     */
    public static class NavigationItem implements Serializable {
        public static final long serialVersionUID = -5891553026601161519L;
        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("routePath")
        public String routePath;

        /**
         * Kept as a string, so Gson reads it as text rather than as a number.
         */
        @SerializedName("showCount")
        public String showCount;

        @SerializedName("logParams")
        public Map<String, String> logParams;
    }

    public static class ResourceInfo implements Serializable {
        public static final long serialVersionUID = -4059310862904579179L;
        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("title")
        public String title;

        @SerializedName("routePath")
        public String routePath;

        @SerializedName("logParams")
        public Map<String, String> logParams;
    }
}
