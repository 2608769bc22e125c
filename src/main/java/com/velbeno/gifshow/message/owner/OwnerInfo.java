/*
 * Holds the shop owner identity returned under data: id, token, security string, shop type,
 * self-seller flag and waiter permission, each tied to its JSON key. The ShowType constants list
 * the values the shopType number can take.
 */
package com.velbeno.gifshow.message.owner;

import com.google.gson.annotations.SerializedName;

import app.config3.DefaultPrefs;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OwnerInfo implements Serializable {
    public static final long serialVersionUID = -9173867842807302587L;

    @SerializedName("ownerId")
    public String mOwnerId;
    @SerializedName("ownerToken")
    public String mOwnerToken;
    @SerializedName(value = "ownerSecurity")
    public String mOwnerSecurity;

    @SerializedName(value = "shopType")
    public int mShowType;

    @SerializedName("selfSeller")
    public boolean mIsSelfSeller;

    @SerializedName(value = "waiterPermission")
    public boolean mWaiterPermission;

    /**
     * Waiter permission is not a parameter here; it is read from DefaultPrefs at construction.
     * mIsSelfSeller stays false.
     */
    public OwnerInfo(String ownerId, String ownerToken, String ownerSecurity, int showType) {
        mOwnerSecurity = ownerSecurity;
        mOwnerId = ownerId;
        mOwnerToken = ownerToken;
        mShowType = showType;
        mWaiterPermission = DefaultPrefs.getMessageLoginWaiterPermission();
    }

    /**
     * Same as the other constructor except that waiter permission is passed in instead of read
     * from stored preferences; mIsSelfSeller is left false here too.
     */
    public OwnerInfo(String ownerId, String ownerToken, String ownerSecurity,
            int showType, boolean waiterPermission) {
        mOwnerSecurity = ownerSecurity;
        mOwnerId = ownerId;
        mOwnerToken = ownerToken;
        mShowType = showType;
        mWaiterPermission = waiterPermission;

    }

    /**
     * Source retention keeps these constants out of class-file annotations, so they only serve as
     * a compile-time marker for int shop types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {

        /**
         * 0：未知
         */
        int UNKNOWN = 0;

        /**
         * 自建
         */
        int SELF = 1;

        /**
         * 第三方
         */
        int THIRD_PARTY = 2;


        /**
         * 商家子账号
         */
        int SUB_ACCOUNT = 3;
    }
}
