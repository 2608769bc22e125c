/*
 * Gives the int codes for an interactive widget's status; a zero value selects UPDATE, not an
 * unknown state.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveInteractiveWidgetProto {
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveInteractiveWidgetStatus {
        public static final int CLOSE = 1;
        public static final int UPDATE = 0;
    }
}
