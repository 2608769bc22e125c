/*
 * Pairs a business resource id with a hasPermission flag; entries of this type make up the
 * checkResult list.
 */
package com.kuaishou.merchant.message.permission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResourcePermission implements Serializable {

    public static final long serialVersionUID = -4877635444967688148L;

    @SerializedName("bizResourceId")
    public String mBizResourceId;

    @SerializedName("hasPermission")
    public boolean mHasPermission;

    /**
     * As String constants these can be passed straight to
     * ResourcePermissionChecker.checkPermission, which matches them exactly against
     * mBizResourceId.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BizResource {
        /* 用户画像能力 */
        String JUMP_PROFILE = "jumpToCustomerProfile";

        /* 删除消息能力 */
        String DELETE_MSG = "deleteCustomerServiceMessage";
    }
}
