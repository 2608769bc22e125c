/*
 * Int codes for which user groups may open video on a mic seat, from all users down to none.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCMicSeatsOpenVideoAuthority$UserRelation {
    int UNKNOWN = 0;

    // 所有人
    int ALL_USER = 1;

    // 粉丝
    int FANS = 2;

    // 朋友
    int FRIEND = 3;

    // 无权限
    int NO_USER = 4;
}
