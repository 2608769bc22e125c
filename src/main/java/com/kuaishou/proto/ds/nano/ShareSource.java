/*
 * Lists int codes 0 to 32 for share sources as implicitly public static final constants in a
 * source-retained annotation. Each value appears once, and 0 serves as the unknown default.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareSource {
    int UNKNOWN4 = 0;
    int UPLOAD_FINISH_REMIND_SHARE = 1;
    int PHOTO_DETAIL = 2;
    int PERSON_PROFILE = 3;
    int PERSON_QR_CODE = 4;
    int LIVE_ANCHOR = 5;
    int LIVE_AUDIENCE = 6;
    int TAG_SHARE = 7;
    int MULTI_PHOTO_SHARE = 8;
    int MULTI_USER_SHARE = 9;
    int LIVE_COVER = 10;
    int GROUP_QR_CODE = 11;
    int H5_SHARE = 12;
    int COMMENT_SHARE = 13;
    int PUBLIC_GROUP_MANAGEMENT = 14;
    int PUBLIC_GROUP_PROFILE = 15;
    int SF2020 = 16;
    int KWAI_QR_CODE = 17;
    int LIKE_PHOTOS = 18;
    /**
     * Declared ahead of the value 19 below it. Declaration order has no effect on the values, and
     * every number from 0 to 32 is still used exactly once.
     */
    int BOTTOM_COLUMN = 20;
    int LOCAL_RANK = 19;
    int LIVE_REPLAY = 21;
    int MY_COLLECT = 22;
    int PROFILE_FIND_FRIEND = 23;
    int LIVE_AUDIENCE_LITE = 24;
    int PRIVATE_GROUP_QR_PAGE = 25;
    int PRIVATE_GROUP_MANAGEMENT = 26;
    int PUBLIC_GROUP_FRIENDS_LIST = 27;
    int PRIVATE_GROUP_FRIENDS_LIST = 28;
    int PRIVATE_GROUP_MULTI = 29;
    int PRIVATE_GROUP_CREATE = 30;
    int PRIVATE_GROUP_WECHAT_INVITE = 31;
    int PRIVATE_GROUP_SHARE = 32;
}
