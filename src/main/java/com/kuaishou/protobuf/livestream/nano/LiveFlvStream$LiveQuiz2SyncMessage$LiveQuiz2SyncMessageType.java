/*
 * Codes for quiz sync messages: one shows a question, two shows an answer, and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFlvStream$LiveQuiz2SyncMessage$LiveQuiz2SyncMessageType {
    public static final int MESSAGE_UNKNOWN = 0;
    public static final int SHOW_ANSWER = 2;
    public static final int SHOW_QUESTION = 1;
}
