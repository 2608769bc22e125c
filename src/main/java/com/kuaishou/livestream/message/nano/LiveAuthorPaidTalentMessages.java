/*
 * Interface whose only member is a source-only int annotation for an author's paid talent
 * permission, referenced as LiveAuthorPaidTalentMessages.LiveAuthorPaidTalentAuthorPermission.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveAuthorPaidTalentMessages {
    @Retention(RetentionPolicy.SOURCE)

    public @interface LiveAuthorPaidTalentAuthorPermission {
        public static final int PERMISSION_BANNED = 2;
        public static final int PERMISSION_NOT_BANNED = 1;
        public static final int UNKNOWN_AUTHOR_PERMISSION = 0;
    }
}
