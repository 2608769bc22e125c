/*
 * Int codes for rainbow comment kinds: a richer normal style, or an emoji that appears by chance.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RainbowCommentFeed$RainbowCommentType {

    int UNKNOWN = 0;
    //普通更丰富的彩虹评论
    int NORMAL = 1;
    //几率出现的彩虹评论表情
    int RANDOM = 2;
}
