/*
 * Source-only int annotation for widget pendant corner positions; 0 is unknown and 1 to 3 are the
 * named corners, declared alphabetically rather than by value.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveAdminMessages$LiveH5Widget$PendentPosition {
    public static final int LEFT_TOP = 1;
    public static final int PENDENT_POSITION_UNKNOWN = 0;
    public static final int RIGHT_BOTTOM = 3;
    public static final int RIGHT_TOP = 2;
}
