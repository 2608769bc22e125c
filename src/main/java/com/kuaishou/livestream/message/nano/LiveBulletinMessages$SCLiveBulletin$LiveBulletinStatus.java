/*
 * Source-only int annotation for bulletin status: 1 is new, 2 is deleted, 3 is deleted by audit
 * and 0 is unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveBulletinMessages$SCLiveBulletin$LiveBulletinStatus {
    public static final int AUDIT_DELETED = 3;
    public static final int BULLETIN_STATUS_UNKNOWN = 0;
    public static final int DELETED = 2;
    public static final int NEW = 1;
}
