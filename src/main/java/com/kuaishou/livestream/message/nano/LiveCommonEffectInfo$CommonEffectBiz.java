/*
 * Source-only int annotation for common effect business kinds, with codes 1 to 4 for the named
 * effects and 0 as UNKNOWN_BIZ, listed alphabetically rather than by value.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveCommonEffectInfo$CommonEffectBiz {
    public static final int LIVE_INTERACTIVE_RANDOM_GIFT = 2;
    public static final int LIVE_MULTI_PLAYER_INTERACTIVE_GIFT = 3;
    public static final int LIVE_PK_LUCKY_TIME = 1;
    public static final int LIVE_RECHARGEABLE_GIFT = 4;
    public static final int UNKNOWN_BIZ = 0;
}
