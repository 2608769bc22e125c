/*
 * Group usage codes for the quiz model, where one allows group use, two forbids it and zero is
 * unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$LiveQuiz2Model$GroupUsageType {
    public static final int GROUP_ALLOWED = 1;
    public static final int GROUP_FORBIDDEN = 2;
    public static final int UNKNOWN_GROUP_USAGE_TYPE = 0;
}
