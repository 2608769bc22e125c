/*
 * Holds the int codes for why a lucky-star session ended abnormally: 0 is unknown and 1 is audit
 * rejection.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveLuckyStarMessages {
    @Retention(RetentionPolicy.SOURCE)
    public @interface LuckyStarAbnormalEndType {
        public static final int LUCKY_STAR_AUDIT_REJECTED = 1;
        public static final int UNKNOWN_ABNORMAL_END_TYPE = 0;
    }
}
