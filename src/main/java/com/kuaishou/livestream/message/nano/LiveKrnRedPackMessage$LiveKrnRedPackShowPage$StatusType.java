/*
 * Codes the show-page status of a red pack: 0 is COUNT_DOWN and 1 is OPEN_ENABLE, with no separate
 * unknown value.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveKrnRedPackMessage$LiveKrnRedPackShowPage$StatusType {
    public static final int COUNT_DOWN = 0;
    public static final int OPEN_ENABLE = 1;
}
