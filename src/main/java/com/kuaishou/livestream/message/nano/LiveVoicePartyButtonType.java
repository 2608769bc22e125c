package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained only in source, so nothing checks at run time that an int is one of these values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveVoicePartyButtonType {
    /**
     * Zero, the value of an unset int, maps to no button.
     */
    int UNKNOWN_BUTTON = 0;// 占位
    int JOIN_UNION_LIVE_BUTTON = 1;//加入连麦
    int APPLYING_UNION_LIVE_BUTTON = 2;//申请连麦
    int ACCEPT_UNION_LIVE_BUTTON = 3;//接受连麦
    int EXIT_UNION_LIVE_BUTTON = 4;//退出连麦
    int LEAVE_MIC_BUTTON = 5;//下麦
    int MUTE_BUTTON = 6;//静音
    int UNMUTE_BUTTON = 7;//解除静音
    int ABOARD_MIC_BUTTON = 8;//上麦
    int INVITE_UNION_LIVE_BUTTON = 9;//邀请
    int OPEN_MIC_SEAT_BUTTON = 10;//开启麦位
    int LOCK_MIC_SEAT_BUTTON = 11;//锁麦位
    int ABOARD_WAY_BUTTON = 12;//上麦方式设置
    int GROUP_CHAT_BUTTON = 13;//进入群聊
    int MANAGE_GROUP_CHAT_BUTTON = 14;//群管理
    /**
     * These are compile-time constants copied into callers, so renumbering needs every user
     * recompiled.
     */
    int SHARE_BUTTON = 15;
    int FOLLOW_BUTTON = 16;//+关注
    int FOLLOW_ALREADY_BUTTON = 17;//已关注
    int FOLLOW_EACH_OTHER_BUTTON = 18;//互相关注
    int FOLLOW_BACK_BUTTON = 19;//回关
    int PROFILE_BUTTON = 20;//主播详情
    int SEND_GIFT_BUTTON = 21;//赠送礼物
    int INVITING_UNION_LIVE_BUTTON = 22;//邀请中
    int OPEN_VIDEO_BUTTON = 23;//开视频
    int CLOSE_VIDEO_BUTTON = 24;//关视频
    int FLIP_CAMERA_BUTTON = 25;//翻转摄像头
    int FORCE_MUTE_BUTTON = 26;//禁止发言
    int FORCE_UNMUTE_BUTTON = 27;//解除禁言
    int MIC_SEAT_NAME_BUTTON = 28;//麦位名称
    int SET_VIP_MIC_SEAT_BUTTON = 29;//设为VIP麦位
    int CANCEL_VIP_MIC_SEAT_BUTTON = 30;//取消VIP麦位
    int VIDEO_BEAUTIFY_BUTTON = 31;//美颜
    int PRIVILEGE_DECORATION = 32;//特权气泡装扮
    int INVITE_FRIENDS_ABOARD_SETTING_BUTTON = 33;//邀请好友上麦设置
}
