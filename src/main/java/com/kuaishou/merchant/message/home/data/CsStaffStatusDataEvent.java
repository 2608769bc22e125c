/*
 * Event carrying one CsStaffStatusData, which the getter returns unchanged.
 */
package com.kuaishou.merchant.message.home.data;

import java.io.Serializable;

public class CsStaffStatusDataEvent implements Serializable {

    public CsStaffStatusData mOnlineStatusData;

    public CsStaffStatusDataEvent(CsStaffStatusData onlineStatusData) {
        this.mOnlineStatusData = onlineStatusData;
    }

    public CsStaffStatusData getCsStaffStatusData() {
        return mOnlineStatusData;
    }
}
