/*
 * Int codes for voice party play types, with zero meaning unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveVoicePartyInteractionConfig$PlayType {
    int UNKNOWN_PLAY_TYPE = 0;// 占位
    int NORMAL_PLAY_TPYE = 1;//普通玩法
    int KTV = 2;//KTV
    int THEATER = 3;//看片团
    int TEAM_PK = 4;//厮杀
    /**
     * Values are not in numeric order: 6 comes before 5, so match on the number rather than the
     * position.
     */
    int CROSS_ROOM_TEAM_PK = 6;//跨房厮杀
    int VIDEO_TYPE = 5; //视频类型(看片团)
    int GRID_CHAT = 7;
}
