/*
 * Gson model of the logged-in user: name, ID, head URL, pass token, login flag, seller and shop
 * info, and sub-account details. createDefault builds a placeholder with mIsLogin false, and
 * isSubAccount hands the ID check to LargeIdChecker instead of parsing it here.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.LargeIdChecker;

import java.io.Serializable;
import java.util.List;

public class KSUserInfoBean implements Serializable {
    public static final long serialVersionUID = -6295430333953424333L;
    @SerializedName("userName")
    public String mUserName;

    @SerializedName("userId")
    public String mUserId;

    @SerializedName("headUrl")
    public String mHeadUrl;


    @SerializedName("passToken")
    public String mPassToken;

    /**
     * Defaults to false, which Gson keeps when isLogin is missing.
     */
    @SerializedName("isLogin")
    public boolean mIsLogin = false;
    public static KSUserInfoBean createDefault(){
        Object result = PatchProxy.apply(null, null, KSUserInfoBean.class, "2");
        if (result != PatchProxyResult.class) {
            return (KSUserInfoBean) result;
        }

        // Name and ID become empty strings rather than null; every other field keeps its default,
        // including mIsLogin as false.
        KSUserInfoBean instance = new KSUserInfoBean();
        instance.mUserName = "";
        instance.mUserId = "";
        instance.mHeadUrl = null;
        return instance;
    }


    @SerializedName("sellerId")
    public String mSellerId;


    @SerializedName("shopName")
    public String mShopName;


    @SerializedName("subAccountId")
    public String mSubAccountId;

    @SerializedName("subAccountRole")
    public List<KSMUserProfileInfo.AccountRole> mSubAccountRole;

    @SerializedName("subAccountNickName")
    public String mSubAccountNickName;

    public boolean isSubAccount() {
        Object result = PatchProxy.apply(null, this, KSUserInfoBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Unlike KSMUserProfileInfo.isSubAccount, there is no empty check or parse here; the
        // result comes entirely from LargeIdChecker.isAboveThreshold.
        return LargeIdChecker.isAboveThreshold(mUserId);

    }
}
