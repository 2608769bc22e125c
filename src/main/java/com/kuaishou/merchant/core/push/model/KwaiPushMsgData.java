package com.kuaishou.merchant.core.push.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.android.common.bean.PushData;

import java.util.Map;

/** The merchant app's push payload: the common push data plus the merchant fields. */
public class KwaiPushMsgData extends PushData {
    private static final long serialVersionUID = 1L;

    /** Customer-service push type; decides which notification sound is played. */
    @SerializedName("cs_push_type")
    public String csPushType;

    @SerializedName("voip_info")
    public String voipInfo;

    @SerializedName("receiver_id")
    public String receiverId;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("device_push_id")
    public String devicesPushId;

    /** Extra key/values the server attaches to the push. */
    @SerializedName("server_key")
    public Map<String, String> mServerKey;

    @Nullable
    public String getPushValueFromServerKey(String key) {
        return mServerKey == null || key == null ? null : mServerKey.get(key);
    }
}
