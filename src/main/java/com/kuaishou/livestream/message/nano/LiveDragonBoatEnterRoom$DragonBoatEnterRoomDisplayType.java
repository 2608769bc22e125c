/*
 * Lists the int codes for how a dragon-boat room entry is shown, with 0 as the unknown default and
 * 1 and 2 as the two display styles.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveDragonBoatEnterRoom$DragonBoatEnterRoomDisplayType {
    public static final int DRAGON_BOAT_TYPE = 2;
    public static final int RICE_PUDDING_TYPE = 1;
    public static final int UNKNOW_DISPLAY_TYPE = 0;
}
