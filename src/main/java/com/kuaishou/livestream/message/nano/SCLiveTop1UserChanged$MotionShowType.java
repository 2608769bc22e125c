/*
 * Int codes for whether the top-one user display rotates, shows only the guardian user, or stays
 * still.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveTop1UserChanged$MotionShowType {
    int UNKNOWN_SHOW_TYPE = 0; //未知

    int ENABLE_SHOW = 1; //可转圈
    int ONLY_TOP1_USER = 2; //只显示守护用户
    int DISABLE_SHOW = 3; //不转圈
}
