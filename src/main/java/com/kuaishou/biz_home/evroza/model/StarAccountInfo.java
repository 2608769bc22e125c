/*
 * Gson model of account data: avatar and pendant image URLs, a shop name, a numeric role type,
 * current-role details, a list of entrance items, an underPainting string and a url. Each field
 * maps to the JSON key named in its @SerializedName. That key differs from the field name for
 * avatarUrl, roleType, roleStatus, statusJumpUrl and itemId.
 */
package com.kuaishou.biz_home.evroza.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StarAccountInfo {
    public static final long serialVersionUID = 4670765059976602822L;

    @SerializedName("avatarPendantUrl")
    public String avatarPendantUrl;

    @SerializedName("shopName")
    public String shopName;

    @SerializedName("currentRoleInfo")
    public CurrentRoleInfo currentRoleInfo;

    /**
     * Read from the nested currentRoleInfo object; its string roleType is separate from the outer
     * int roleType taken from the top-level key.
     */
    public class CurrentRoleInfo {
        @SerializedName("currentRoleType")
        public String roleType;

        @SerializedName("currentRoleStatus")
        public String roleStatus;

        @SerializedName("currentStatusJumpUrl")
        public String statusJumpUrl;
    }

    @SerializedName("avatar")
    public String avatarUrl;

    @SerializedName("roleType")
    public int roleType;

    @SerializedName("entrance")
    public List<EntranceItem> entrance;

    /**
     * One element of the entrance array.
     */
    public class EntranceItem{
        @SerializedName("id")
        public int itemId;

        @SerializedName("content")
        public String content;

        @SerializedName("desc")
        public String desc;

        @SerializedName("icon")
        public String icon;

        @SerializedName("personalIcon")
        public String personalIcon;

        @SerializedName("url")
        public String url;

        @SerializedName("status")
        public int status;
    }

    @SerializedName("underPainting")
    public String underPainting;

    @SerializedName("url")
    public String url;
}
