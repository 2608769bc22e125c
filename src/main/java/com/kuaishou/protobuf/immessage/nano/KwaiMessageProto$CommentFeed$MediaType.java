/*
 * Source-only annotation naming the media type codes 0 to 5; SOURCE retention drops it from class
 * files, so reflection cannot see it.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$CommentFeed$MediaType {
    int MEDIA_TYPE_DEFAULT = 0;
    int MEDIA_TYPE_GIF = 1;
    int MEDIA_TYPE_IMAGE = 2;
    int MEDIA_TYPE_VIDEO = 3;
    int MEDIA_TYPE_VOICE = 4;
    int MEDIA_TYPE_FEED = 5;
}
