/*
 * Int codes for the kind of live room web view; quiz is the only known kind.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveWebViewMessages$SCLiveWebViewDisplay$LiveWebViewType {
    int UNKNOWN = 0; //未知
    int QUIZ = 1; //直播间内答题
}
