/*
 * Int codes for how a voice party picture is styled: unknown, avatar or large home cover.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveVoicePartyPicStyleProto$VoicePartyPicStyle {
    int UNKNOWN = 0;
    int AVATAR = 1; //头像
    int THEATER = 2; //首页大封面
}
