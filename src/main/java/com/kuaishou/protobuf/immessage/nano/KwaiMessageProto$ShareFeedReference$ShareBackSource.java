/*
 * Source-only annotation naming the share-back source codes 0 to 4; 0 is DEFAULT_SOURCE, and the
 * others name pages or a guide.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ShareFeedReference$ShareBackSource {
    int DEFAULT_SOURCE = 0;
    int SHARE_BACK_GUIDE = 1;
    int NOTIFY_PAGE = 2;
    int FRIEND_PAGE = 3;
    int CHAT_PAGE = 4;
}
