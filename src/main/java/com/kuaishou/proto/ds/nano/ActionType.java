/*
 * Int action codes from 0 to 22, each name holding a distinct value, grouped by blank lines.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files; the constants are compile-time values
 * copied into each use site.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {
    int UNKNOW_ACTION = 0;
    int ENTER_PROFILE_ACTION = 1;
    int FOLLOW_ACTION = 2;
    int DELETE_ACTION = 3;
    int SHOW_ACTION = 4;
    int PROFILE_RECO_OPEN = 5;
    int REFRESH_ACTION = 6;
    int CLICK_PHOTO_ACTION = 7;
    int DELETE_ALL_ACTION = 8;
    int CLICK_BTN_ACTION = 9;
    int UNFOLLOW_ACTION = 10;
    int CLICK_LIVE_ACTION = 11;
    int ENTER_CHAT_ACTION = 12;
    int SEND_MESSAGE_ACTION = 13;

    int POLICY_SHOW_ACTION = 14;
    int POLICY_CLOSE_ACTION = 15;

    int PHOTO_PLAY_TIME = 16;

    int CONTACT_CLOSE_ACTION = 17;
    int CONTACT_REPLACE_ACTION = 18;
    int CONTACT_SHOW_ACTION = 19;
    int HIDE_ACTION = 20;
    int OUTSIDE_SHARE_H5_CLICK = 21;
    int CLICK_ENTER_LIVE_ACTION = 22;
}
