/*
 * Annotation with no members, retained only in source, so it leaves no trace in class files.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface MediaMsgPageList$PreviewDirection {
}
