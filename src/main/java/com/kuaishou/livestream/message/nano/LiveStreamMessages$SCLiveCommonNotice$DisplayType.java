/*
 * Defines the int codes for how a common notice is displayed; only 0 and 1 exist.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$SCLiveCommonNotice$DisplayType {
  // 未知
  int UNKNOWN = 0;
  // 弹窗
  int TOAST = 1;
}
