/*
 * Names the int values of the start-play source type as compile-time constants inside a
 * source-retained annotation, so the annotation can mark int fields and parameters while the
 * values stay plain ints. The values run from 0 to 111 with only 50 skipped, and a few are
 * declared out of numeric order.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention makes the compiler drop this annotation, so it leaves nothing in class files
 * and cannot be read by reflection. The constants are compile-time int constants of an interface,
 * so their values are copied into each place that uses them.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamStartPlaySourceType {
  /**
   * Zero is SPS_UNKNOWN, which is also the value a Java int field holds before anything is set.
   */
  int SPS_UNKNOWN = 0;
  int SPS_FOLLOW = 1;
  int SPS_HOT = 2;
  int SPS_NEARBY = 3;
  int SPS_NEARBY_ROAMING = 4;
  int SPS_PUSH = 5;
  int SPS_SHARE = 6;
  int SPS_LIVE_PK = 7;
  int SPS_WEB = 8;
  int SPS_SMALL_PROGRAM = 9;
  int SPS_FANS_TOP = 10;
  int SPS_PRIVATE_MESSAGE = 11;
  int SPS_LIVESTREAM_SUBSCRIBE = 12;
  int SPS_BROADCAST_GIFT = 13;
  int SPS_ARROW_RED_PACK = 14;
  int SPS_INVALID_FANS_TOP = 15;
  int SPS_LIVE_MUSIC_STATION = 16;
  int SPS_LIVE_MUSIC_STATION_USER_HEAD = 17;
  int SPS_GAME_PLATFORM = 18;
  int SPS_LIVE_BY_SIDE = 19;
  int SPS_LINKED_ROOM = 20;
  int SPS_FOLLOW_LIVE_AGGREGATE = 21;
  int SPS_KSHELL_GIFT_RECO = 22;
  int SPS_ARROW_RED_PACK_PUSH = 23;
  int SPS_PROFILE = 24;
  // 小箭头中自己分享的视频带红包
  int SPS_ARROW_RED_PACK_FROM_PHOTO = 25;
  int SPS_LIVE_PROFILE = 26;
  int SPS_LIVE_VOICE_PARTY = 27;
  int SPS_LIVE_NEARBY_TOP_DISTRICT_RANK = 28;
  int SPS_LIVE_DISTRICT_RANK = 29;
  int SPS_LIVE_VOICE_PARTY_CHANNEL_FEEDS = 30;
  int SPS_NEW_PRODUCT = 31;
  int SPS_MUSIC_STATION_KWAI_VOICE_LIST = 32;
  int SPS_GZONE_SECTION = 33;
  int SPS_NEARBY_VOICE_PARTY_CHANNEL_TAB = 34;
  int SPS_THANKS_RED_PACK_SHARE_BACK = 35;
  int SPS_THANKS_RED_PACK_LIKE_FANS_RANK = 36;
  int SPS_THANKS_RED_PACK_AWARD_AMOUNT_HOURLY_RANK = 37;
  int SPS_THANKS_RED_PACK_AWARD_AVERAGE_HOURLY_RANK = 38;
  int SPS_THANKS_RED_PACK_NOTICE = 39;
  int SPS_MERCHANT_SF2020 = 40;
  int SPS_FANS_TOP_PHOTO_LIVING = 41;
  int SPS_SEARCH = 42;
  int SPS_LIVE_SQUARE = 43;
  int SPS_LIVE_SQUARE_TOP_DISTRICT_GLOBAL_RANK = 44;
  int SPS_LIVE_FANS_TOP_ORDER_HELP_BUY = 45;
  int SPS_LIVE_DISTRICT_GLOBAL_RANK = 46;
  int SPS_LIVE_FRAGMENT_SHARE = 47;
  int SPS_FANS_TOP_GIFT = 48;
  int SPS_LIGHT_ON_COUNTRY = 49;
  /**
   * No constant takes the value 50: the numbers go from 49 straight to 51.
   */
  int SPS_LIVE_SQUARE_TOP_DISTRICT_RANK = 51;

  int SPS_SIMPLE_ROOM_HOT = 52;
  int SPS_SIMPLE_ROOM_COLLECTION_LIVE = 53;
  int SPS_SIMPLE_ROOM_COLLECTION_MIX = 54;
  int SPS_KWAI_TV_LIVE_TAB = 55;

  int SPS_THIRD_PARTY_LIVE_SQUARE = 56;
  // 第三方页面里的直播展示
  int SPS_THIRD_PARTY_USER_LIVE_ICON = 57;

  /**
   * SPS_SF2021_SQUARE (59) is declared before 58. Only the assigned numbers matter, not the order
   * of declaration. Changing a number would make code compiled against the old value disagree with
   * newly compiled code, because the values are inlined.
   */
  int SPS_SF2021_SQUARE = 59;
  int SPS_CLOSE_FROM_ANCHOR_LIVE_ENTER_OTHER_LIVE = 58;
  int SPS_THIRD_PARTY = 60;

  int SPS_GLOBAL_POPUP = 61;

  int SPS_FANS_TOP_POPULARITY_CARD_GIFT = 62;
  int SPS_FANS_TOP_PORTAL_GIFT = 63;

  int SPS_GZONE_ACCOMPANY_PLAY_TAB = 64;
  int SPS_GZONE_ACCOMPANY_PLAY_SQUARE = 65;

  // 直播话题标签页
  int SPS_LIVE_TAG = 66;

  int SPS_LIVE_APPEARANCE_HOURLY_RANK = 67;

  int SPS_DISTRICT_HOUR_RANK_TRAFFIC_REWARD = 68;

  int SPS_FOLLOW_PAGE_AGGREGATION_CARD = 69;

  int SPS_LIVE_OLYMPIC_ACTIVITY_TASK = 70;

  int SPS_LIVE_DISTRICT_HEAD_RANK_TRAFFIC_REWARD = 71;

  int SPS_SUMMER_CEREMONY_TRAFFIC_REWARD = 72;

  int SPS_LIVE_TRAFFIC_OPERATION = 73;

  int SPS_BLUE_SEA_REWARD = 74;

  // 超分导流位礼物盒子
  int SPS_SUPER_DIVERSION_POSITION_GIFT = 75;

  // 对赌推荐
  int SPS_GZONE_BET_RECOMMEND = 76;

  int SPS_SUPER_FANS_ACTIVITY_H5 = 77;

  int SPS_SF2022_ACTIVITY = 78;
  int SPS_SF2022_ACTIVITY_BAK = 79;
  int SPS_SF2022_RECHARGE_ACTIVITY = 80;

  int SPS_LIVE_LINE_CHAT = 81;
  int SPS_LIVE_PK_OPPONENT_PROFILE = 82;
  int SPS_LIVE_LINE_CHAT_OPPONENT_PROFILE = 83;
 // from_type 来源于礼物广播
  int SPS_LIVE_GIFT_BROADCAST = 84;

  /**
   * Just below, the numbers run 85, 86, 88, 87: SPS_GZONE_HOURLY_RANK is 88 and
   * SPS_POPULARITY_HOURLY_RANK is 87, despite their order.
   */
  int SPS_LIVE_PLUS_NEARBY = 85;

  // from_type 来源于独立业务时榜
  int SPS_BUSINESS_HOURLY_RANK = 86;

  // from_type 来源于独立游戏时榜
  int SPS_GZONE_HOURLY_RANK = 88;

  // from_type 来源于独立人气时榜
  int SPS_POPULARITY_HOURLY_RANK = 87;

  // 直播全站通用通知
  int SPS_LIVE_COMMON_NOTIFICATION_SHOW = 89;

  int SPS_LIVE_TAG_REFERRAL = 90;

  // 主播个人名片
  int SPS_LIVE_PROFILE_CARD = 91;

  // 个人主页背景
  int SPS_LIVE_PROFILE_BACKGROUND = 92;

  // 通用预约PLC
  int SPS_LIVE_RESERVATION_PLC = 93;
  int SPS_LIVE_RESERVATION_PUSH = 94;
  // 预约日历
  int SPS_LIVE_RESERVATION_CALENDAR = 95;
  // 预约私信
  int SPS_LIVE_RESERVATION_PRIVATE_LETTER = 96;

  // 小站热点
  int SPS_SIMPLE_ROOM_NEBULA_BOTTOM_HOT = 97;
  // 小站新发现
  int SPS_SIMPLE_ROOM_NEBULA_BOTTOM_EXPLORE = 98;
  // 小站朋友tab
  int SPS_SIMPLE_ROOM_FRIEND_TAB = 99;
  int SPS_SIMPLE_ROOM_NEW_SLIDE = 100;
  // 小站朋友tab底部新版sliding
  int SPS_SIMPLE_ROOM_FRIEND_TAB_BOTTOM_NEW_SLIDE = 101;
  // 小站首页关注滑动
  int SPS_SIMPLE_ROOM_HOME_FOLLOW_SLIDE = 102;
  // 小站同城页滑动
  int SPS_SIMPLE_ROOM_NEARBY_SLIDE = 103;
  int SPS_SIMPLE_ROOM_FOLLOW_SLIDE = 104;

  // Mmu直播亮点视频
  int SPS_MMU_LIVE_HIGHLIGHT_VIDEO = 105;
  // 魔盒顶栏直播推荐
  int SPS_LIVE_MAGIC_BOX_TOP_BANNER_LIVE_RECO = 106;
  int SPS_LIVE_MAGIC_BOX_PVP_SHOW_WINNER_DRAW_LIVE = 107;
  int SPS_LIVE_ROOM_VIP_RANK = 108;
  int SPS_LIVE_TRAFFIC_OPERATION_SPARK = 109;
  // kshell看板推荐
  int SPS_KSHELL_BOARD_RECO = 110;
  /**
   * 111 is the highest value here. A new constant needs a number no constant here already uses,
   * because two names sharing one value cannot be told apart as ints.
   */
  int SPS_LIVE_ICON = 111;
}
