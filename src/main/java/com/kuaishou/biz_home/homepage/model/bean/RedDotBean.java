/*
 * Gson-mapped red dot response: a result code, a count and an unread-notification count. All three
 * are ints that stay 0 when their key is missing.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedDotBean implements Serializable {
    public static final long serialVersionUID = 7986102017653298769L;

    @SerializedName(value = "result")
    public int mResult;

    @SerializedName(value = "count")
    public int mCount;

    @SerializedName(value = "notifyUnreadCount")
    public int mNotifyUnreadCount;

}
