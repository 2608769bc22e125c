/*
 * Declares int codes for interactive guide business kinds, with zero as the unknown code; names
 * sort alphabetically, not by value.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InteractiveGuideBiz {
    public static final int LIVE_INTERACTIVE_GUIDE_UNKNOWN_BIZ = 0;
    public static final int LIVE_LINE_CHAT_GUIDE = 2;
    public static final int LIVE_PK_GLOBAL_GUIDE = 1;
}
