/*
 * Quiz sync kinds: one syncs quiz status, two syncs the available revive card, and zero is
 * unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$SCLiveQuiz2Sync$SyncType {
    public static final int SYNC_AVAILABLE_REVIVE_CARD = 2;
    public static final int SYNC_QUIZ_STATUS = 1;
    public static final int UNKNOWN = 0;
}
