/*
 * Source-only int codes for a share target, numbered 0 to 6 without gaps, where 0 is the unknown
 * value.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DescriptAreaShareBtnActionReport$ShareToType {
    int SHARE_TO_TYPE_UNKNOWN = 0;
    /**
     * 分享给好友
     */
    int SHARE_TO_TYPE_FRIEND = 1;
    /**
     * 分享给粉丝
     */
    int SHARE_TO_TYPE_FANS = 2;
    /**
     * 分享给关注的人
     */
    int SHARE_TO_TYPE_FOLLOW = 3;
    /**
     * 分享到群聊
     */
    int SHARE_TO_TYPE_GROUP_CHAT = 4;
    /**
     * Sits between the group chat value 4 and the public group chat value 6.
     */
    int SHARE_TO_TYPE_PRIVATE_FRIEND = 5;
    /**
     * 分享到公开群聊
     */
    int SHARE_TO_TYPE_PUBLIC_GROUP_CHAT = 6;
}
