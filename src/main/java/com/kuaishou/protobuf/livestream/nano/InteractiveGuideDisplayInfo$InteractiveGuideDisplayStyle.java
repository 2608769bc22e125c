/*
 * Defines int codes for guide display styles, running from zero for unknown to four for multiple
 * pictures with rotation.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InteractiveGuideDisplayInfo$InteractiveGuideDisplayStyle {
    public static final int MULTI_PIC_WITH_ROTATION = 4;
    public static final int SINGLE_PIC = 1;
    public static final int SINGLE_PIC_WITH_CIRCLE = 3;
    public static final int SINGLE_PIC_WITH_ROTATION = 2;
    public static final int UNKNOWN = 0;
}
