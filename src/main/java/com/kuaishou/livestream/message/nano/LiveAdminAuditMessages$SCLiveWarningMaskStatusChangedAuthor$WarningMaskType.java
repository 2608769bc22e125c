/*
 * Source-only int annotation for three warning mask types, with 0 meaning UNKNOWN; each constant
 * is a compile-time value that is inlined into every caller.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveAdminAuditMessages$SCLiveWarningMaskStatusChangedAuthor$WarningMaskType {
    public static final int UNKNOWN = 0;
    public static final int WITH_CONFIRM = 1;
    public static final int WITHOUT_CONFIRM = 2;
}
