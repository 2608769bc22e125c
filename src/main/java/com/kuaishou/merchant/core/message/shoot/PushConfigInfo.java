package com.kuaishou.merchant.core.message.shoot;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The device's push set-up, reported to the server: token, channel and whether notifications are on. */
public class PushConfigInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("deviceToken")
    public String deviceToken;

    @SerializedName("pushChannel")
    public String pushChannel;

    @SerializedName("notificationEnabled")
    public boolean notificationEnabled;

    @SerializedName("deviceModel")
    public String deviceModel;
}
