/*
 * Gives a lucky-star participant's status as int codes: 0 is unknown, 1 is requirement achieved
 * and 2 is participated.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveLuckyStarMessages$SCLuckyStarParticipantStatus$LuckyStarParticipantStatus {
    public static final int PARTICIPATED = 2;
    public static final int REQUIREMENT_ACHIEVED = 1;
    public static final int UNKNOWN_PARTICIPANT_STATUS = 0;
}
