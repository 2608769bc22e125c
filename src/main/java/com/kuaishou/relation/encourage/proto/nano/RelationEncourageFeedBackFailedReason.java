/*
 * Source-retained int constants for the outcome of a feedback action. SUCCESS is 0, and each
 * failure reason has its own code, covering 1 through 18 exactly once.
 */
package com.kuaishou.relation.encourage.proto.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RelationEncourageFeedBackFailedReason {
    int ANTISPAM = 1;
    int CLOSE_TO_EXPIRE = 14;
    int NOT_FRIEND = 2;
    int OUT_OF_TIME = 6;
    int SERVER_INTERNAL_ERROR = 15;
    int SINGLE_AMOUNT_INVALID = 4;
    /**
     * Zero is the only non-failure value, so any nonzero code marks a failure.
     */
    int SUCCESS = 0;
    int TODAY_OVER_ISSUE_BUDGET = 10;
    int TODAY_OVER_RECEIVE_BUDGET = 11;
    int TOTAL_OVER_ISSUE_BUDGET = 17;
    int TOTAL_OVER_RECEIVE_BUDGET = 18;
    int UNKNOWN_SOURCE_FAILED = 13;
    int USER_ID_INVALID = 5;
    int USER_ISSUE_OVER_TIMES = 16;
    int USER_NOT_ENCOURAGE = 3;
    int USER_OVER_TIMES = 7;
    int USER_PAIR_HAS_ISSUE = 9;
    int USER_PAIR_OVER_TIMES = 8;
    int ZT_REWARD_FAILED = 12;
}
