/*
 * Int codes from real-time music recognition telling whether singing is happening, with zero
 * meaning unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveRealTimeRecognitionMusicInfo$RecognitionSingStatus {

    int UNKNOWN = 0;

    int NO_SING = 1;

    int SING = 2;
}
