/*
 * Classifies which users an interactive effect applies to, as int codes in a source-only
 * annotation. Zero is the invalid type, and the valid types take 1 to 3. The constants are listed
 * by name, so their codes are not in order.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveMultiInteractiveMessages$LiveMultiInteractiveEffectControl$InteractiveEffectUserType {
    /**
     * 参与互动的用户
     */
    public static final int PARTICIPATE = 2;
    /**
     * 收礼的主播
     */
    public static final int RECEIVE_GIFT_AUTHOR = 1;
    /**
     * 收礼直播间内的观众
     */
    public static final int RECEIVE_GIFT_LIVE_STREAM_AUDIENCE = 3;
    /**
     * 无效的用户类型
     */
    public static final int UNKNOWN_USER_TYPE = 0;
}
