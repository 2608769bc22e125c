/*
 * Declares groups of int constants for live-room signal fields, each under a nested annotation
 * type whose SOURCE retention drops the annotation at compile time while the constants stay usable
 * as plain ints. Within every group the values start at 0 and rise by one, so a field left at the
 * int default reads as the first constant of its group.
 */
package com.kuaishou.merchant.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveRoomSignalMessage {

    @Retention(RetentionPolicy.SOURCE)
    @interface ActivityType {
        int UNKNOWN_ACTIVITY_TYPE = 0;

        int NORMAL_RED_PACK = 1;

        int FIXED_RED_PACK = 2;
    }

    /**
     * A send time is either PERIOD (0) or TIMESTAMP (1); since 0 is also the int default, an unset
     * field reads as PERIOD.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SendTimeType {
        int PERIOD = 0;

        int TIMESTAMP = 1;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Currency {
        int CNY = 0;

        int KSCOIN = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface WelfareItemSoldStatus {
        int WELFARE_CAN_NOT_PURCHASE = 0;

        int WELFARE_CAN_PURCHASE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface WelfareItemType {
        int WELFARE_INVALID = 0;

        int WELFARE_BUY = 1;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface AuthorRedPackageStatus {
        int UNKNOWN = 0;

        int COUPON_AVAILABLE = 1;

        int COUPON_STOCK_EMPTY = 2;

        int COUPON_CANCEL = 3;

        int COUPOEN_EXPIRE = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RetrievePriceType {
        int UNKNOWN_RETRIEVE_TYPE = 0;

        int FROM_API_FALLBACK_SIGNAL = 1;

        int FROM_SIGNAL = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ScKwaishopLiveShopPendantBalanceType {
        int NONE = 0;

        int RANDOM = 1;
    }

    /**
     * INIT and INITIALIZE are distinct values, 0 and 3, so code comparing statuses must not treat
     * one as the other.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SCKwaishopPendantStatus {
        int INIT = 0;

        int UPDATE = 1;

        int END = 2;

        int INITIALIZE = 3;
    }


    /**
     * Values 0 to 6 are consecutive; a new change type needs the next free number, 7, so it does
     * not collide with an existing one and become indistinguishable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ChangeType {
        // 商品上架
        int ON_SALE = 0;

        // 商品下架
        int OFF_SALE = 1;

        // 开始记录商品详情
        int START_RECORD = 2;

        // 结束记录商品详情
        int END_RECORD = 3;

        int ITEM_INFO_CHANGE = 4;

        // 针对某一个商品单独上架
        int SPECIFIC_ITEM_ON_SALE = 5;

        int BARGAIN_CHANGE = 6;
    }

    /**
     * 热点商品卖货数量变化的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemVolumeChangeType {
        // 未知
        int UNKNOWN_TYPE = 0;
        // 热点商品卖货信息刷新
        int HOT_VOLUME_REFRESH = 1;
    }

}
