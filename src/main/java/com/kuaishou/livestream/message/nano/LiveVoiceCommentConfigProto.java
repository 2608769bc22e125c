/*
 * Int codes for why voice comments are closed, nested in an interface that has no other members.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveVoiceCommentConfigProto {

    @Retention(RetentionPolicy.SOURCE)
    @interface VoiceCommentCloseType {
        int UNKNOWN_VOICE_COMMENT_CLOSE_TYPE = 0;
        int AUTHOR_CLOSE_SWITCH = 1;
        int AUTHOR_OPEN_VOICE_PARTY_LIVE = 2;
    }

}
