/*
 * Source-only int annotation for the button type of the current state message, where 0 is DEFAULT
 * rather than an unknown marker.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveBsStateMessages$SCLiveCurrentBsState$ButtonType {
    public static final int APP_DOWNLOAD = 2;
    public static final int DEFAULT = 0;
    public static final int LEAD = 1;
    public static final int MINI_PROGRAM = 3;
}
