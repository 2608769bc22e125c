/*
 * Bit-flag swipe directions, each a distinct bit, so values can be combined and tested with masks.
 */
package com.kuaishou.merchant.core.baseview.swipe;

import androidx.annotation.IntDef;

@IntDef(flag = true, value = {
        Direction.RIGHT,
        Direction.LEFT,
        Direction.DOWN,
        Direction.UP,

})
public @interface Direction {
    int RIGHT = 1;
    int LEFT = 1 << 1;
    int DOWN = 1 << 2;
    int UP = 1 << 3;
}
