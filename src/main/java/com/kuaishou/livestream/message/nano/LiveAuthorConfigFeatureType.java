/*
 * Source-only int annotation that lists author configuration features as 114 distinct int codes
 * from 0 to 117, with UNKNOWN_FEATURE_TYPE as 0. The constants are declared alphabetically, not by
 * value, so to look up a code, search for its number. RetentionPolicy.SOURCE removes the
 * annotation after compilation, so it serves only compile-time checks. Each constant is a
 * compile-time int that the compiler copies into calling code, so changing a number means
 * recompiling every user.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveAuthorConfigFeatureType {
    /**
     * No constant here takes 62, 63, 64 or 66. A new feature must use a number that is not yet
     * listed, because two names with one value would clash in a switch, where duplicate case
     * labels fail to compile.
     */
    public static final int FEATURE_ASK = 13;
    public static final int FEATURE_ASSISTANT = 44;
    public static final int FEATURE_ASSISTANT_RECORD = 45;
    public static final int FEATURE_AUDIENCE_ANONYMOUS = 47;
    public static final int FEATURE_AUDIENCE_RECORD = 42;
    public static final int FEATURE_AUDIO_EFFECT = 4;
    public static final int FEATURE_AUTHOR_CENTER = 30;
    public static final int FEATURE_AUTHOR_TASK = 20;
    public static final int FEATURE_AUTO_INVITATION_AUDIENCE_MIC = 48;
    public static final int FEATURE_AUTO_WELCOME_AUDIENCE = 49;
    public static final int FEATURE_BEAUTY = 6;
    public static final int FEATURE_BGM = 1;
    public static final int FEATURE_BLACKLIST_RECORD = 46;
    /**
     * Codes 57 to 60 form the bottom bar group, but by value the order is author task 57, shop 58,
     * promotion task 59 and fans top 60, which is not the order listed here.
     */
    public static final int FEATURE_BOTTOM_BAR_AUTHOR_TASK = 57;
    public static final int FEATURE_BOTTOM_BAR_FANS_TOP = 60;
    public static final int FEATURE_BOTTOM_BAR_PROMOTION_TASK = 59;
    public static final int FEATURE_BOTTOM_BAR_SHOP = 58;
    public static final int FEATURE_BUSINESS_PROMOTION = 53;
    public static final int FEATURE_BUY_PUSH = 68;
    public static final int FEATURE_COMMENT = 24;
    public static final int FEATURE_COUPON_RED_PACK = 51;
    public static final int FEATURE_CUSTOM_RED_PACK_SKIN = 88;
    public static final int FEATURE_DECORATION = 34;
    public static final int FEATURE_ENTER_ROOM_PROMPT = 41;
    public static final int FEATURE_ENTRUST = 28;
    public static final int FEATURE_FANS_TOP = 23;
    public static final int FEATURE_FLIP = 26;
    public static final int FEATURE_GIFT = 25;
    public static final int FEATURE_GIFT_EFFECT = 36;
    /**
     * The author, audience and settings gift effect codes sit at 111 to 113, apart from
     * FEATURE_GIFT_EFFECT at 36, so a range test on 111 to 113 does not match the base gift effect
     * code.
     */
    public static final int FEATURE_GIFT_EFFECT_AUDIENCE = 112;
    public static final int FEATURE_GIFT_EFFECT_AUTHOR = 111;
    public static final int FEATURE_GIFT_EFFECT_SETTINGS = 113;
    /**
     * At 117 this is the largest value, so an array indexed directly by feature code would need a
     * length of 118.
     */
    public static final int FEATURE_HDR = 117;
    public static final int FEATURE_INCREASE_POPULARITY = 109;
    public static final int FEATURE_KTV = 3;
    public static final int FEATURE_LIVE_AUDIENCE_CHAT = 99;
    public static final int FEATURE_LIVE_AUDIENCE_CHAT_VOICE_PARTY = 100;
    public static final int FEATURE_LIVE_AUTHOR_PAID_TALENT = 114;
    public static final int FEATURE_LIVE_AUTHOR_PAID_TALENT_MORE = 115;
    public static final int FEATURE_LIVE_BULLETIN = 61;
    public static final int FEATURE_LIVE_CHAT = 32;
    public static final int FEATURE_LIVE_CORE_USER_PROMPT = 84;
    public static final int FEATURE_LIVE_MMU_HIGH_LIGHT = 86;
    public static final int FEATURE_LIVE_NOTICE = 18;
    public static final int FEATURE_LIVE_NOTICE_TOOL_PANEL = 74;
    public static final int FEATURE_LIVE_PAY_BULLET_COMMENT_CONFIG = 78;
    public static final int FEATURE_LIVE_PLAYBACK = 56;
    public static final int FEATURE_LIVE_PLUS_RECRUIT_BOTTOM = 83;
    public static final int FEATURE_LIVE_PLUS_RECRUIT_PANEL = 85;
    public static final int FEATURE_LIVE_PREPARE_FANS_TOP = 81;
    /**
     * The three revenue delivery codes are 73, 75 and 76, while 74 belongs to
     * FEATURE_LIVE_NOTICE_TOOL_PANEL, so a range test of 73 to 76 would also include the notice
     * tool panel.
     */
    public static final int FEATURE_LIVE_REVENUE_DELIVERY_FANS_INCREASE = 73;
    public static final int FEATURE_LIVE_REVENUE_DELIVERY_FLOW_DIVERSION = 75;
    public static final int FEATURE_LIVE_REVENUE_DELIVERY_SUPER_DIVERSION_POSITION = 76;
    public static final int FEATURE_LIVE_ROOM_VIP_MANAGE = 108;
    public static final int FEATURE_LIVE_SETTING = 19;
    public static final int FEATURE_LIVE_TOPIC = 70;
    public static final int FEATURE_LIVE_VOICE_PARTY_BOMB_GAME = 87;
    public static final int FEATURE_LIVE_VOICE_PARTY_FANS_ABOARD = 79;
    public static final int FEATURE_LIVE_VOICE_PARTY_GROUP_CHAT = 77;
    public static final int FEATURE_LIVE_VOICE_PARTY_PK = 80;
    public static final int FEATURE_LIVE_WISHLIST = 9;
    public static final int FEATURE_LUCKY_STAR = 11;
    public static final int FEATURE_MAGIC = 5;
    public static final int FEATURE_MAKE_MONEY = 69;
    public static final int FEATURE_MIRROR = 17;
    public static final int FEATURE_MORE = 35;
    public static final int FEATURE_MUSIC = 33;
    public static final int FEATURE_NOTICE_FANS = 50;
    public static final int FEATURE_OFFLINE_RANK = 37;
    public static final int FEATURE_PK = 31;
    public static final int FEATURE_PRIVACY_SETTING = 65;
    public static final int FEATURE_PROMOTION_TASK = 22;
    public static final int FEATURE_RANK_WEEK = 38;
    public static final int FEATURE_RED_PACK = 8;
    public static final int FEATURE_RED_PACK_SETTING = 39;
    public static final int FEATURE_SENSITIVE_WORD = 43;
    public static final int FEATURE_SHARE = 27;
    public static final int FEATURE_SHOP = 21;
    public static final int FEATURE_SING = 2;
    public static final int FEATURE_START_LIVE_NOTICE_PROMOTION = 55;
    public static final int FEATURE_START_PAGE_DECORATION_MAGIC = 72;
    public static final int FEATURE_STICKER = 7;
    public static final int FEATURE_SUBSCRIBE = 67;
    public static final int FEATURE_TEAM_PK = 15;
    public static final int FEATURE_TUNA = 52;
    public static final int FEATURE_VOICE_COMMENT = 40;
    public static final int FEATURE_VOICE_COMMENT_AUTO_PLAY = 98;
    /**
     * FEATURE_VOICE_PARTY is 14, while many voice party sub-features lie between 89 and 116, so
     * the codes for one area cannot be found by value range alone.
     */
    public static final int FEATURE_VOICE_PARTY = 14;
    public static final int FEATURE_VOICE_PARTY_ABOARD_TYPE = 71;
    public static final int FEATURE_VOICE_PARTY_AVATAR_FRAME_PREFERENCE_SETTING = 116;
    public static final int FEATURE_VOICE_PARTY_BG = 29;
    public static final int FEATURE_VOICE_PARTY_CLEAR_SCREEN = 97;
    public static final int FEATURE_VOICE_PARTY_CROSS_ROOM_PK_WAITING = 96;
    public static final int FEATURE_VOICE_PARTY_DECORATION = 95;
    public static final int FEATURE_VOICE_PARTY_EMOJI = 92;
    public static final int FEATURE_VOICE_PARTY_GRID_CHAT_BEAUTY = 110;
    public static final int FEATURE_VOICE_PARTY_GUEST_VIDEO = 82;
    public static final int FEATURE_VOICE_PARTY_KTV_ORDER_MUSIC = 93;
    public static final int FEATURE_VOICE_PARTY_MIC_INVITE = 89;
    public static final int FEATURE_VOICE_PARTY_MUTE = 90;
    public static final int FEATURE_VOICE_PARTY_PLAY_AGGREGATION = 91;
    /**
     * Voice party play types fill 101 to 107 without gaps: six audio 101, six video 102, grid chat
     * 103, KTV 104, theater 105, team PK 106 and cross-room PK 107. A check of 101 <= v <= 107
     * matches exactly these seven.
     */
    public static final int FEATURE_VOICE_PARTY_PLAY_TYPE_CROSS_ROOM_PK = 107;
    public static final int FEATURE_VOICE_PARTY_PLAY_TYPE_GRID_CHAT = 103;
    public static final int FEATURE_VOICE_PARTY_PLAY_TYPE_KTV = 104;
    public static final int FEATURE_VOICE_PARTY_PLAY_TYPE_SIX_AUDIO = 101;
    public static final int FEATURE_VOICE_PARTY_PLAY_TYPE_SIX_VIDEO = 102;
    public static final int FEATURE_VOICE_PARTY_PLAY_TYPE_TEAM_PK = 106;
    public static final int FEATURE_VOICE_PARTY_PLAY_TYPE_THEATER = 105;
    public static final int FEATURE_VOICE_PARTY_SETTING = 54;
    public static final int FEATURE_VOICE_PARTY_THEATER_PLAY_LIST = 94;
    public static final int FEATURE_VOTE = 12;
    public static final int FEATURE_WALLET = 16;
    public static final int FEATURE_XK_ASSISTANT = 10;
    /**
     * Because it is 0, this equals the default value of any Java int field that was never
     * assigned.
     */
    public static final int UNKNOWN_FEATURE_TYPE = 0;
}
