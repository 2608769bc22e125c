package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sources run consecutively from 0 to 8. The selling values 7 and 8 are separate sources, not
 * variants added onto NORMAL.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$SCPkInvitation$InvitationSource {
    int UNKNOWN = 0;
    // 普通PK
    int NORMAL = 1;
    // 大区PK
    int DISTRICT_RANK = 2;
    // 召回PK
    int RECO_INVITE = 3;
    // 匹配PK
    int MATCH_INVITE = 4;
    // 全区PK
    int GLOBAL_PK = 5;
    // PK自动再匹配
    int AUTO_MATCH_AGAIN = 6;
    // 交易 PK
    int PK_SELLING_CPS = 7;
    // 交易 PK 召回
    int PK_SELLING_CPS_RECO = 8;
}
