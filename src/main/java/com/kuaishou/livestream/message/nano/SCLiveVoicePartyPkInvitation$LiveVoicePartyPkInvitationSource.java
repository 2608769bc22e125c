/*
 * Int codes for where a voice party PK invitation came from: a friend or a recommended streamer,
 * with zero meaning unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveVoicePartyPkInvitation$LiveVoicePartyPkInvitationSource {
    int UNKNOWN = 0;

    /**
     * 好友邀请
     */
    int FRIEND = 1;

    /**
     * 推荐主播邀请
     */
    int RECO_USER = 2;
}
