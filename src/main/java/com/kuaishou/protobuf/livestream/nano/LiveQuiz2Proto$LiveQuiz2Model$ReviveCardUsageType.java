/*
 * Revive card usage codes for the quiz model, with one allowed, two forbidden and zero unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$LiveQuiz2Model$ReviveCardUsageType {
    public static final int ALLOWED = 1;
    public static final int FORBIDDEN = 2;
    public static final int UNKNOWN_REVIVE_CARD_USAGE_TYPE = 0;
}
