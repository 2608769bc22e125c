/*
 * Int codes for whether a group chat is open or collapsed, with zero meaning unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveVoicePartyGroupChatStatusUpdate$Status {

    int UNKNOWN_STATUS = 0;
    //开启
    int OPEN = 1;
    //收起
    int CLOSE = 2;
}
