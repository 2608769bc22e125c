/*
 * Quiz fail codes: one eliminates after a wrong answer, two never eliminates, and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$LiveQuiz2Model$QuizFailType {
    public static final int ELIMINATE_AFTER_WRONG = 1;
    public static final int NEVER_ELIMINATE = 2;
    public static final int UNKNOWN_QUIZ_FAIL_TYPE = 0;
}
