package com.kuaishou.merchant.message.configs.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer-service switches the server sends for the signed-in shop. Every switch is off
 * until the server turns it on.
 */
public class CustomerServiceConfigResponse implements Serializable {

    @SerializedName("data")
    public ConfigData mData;

    public static class ConfigData implements Serializable {
        /** The staff online-status entry on the conversation page. */
        @SerializedName("merchantCsStatusSwitch")
        public boolean mMerchantCsStatusSwitch;

        @SerializedName("invitePurchase")
        public boolean invitePurchase;

        @SerializedName("valetRefund")
        public boolean valetRefund;

        @SerializedName("isQueryRecommend")
        public boolean isQueryRecommend;

        @SerializedName("csRealDataEntrance")
        public boolean csRealDataEntrance;

        @SerializedName("ownerDispatchSwitch")
        public boolean ownerDispatchSwitch;

        @SerializedName("queryNoOrderFolder")
        public boolean queryNoOrderFolder;

        /** A config with every switch off, used before the server answers. */
        @NonNull
        public static ConfigData createEmptyInstance() {
            return new ConfigData();
        }
    }
}
