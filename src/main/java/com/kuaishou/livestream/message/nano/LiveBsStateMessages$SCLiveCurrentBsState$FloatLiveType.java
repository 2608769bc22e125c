/*
 * Source-only int annotation for a two-state float live flag; 0 is CLOSE, so an unassigned int
 * field reads as closed.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveBsStateMessages$SCLiveCurrentBsState$FloatLiveType {
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
}
