/*
 * Int codes for the room type in a voice party group chat status update, with zero meaning
 * unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveVoicePartyGroupChatStatusUpdate$RoomType {

    int UNKNOWN = 0;

    //语音
    int VOICE_PARTY = 1;

    //KTV
    int KTV = 2;

    //看片团
    int THEATER = 3;

    //厮杀
    int TEAM_PK = 4;
}
