/*
 * Int codes naming the source of a revenue activity info signal.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveRevenueActivityInfoSignal$LiveRevenueActivityInfoSource {
    int UNKNOWN = 0; //默认

    int OVER_ROOM = 1; //关闭直播间

    /**
     * No code 2 is defined here; values jump from 1 to 3.
     */
    int SHAKE_ACTIVITY = 3; //摇摇乐气泡
}
