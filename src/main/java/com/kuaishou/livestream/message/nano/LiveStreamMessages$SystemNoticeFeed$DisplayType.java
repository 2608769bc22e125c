/*
 * Names the int codes for how a system notice feed is displayed, from 0 unknown to 3.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$SystemNoticeFeed$DisplayType {
  int UNKNOWN = 0;
  int COMMENT = 1;
  int ALERT = 2;
  int TOAST = 3;
}
