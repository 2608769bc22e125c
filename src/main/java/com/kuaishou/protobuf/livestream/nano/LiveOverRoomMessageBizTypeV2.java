/*
 * Lists the business type codes for over-room messages; the nine constants fill zero through eight
 * with no gaps, zero being unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveOverRoomMessageBizTypeV2 {
    public static final int LIVE_OVER_ROOM_MESSAGE_UNKNOWN = 0;
    public static final int LIVE_OVER_ROOM_RED_PACK = 1;
    public static final int LIVE_REVENUE_ACTIVITY_OVER_ROOM = 7;
    public static final int LIVE_REVENUE_DELIVERY_SUPER_DIVERSION_POSITION = 6;
    public static final int LIVE_SMALL_AUTHOR_SUPPORT = 4;
    public static final int LIVE_SUPER_OVER_ROOM_MESSAGE = 8;
    public static final int LIVE_SUPER_PK = 5;
    /**
     * Order is alphabetical, so SHOP_HOT_ITEM (two) and SHOP_ONE_YUAN (three) sit last though
     * their values are low.
     */
    public static final int SHOP_HOT_ITEM = 2;
    public static final int SHOP_ONE_YUAN = 3;
}
