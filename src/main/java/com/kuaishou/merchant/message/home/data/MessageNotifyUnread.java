/*
 * Gson model of unread notification counts: a total, a breakdown by message type, and a flag for
 * the user's own shop.
 */
package com.kuaishou.merchant.message.home.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageNotifyUnread implements Serializable {

    public static final long serialVersionUID = -769102884216476185L;

    @SerializedName("totalUnreadCount")
    public int mTotalUnreadCount;

    @SerializedName("messageTypeInfoList")
    public List<MessageInfo> mMessageTypeInfoList;

    @SerializedName("selfShopUser")
    public boolean mSelfShopUser;

    /**
     * One entry of the breakdown: a message type code paired with its unread count.
     */
    public static class MessageInfo implements Serializable {

        public static final long serialVersionUID = -9121523162360181107L;

        @SerializedName("messageType")
        public int mMessageType;

        @SerializedName("unreadCount")
        public int mUnreadCount;

    }
}
