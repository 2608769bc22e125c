/*
 * Prize distribution strategies: winner takes all is one, awarding after a fixed count of correct
 * answers is two, and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$LiveQuiz2Model$PrizeDistributeStrategy {
    public static final int AWARD_AFTER_FIXED_CORRECT_COUNT = 2;
    public static final int UNKNOWN_PRIZE_DISTRIBUTE_STRATEGY = 0;
    public static final int WINNER_TAKE_ALL = 1;
}
