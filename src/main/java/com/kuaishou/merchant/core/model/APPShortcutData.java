/*
 * Gson model of app shortcut data: a seller status, a home page URL and a list of navigation
 * items. Each item has an icon, a title, a route path and string log parameters.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class APPShortcutData implements Serializable {
    public static final long serialVersionUID = -2623675166782079561L;

    /**
     * The JSON key is shortcutItems, though the field is named navigationItems.
     */
    @SerializedName("shortcutItems")
    public List<NavigationItem> navigationItems;

    @SerializedName("sellerStatus")
    public int sellerStatus;
    @SerializedName("homePageUrl")
    public String homePageUrl;

    public static class NavigationItem implements Serializable {
        public static final long serialVersionUID = 1752994538006433636L;
        @SerializedName("id")
        public String id;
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
