/*
 * Int codes for district rank notice kinds, covering hourly district and global notices, in-rank
 * notices, PK invitation privilege grants and head rank notices.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopDistrictRank$DistrictNoticeType {

    int UNKNOWN_DISTRICT_NOTICE_TYPE = 0;

    //整点区域榜单公告
    int HOUR_DISTRICT_NOTICE = 1;

    //主播在榜单公告
    int IN_RANK_NOTICE = 2;

    //整点总榜公告
    int HOUR_GLOBAL_NOTICE = 3;

    int PK_INVITATION_PRIVILEGE_GRANT = 4;

    int GLOBAL_HEAD_RANK_NOTICE = 5;
}
