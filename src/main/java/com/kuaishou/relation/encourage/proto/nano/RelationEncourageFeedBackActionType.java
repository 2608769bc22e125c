/*
 * Source-retained int constants for feedback action kinds: unknown 0, show 1, issue 2, receive 3.
 */
package com.kuaishou.relation.encourage.proto.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RelationEncourageFeedBackActionType {
    int ISSUE = 2;
    int RECEIVE = 3;
    int SHOW = 1;
    int UNKNOWN = 0;
}
