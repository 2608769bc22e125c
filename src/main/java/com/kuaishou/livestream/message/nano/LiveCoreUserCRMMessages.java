/*
 * Holds two sets of int codes for core-user CRM messages: one for kinds of interaction and one for
 * room actions. Each set is a source-retained annotation, so it can tag int values but is not
 * readable at run time.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveCoreUserCRMMessages {
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveCoreUserCRMInteractiveType {
        public static final int INTERACTIVE_TYPE_COMMENT = 2;
        public static final int INTERACTIVE_TYPE_LIKE = 3;
        public static final int INTERACTIVE_TYPE_SEND_GIFT = 1;
        public static final int INTERACTIVE_TYPE_SHARE = 4;
        public static final int INTERACTIVE_TYPE_SOURCE = 5;
        /**
         * Zero is the unknown interaction, and the real kinds use 1 to 5 with no gaps.
         */
        public static final int INTERACTIVE_TYPE_UNKNOWN = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveCoreUserCRMRoomActionType {
        public static final int CORE_USER_ENTER_ROOM = 1;
        public static final int CORE_USER_LEAVE_ROOM = 2;
        /**
         * Zero is the unknown room action, and REFRESH takes 3.
         */
        public static final int CRM_ROOM_ACTION_TYPE_UNKNOWN = 0;
        public static final int REFRESH = 3;
    }
}
