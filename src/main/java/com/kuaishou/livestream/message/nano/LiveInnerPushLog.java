/*
 * Holds the int codes for inner push log actions, where 0 is unknown and 1 records a click.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveInnerPushLog {
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveInnerPushActionType {
        public static final int LIVE_INNER_PUSH_CLICK = 1;
        public static final int LIVE_INNER_PUSH_UNKNOWN = 0;
    }
}
