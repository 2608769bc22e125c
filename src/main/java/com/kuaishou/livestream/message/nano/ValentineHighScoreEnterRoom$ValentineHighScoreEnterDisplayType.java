/*
 * Int codes for the display style of a Valentine high-score room entry: normal, cool or excellent,
 * with zero as the default.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ValentineHighScoreEnterRoom$ValentineHighScoreEnterDisplayType {

    /**
     * 默认
     */
    int UNKNOWN = 0;

    /**
     * 普通样式
     */
    int NORMAL = 1;

    /**
     * 铁血样式
     */
    int COOL = 2;

    /**
     * 优秀样式
     */
    int EXCELLENT = 3;

}
