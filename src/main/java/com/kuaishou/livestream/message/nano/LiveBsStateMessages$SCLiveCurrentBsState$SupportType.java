/*
 * Source-only int annotation for platform support; 0 is ALL, so an unassigned int field reads as
 * all platforms.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveBsStateMessages$SCLiveCurrentBsState$SupportType {
    public static final int ALL = 0;
    public static final int ANDROID = 2;
    public static final int IOS = 1;
}
