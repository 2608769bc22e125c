/*
 * Option shuffle codes: one keeps options unshuffled, two leaves random shuffling to the client,
 * and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$LiveQuiz2Model$OptionShuffleType {
    public static final int CLIENT_RANDOM_SHUFFLE = 2;
    public static final int NO_SHUFFLE = 1;
    public static final int UNKNOWN_OPTION_SHUFFLE_TYPE = 0;
}
