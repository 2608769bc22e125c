/*
 * Defines the int codes for a game popup's source: 0 is unknown and 1 is KILL.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveGamePopupFeed$LiveGamePopupSourceType {
    public static final int KILL = 1;
    public static final int UNKNOWN = 0;
}
