// Stand-in for the message module's constants: the multi-choice states of the chat list.
package com.velbeno.gifshow.message.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MessageConstant {
    private MessageConstant() {
    }

    public static final int MULTI_CHOICE_NONE = 0;
    public static final int MULTI_CHOICE_CHOOSING = 1;
    public static final int MULTI_CHOICE_DONE = 2;

    /** Whether the chat list is in multi-choice mode. */
    @IntDef({MULTI_CHOICE_NONE, MULTI_CHOICE_CHOOSING, MULTI_CHOICE_DONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MultiChoiceState {
    }
}
