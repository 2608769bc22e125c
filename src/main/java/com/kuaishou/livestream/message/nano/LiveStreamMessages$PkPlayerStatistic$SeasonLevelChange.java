/*
 * Defines int codes for a PK player's season level change.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$PkPlayerStatistic$SeasonLevelChange {

    /**
     * Declaration order does not follow the numbers: LEVEL_DOWN is 1 and LEVEL_UP is 2, so match
     * on values, not position.
     */
    int UNKNOWN = 0;
    // 升级
    int LEVEL_UP = 2;
    // 掉级
    int LEVEL_DOWN = 1;
    // 冲主
    int MAIN_LEVEL_UP = 4;
    // 掉主降级
    int MAIN_LEVEL_DOWN = 3;
    // 保级
    int KEEP = 5;
}
