/*
 * Gives int codes for assistant types: one for super, two for junior, and zero when the type is
 * unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveAudienceState$AssistantType {
    public static final int JUNIOR = 2;
    public static final int SUPER = 1;
    public static final int UNKNOWN_ASSISTANT_TYPE = 0;
}
