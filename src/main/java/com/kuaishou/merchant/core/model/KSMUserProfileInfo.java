/*
 * Gson model of a user profile: a user ID, base info with shop, seller and sub-account details, a
 * phone number and a transient pass token. isSubAccount decides sub-account status by parsing the
 * user ID and comparing it with MIN_SUB_ACCOUNT_ID.
 */
package com.kuaishou.merchant.core.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import app.storage.UserBusinessModel;

public class KSMUserProfileInfo implements Serializable {
    /**
     * Needs a long, since 140000000000 exceeds the int range.
     */
    public static final long MIN_SUB_ACCOUNT_ID = 140000000000L;
    public static final long serialVersionUID = -5495658169407695613L;

    @SerializedName("baseInfo")
    public KSMUserProfileBaseInfo mProfileInfo;

    @SerializedName("userId")
    public String mUserId;

    /**
     * Transient, so Gson neither parses nor writes it, and Java serialization leaves it out.
     */
    public transient String mPassToken;

    @SerializedName("phone")
    public KSMUserProfilePhone mPhone;

    public static class KSMUserProfilePhone implements Serializable{
        public static final long serialVersionUID = -3635632081853591813L;
        @SerializedName("countryCode")
        public String mCountryCode; // 区号
        @SerializedName("number")
        public String mNumber;
    }

    public static class AccountRole implements Serializable {
        public static final long serialVersionUID = -5868515783191400680L;

        @SerializedName("name")
        public String mName;
        @SerializedName("id")
        public int mId;
    }

    public static class KSMUserProfileBaseInfo implements Serializable {
        public static final long serialVersionUID = 8745516351732873828L;

        @SerializedName("avatar")
        public String mAvatar;

        @SerializedName("shopName")
        public String mShopName;

        @SerializedName("sellerId")
        public String mSellerId;

        /**
         * May be absent in the JSON, which leaves the list null.
         */
        @SerializedName("userBusinessData")
        @Nullable
        public List<UserBusinessModel> userBusinessData;

        @SerializedName("subAccountId")
        public String mSubAccountId;

        @SerializedName("subAccountRole")
        public List<AccountRole> mSubAccountRole;

        @SerializedName("subAccountNickName")
        public String mSubAccountNickName;

        @SerializedName("nickName")
        public String mNickName;

        @SerializedName("accountVerifyStatus")
        public int mAccountVerifyStatus;

    }

    /**
     * userId 不小于 {@link #MIN_SUB_ACCOUNT_ID} 时视为子账号
     *
     * @return 是否是子账号
     */
    public boolean isSubAccount() {
        // A return from the hook other than PatchProxyResult.class replaces the whole check.
        Object result = PatchProxy.apply(null, this, KSMUserProfileInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Null or empty IDs return false before any parsing.
        if (TextUtils.isEmpty(mUserId)) {
            return false;
        }
        // For example, "140000000000" gives true and "139999999999" gives false; a non-numeric ID
        // makes Long.parseLong throw NumberFormatException.
        return Long.parseLong(mUserId) >= MIN_SUB_ACCOUNT_ID;

    }
}
