/*
 * Source-only int constants for the protect type: 0 unknown, 1 COMMENT and 2 KICK.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveNobleForbiddenProtectNotice$ProtectType {
  int UNKNOWN_PROTECT_TYPE = 0;
  int COMMENT = 1;
  int KICK = 2;
}
