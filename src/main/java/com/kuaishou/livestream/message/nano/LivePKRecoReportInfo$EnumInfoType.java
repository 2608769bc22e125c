/*
 * Defines the int codes for the info type of a PK reco report: 0 is unknown and 1 is
 * INVITE_REALSHOW.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LivePKRecoReportInfo$EnumInfoType {
    public static final int INVITE_REALSHOW = 1;
    public static final int UNKNOWN = 0;
}
