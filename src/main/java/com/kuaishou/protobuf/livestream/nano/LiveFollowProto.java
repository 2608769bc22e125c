/*
 * Groups the follow activity type and follow popup style code sets.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveFollowProto {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FollowActivityType {
        public static final int NORMAL_FOLLOW_TYPE = 1;
        public static final int QUIZ_FOLLOW_TYPE = 2;
        public static final int UNKNOWN_FOLLOW_TYPE = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PopupStyle {
        /**
         * Zero here names the default style rather than an unknown one, so an int left at Java's
         * default of zero means this style.
         */
        public static final int DEFAULT_POPUP_STYLE = 0;
        public static final int GAME_COMPETITION = 1;
    }
}
