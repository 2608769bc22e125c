/*
 * Int codes for an activity popup's link kind; router is the only known one.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveActivityPopup$LinkType {

    int UNKNOWN = 0;

    int ROUTER = 1;

}
