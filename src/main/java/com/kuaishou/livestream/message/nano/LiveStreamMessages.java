/*
 * Groups many source-only annotation types, each holding a set of int codes used by live-stream
 * messages, such as mic seats, PK matches, voice parties and comment lotteries. Nothing here runs:
 * the interface declares no methods, and its nested annotations are implicitly public and static,
 * so callers reach a code as LiveStreamMessages.MicSeatState.MIC_SEAT_LOCKED. Each constant is a
 * compile-time constant, so the compiler copies its value into every class that uses it, and
 * changing a number means rebuilding those classes too. In most groups 0 is the unknown case.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveStreamMessages {

  /**
   * SOURCE retention makes the compiler drop the annotation, so it leaves nothing in class files
   * and cannot be read by reflection at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface DynamicBackgroundResType {
    int UNKNOWN_BG_TYPE = 0;
    int BG_MP4 = 1;
    int BG_WEBP = 2;
    int BG_MULTI_LAYER = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SlotPos {
    int UNKNOWN_SLOT = 0;
    int NO_SLOT = 1;
    int ABOVE_SLOT = 2;
    int BELOW_SLOT = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RedPackCoverType {
    int UNKNOWN_COVER_TYPE = 0;
    int NORMAL_COVER = 1;
    int PRETTY_COVER = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatType {

    /**
     * The two nonzero codes name the two team types; 0 covers a seat with no known type.
     */
    int UNKNOWN_MIC_SEAT_TYPE = 0;

    int YELLOW_TEAM_TYPE = 1;

    int BLUE_TEAM_TYPE = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatState {

    int UNKNOWN_MIC_SEAT_STATE = 0;

    int MIC_SEAT_NORMAL = 1;

    int MIC_SEAT_LOCKED = 2;

    int MIC_SEAT_MUTED = 3;

    int MIC_SEAT_NOT_AVAILABLE = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatUserLevel {

    /**
     * GOLD is 1 and BRONZE is 3, so sorting these codes by number puts gold first and bronze last.
     */
    int UNKNOWN_LEVEL = 0;

    int GOLD = 1;

    int SILVER = 2;

    int BRONZE = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatHatLevel {

    /**
     * The named levels ONE to SEVEN carry the matching values 1 to 7, so each code equals its
     * level and 0 stays outside that range.
     */
    int UNKNOWN_HAT_LEVEL = 0;

    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FOUR = 4;
    int FIVE = 5;
    int SIX = 6;
    int SEVEN = 7;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatUserLevelInterestType {

    int UNKNOWN_LEVEL_INTEREST = 0;

    int LEVEL_INTEREST_AVATAR_FRAME = 1;

    int LEVEL_INTEREST_VOICE_WAVE = 2;

    int LEVEL_INTEREST_ABOARD_EFFECT = 3;

    int LEVEL_INTEREST_BACKGROUND = 4;

    int LEVEL_INTEREST_BADGE = 5;

    int LEVEL_INTEREST_ENTER_ROOM = 6;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatsAboardType {

    int UNKNOWN_ABOARD_TYPE = 0;

    int AUDIENCE_FREE_ABOARD = 1;

    int AUDIENCE_APPLY_ABOARD = 2;

    int AUTHOR_INVITE_ABOARD = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatsLeftReason {

    /**
     * Codes 1 to 5 each name one reason a user left a seat, and 0 is the unknown reason.
     */
    int UNKNOWN_LEFT_REASON = 0;

    int AUTHOR_KICK_OFF = 1;

    int USER_LEFT = 2;

    int CLEAN_UP = 3;

    int MIC_SEAT_BE_LOCKED  = 4;

    int LEFT_MIC_FOR_VERSION_TOO_LOW = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MicSeatDecorationType {

    int UNKNOWN_MIC_SEAT_DECORATION_TYPE = 0;

    int MIC_SEAT_DECORATION_NORMAL = 1;

    int MIC_SEAT_DECORATION_VIP = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LiveActivityPendantBizDetailType {

    int UNKNOWN_BIZ_DETAIL_TYPE  = 0;

    int GENERAL = 1;
    int TREASURE_BOX = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VoicePartyPlayType {

    /**
     * Codes run from 0 to 6 with no gaps, so the next free code is 7.
     */
    int UNKNOWN_PLAY_TYPE = 0;

    int NORMAL_PLAY_TPYE = 1;

    int KTV = 2;

    int THEATER = 3;

    int TEAM_PK = 4;

    int VIDEO_TYPE = 5;

    int GRID_CHAT = 6;

  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VoicePartyUserType {

    int UNKNOWN_USER_TYPE = 0;

    int APPLY_MIC_SEATS_USER = 1;

    int SINGER_CANDIDATE = 2;

    int SINGER = 3;

    int GUEST = 4;

    int UNION_AUTHOR = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LiveChatAuthorSettingsItem {

    int UNKNOWN_SETTING_ITEM = 0;

    int ONLY_FANS_CAN_APPLY = 1;

    int ONLY_FANS_GROUP_CAN_APPLY = 2;

    int ONLY_FRIEND_CAN_APPLY = 3;

    int ALL_AUDIENCE_CAN_APPLY = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ForbidCommentOperatorType {

    int UNKNOWN_OPERATOR = 0;

    int AUTHOR_OPERATOR = 1;

    int SUPOR_OPERATOR = 2;

    int JUNIOR_OPERATOR = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VoiceCommentClosedType {

    int UNKNOWN_CLOSE_TYPE = 0;

    int AUTHOR_CLOSE = 1;

    int AUTHOR_OPEN_VOICE_PARTY = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface PKFlowDiversionPayType {

    /**
     * Here 0 is a real pay type rather than an unknown marker, so an int field left at Java's
     * default of 0 reads as normal payment.
     */
    int PK_FLOW_DIVERSION_PAY_TYPE_NORMAL = 0;

    int PK_FLOW_DIVERSION_PAY_TYPE_FRIENDS_PK_CPC = 1;

    int PK_FLOW_DIVERSION_PAY_TYPE_PK_SELLING_CPS = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface PkAbnormalEndType {

    /**
     * Codes 1 to 6 each name one cause of an early or abnormal end, and 0 is the unknown end.
     */
    int UNKNOWN_PK_END_TYPE = 0;

    int LIVESTREAM_END = 1;

    int VOTE_END_IN_ADVANCE = 2;

    int PENALTY_END_IN_ADVANCE = 3;

    int LIVESTREAM_HTTP_HEARTBEAT_TIMEOUT = 4;

    int CLOSE_ROOM = 5;

    int PAY_NOT_ENOUGH = 6;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LiveStartPlayEvent {

    int UNKNOWN_EVENT = 0;
    // 分流事件
    int FLOW_DIVERSION = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ToAudienceDrawingGiftShowStrategy {

    int UNKNOWN_STRATEGY = 0;

    int ALL_USER_SHOW = 1;

    int ONLY_SEND_AND_RECEIVE_USER_SHOW = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ChatSourceType {
    int UNKNOWN_CHAT_SOURCE_TYPE = 0;
    int USER_APPLY_LIST = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ChatMediaType {
    int UNKNOWN_CHAT_MEDIA_TYPE = 0;
    int AUDIO = 1;
    int VIDEO = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LiveChatCallRejectReason {
    int UNKNOWN_REJECT_REASON = 0;
    int GUEST_USER_MANUAL_REJECT = 1;
    int GUEST_USER_NEBULA_APP_NOT_SUPPORT = 2;
    int GUEST_USER_ANTMAN_APP_NOT_SUPPORT = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface PauseType {
    int UNKNOWN = 0;
    int TELEPHONE = 1;
    int SHARE = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LiveAssistantType {
    int UNKNOWN_ASSISTANT_TYPE = 0;
    // 超级管理员
    int SUPER = 1;
    // 普通管理员
    int JUNIOR = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FollowAuthorSource {
    int FOLLOW_SOURCE_UNKNOWN = 0;
    int FOLLOW_SOURCE_SEARCH_USER = 1;
    int FOLLOW_SOURCE_MESSAGE_SHARE = 2;
    int FOLLOW_SOURCE_PK = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface StyleType {
    /**
     * Each BATCH_STAR_n has the value n + 1, so BATCH_STAR_0 is 1 and BATCH_STAR_6 is 7; subtract
     * 1 from a code to get its suffix number.
     */
    int UNKNOWN_STYLE = 0;
    int BATCH_STAR_0 = 1;
    int BATCH_STAR_1 = 2;
    int BATCH_STAR_2 = 3;
    int BATCH_STAR_3 = 4;
    int BATCH_STAR_4 = 5;
    int BATCH_STAR_5 = 6;
    int BATCH_STAR_6 = 7;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SCLiveMatePcParamType {
    int PARAM_UNKNOWN = 0;
    int AV_SYNC_OFFSET = 1;
    int MAX_BITRATE = 2;
    int TARGET_FPS = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SCLiveMaskAction {
    int MASK_ACTION_UNKNOWN = 0;
    //添加
    int APPEND = 1;
    //替换
    int REPLACE = 2;
    //清除
    int CLEAR = 3;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface SCCommentLotteryJoinConditionType {
    // 未知参与条件
    int UNKNOWN_JOIN_CONDITION_TYPE = 0;
    // 参与抽奖不设限
    int ALL = 1;
    // 粉丝
    int FANS = 2;
    // 粉丝团
    int FANS_GROUP = 3;
  }

  /**
   * The name for 0 contains no UNKNOWN, so code that checks for an unset scope must compare
   * against this exact constant.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface CommentLotteryClosedDisplayScopeType {
    // 未知
    int COMMENT_LOTTERY_CLOSED_DISPLAY_TYPE = 0;
    // 全体
    int COMMENT_LOTTERY_CLOSED_DISPLAY_ALL = 1;
    // 参与用户
    int COMMENT_LOTTERY_CLOSED_DISPLAY_PARTICIPANT = 2;
    // 中奖用户
    int COMMENT_LOTTERY_CLOSED_DISPLAY_WINNER = 3;
  }

}
