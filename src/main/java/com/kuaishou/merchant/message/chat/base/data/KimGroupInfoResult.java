/*
 * Gson model of a group's info. Each field is filled from the JSON key named in its
 * @SerializedName, and a missing key leaves null.
 */
package com.kuaishou.merchant.message.chat.base.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KimGroupInfoResult implements Serializable {
    @SerializedName("groupId")
    public String mGroupId;
    @SerializedName("groupName")
    public String mGroupName;
    /**
     * 群头像
     */
    @SerializedName("groupAvatar")
    public String mGroupAvatar;
    /**
     * 群公告信息
     */
    @SerializedName("groupAnnouncement")
    public String mGroupAnnouncement;
}
