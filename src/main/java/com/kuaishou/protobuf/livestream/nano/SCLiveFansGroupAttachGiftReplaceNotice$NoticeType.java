/*
 * Source-only int constants for the notice type: UNKNOWN 0, REPLACE 1, RECOVERY 2.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveFansGroupAttachGiftReplaceNotice$NoticeType {
  int UNKNOWN = 0;
  int REPLACE = 1;
  int RECOVERY = 2;
}
