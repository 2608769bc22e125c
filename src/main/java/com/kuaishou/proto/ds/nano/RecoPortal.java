/*
 * Defines named int codes 0 through 135 for recommendation portals, grouped in an annotation type
 * so that int fields and parameters can be marked as holding one of them. Every member is a
 * compile-time constant, so code that uses one gets the number copied in at compile time. Changing
 * a value therefore needs those callers recompiled, and any number already stored elsewhere keeps
 * its old meaning.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler discards the annotation, so it exists only for source-level
 * checks and cannot be found by reflection at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecoPortal {
    /**
     * Zero is the unknown entry, so an int field that was never assigned, and so holds Java's
     * default of 0, reads as unknown.
     */
    public static final int RECO_PORTAL_UNKNOWN = 0;
    /**
     * Interface fields are implicitly public, static and final, so these modifiers add nothing.
     * Each number is used exactly once, so an entry can be told apart by its value alone.
     */
    public static final int RECO_PORTAL_PYMK = 1;
    public static final int RECO_PORTAL_PROFILE = 2;
    public static final int RECO_PORTAL_INTERESTED = 3;
    public static final int RECO_PORTAL_FOLLOW = 4;
    public static final int RECO_PORTAL_RECO_HOT = 5;
    public static final int RECO_PORTAL_RECO_FOLLOW = 6;
    public static final int RECO_PORTAL_RECO_NEARBY = 7;
    public static final int RECO_PORTAL_OFFLINE = 8;
    public static final int RECO_PORTAL_PROFILE_NOTIFY = 9;
    public static final int RECO_PORTAL_SEARCH_NO_RESULT = 10;
    public static final int RECO_PORTAL_OVERSEA_PUSH = 11;
    public static final int RECO_PORTAL_OVERSEA_EXPLORE = 12;
    public static final int RECO_PORTAL_OVERSEA_FIRST_LOGIN = 13;
    public static final int RECO_PORTAL_PUSH = 14;
    public static final int RECO_PORTAL_NEWUSER = 15;
    public static final int RECO_PORTAL_NEARBY = 16;
    public static final int RECO_PORTAL_NEARBY_LIST = 17;
    public static final int RECO_PORTAL_FOLLOW_FEED = 18;
    public static final int RECO_PORTAL_GAME = 19;
    public static final int RECO_PORTAL_LIKE = 20;
    public static final int RECO_PORTAL_SEARCH = 21;
    public static final int RECO_PORTAL_NEARBY_FEED = 22;
    public static final int RECO_PORTAL_HOT_FEED = 23;
    public static final int RECO_PORTAL_DEBUG = 24;
    public static final int RECO_PORTAL_NEARBY_EX = 25;
    public static final int RECO_PORTAL_HOT_FEED_OPT = 26;
    public static final int RECO_PORTAL_FOLLOW_LIST = 27;
    public static final int RECO_PORTAL_FANS_LIST = 28;
    public static final int RECO_PORTAL_FOLLOW_SUP = 29;
    public static final int RECO_PORTAL_MESSAGE = 30;
    public static final int RECO_PORTAL_FOLLOW_NO_LOGIN = 31;
    public static final int RECO_PORTAL_NEWS = 32;
    public static final int RECO_PORTAL_MOMENT_STORY = 33;
    public static final int RECO_PORTAL_PUSH_LANDING_PAGE = 34;
    public static final int RECO_PORTAL_PEOPLE_NEARBY = 35;
    public static final int    RECO_PORTAL_PYMK_GUIDE = 36;
    public static final int    RECO_PORTAL_FOLLOW_FEED_GUIDE = 37;
    public static final int    RECO_PORTAL_MESSAGE_NOTIFY = 38;
    public static final int    RECO_PORTAL_NOTIFY = 39;
    public static final int    RECO_PORTAL_FANS = 40;
    public static final int    RECO_PORTAL_HOT_NEW_DEVICE = 41;
    public static final int    RECO_PORTAL_A1_CASH_OUT = 42;
    public static final int    RECO_PORTAL_PEOPLE_CITY = 43;
    public static final int    RECO_PORTAL_ACTIVATE_USER = 44;
    public static final int    RECO_PORTAL_PROFILE_SUP = 45;
    public static final int    RECO_PORTAL_MESSAGE2 = 46;
    public static final int    RECO_PORTAL_PROFILE_VIEW_ALL = 47;
    public static final int    RECO_PORTAL_FOLLOW_LIST_PYMP = 48;
    public static final int    RECO_PORTAL_ACQUAINTANCE_GUIDE = 49;
    public static final int    RECO_PORTAL_ACQUAINTANCE = 50;
    public static final int    RECO_PORTAL_NEBULA_FOLLOW_TASK = 51;
    public static final int    RECO_PORTAL_USER_SEARCH = 52;
    public static final int    RECO_PORTAL_NEBULA_OPERATION_TASK = 53;
    public static final int    RECO_PORTAL_PROFILE_NO_PHOTO = 54;
    public static final int    RECO_PORTAL_NEBULA_DIALOG = 55;
    public static final int    RECO_PORTAL_RECO_HOT_NEW_USER = 56;
    public static final int    RECO_PORTAL_THANOS_DIALOG = 57;
    public static final int    RECO_PORTAL_RECO_HOT_LOW_ACTIVE = 58;
    public static final int    RECO_PORTAL_PUSH_PYML = 59;
    public static final int    RECO_PORTAL_NEBULA_HOT_NEW_USER = 60;
    public static final int    RECO_PORTAL_RECO_HOT_NO_LOGIN = 61;
    public static final int    RECO_PORTAL_ACQUAINTANCE_GUIDE_FOR_HOT = 62;
    /**
     * Writing final before static here means the same as static final above.
     */
    public final static int RECO_PORTAL_ACQUAINTANCE_FOR_HOT = 63;
    public final static int RECO_PORTAL_RECO_PUSH_NEW_DEVICE = 64;
    public final static int RECO_PORTAL_SELECTED_FEED = 65;
    public final static int RECO_PORTAL_PROFILE_COMMON_RELATION = 66;
    public final static int RECO_PORTAL_PROFILE_FANS_RECOMMEND = 67;
    public final static int RECO_PORTAL_SELECTED_KNOWN_PHOTO = 68;
    public final static int RECO_PORTAL_FRIEND_LIST = 69;
    public final static int RECO_PORTAL_MESSAGE_NEW_FANS = 70;
    public final static int RECO_PORTAL_SELF_NEW_FANS_RERANK = 71;
    public final static int RECO_PORTAL_2020A1_FRIEND_BOTTOM = 72;
    public final static int RECO_PORTAL_H5_DAILY_TASK = 73;
    public final static int RECO_PORTAL_SELECTED_DIALOG = 74;
    public final static int RECO_PORTAL_YEARLY_SUMMARY = 75;
    public final static int RECO_PORTAL_REDHAT_NEW_RECO = 76;
    public final static int RECO_PORTAL_CANCEL_FOLLOW = 77;
    public final static int RECO_PORTAL_WEB_NEARBY = 78;
    public final static int RECO_PORTAL_WEB_MY_FOLLOW = 79;
    public final static int RECO_PORTAL_LIVING_PYML = 80;
    public final static int RECO_PORTAL_DJK_HOME_PAGE = 81;
    public final static int RECO_PORTAL_FRIENDS_TAB_PHOTO = 82;
    public final static int RECO_PORTAL_FRIENDS_TAB_EMPTY = 83;
    public final static int RECO_PORTAL_NEWS_NO_PHOTO = 84;
    public final static int RECO_PORTAL_CONTACT = 85;
    public final static int RECO_PORTAL_FOLLOW_LIVING = 86;
    public final static int RECO_PORTAL_FRIENDS_TAB_SEARCH = 87;
    public final static int RECO_PORTAL_FOLLOW_NO_FOLLOW_TOP = 88;
    public final static int RECO_PORTAL_FOLLOW_NO_FOLLOW_SUB = 89;
    public final static int RECO_PORTAL_HUISEN = 90;
    public final static int RECO_PORTAL_SCHOOL = 91;
    public static final int     RECO_PORTAL_PERSONAL_LABEL = 92;
    public static final int    RECO_PORTAL_FRIEND_TAB = 93;
    public static final int    RECO_PORTAL_NEAR_PEOPLE = 94;
    public static final int    RECO_PORTAL_SELF_PEOPLE = 95;
    public static final int    RECO_PORTAL_INTIMATE_CARD = 96;
    public static final int    RECO_PORTAL_GLOBAL_FEATURE = 97;
    public static final int    RECO_PORTAL_NOTIFY_NEW_FRIENDS = 98;
    public static final int    RECO_PORTAL_FRIEND_SECOND_TAB_CARD = 99;
    public static final int   RECO_PORTAL_FRIEND_SECOND_TAB_LIST = 100;
    public static final int   RECO_PORTAL_LOCK_SCREEN = 101;
    public static final int   RECO_PORTAL_INNER_PUSH = 102;
    public static final int   RECO_PORTAL_NEW_SEARCH = 103;
    public static final int   RECO_PORTAL_MONEY_TASK = 104;
    public static final int   RECO_PORTAL_OUTSIDE_SHARE_H5 = 105;
    public static final int   RECO_PORTAL_OUTSIDE_SHARE_H5_MORE = 106;
    public static final int  RECO_PORTAL_PROFILE_NOTIFY_OTHER = 107;
    public static final int RECO_PORTAL_RECEIVED_LIKES_PAGE = 108;
    public static final int RECO_PORTAL_SUMMER_VACATION = 109;
    public static final int RECO_PORTAL_PYMK_OUTSIDE_PUSH_V2 = 110;
    public static final int RECO_PORTAL_MESSAGE_LIST_PYMK = 111;
    public static final int RECO_PORTAL_MESSAGE_TOP_EMPTY = 112;
    public static final int RECO_PORTAL_SHARE_PYMK = 113;
    public static final int RECO_PORTAL_INTERACT_MESSAGE = 114;
    public static final int RECO_PORTAL_ALIPAY_FEED = 115;
    public static final int RECO_PORTAL_FRIEND_FANS = 116;
    public static final int RECO_PORTAL_FRIEND_FANS_RETRIEVE = 117;
    public static final int RECO_PORTAL_ENSEMBLE_PYMK_PUSH = 118;
    public static final int RECO_PORTAL_ENSEMBLE_PYMK_PUSH_LAND = 119;
    public static final int RECO_PORTAL_ALWAYS_VISIT_PEOPLE_EMPTY = 120;
    public static final int RECO_PORTAL_ALWAYS_VISIT_PEOPLE = 121;
    public static final int RECO_PORTAL_MONEY_TASK_FRI = 122;
    public static final int RECO_PORTAL_INTIMATE_INVITE = 123;
    public static final int RECO_PORTAL_PYMK_PHOTO_FIRIEND_TAB = 124;
    public static final int RECO_PORTAL_PYMK_PHOTO_PUBLIC_TAB = 125;
    public static final int RECO_PORTAL_PYMK_PHOTO_RETRIEVE = 126;
    public static final int RECO_PORTAL_SELECTED_TAB_MULTI_CARD = 127;
    public static final int RECO_PORTAL_FRIEND_TAB_MULTI_CARD = 128;
    public static final int RECO_PORTAL_FRIEND_LIKE = 129;
    public static final int RECO_PORTAL_MSG_WIDGET_NO_FRIEND = 130;
    public static final int RECO_PORTAL_FANS_PHOTO_RETRIEVE = 131;
    public static final int RECO_PORTAL_PROFILE_FOLLOW = 132;
    public static final int RECO_PORTAL_PROFILE_FANS = 133;
    public static final int RECO_PORTAL_PYMK_PHOTO_RETRIEVE_FOR_NEARBY = 134;
    /**
     * Last and highest value. The numbers run from 0 with no gaps, so there are 136 entries and
     * the next free value is 136.
     */
    public static final int RECO_PORTAL_PYMK_USER_PUSH_LAND = 135;
}
