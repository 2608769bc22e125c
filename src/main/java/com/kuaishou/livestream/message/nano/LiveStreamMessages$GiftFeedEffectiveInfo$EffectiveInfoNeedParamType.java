/*
 * Names the int codes for which parameter type an effective-info entry needs, with 0 as the
 * unknown type.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$GiftFeedEffectiveInfo$EffectiveInfoNeedParamType {
  int UNKNOWN_TYPE = 0;
  int SEND_USER_AVATAR_NICKNAME = 1;
  int AUTHOR_AVATAR_NICKNAME = 2;
}
