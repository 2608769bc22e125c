/*
 * Names the business types for multi magic effects as int codes, with 0 unknown and 1 for
 * LIVE_WISH_LIGHT.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveMultiMagicEffectInfo$LiveMultiMagicEffectBiz {
    public static final int LIVE_WISH_LIGHT = 1;
    /**
     * 未知的业务类型
     */
    public static final int UNKNOWN_BIZ = 0;
}
