/*
 * End type codes for a quiz: one shares the prize on the final question, two ends early with no
 * winner, and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$LiveQuiz2Ended$LiveQuizEndType {
    public static final int END_IN_ADVANCE_NO_WINNER = 2;
    public static final int FINAL_QUESTION_SHARE_PRIZE = 1;
    public static final int UNKNOWN_END_TYPE = 0;
}
