/*
 * Source-only int constants 0 to 2 for how the job bar is shown, with 0 as UNKNOWN.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveJobPendant$LiveJobBarType {
  int UNKNOWN = 0;
  // 普通显示
  int STATIC = 1;
  // 倒计时显示
  int COUNTDOWN = 2;
}
