/*
 * Source-only annotation naming the group type codes 0 to 6, which match
 * IntimateGroupCreatedCardData's IntimateGroupType value for value.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$IntimateGroupInviteCard$IntimateGroupType {
    int UNKNOWN = 0;
    int BROTHER_GROUP = 1;
    int SISTER_GROUP = 2;
    int SCHOOLMATE_GROUP = 3;
    int CP_GROUP = 4;
    int FAMILY_GROUP = 5;
    int CRONY_GROUP = 6;
}
