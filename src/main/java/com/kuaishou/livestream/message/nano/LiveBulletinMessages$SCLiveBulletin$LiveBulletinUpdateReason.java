/*
 * Source-only int annotation for why a bulletin changed: 1 is an author edit, 2 is an audit
 * rejection and 0 is unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveBulletinMessages$SCLiveBulletin$LiveBulletinUpdateReason {
    public static final int AUDITED_REJECT = 2;
    public static final int AUTHOR_EDIT = 1;
    public static final int UNKNOWN = 0;
}
