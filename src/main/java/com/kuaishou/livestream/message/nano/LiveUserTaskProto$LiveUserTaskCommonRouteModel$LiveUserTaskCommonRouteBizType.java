/*
 * Defines the int codes for a user task route's business type, with 0 as the unknown type.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveUserTaskProto$LiveUserTaskCommonRouteModel$LiveUserTaskCommonRouteBizType {
  int UNKNOWN_USER_TASK_BIZ_TYPE = 0;
  int NEW_USER_REACH = 1;
  int CUSTOM = 2;
}
