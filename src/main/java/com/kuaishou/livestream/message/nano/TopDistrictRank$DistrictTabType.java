/*
 * Int codes for the district rank tab: global, district or the hourly beauty rank.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopDistrictRank$DistrictTabType {
    int UNKNOWN = 0;

    int GLOBAL = 1;
    //区域
    int DISTREICT = 2;
    //美女之都
    int BEAUTY_HOUR_RANK = 3;
}
