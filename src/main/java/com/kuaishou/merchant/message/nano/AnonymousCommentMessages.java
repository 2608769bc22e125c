/*
 * Holds int constants for how a name is shown; SOURCE retention leaves only these compile-time
 * values at runtime.
 */
package com.kuaishou.merchant.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AnonymousCommentMessages {

  @Retention(RetentionPolicy.SOURCE)
  @interface ShowNameType {
    int UNKOWN = 0;
    int FIRST_WORLD = 1;
    int LAST_WORLD = 2;
    int ANONYMOUS = 3;
  }
}
