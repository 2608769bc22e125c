/*
 * Interface whose only member is a source-only int annotation for bulletin business type, with
 * RECRUIT as 1 and 0 as unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveBulletinMessages {
    @Retention(RetentionPolicy.SOURCE)

    public @interface LiveBulletinBizType {
        public static final int RECRUIT = 1;
        public static final int UNKNOWN_BULLETIN_BIZ_TYPE = 0;
    }
}
