/*
 * Names int codes for a forbidden dialog's action: 0 is the default, and 1 jumps to the profile
 * editor.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveTopUserForbidden$SCTopUserForbiddenDialog$ActionType {
  // 默认
  int DEFAULT = 0;
  // 去设置
  int JUMP_TO_PROFILE_EDITOR = 1;
}
