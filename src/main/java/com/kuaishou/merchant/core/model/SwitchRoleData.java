/*
 * Gson model of a role switch reply that holds the current role info, which may be absent and
 * therefore null.
 */
package com.kuaishou.merchant.core.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchRoleData implements Serializable {
    public static final long serialVersionUID = -6873198078052524144L;

    @SerializedName("currentRoleInfo")
    @Nullable
    public UserInfoDataBean.CurrentRoleInfo mCurrentRoleInfo;

}
